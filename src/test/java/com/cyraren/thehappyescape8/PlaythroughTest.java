/*
 * Plays GameActivity as a player would, from a cleared Global through to the ending, and also
 * tests the door and ending sequence, the music across pause and resume, and the pickup chime. The
 * long test depends on puzzle state staying in Global from step to step, so its steps must stay in
 * order: the knocks set dr4pass before the drawer that checks it, coins are banked in two batches,
 * and items are joined before they are used. The helpers use, view, x and coin wrap the inventory
 * taps, and the idle calls give each delayed step time to finish before the next tap.
 */
package com.cyraren.thehappyescape8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

public class PlaythroughTest extends GameTest {
	@Test
	public void newGamePlaysThroughToTheEnding() {
		// Starts from a cleared Global, as New game does, so no earlier field values affect the
		// run.
		global.onGlobalClear();
		global.reshantei = 1;
		start(GameActivity.class);
		tap(R.id.skp);
		// After skip the room appears only once 1000 ms have passed (see OpeningTest).
		idle(1000);
		// r1dr3: knock (dr4pass "3"), dials 8-2-5-4 open r1dr3op: item 12 and its coin
		tap(R.id.cp2, R.id.cp1, R.id.cp1);
		// 600 ms lets each knock finish before the next tap.
		idle(600);
		tap(R.id.back, R.id.cp2);
		// After the clear these dials start at 0, so n taps give digit n: 8, 2, 5, 4.
		times(R.id.cp1, 8); times(R.id.cp2, 2); times(R.id.cp3, 5); times(R.id.cp4, 4);
		tap(R.id.cp5);
		idle(200);
		tap(R.id.cp1);
		coin(12);
		// knocks on r1dr2kn twice and r1dr1kn once: dr4pass "3221"
		tap(R.id.back, R.id.left, R.id.cp2);
		for (int i = 0; i < 2; i++) { tap(R.id.cp1); idle(600); }
		tap(R.id.back, R.id.left, R.id.cp1, R.id.cp1);
		idle(600);
		assertEquals("3221", global.dr4pass);
		// r1dr1ops5cl keypad 1235789: item 2, then a coin from the same spot
		tap(R.id.back, R.id.cp2, R.id.cp1, R.id.cp1, R.id.cp2, R.id.cp3, R.id.cp5, R.id.cp7, R.id.cp8, R.id.cp9);
		idle(200);
		// The same spot gives item 2 first and a coin second, each closed with x; with item 12's
		// coin that makes hc 2.
		tap(R.id.cp1); x();
		tap(R.id.cp1); x();
		assertEquals(2, global.hc);
		// Four backs climb out of the nested close-ups to r1, and right from r1 leads to r4.
		tap(R.id.back, R.id.back, R.id.back, R.id.back, R.id.right);
		// r4: kg1 dials 2-5-3 give item 14, kg2 dials 4-5-7 item 7, kg3 keys 312142 item 8
		tap(R.id.cp5, R.id.cp1, R.id.cp1);
		// Box 1's dials start at 1, so 1, 4 and 2 taps reach 2, 5 and 3.
		times(R.id.cp1, 1); times(R.id.cp2, 4); times(R.id.cp3, 2);
		tap(R.id.cp4, R.id.cp1); x();
		tap(R.id.back, R.id.back, R.id.back, R.id.back, R.id.cp4, R.id.cp1, R.id.cp1);
		// Box 2 also starts at 1: 3, 4 and 6 taps reach 4, 5 and 7.
		times(R.id.cp1, 3); times(R.id.cp2, 4); times(R.id.cp3, 6);
		tap(R.id.cp4, R.id.cp1); x();
		tap(R.id.back, R.id.back, R.id.back, R.id.back, R.id.cp3, R.id.cp3, R.id.cp1, R.id.cp2);
		idle(200);
		// Box 3's keys go in as 3-1-2, then 1-4-2 after a 200 ms idle, which together make 312142.
		tap(R.id.cp1, R.id.cp4, R.id.cp2);
		idle(200);
		tap(R.id.cp1); x();
		// r3lfts4up code 7748 gives item 1
		tap(R.id.back, R.id.back, R.id.cp1, R.id.cp1, R.id.cp1);
		// The book's digits start at 0, so 7, 7, 4 and 8 taps give 7748.
		times(R.id.cp1, 7); times(R.id.cp2, 7); times(R.id.cp3, 4); times(R.id.cp4, 8);
		tap(R.id.cp5);
		idle(200);
		tap(R.id.cp1); x();
		assertEquals(1, global.item1);
		assertEquals(1, global.item7);
		assertEquals(1, global.item8);
		assertEquals(1, global.item14);
		// r1: item 14 opens r1dr1ops7cl, item 5
		tap(R.id.back, R.id.back, R.id.left, R.id.cp4, R.id.cp2, R.id.cp2);
		// Item 14 must be selected before the lower drawer is tapped, or the drawer stays shut.
		use(14, R.id.cp1);
		tap(R.id.cp1); x();
		tap(R.id.back, R.id.back, R.id.back, R.id.back, R.id.left);
		// r2lft: the knock code opens r2lftdr4 (item 9), its dials 4-5-7 a coin; r2lftpl
		// (cp3 twice) and r2lftchr (three turns) a coin each
		tap(R.id.cp3, R.id.cp3, R.id.cp1);
		idle(200);
		tap(R.id.cp1); x();
		// The drawer's dials start at 1 and stop at their targets, so 3, 4 and 6 taps leave them
		// at 4, 5 and 7.
		times(R.id.cp2, 3); times(R.id.cp3, 4); times(R.id.cp4, 6);
		tap(R.id.cp1); x();
		tap(R.id.back, R.id.back, R.id.cp4, R.id.cp3, R.id.cp3); x();
		tap(R.id.back, R.id.back, R.id.cp5);
		// Each of the three turns gets 2600 ms to finish, and 400 ms more pass before the coin can
		// be taken.
		for (int i = 0; i < 3; i++) { tap(R.id.cp1); idle(2600); }
		idle(400);
		tap(R.id.cp1); x();
		// hc 5 counts item 12, the r1 spot, the drawer dials, the plant and the chair.
		assertEquals(5, global.hc);
		// item 1 joins item 9, which then opens r2pl2 (item 11)
		view(9);
		use(1, R.id.about_item);
		x();
		// Joining item 1 moves item9 to 2, the state that r2pl2 accepts next.
		assertEquals(2, global.item9);
		tap(R.id.back, R.id.back, R.id.cp1);
		use(9, R.id.cp1);
		// r2pl2 needs 800 ms to open before its item can be taken.
		idle(800);
		tap(R.id.cp1); x();
		// r2rgt: r2rgtrsk2 coin, locker 4-3-7 (item 10), item 4 and its coin; 7 coins go in
		tap(R.id.back, R.id.back, R.id.cp2, R.id.cp5, R.id.cp1); x();
		tap(R.id.back, R.id.cp4, R.id.cp1);
		times(R.id.cp1, 4); times(R.id.cp2, 3); times(R.id.cp3, 7);
		tap(R.id.cp4);
		idle(200);
		tap(R.id.cp1); x();
		tap(R.id.back, R.id.back, R.id.cp3, R.id.cp2);
		coin(4);
		// coin(4) brings hc from 6 to 7.
		assertEquals(7, global.hc);
		// Using item 16 on the coin box moves all of hc into khc: 0 + 7 = 7, leaving hc 0.
		use(16, R.id.cp3);
		assertEquals(7, global.khc);
		assertEquals(0, global.hc);
		// r2lft: item 10 opens r2lfttayoko (item 13, and a coin in op2); item 7 on r2lftpot
		// sets cof -3, after which item 7 gives its coin (item 8, held at 1, stays 1)
		tap(R.id.back, R.id.back, R.id.cp3, R.id.cp2);
		use(10, R.id.cp1);
		tap(R.id.cp1); x();
		tap(R.id.cp2, R.id.cp1); x();
		tap(R.id.cp1, R.id.back, R.id.cp1);
		use(7, R.id.cp2);
		// cof reads -3 only after 2600 ms; until then item 7's close-up would not give its coin.
		idle(2600);
		assertEquals(-3, global.cof);
		coin(7);
		assertEquals(1, global.item8);
		// item 13 opens locker 2 (item 6), which joins item 5
		tap(R.id.back, R.id.back, R.id.cp2, R.id.cp4);
		use(13, R.id.cp2);
		tap(R.id.cp1); x();
		tap(R.id.back, R.id.back, R.id.back);
		view(5);
		use(6, R.id.about_item);
		x();
		assertEquals(2, global.item5);
		// r3: item 10 on r3bedup (item 3); r3stv takes item 8, then items 3, 2, 11, and
		// gives item 8 back in state 2
		tap(R.id.left, R.id.cp4, R.id.cp1);
		use(10, R.id.cp1);
		tap(R.id.back, R.id.cp1, R.id.cp1); x();
		tap(R.id.back, R.id.back, R.id.cp2);
		use(8, R.id.cp1);
		tap(R.id.cp2);
		use(3, R.id.cp1);
		use(2, R.id.cp1);
		use(11, R.id.cp1);
		// stv counts up to 3 once items 3, 2 and 11 are in.
		assertEquals(3, global.stv);
		tap(R.id.back, R.id.back, R.id.cp2, R.id.cp1); x();
		assertEquals(2, global.item8);
		// r2lftpot: item 5 twice (cof -2), item 8 (cof -1), item 4 (cof 1)
		tap(R.id.back, R.id.cp1, R.id.cp1, R.id.cp2);
		use(5, R.id.cp2);
		x();
		use(5, R.id.cp1);
		use(8, R.id.cp1);
		// 1600 ms pass after item 8 before item 4 can go in.
		idle(1600);
		use(4, R.id.cp1);
		x();
		assertEquals(1, global.cof);
		// r2rgts2: item 4 put back (cof 1) gives the last coin; ten coins give item 15
		tap(R.id.back, R.id.back, R.id.right, R.id.cp2, R.id.cp3);
		use(4, R.id.cp2);
		tap(R.id.cp1); x();
		use(16, R.id.cp3);
		// The second banking adds hc 3 (the op2 coin, item 7's coin and this one) to khc 7, giving
		// 10.
		assertEquals(10, global.khc);
		// With ten banked, the first cp1 turns item 16 to its second state and the second cp1
		// gives item 15, as RoomsTest checks.
		tap(R.id.cp1); x();
		tap(R.id.cp1); x();
		assertEquals(1, global.item15);
		// item 15 opens the door
		tap(R.id.back, R.id.back, R.id.right);
		// use selects item 15 and then taps the door and cp1; dr2 becomes 2 only after the 200 ms
		// idle.
		use(15, R.id.cp3, R.id.cp1);
		idle(200);
		assertEquals(2, global.dr2);
		// With the choreographer paused, frames come only as the clock moves, so the ending's
		// animation cannot run ahead inside tap.
		ShadowChoreographer.setPaused(true);
		tap(R.id.cp1);
		assertNotNull(activity.findViewById(R.id.end0_21));
	}

