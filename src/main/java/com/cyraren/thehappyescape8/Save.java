/*
 * Persists the game state held in Global to a private SharedPreferences file, restores it, and
 * then reopens the game screen. Two independent key sets share that file: plain keys written by
 * onSave and read by onLoad, and keys ending in onStop or Stop written by onSaveonStop and read by
 * onLoadonStop, which also carry the sound and chime settings. Each write opens a new editor from
 * pref and commits with apply, and onClear wipes both sets at once. A Save must be built from an
 * Activity whose Application is Global, since the constructor casts to it.
 */
package com.cyraren.thehappyescape8;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

public class Save {

	Activity activity;
	Context context;
	SharedPreferences pref;	//このオブジェクトには保存データのすべてが保持される
	/**
	 * edit is reassigned at the start of every writing method and carries no state between calls.
	 */
	SharedPreferences.Editor edit;
	Global global;
	
	/**
	 * The preferences file is named after the app_name string resource, so changing that resource
	 * would point every save and load at a different, empty file.
	 */
	public Save(Activity activity){
		this.activity=activity;
		this.context=activity.getApplicationContext();
		this.global=(Global)activity.getApplication();
		String prefstream=activity.getResources().getString(R.string.app_name);	//この名前でファイル作成
		// MODE_PRIVATE limits the file to this app.
		pref=context.getSharedPreferences(prefstream, Context.MODE_PRIVATE);
	}
	
