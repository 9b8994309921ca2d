/*
 * Builds a share link from the line_text string, hands it to whichever app views that address, and
 * finishes at once.
 */
package com.cyraren.thehappyescape8;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shares line_text through LINE's share address and closes.
 */
public class LineActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uri.encode escapes the text so that spaces and symbols travel as one query value.
		Uri uri=Uri.parse("https://line.me/R/msg/text/?"+Uri.encode(getString(R.string.line_text)));
		startActivity(new Intent(Intent.ACTION_VIEW, uri));
		finish();
	}
}