	@Test
	public void item15OpensTheDoorThenEndingChoicesAndRestart() {
		ShadowChoreographer.setPaused(true);
		global.item15 = 1;
		game();
		tap(R.id.cp3, R.id.cp1);
		idle(200);
		// Opening the door view alone leaves dr2 at 0.
		assertEquals(0, global.dr2);
		use(15, R.id.cp1);
		// Even with item 15 used, dr2 stays 0 until the next 200 ms have passed.
		assertEquals(0, global.dr2);
		idle(200);
		assertEquals(2, global.dr2);
		tap(R.id.cp1);
		assertNotNull(activity.findViewById(R.id.end0_21));
		// Once the ending starts, item 15's slot can no longer be tapped.
		assertFalse(activity.findViewById(R.id.item15).isEnabled());
		// the fade takes 500 + 2000 ms (ending on the next frame), then end1 starts
		long fade = until(R.id.layout_end1, 3000);
		// until steps in 10 ms, so a 2500 ms fade plus one frame lands between 2500 and 2550.
		assertTrue("end1 after " + fade + " ms", fade >= 2500 && fade <= 2550);
		// 29,990 ms into end1 cp2 is still hidden; 10 ms more, at 30 s, all three choices show.
		idle(29_990);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.cp2).getVisibility());
		idle(10);
		for (int id : new int[] {R.id.cp1, R.id.cp2, R.id.cp3}) {
			assertTrue(activity.findViewById(id).isShown());
		}
		assertTrue(global.bgm.isPlaying());
		// Restart clears item15 and dr2, stops the music so that bgm is null, and starts the title
		// screen while this activity finishes.
		tap(R.id.res);
		assertEquals(0, global.item15);
		assertEquals(0, global.dr2);
		assertNull(global.bgm);
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TitleActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void musicFollowsSoundOnResumeAndStopsOnPause() {
		ActivityController<GameActivity> game = game();
		assertTrue(global.bgm.isPlaying());
		// A pause sets bgm to null whatever sound holds; a resume starts the music again only when
		// sound is true.
		game.pause();
		assertNull(global.bgm);
		global.sound = false;
		game.resume();
		assertNull(global.bgm);
		game.pause();
		global.sound = true;
		game.resume();
		assertTrue(global.bgm.isPlaying());
	}

	@Test
	public void chimeSoundsOnPickupOnlyWhenOn() {
		global.chime = false;
		game();
		// cp6 then cp3 reach the close-up where cp2 picks up item 4.
		tap(R.id.cp6, R.id.cp3, R.id.cp2);
		assertEquals(1, global.item4);
		assertNull(global.chm);
		x();
		// Putting item 4 back sets item4 to 0, so the next cp2 picks it up again, this time with
		// chime on.
		use(4, R.id.cp2);
		assertEquals(0, global.item4);
		global.chime = true;
		tap(R.id.cp2);
		assertEquals(1, global.item4);
		assertTrue(global.chm.isPlaying());
	}

	/** GameActivity in room r1 with whatever Global holds; the controller drives its lifecycle. */
	private ActivityController<GameActivity> game() {
		global.first_stage = 1;
		global.reshantei = 1;
		// Built directly so that the test keeps the controller for pause and resume, which start
		// does not return.
		ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
		activity = c.get();
		return c;
	}

	/** Moves the clock in 10 ms steps, so animations get their frames, until the view is there. */
	private long until(int id, long max) {
		long ms = 0;
		// Returns max when the view never appears, so the caller's range check fails instead of
		// looping.
		for (; activity.findViewById(id) == null && ms < max; ms += 10) idle(10);
		return ms;
	}

	private void times(int id, int n) {
		for (int i = 0; i < n; i++) tap(id);
	}

	private int slot(int n) {
		// Finds the inventory slot's id from the name item<n>; an unknown n gives 0, which makes
		// tap throw.
		return activity.getResources().getIdentifier("item" + n, "id", activity.getPackageName());
	}

	/** Selects inventory item n, then taps the given views. */
	private void use(int n, int... ids) {
		// A tap on a slot that is already selected opens its close-up instead, so the slot is
		// tapped only when n is not selected.
		if (global.selected != n) tap(slot(n));
		assertEquals(n, global.selected);
		tap(ids);
	}

	/** Opens item n's close-up. */
	private void view(int n) {
		// Either way the last slot tap lands on a selected item, which opens its close-up.
		use(n, slot(n));
		assertNotNull(activity.findViewById(R.id.about_x));
	}

	/** Closes the open close-up. */
	private void x() {
		tap(R.id.about_x);
	}

	/** In item n's close-up (opened if needed), two taps turn it and give its coin. */
	private void coin(int n) {
		if (activity.findViewById(R.id.about_item) == null) view(n);
		int hc = global.hc;
		// The first tap turns the item and the second gives the coin, so hc rises by exactly one
		// and item 16, which holds the count, is in the inventory.
		tap(R.id.about_item, R.id.about_item);
		assertEquals(hc + 1, global.hc);
		assertEquals(1, global.item16);
		x();
	}
}
