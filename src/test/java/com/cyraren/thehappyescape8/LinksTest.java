/*
 * Taps each outside-link button in room r1, follows the activity it starts, and checks that this
 * activity finishes itself after sending a view intent with the expected address.
 */
package com.cyraren.thehappyescape8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

public class LinksTest extends GameTest {
	private Intent follow(int button) {
		inRoom();
		tap(button);
		// Tapping a link must not leave the settings flag set.
		assertEquals(0, global.setteigamen);
		next();
		assertTrue(activity.isFinishing());
		// This reads the intent that the followed activity started; next has already taken the
		// game's intent off the queue.
		Intent view = shadowOf(global).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view;
	}

	@Test
	public void pesimariButtonOpensTheStoreSearch() {
		assertEquals("market://search?q=Pesimari", follow(R.id.game_Pesimari).getDataString());
		assertEquals(PesimariActivity.class, activity.getClass());
	}

	@Test
	public void lineButtonSharesTheAppName() {
		Intent view = follow(R.id.game_Line);
		assertEquals(LineActivity.class, activity.getClass());
		assertTrue(view.getDataString().startsWith("https://line.me/R/msg/text/?"));
		// Decoding the encoded query must give line_text back exactly, so the encoding loses
		// nothing.
		assertEquals(global.getString(R.string.line_text), Uri.decode(view.getData().getEncodedQuery()));
	}
}
