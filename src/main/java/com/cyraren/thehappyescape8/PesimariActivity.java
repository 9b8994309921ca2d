/*
 * Sends a view intent for the pesimari_url address to another app, then finishes so that this
 * screen never shows on its own.
 */
package com.cyraren.thehappyescape8;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Opens the store page named by pesimari_url in another app and closes.
 */
public class PesimariActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.pesimari_url))));
		finish();
	}
}
