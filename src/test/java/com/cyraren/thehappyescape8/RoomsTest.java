/*
 * Tests single puzzles and moves one at a time, each starting in r1 with only the Global fields it
 * sets. The helpers press, times and knock tap as a player would and wait 700 ms after every tap,
 * so that delayed flashes and code checks finish. The checks read images by the resource they were
 * loaded from, read the text of views, and count the about frame's children to tell whether a
 * close-up is open. A room is recognised by inflating its expected layout and comparing a string
 * of its root colour and its children's ids and margins with what the stage shows.
 */
package com.cyraren.thehappyescape8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;

/** Moving between rooms, taking and using items, the locks and the coins, tapped as a player would. */
public class RoomsTest extends GameTest {

	@Test
	public void leftAndRightWalkRoundTheFourRooms() {
		inRoom();
		// Left goes r1, r2, r3, r4 and back to r1, and right walks the same ring the other way;
		// sceneBack records the shown room's layout name each time.
		int[] leftward = {R.layout.r2, R.layout.r3, R.layout.r4, R.layout.r1};
		for (int room : leftward) {
			press(R.id.left);
			assertStage(room);
			assertEquals(name(room), global.sceneBack);
		}
		int[] rightward = {R.layout.r4, R.layout.r3, R.layout.r2, R.layout.r1};
		for (int room : rightward) {
			press(R.id.right);
			assertStage(room);
			assertEquals(name(room), global.sceneBack);
		}
	}

	@Test
	public void backFromEachRoomsCloseUpsReturnsToTheRoomSceneBackNames() {
		inRoom();
		backFrom(R.layout.r1, R.id.cp1, R.id.cp5, R.id.cp6); // r4kg1cl, r2pl2, r2rgt
		press(R.id.left);
		backFrom(R.layout.r2, R.id.cp1, R.id.cp2, R.id.cp3); // r2pl2, r2rgt, r2lft
		press(R.id.left);
		backFrom(R.layout.r3, R.id.cp1, R.id.cp3, R.id.cp4); // r2lft, r3lft, r3bedcl
		press(R.id.left);
		backFrom(R.layout.r4, R.id.cp1, R.id.cp2, R.id.cp5); // r3lft, r3bedcl, r4kg1cl
	}

	@Test
	public void usingItem14OnTheDrawerGivesItem5InItsSlotAndShowsIt() {
		global.item14 = 1;
		inRoom();
		press(R.id.cp4, R.id.cp2, R.id.cp2, R.id.cp1); // door 1, opened, lower drawer: shut without item 14
		assertNull(find(R.id.scene1));
		press(R.id.item14, R.id.cp1);
		// Item 14 opens the drawer but leaves slot 5 empty until cp1 takes the item.
		assertEquals(R.drawable.c_item_base, src(R.id.item5));
		press(R.id.cp1);
		assertTaken(R.id.item5, R.drawable.l_item5_1, 5);
		// The close-up that opens on taking shows item 5 in its first state.
		assertEquals(R.drawable.item5_1, bg(R.id.about_item));
	}

	@Test
	public void slotSelectsOnFirstTapShowsOnSecondAndCloseReleasesIt() {
		global.item2 = 1;
		global.item9 = 1;
		inRoom();
		press(R.id.item3); // empty
		// An empty slot does not become selected.
		assertEquals(R.drawable.c_item_base, bg(R.id.item3));
		press(R.id.item2);
		assertEquals(R.drawable.c_item_selected, bg(R.id.item2));
		press(R.id.item9);
		// Selecting another item moves the highlight, so one slot is selected at a time.
		assertEquals(R.drawable.c_item_base, bg(R.id.item2));
		assertEquals(R.drawable.c_item_selected, bg(R.id.item9));
		assertEquals(0, frame().getChildCount());
		press(R.id.item9);
		// A second tap on the selected slot opens its close-up in game_about_frame.
		assertEquals(1, frame().getChildCount());
		assertEquals(R.drawable.item9_1, bg(R.id.about_item));
		press(R.id.about_x);
		assertEquals(0, frame().getChildCount());
		// Closing the close-up also clears the selection, so the next tap selects instead of
		// showing.
		assertEquals(R.drawable.c_item_base, bg(R.id.item9));
		press(R.id.item9); // selects again rather than showing
		assertEquals(0, frame().getChildCount());
		assertEquals(R.drawable.c_item_selected, bg(R.id.item9));
	}

