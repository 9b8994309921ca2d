/*
 * Title screen with two ways into GameActivity, each of which finishes this screen so that back
 * does not return to it. The reshantei field on Global picks the path: New game wipes Global and
 * sets it to 1, while Continue sets it to 0 and keeps whatever Global holds.
 */
package com.cyraren.thehappyescape8;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Title screen and launcher. New game clears Global so that GameActivity plays the opening;
 * Continue leaves reshantei at 0 so that GameActivity restores the automatic snapshot.
 */
public class TitleActivity extends Activity {
	Global global;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_title);

		global=(Global) this.getApplication();

		//はじめから
		findViewById(R.id.title_start).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				global.onGlobalClear();
				global.reshantei=1;
				// getApplicationContext is used because inside the anonymous listener "this" is
				// the listener, not the activity.
				startActivity(new Intent(getApplicationContext(), GameActivity.class));
				finish();
			}
		});

		//つづきから
		findViewById(R.id.title_continue).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				global.reshantei=0;
				startActivity(new Intent(getApplicationContext(), GameActivity.class));
				finish();
			}
		});
	}
}
