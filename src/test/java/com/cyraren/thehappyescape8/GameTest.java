/*
 * Base class for the Robolectric game tests: each test gets the application object as Global, and
 * subclasses drive activities through start, tap, idle and next. start builds an activity up to
 * the resumed state and stores it in activity, which tap and the subclasses' view lookups use, so
 * start or next must run before any tap. tap refuses views that are hidden or disabled and drains
 * the main looper after each click, while idle moves the clock forward so that delayed posts run.
 */
package com.cyraren.thehappyescape8;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Shared set-up for the game's tests: the host's media player, Global, and taps on the screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	/**
	 * Fields set here before start are what the started activity reads.
	 */
	Global global;
	Activity activity;

	@Before
	public void setUpHost() {
		// The host's fake player needs to be told about the media; a long duration keeps a looping
		// player from spinning the looper.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		global = (Global) RuntimeEnvironment.getApplication();
	}

	/** Starts GameActivity as the title screen's New game does, then the stage that first_stage names. */
	<T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	<T extends Activity> T start(Class<T> type, Intent intent) {
		// setup runs create, start, post-create, resume and visible, so the returned activity
		// already has its layout and listeners.
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		activity = controller.get();
		return controller.get();
	}

	/** Starts the game in the first room, with whatever Global holds. */
	GameActivity inRoom() {
		// With first_stage 1 the game skips the opening and shows room r1, unlike OpeningTest,
		// which sets only reshantei.
		global.first_stage = 1;
		global.reshantei = 1;
		return start(GameActivity.class);
	}

	/** Taps each view as a player can (it must be on screen and enabled) and runs what the tap posts now. */
	void tap(int... ids) {
		for (int id : ids) {
			View v = activity.findViewById(id);
			assertTrue(activity.getResources().getResourceEntryName(id) + " cannot be tapped",
					v != null && v.isShown() && v.isEnabled());
			v.performClick();
			// idle runs only tasks due now; delays posted with a later time still need idle(ms).
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
	}

	/** The activity that the last startActivity asked for, built from its intent. */
	Activity next() {
		// getNextStartedActivity takes the recorded intent off the queue, so each started activity
		// can be followed only once; with none queued, intent is null and the next line throws.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		try {
			// The intent's component names the class, and the same intent is passed on so that its
			// extras reach the new activity.
			return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