	@Test
	public void item9SelectedOnItem1sCloseUpJoinsThem() {
		// The join is tried with each of the two items as the one whose close-up is open.
		combine9And1(R.id.item1, R.id.item9);
	}

	@Test
	public void item1SelectedOnItem9sCloseUpJoinsThem() {
		combine9And1(R.id.item9, R.id.item1);
	}

	@Test
	public void item6SelectedOnItem5sCloseUpIsUsedUp() {
		global.item5 = 1;
		global.item6 = 1;
		inRoom();
		press(R.id.item5, R.id.item5, R.id.about_item); // nothing selected: no change
		assertEquals(R.drawable.item5_1, bg(R.id.about_item));
		// Selecting item 6 and tapping item 5's close-up moves item 5 to state 2 and empties slot
		// 6, icon and background.
		press(R.id.item6, R.id.about_item);
		assertEquals(R.drawable.item5_2, bg(R.id.about_item));
		assertEquals(R.drawable.l_item5_2, src(R.id.item5));
		assertEquals(R.drawable.c_item_base, src(R.id.item6));
		assertEquals(R.drawable.c_item_base, bg(R.id.item6));
	}

	@Test
	public void firstRoomsDial8254AndKeypad1235789OpenOnlyOnTheirCodes() {
		global.dr3a = 9; // the way to 8 passes 9 -> 0
		inRoom();
		press(R.id.cp2, R.id.cp2, R.id.cp5); // door 3, its dial, try 9-0-0-0
		assertNotNull(find(R.id.dr3a));
		// From 9, nine taps pass 0 and stop at 8; the other dials start at 0, so 2, 5 and 4 taps
		// reach 2, 5 and 4.
		times(9, R.id.cp1);
		times(2, R.id.cp2);
		times(5, R.id.cp3);
		times(4, R.id.cp4);
		assertEquals("8254", text(R.id.dr3a, R.id.dr3b, R.id.dr3c, R.id.dr3d));
		press(R.id.cp5);
		// The dial views going away shows that cp5 accepted the code.
		assertNull(find(R.id.dr3a));
		take(R.id.item12, R.drawable.l_item12_1, 12);
		press(R.id.back, R.id.cp2); // the door now opens without the dial
		assertNotNull(find(R.id.scene1));
		assertNull(find(R.id.dr3a));

		press(R.id.back, R.id.back, R.id.cp4, R.id.cp2, R.id.cp1); // door 1, opened, keypad
		// Six of the seven keys leave the keypad up (cp9 is still found); the full sequence with 8
		// opens it.
		press(R.id.cp1, R.id.cp2, R.id.cp3, R.id.cp5, R.id.cp7, R.id.cp9);
		assertNotNull(find(R.id.cp9));
		press(R.id.cp1, R.id.cp2, R.id.cp3, R.id.cp5, R.id.cp7, R.id.cp8, R.id.cp9);
		assertNull(find(R.id.cp9));
		take(R.id.item2, R.drawable.l_item2_1, 2);
		press(R.id.back, R.id.cp10); // once solved, cp10 opens it directly
		assertNull(find(R.id.cp9));
	}

