/*
 * Checks that turning item 7 in its close-up with cof at 1 adds one coin, sets hc8, leaves item8
 * at 2 and ends on frame 16.
 */
package com.cyraren.thehappyescape8;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Item7Test extends GameTest {
	@Test
	public void item7sCoinLeavesItem8AsItWas() {
		global.item7 = 1;
		global.item8 = 2;
		global.cof = 1;
		inRoom();
		tap(R.id.item7, R.id.item7, R.id.about_item, R.id.about_item);
		assertEquals(1, global.hc);
		assertEquals(1, global.hc8);
		assertEquals(2, global.item8);
		assertEquals(16, global.aboutFrame);
	}
}
