/*
 * Robolectric tests of the title screen: the launcher intent must resolve to TitleActivity and
 * show both buttons, New game must reset held items and lead to the opening layout, and Continue
 * must restore a game saved when GameActivity stopped. Each test sets fields on the shared global
 * before starting an activity. It then drives the screen through the GameTest helpers start, tap
 * and next, and checks global and the activity field afterwards.
 */
package com.cyraren.thehappyescape8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TitleActivityTest extends GameTest {
	/** Resolves the launcher intent, starts that activity and prints what its screen holds. */
	@Test
	public void launcherStartsTitle() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(global.getPackageName());
		// get(0) checks only the first match and throws if the manifest declares no launcher
		// activity for the package.
		ResolveInfo info = global.getPackageManager().queryIntentActivities(main, 0).get(0);
		assertEquals(TitleActivity.class.getName(), info.activityInfo.name);
		// setClassName makes the implicit launcher intent explicit, so the resolved activity
		// itself is started.
		Activity title = start(TitleActivity.class, main.setClassName(global, info.activityInfo.name));
		// Printing is diagnostic output only; the assertions below do the checking.
		print(title.getWindow().getDecorView());
		assertEquals("New game", ((TextView) title.findViewById(R.id.title_start)).getText().toString());
		assertEquals("Continue", ((TextView) title.findViewById(R.id.title_continue)).getText().toString());
	}

	private void print(View view) {
		// isShown also skips text views whose ancestors are hidden, so only visible text is
		// printed, depth first.
		if (view instanceof TextView && view.isShown()) System.out.println("screen: " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
	}

	@Test
	public void newGameClearsStateAndPlaysOpening() {
		// Nonzero values are set first so that the reset of item3 checked below is observable.
		global.first_stage = 1;
		global.item3 = 1;
		start(TitleActivity.class);
		tap(R.id.title_start);
		assertTrue(activity.isFinishing());
		next();
		assertEquals(0, global.item3);
		assertNotNull(activity.findViewById(R.id.layout_opening));
	}

	/** Leaving the game (onStop) writes the snapshot that Continue restores into a cleared Global. */
	@Test
	public void continueRestoresTheGameLeftBefore() {
		global.item1 = 1;
		global.item16 = 2;
		global.item4 = 1;
		global.cof = -2; // item 4 is held empty until cof 1 fills it
		global.dr4pass = "32";
		global.sound = false;
		global.first_stage = 1;
		global.reshantei = 1;
		Robolectric.buildActivity(GameActivity.class).setup().pause().stop();
		// Clearing the in-memory state means every value asserted later must come from the saved
		// snapshot.
		global.onGlobalClear();
		// Set opposite to the saved false, so assertFalse below proves sound was restored.
		global.sound = true;

		start(TitleActivity.class);
		tap(R.id.title_continue);
		next();
		// The restoring GameActivity hands over to a fresh one, which shows the saved items.
		assertTrue(activity.isFinishing());
		next();
		assertEquals(1, global.item1);
		assertEquals(2, global.item16);
		assertEquals("32", global.dr4pass);
		assertFalse(global.sound);
		assertNull(global.bgm);
		assertNotNull(activity.findViewById(R.id.left));
		assertEquals(R.drawable.l_item1_1, icon(R.id.item1));
		assertEquals(R.drawable.l_item16_2, icon(R.id.item16));
		assertEquals(R.drawable.l_item4_1, icon(R.id.item4));
	}

	int icon(int slot) {
		// Reads, through the Robolectric shadow, the resource id the slot's drawable was created
		// from; the cast fails if the view is not an ImageButton.
		return shadowOf(((ImageButton) activity.findViewById(slot)).getDrawable()).getCreatedFromResId();
	}
}