	@Test
	public void knocks3221OpenTheDrawerWhoseDials457GiveACoin() {
		inRoom();
		// A first round with one knock on each door does not open the drawer, so its keypad base
		// stays; a second round with two knocks on door 2 does.
		knock(1, 1, 1);
		press(R.id.left, R.id.cp3, R.id.cp3, R.id.cp1); // r2, its left wall, the drawer's keypad
		assertNotNull(find(R.id.base));
		press(R.id.back, R.id.back, R.id.right);
		knock(1, 2, 1);
		press(R.id.left, R.id.cp3, R.id.cp3, R.id.cp1);
		assertNull(find(R.id.base));
		take(R.id.item9, R.drawable.l_item9_1, 9);
		times(3, R.id.cp2); // dials run 1 up to 4, 5, 7 and stop there
		times(5, R.id.cp3);
		assertTrue(find(R.id.cp2).isShown());
		times(6, R.id.cp4);
		// cp2 hides once all three dials stand at 4, 5 and 7.
		assertFalse(find(R.id.cp2).isShown());
		press(R.id.cp1);
		assertCoins(1);
	}

	@Test
	public void locker437AndBook7748OpenOnlyOnTheirCodes() {
		// Both third digits start at 9, so reaching the code means wrapping past 0.
		global.lk1c = 9;
		global.s4c = 9;
		inRoom();
		press(R.id.cp6, R.id.cp4, R.id.cp1, R.id.cp4); // r2rgt, lockers, locker 1's dials, try 0-0-9
		assertNotNull(find(R.id.lk1upa));
		times(4, R.id.cp1);
		times(3, R.id.cp2);
		// From 9, eight taps wrap to 7.
		times(8, R.id.cp3);
		assertEquals("437", text(R.id.lk1upa, R.id.lk1upb, R.id.lk1upc));
		press(R.id.cp4);
		assertNull(find(R.id.lk1upa));
		take(R.id.item10, R.drawable.l_item10_1, 10);
		press(R.id.back, R.id.cp1); // locker 1 now opens without the dials
		assertNotNull(find(R.id.scene1));
		assertNull(find(R.id.lk1upa));

		press(R.id.back, R.id.back, R.id.back, R.id.right); // back in r1, then r4
		press(R.id.cp1, R.id.cp1, R.id.cp1, R.id.cp5); // shelf, book, its digits, try 0-0-9-0
		assertNotNull(find(R.id.s4upa));
		times(7, R.id.cp1);
		times(7, R.id.cp2);
		// From 9, five taps wrap to 4.
		times(5, R.id.cp3);
		times(8, R.id.cp4);
		assertEquals("7748", text(R.id.s4upa, R.id.s4upb, R.id.s4upc, R.id.s4upd));
		press(R.id.cp5);
		assertNull(find(R.id.s4upa));
		// The book's item is taken here without take, so it is checked directly.
		press(R.id.cp1);
		assertTaken(R.id.item1, R.drawable.l_item1_1, 1);
	}

	@Test
	public void fourthRoomsBoxes253And457AndKeypad312142OpenOnlyOnTheirCodes() {
		global.kg1a = 6; // wraps 6 -> 1
		global.kg2a = 8; // wraps 8 -> 1
		inRoom();
		press(R.id.right, R.id.cp5, R.id.cp1, R.id.cp1, R.id.cp4); // r4, box 1 up close, try 6-1-1
		assertNotNull(find(R.id.cp4));
		// From 6 two taps wrap through 1 to 2; the other dials start at 1, so 4 and 2 taps reach 5
		// and 3.
		times(2, R.id.cp1);
		times(4, R.id.cp2);
		times(2, R.id.cp3);
		press(R.id.cp4);
		assertNull(find(R.id.cp4));
		take(R.id.item14, R.drawable.l_item14_1, 14);

		press(R.id.back, R.id.back, R.id.back, R.id.back);
		press(R.id.cp4, R.id.cp1, R.id.cp1, R.id.cp4); // box 2 up close, try 8-1-1
		assertNotNull(find(R.id.cp4));
		// From 8 four taps wrap to 4 (1, 2, 3, 4); 4 and 6 taps take the other dials from 1 to 5
		// and 7.
		times(4, R.id.cp1);
		times(4, R.id.cp2);
		times(6, R.id.cp3);
		press(R.id.cp4);
		assertNull(find(R.id.cp4));
		take(R.id.item7, R.drawable.l_item7_1, 7);

		press(R.id.back, R.id.back, R.id.back, R.id.back, R.id.cp3); // box 3's keypad: keys 1 2 3 4
		// 3-1-2-1-4-4-2 is the wrong sequence and leaves the box shut; 3-1-2-1-4-2 opens it.
		press(R.id.cp3, R.id.cp1, R.id.cp2, R.id.cp1, R.id.cp4, R.id.cp4, R.id.cp2);
		assertNotNull(find(R.id.cp2));
		press(R.id.cp3, R.id.cp1, R.id.cp2, R.id.cp1, R.id.cp4, R.id.cp2);
		assertNull(find(R.id.cp2));
		take(R.id.item8, R.drawable.l_item8_1, 8);
	}

