/*
 * Settings screen that reads and writes the shared Global object. The sound and chime toggles
 * start from Global's flags, and the save, load and delete buttons call a Save built on this
 * activity. Leaving by the back key or the back button sets setteigamen to 0 before finishing, and
 * load clears it the same way first. The tests show that a load finishes this screen and that the
 * game started next has the saved values.
 */
package com.cyraren.thehappyescape8;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

/**
 * Settings screen, opened from the game with setteigamen 1 so that the music keeps playing. It
 * switches sound and chime, and saves, loads or deletes the manual save through Save.
 */
public class SetupActivity extends Activity {
	Global global;
	Save save;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup);

		global=(Global) this.getApplication();
		save=new Save(this);

		//音楽
		ToggleButton sound=findViewById(R.id.setup_sound);
		sound.setChecked(global.sound);
		sound.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The sound toggle sets both the flag and the music, so turning it back on
				// restarts playback at once rather than on the game's next resume.
				if(((ToggleButton)v).isChecked()) {
					global.sound=true;
					global.musicStart();
				} else {
					global.sound=false;
					global.musicStop();
				}
			}
		});

		//効果音
		ToggleButton chime=findViewById(R.id.setup_chime);
		chime.setChecked(global.chime);
		chime.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Flips the stored flag without reading the button, so the two agree only because
				// the button started from global.chime.
				global.chime=!global.chime;
			}
		});

		//セーブ
		findViewById(R.id.setup_save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save.onSave();
			}
		});

		//ロード
		findViewById(R.id.setup_load).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cleared before onLoad, as onBackPressed does, because a load leaves this screen.
				global.setteigamen=0;
				save.onLoad();
			}
		});

		//データ削除
		findViewById(R.id.setup_clear).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				save.onClear();
			}
		});

		//戻る
		findViewById(R.id.setup_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * Used by both the hardware back key and the on-screen back button, so either way out clears
	 * setteigamen.
	 */
	public void onBackPressed() {
		global.setteigamen=0;
		finish();
	}
}
