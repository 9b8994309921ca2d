/*
 * With reshantei 1 and first_stage left as it is, the game opens on the opening layout; skip
 * removes it at once, but the room's left arrow appears only after about a second.
 */
package com.cyraren.thehappyescape8;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class OpeningTest extends GameTest {
	@Test
	public void newGamePlaysOpeningThenSkipLeadsToFirstRoom() {
		global.reshantei = 1;
		start(GameActivity.class);
		assertNotNull(activity.findViewById(R.id.layout_opening));
		tap(R.id.skp);
		assertNull(activity.findViewById(R.id.layout_opening));
		assertNull(activity.findViewById(R.id.left));
		// 1000 ms is the wait between skipping and the room being shown.
		idle(1000);
		assertNotNull(activity.findViewById(R.id.left));
	}
}