	@Test
	public void coinsCountOnItem16AndTenBankedGiveItem15() {
		global.item4 = 1;
		global.hc9 = 1;
		// khc 8 plus the two coins found here makes ten.
		global.khc = 8;
		inRoom();
		press(R.id.cp6, R.id.cp5, R.id.cp1); // r2rgt, the shelf's coin
		assertCoins(1);
		press(R.id.about_x, R.id.item4, R.id.item4, R.id.about_item, R.id.about_item); // item 4's coin
		assertCoins(2);
		// Selecting item 16 and tapping the box banks both coins: 8 + 2 = 10, hc 0, and slot 16
		// empties.
		press(R.id.about_x, R.id.back, R.id.cp3, R.id.item16, R.id.cp3); // coin box: bank both
		assertEquals(10, global.khc);
		assertEquals(0, global.hc);
		assertEquals(R.drawable.c_item_base, src(R.id.item16));
		assertEquals(R.drawable.r2rgts2_40, bg(R.id.scene3));
		press(R.id.cp1);
		// With ten banked, the first cp1 gives item 16 back in its second state and hides the
		// count.
		assertEquals(R.drawable.l_item16_2, src(R.id.item16));
		assertFalse(find(R.id.hc).isShown());
		press(R.id.about_x, R.id.cp1);
		assertTaken(R.id.item15, R.drawable.l_item15_1, 15);
	}

	@Test
	public void item12sCloseUpGivesItsCoinOnce() {
		global.item12 = 1;
		inRoom();
		// The first two taps turn item 12 and give its coin.
		press(R.id.item12, R.id.item12, R.id.about_item, R.id.about_item);
		assertCoins(1);
		press(R.id.about_x, R.id.item12, R.id.item12, R.id.about_item);
		// A reopened close-up already shows state 3, and further taps leave hc at 1.
		assertEquals(R.drawable.item12_3, bg(R.id.about_item));
		press(R.id.about_item, R.id.about_item);
		assertEquals(1, global.hc);
		assertEquals(R.drawable.item12_3, bg(R.id.about_item));
	}

	// ---- helpers ----

	/** Taps each view as a player can, then lets posted delays (flashes, code checks) run. */
	private void press(int... ids) {
		for (int id : ids) {
			tap(id);
			idle(700);
		}
	}

	private void times(int n, int id) {
		// Takes the count first, the reverse of PlaythroughTest's times(id, n).
		for (int i = 0; i < n; i++) press(id);
	}

	/** From r1: knocks n3 times on door 3, n2 on door 2, n1 on door 1, and returns to r1. */
	private void knock(int n3, int n2, int n1) {
		press(R.id.cp2, R.id.cp1);
		times(n3, R.id.cp1);
		press(R.id.back, R.id.left, R.id.cp2);
		times(n2, R.id.cp1);
		press(R.id.back, R.id.left, R.id.cp1);
		times(n1, R.id.cp1);
		// Two backs return to r1 from the last knock spot.
		press(R.id.back, R.id.back);
	}

	private void backFrom(int room, int... closeUps) {
		// Enters each close-up from the room and backs out, checking after each one that the room
		// is shown again.
		for (int cp : closeUps) {
			press(cp, R.id.back);
			assertStage(room);
		}
	}