	public void onSave(){
		//保存
		//各クラスから呼び出すと、editorオブジェクトを作成
		//put*()で値をセット、apply()で確定
		edit=pref.edit();
		// Keys here have no suffix, so they never collide with the snapshot keys written by
		// onSaveonStop.
		edit.putInt("first",global.first_stage);
		edit.putInt("item1",global.item1);
		edit.putInt("item2",global.item2);
		edit.putInt("item3",global.item3);
		edit.putInt("item4",global.item4);
		edit.putInt("item5",global.item5);
		edit.putInt("item6",global.item6);
		edit.putInt("item7",global.item7);
		edit.putInt("item8",global.item8);
		edit.putInt("item9",global.item9);
		edit.putInt("item10",global.item10);
		edit.putInt("item11",global.item11);
		edit.putInt("item12",global.item12);
		edit.putInt("item13",global.item13);
		edit.putInt("item14",global.item14);
		edit.putInt("item15",global.item15);
		edit.putInt("item16",global.item16);
		edit.putInt("khc",global.khc);
		edit.putInt("hc",global.hc);
		edit.putInt("hc1",global.hc1);
		edit.putInt("hc2",global.hc2);
		edit.putInt("hc3",global.hc3);
		edit.putInt("hc4",global.hc4);
		edit.putInt("hc5",global.hc5);
		edit.putInt("hc6", global.hc6);
		edit.putInt("hc7", global.hc7);
		edit.putInt("hc8", global.hc8);
		edit.putInt("hc9", global.hc9);
		edit.putInt("hc10", global.hc10);

		edit.putInt("cof",global.cof);
		edit.putInt("taita",global.taita);
		edit.putInt("stv",global.stv);
		edit.putInt("kg1a",global.kg1a);
		edit.putInt("kg1b",global.kg1b);
		edit.putInt("kg1c",global.kg1c);
		edit.putInt("dr3a",global.dr3a);
		edit.putInt("dr3b",global.dr3b);
		edit.putInt("dr3c",global.dr3c);
		edit.putInt("dr3d",global.dr3d);

		edit.putString("dr4pass", global.dr4pass);
		edit.putInt("dr2",global.dr2);
		edit.putString("s5pass",global.s5pass);
		edit.putInt("s5",global.s5);
		edit.putInt("s7",global.s7);
		edit.putInt("rsk1",global.rsk1);

		edit.putInt("lk1a",global.lk1a);
		edit.putInt("lk1b",global.lk1b);
		edit.putInt("lk1c",global.lk1c);
		edit.putInt("lk2",global.lk2);
		edit.putInt("mil",global.mil);

		edit.putInt("s1a",global.s1a);
		edit.putInt("s1b",global.s1b);
		edit.putInt("s1c",global.s1c);
		edit.putInt("pl1",global.pl1);
		edit.putInt("chr",global.chr);

		edit.putInt("pge",global.pge);
		edit.putInt("s4a", global.s4a);
		edit.putInt("s4b", global.s4b);
		edit.putInt("s4c", global.s4c);
		edit.putInt("s4d", global.s4d);
		edit.putInt("bis", global.bis);

		edit.putInt("kg3",global.kg3);
		edit.putString("kg3pass", global.kg3pass);
		edit.putInt("kg2a",global.kg2a);
		edit.putInt("kg2b",global.kg2b);
		edit.putInt("kg2c",global.kg2c);

		// apply updates the in-memory preferences at once and writes the file in the background,
		// so an onLoad right after sees the new values even before the disk write ends.
		edit.apply();

		// The chime plays only when the player has it switched on; the toast shows either way.
		if(global.chime)
			global.chmStart();
		//確認のためのトースト
		Toast.makeText(context, "Save Success", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Reads the plain-key slot back into Global, plays the chime if enabled, then opens
	 * GameActivity and finishes the current activity so Back does not return to it. Each default
	 * passed to getInt matches the Global field's starting value, so with nothing saved the state
	 * comes out as a new game; for example, kg1a reads 1 and item1 reads 0.
	 */
	public void onLoad(){
		//ロード
		//getXXX(キー名,キーがない場合のデフォルト値)で指定のキーに
		//値が記録されていたら、その値を取り出します。
		//呼び出す場合は何も記録されていない場合を想定しないとアカン
		
		global.item1=pref.getInt("item1", 0);
		global.item2=pref.getInt("item2", 0);
		global.item3=pref.getInt("item3", 0);
		global.item4=pref.getInt("item4", 0);
		global.item5=pref.getInt("item5", 0);
		global.item6=pref.getInt("item6", 0);
		global.item7=pref.getInt("item7", 0);
		global.item8=pref.getInt("item8", 0);
		global.item9=pref.getInt("item9", 0);
		global.item10=pref.getInt("item10", 0);
		global.item11=pref.getInt("item11", 0);
		global.item12=pref.getInt("item12", 0);
		global.item13=pref.getInt("item13", 0);
		global.item14=pref.getInt("item14", 0);
		global.item15=pref.getInt("item15", 0);
		global.item16=pref.getInt("item16", 0);

		global.msdisp=pref.getInt("msdisp", 0);
		global.khc=pref.getInt("khc", 0);
		global.hc=pref.getInt("hc", 0);
		global.hc1=pref.getInt("hc1", 0);
		global.hc2=pref.getInt("hc2", 0);
		global.hc3=pref.getInt("hc3", 0);
		global.hc4=pref.getInt("hc4", 0);
		global.hc5=pref.getInt("hc5", 0);
		global.hc6=pref.getInt("hc6", 0);
		global.hc7=pref.getInt("hc7", 0);
		global.hc8=pref.getInt("hc8", 0);
		global.hc9=pref.getInt("hc9", 0);
		global.hc10=pref.getInt("hc10", 0);

		global.cof=pref.getInt("cof", 0);
		global.taita=pref.getInt("taita", 0);
		global.stv=pref.getInt("stv", 0);
		// Default 1 here, as for s1a to s1c and kg2a to kg2c below, so a missing key restores the
		// same value that onGlobalClear sets.
		global.kg1a=pref.getInt("kg1a", 1);
		global.kg1b=pref.getInt("kg1b", 1);
		global.kg1c=pref.getInt("kg1c", 1);
		global.dr3a=pref.getInt("dr3a", 0);
		global.dr3b=pref.getInt("dr3b", 0);
		global.dr3c=pref.getInt("dr3c", 0);
		global.dr3d=pref.getInt("dr3d", 0);

		// Strings default to the empty string, matching the Global field initializers.
		global.dr4pass=pref.getString("dr4pass","");
		global.dr2=pref.getInt("dr2", 0);
		global.s5pass=pref.getString("s5pass","");
		global.s5=pref.getInt("s5", 0);
		global.s7=pref.getInt("s7", 0);
		global.rsk1=pref.getInt("rsk1", 0);
		global.lk1a=pref.getInt("lk1a", 0);
		global.lk1b=pref.getInt("lk1b", 0);
		global.lk1c=pref.getInt("lk1c", 0);
		global.lk2=pref.getInt("lk2", 0);
		global.mil=pref.getInt("mil", 0);

		global.s1a=pref.getInt("s1a", 1);
		global.s1b=pref.getInt("s1b", 1);
		global.s1c=pref.getInt("s1c", 1);
		global.pl1=pref.getInt("pl1", 0);
		global.chr=pref.getInt("chr", 0);

		global.pge=pref.getInt("pge", 0);
		global.s4a=pref.getInt("s4a", 0);
		global.s4b=pref.getInt("s4b", 0);
		global.s4c=pref.getInt("s4c", 0);
		global.s4d=pref.getInt("s4d", 0);
		global.bis=pref.getInt("bis", 0);

		global.kg3=pref.getInt("kg3", 0);
		global.kg3pass=pref.getString("kg3pass","");
		global.kg2a=pref.getInt("kg2a", 1);
		global.kg2b=pref.getInt("kg2b", 1);
		global.kg2c=pref.getInt("kg2c", 1);

		if(global.chime)
			global.chmStart();

		// The target is named by package and class strings rather than a class literal, so
		// renaming or moving GameActivity requires updating these strings by hand.
		Intent mmIntent = new Intent();
		mmIntent.setClassName("com.cyraren.thehappyescape8", "com.cyraren.thehappyescape8.GameActivity");
		activity.startActivity(mmIntent);
		// finish closes the calling activity after the launch is queued.
		activity.finish();
	}

	/**
	 * Writes a second, separate snapshot of Global under suffixed keys, including the sound and
	 * chime switches that the plain slot does not store. It only writes; it plays no chime, shows
	 * no toast and does not change screens.
	 */
	public void onSaveonStop(){
		edit=pref.edit();
		edit.putBoolean("soundonStop",global.sound);
		// The chime switch is stored under chmStop, and onLoadonStop reads that same name, so the
		// two key strings must stay in step.
		edit.putBoolean("chmStop",global.chime);
		edit.putInt("item1onStop",global.item1);
		edit.putInt("item2onStop",global.item2);
		edit.putInt("item3onStop",global.item3);
		edit.putInt("item4onStop",global.item4);
		edit.putInt("item5onStop",global.item5);
		edit.putInt("item6onStop",global.item6);
		edit.putInt("item7onStop",global.item7);
		edit.putInt("item8onStop",global.item8);
		edit.putInt("item9onStop",global.item9);
		edit.putInt("item10onStop",global.item10);
		edit.putInt("item11onStop",global.item11);
		edit.putInt("item12onStop",global.item12);
		edit.putInt("item13onStop",global.item13);
		edit.putInt("item14onStop",global.item14);
		edit.putInt("item15onStop",global.item15);
		edit.putInt("item16onStop",global.item16);

		// From here on the suffix is Stop rather than onStop. Each key must match its counterpart
		// in onLoadonStop exactly, or the value falls back to its default without any error.
		edit.putInt("msdispStop",global.msdisp);
		edit.putInt("khcStop",global.khc);
		edit.putInt("hcStop",global.hc);
		edit.putInt("hc1Stop",global.hc1);
		edit.putInt("hc2Stop",global.hc2);
		edit.putInt("hc3Stop",global.hc3);
		edit.putInt("hc4Stop",global.hc4);
		edit.putInt("hc5Stop",global.hc5);
		edit.putInt("hc6Stop", global.hc6);
		edit.putInt("hc7Stop", global.hc7);
		edit.putInt("hc8Stop", global.hc8);
		edit.putInt("hc9Stop", global.hc9);
		edit.putInt("hc10Stop", global.hc10);

		edit.putInt("cofStop",global.cof);
		edit.putInt("taitaStop",global.taita);
		edit.putInt("stvStop",global.stv);
		edit.putInt("kg1aStop",global.kg1a);
		edit.putInt("kg1bStop",global.kg1b);
		edit.putInt("kg1cStop",global.kg1c);
		edit.putInt("dr3aStop",global.dr3a);
		edit.putInt("dr3bStop",global.dr3b);
		edit.putInt("dr3cStop",global.dr3c);
		edit.putInt("dr3dStop",global.dr3d);

		edit.putString("dr4passStop", global.dr4pass);
		edit.putInt("dr2Stop",global.dr2);
		edit.putString("s5passStop",global.s5pass);
		edit.putInt("s5Stop",global.s5);
		edit.putInt("s7Stop",global.s7);
		edit.putInt("rsk1Stop",global.rsk1);

		edit.putInt("lk1aStop",global.lk1a);
		edit.putInt("lk1bStop",global.lk1b);
		edit.putInt("lk1cStop",global.lk1c);
		edit.putInt("lk2Stop",global.lk2);
		edit.putInt("milStop",global.mil);

		edit.putInt("s1aStop",global.s1a);
		edit.putInt("s1bStop",global.s1b);
		edit.putInt("s1cStop",global.s1c);
		edit.putInt("pl1Stop",global.pl1);
		edit.putInt("chrStop",global.chr);

		edit.putInt("pgeStop",global.pge);
		edit.putInt("s4aStop", global.s4a);
		edit.putInt("s4bStop", global.s4b);
		edit.putInt("s4cStop", global.s4c);
		edit.putInt("s4dStop", global.s4d);
		edit.putInt("bisStop", global.bis);

		edit.putInt("kg3Stop",global.kg3);
		edit.putString("kg3passStop", global.kg3pass);
		edit.putInt("kg2aStop",global.kg2a);
		edit.putInt("kg2bStop",global.kg2b);
		edit.putInt("kg2cStop",global.kg2c);

		edit.apply();
	}

	/**
	 * Restores the suffixed snapshot, with sound and chime defaulting to true when never written.
	 * It then sets reshantei and first_stage to 1 and opens GameActivity the same way onLoad does.
	 */
	public void onLoadonStop(){
		global.sound=pref.getBoolean("soundonStop", true);
		global.chime=pref.getBoolean("chmStop",true);
		global.item1=pref.getInt("item1onStop", 0);
		global.item2=pref.getInt("item2onStop", 0);
		global.item3=pref.getInt("item3onStop", 0);
		global.item4=pref.getInt("item4onStop", 0);
		global.item5=pref.getInt("item5onStop", 0);
		global.item6=pref.getInt("item6onStop", 0);
		global.item7=pref.getInt("item7onStop", 0);
		global.item8=pref.getInt("item8onStop", 0);
		global.item9=pref.getInt("item9onStop", 0);
		global.item10=pref.getInt("item10onStop", 0);
		global.item11=pref.getInt("item11onStop", 0);
		global.item12=pref.getInt("item12onStop", 0);
		global.item13=pref.getInt("item13onStop", 0);
		global.item14=pref.getInt("item14onStop", 0);
		global.item15=pref.getInt("item15onStop", 0);
		global.item16=pref.getInt("item16onStop", 0);

		global.msdisp=pref.getInt("msdispStop", 0);
		global.khc=pref.getInt("khcStop", 0);
		global.hc=pref.getInt("hcStop", 0);
		global.hc1=pref.getInt("hc1Stop", 0);
		global.hc2=pref.getInt("hc2Stop", 0);
		global.hc3=pref.getInt("hc3Stop", 0);
		global.hc4=pref.getInt("hc4Stop", 0);
		global.hc5=pref.getInt("hc5Stop", 0);
		global.hc6=pref.getInt("hc6Stop", 0);
		global.hc7=pref.getInt("hc7Stop", 0);
		global.hc8=pref.getInt("hc8Stop", 0);
		global.hc9=pref.getInt("hc9Stop", 0);
		global.hc10=pref.getInt("hc10Stop", 0);

		global.cof=pref.getInt("cofStop", 0);
		global.taita=pref.getInt("taitaStop", 0);
		global.stv=pref.getInt("stvStop", 0);
		global.kg1a=pref.getInt("kg1aStop", 1);
		global.kg1b=pref.getInt("kg1bStop", 1);
		global.kg1c=pref.getInt("kg1cStop", 1);
		global.dr3a=pref.getInt("dr3aStop", 0);
		global.dr3b=pref.getInt("dr3bStop", 0);
		global.dr3c=pref.getInt("dr3cStop", 0);
		global.dr3d=pref.getInt("dr3dStop", 0);

		global.dr4pass=pref.getString("dr4passStop","");
		global.dr2=pref.getInt("dr2Stop", 0);
		global.s5pass=pref.getString("s5passStop","");
		global.s5=pref.getInt("s5Stop", 0);
		global.s7=pref.getInt("s7Stop", 0);
		global.rsk1=pref.getInt("rsk1Stop", 0);
		global.lk1a=pref.getInt("lk1aStop", 0);
		global.lk1b=pref.getInt("lk1bStop", 0);
		global.lk1c=pref.getInt("lk1cStop", 0);
		global.lk2=pref.getInt("lk2Stop", 0);
		global.mil=pref.getInt("milStop", 0);

		global.s1a=pref.getInt("s1aStop", 1);
		global.s1b=pref.getInt("s1bStop", 1);
		global.s1c=pref.getInt("s1cStop", 1);
		global.pl1=pref.getInt("pl1Stop", 0);
		global.chr=pref.getInt("chrStop", 0);

		global.pge=pref.getInt("pgeStop", 0);
		global.s4a=pref.getInt("s4aStop", 0);
		global.s4b=pref.getInt("s4bStop", 0);
		global.s4c=pref.getInt("s4cStop", 0);
		global.s4d=pref.getInt("s4dStop", 0);
		global.bis=pref.getInt("bisStop", 0);

		global.kg3=pref.getInt("kg3Stop", 0);
		global.kg3pass=pref.getString("kg3passStop","");
		global.kg2a=pref.getInt("kg2aStop", 1);
		global.kg2b=pref.getInt("kg2bStop", 1);
		global.kg2c=pref.getInt("kg2cStop", 1);

		// These two flags are set after all reads, so they hold 1 whatever the snapshot contained.
		global.reshantei=1;
		global.first_stage=1;

		Intent mmIntent = new Intent();
		mmIntent.setClassName("com.cyraren.thehappyescape8", "com.cyraren.thehappyescape8.GameActivity");
		activity.startActivity(mmIntent);
		activity.finish();
	}

	public void onClear(){
		//保存ファイルを空にします
		edit=pref.edit();
		// clear removes every key in the file, both the plain slot and the suffixed snapshot with
		// its sound and chime settings. A later onLoad or onLoadonStop then returns the defaults,
		// which equal the starting values in Global.
		edit.clear();
		edit.apply();
		
		if(global.chime)
			global.chmStart();

		//確認のためのトースト
		Toast.makeText(context, "Delete data", Toast.LENGTH_SHORT).show();
	}
}
