/*
 * Checks the settings screen against the shared Global. Opening it from the game keeps the music
 * playing through the game's pause, the toggles change their flags and the music, save and load
 * carry Global's fields through Save, and delete empties the preferences file named after
 * app_name. Each test starts SetupActivity directly except the first, which reaches it from
 * GameActivity.
 */
package com.cyraren.thehappyescape8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SetupActivityTest extends GameTest {
	@Test
	public void settingsOpenFromTheGameWhileTheMusicPlays() {
		global.first_stage = 1;
		global.reshantei = 1;
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		activity = game.get();
		tap(R.id.game_setup);
		// Pausing after the settings tap leaves bgm playing, where a plain pause sets it to null.
		game.pause();
		assertTrue(global.bgm.isPlaying());
		assertEquals(SetupActivity.class.getName(), shadowOf(global).getNextStartedActivity().getComponent().getClassName());

		start(SetupActivity.class);
		// Back clears setteigamen and finishes the screen.
		activity.onBackPressed();
		assertEquals(0, global.setteigamen);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void soundAndChimeToggles() {
		// The music must be running before the screen opens, so that turning sound off has
		// something to stop.
		global.musicStart();
		start(SetupActivity.class);
		tap(R.id.setup_sound);
		assertFalse(global.sound);
		assertNull(global.bgm);
		tap(R.id.setup_sound);
		assertTrue(global.sound);
		assertTrue(global.bgm.isPlaying());

		tap(R.id.setup_chime);
		assertFalse(global.chime);
		// With chime off, saving plays no chime and chm stays null; with chime on, save creates
		// chm, as the next test shows.
		tap(R.id.setup_save);
		assertNull(global.chm);
		tap(R.id.setup_chime);
		assertTrue(global.chime);
	}

	@Test
	public void saveChangeThenLoadBringsTheSaveBack() {
		global.item5 = 2;
		global.dr4pass = "32";
		start(SetupActivity.class);
		tap(R.id.setup_save);
		assertEquals("Save Success", ShadowToast.getTextOfLatestToast());
		assertNotNull(global.chm);

		// Global is changed after the save and set as if opened from a room, so the load must
		// bring back the saved values and drop setteigamen to 0.
		global.item5 = 3;
		global.dr4pass = "";
		global.setteigamen = 1;
		global.first_stage = 1;
		global.reshantei = 1;
		tap(R.id.setup_load);
		assertEquals(0, global.setteigamen);
		assertTrue(activity.isFinishing());
		// next starts the game that the load asked for; its item 5 slot shows state 2 from the
		// loaded value.
		next();
		assertEquals(2, global.item5);
		assertEquals("32", global.dr4pass);
		assertEquals(R.drawable.l_item5_2,
				shadowOf(((android.widget.ImageButton) activity.findViewById(R.id.item5)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void deleteDataEmptiesTheSaveFileAndBackCloses() {
		start(SetupActivity.class);
		tap(R.id.setup_save);
		SharedPreferences prefs = global.getSharedPreferences(global.getString(R.string.app_name), Context.MODE_PRIVATE);
		// Saving writes at least one entry, so the empty check afterwards shows that delete
		// removed them.
		assertFalse(prefs.getAll().isEmpty());
		tap(R.id.setup_clear);
		assertTrue(prefs.getAll().isEmpty());
		assertEquals("Delete data", ShadowToast.getTextOfLatestToast());

		global.setteigamen = 1;
		tap(R.id.setup_back);
		assertEquals(0, global.setteigamen);
		assertTrue(activity.isFinishing());
	}
}