	private void combine9And1(int viewed, int selected) {
		global.item1 = 1;
		global.item9 = 1;
		inRoom();
		// Two taps open the viewed item's close-up, the third selects the other item, and tapping
		// the close-up joins them.
		press(viewed, viewed, selected, R.id.about_item);
		// After the join item 1 is gone and item 9 is in state 2, whichever item was viewed, and
		// the selection is cleared.
		assertEquals(R.drawable.c_item_base, src(R.id.item1));
		assertEquals(R.drawable.l_item9_2, src(R.id.item9));
		assertEquals(R.drawable.item9_2, bg(R.id.about_item));
		assertEquals(R.drawable.c_item_base, bg(selected));
		press(R.id.item1); // used up: the slot no longer selects
		assertEquals(R.drawable.c_item_base, bg(R.id.item1));
	}

	/** Takes the item that cp1 shows, checks it, and closes its close-up. */
	private void take(int slot, int icon, int n) {
		// The slot must be empty before cp1 takes the item.
		assertEquals(R.drawable.c_item_base, src(slot));
		press(R.id.cp1);
		assertTaken(slot, icon, n);
		press(R.id.about_x);
		assertEquals(0, frame().getChildCount());
	}

	private void assertTaken(int slot, int icon, int n) {
		assertEquals(icon, src(slot));
		assertEquals(1, frame().getChildCount());
		// aboutFrame holds the number of the item whose close-up opened on taking it.
		assertEquals(n, global.aboutFrame);
	}

	private void assertCoins(int n) {
		// A coin shows as item 16 with its close-up open and the count in hc's text.
		assertEquals(R.drawable.l_item16_1, src(R.id.item16));
		assertEquals(R.drawable.item16_1, bg(R.id.about_item));
		assertEquals(String.valueOf(n), text(R.id.hc));
	}

	private void assertStage(int layout) {
		// Inflated against a spare RelativeLayout without attaching, so its children get
		// margin-carrying layout params, as the stage's child does.
		View expected = activity.getLayoutInflater().inflate(layout, new RelativeLayout(activity), false);
		ViewGroup stage = find(R.id.game_stage_layout);
		// The layout's name is the failure message.
		assertEquals(name(layout), shape(expected), shape(stage.getChildAt(0)));
	}

	/** Root colour and each child's id and place: tells the rooms apart. */
	private String shape(View root) {
		ViewGroup g = (ViewGroup) root;
		// Every room root needs a plain colour background, or this cast throws.
		StringBuilder s = new StringBuilder().append(((ColorDrawable) g.getBackground()).getColor());
		for (int i = 0; i < g.getChildCount(); i++) {
			View c = g.getChildAt(i);
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) c.getLayoutParams();
			// Every child needs an id, since name throws Resources.NotFoundException for
			// View.NO_ID.
			s.append(' ').append(name(c.getId())).append(p.leftMargin).append(',').append(p.topMargin);
		}
		return s.toString();
	}

	private int src(int id) {
		// getCreatedFromResId gives the drawable resource the image was loaded from, so checks
		// compare resource ids rather than pixels.
		return shadowOf(((ImageView) find(id)).getDrawable()).getCreatedFromResId();
	}

	private int bg(int id) {
		return shadowOf(find(id).getBackground()).getCreatedFromResId();
	}

	private String text(int... ids) {
		StringBuilder s = new StringBuilder();
		// Joins the texts in order, so dials showing 8, 2, 5 and 4 read as "8254".
		for (int id : ids) s.append(((TextView) find(id)).getText());
		return s.toString();
	}

	private ViewGroup frame() {
		// Close-ups are added to this frame, so its child count tells whether one is open.
		return find(R.id.game_about_frame);
	}

	private <V extends View> V find(int id) {
		return activity.findViewById(id);
	}

	private String name(int res) {
		return activity.getResources().getResourceEntryName(res);
	}
}
