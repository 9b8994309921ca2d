/*
 * Holds the whole game state and the two sound players in one Application object, so every
 * activity that casts getApplication() to this type reads and writes the same fields. Save copies
 * these fields to and from preferences, and onGlobalClear puts them back to their starting values.
 */
package com.cyraren.thehappyescape8;

import android.app.Application;
import android.media.MediaPlayer;

public class Global extends Application {
	// フィールドを宣言

	MediaPlayer bgm,chm;

	// 各アイテムの初期値設定
	int reshantei = 0, first_stage = 0, interstitialAd = 0 ,back=1;
	boolean savable=true;
	int setteigamen = 0, setteiback = 0;
	boolean sound = true,chime = true;
	int selected =0;
	String sceneBack = "r1";
	int aboutFrame =1,msdisp = 0;
	int item1=0;
	int item2=0;
	int item3=0;
	int item4=0;
	int item5=0;
	int item6=0;
	int item7=0;
	int item8=0;
	int item9=0;
	int item10=0;
	int item11=0;
	int item12=0;
	int item13=0;
	int item14=0;
	int item15=0;
	int item16=0;

	int khc=0;
	int hc=0;
	int hc1=0;
	int hc2=0;
	int hc3=0;
	int hc4=0;
	int hc5=0;
	int hc6=0;
	int hc7=0;
	int hc8=0;
	int hc9=0;
	int hc10=0;

	int cof=0;
	int taita=0;
	int stv=0;

	/**
	 * These three, like s1a to s1c and kg2a to kg2c, start at 1 rather than 0, and the reset and
	 * the load defaults keep that value.
	 */
	int kg1a=1;
	int kg1b=1;
	int kg1c=1;

	int dr3a=0;
	int dr3b=0;
	int dr3c=0;
	int dr3d=0;

	int dr2=0;
	int s5=0;
	int s7=0;
	int rsk1=0;
	int lk1a=0;

	int lk1b=0;
	int lk1c=0;
	int lk2=0;
	int mil=0;
	int s1a=1;
	int s1b=1;
	int s1c=1;

	int pl1=0;
	int chr=0;
	int pge=0;
	int s4a=0;
	int s4b=0;
	int s4c=0;
	int s4d=0;
	int bis=0;
	int kg3=0;
	int kg2a=1;
	int kg2b=1;
	int kg2c=1;

	String dr4pass="";
	String s5pass="";
	String kg3pass="";

	public void musicStart(){
		//BGM音源を準備
		if(bgm == null){
			// A player is created only when none exists, so repeated calls while music plays do
			// not start a second looping track.
			bgm = MediaPlayer.create(getApplicationContext(),R.raw.tw006);
			bgm.setLooping(true);
			bgm.start();
		}
	}

	public void musicStop(){
		if(bgm != null){
			bgm.stop();
			bgm.release();
			// Clearing the reference after release lets a later musicStart build a fresh player.
			bgm = null;
		}
	}

	public void chmStart(){
		// The previous chime player is released before a new one is made, so rapid saves or loads
		// do not pile up players.
		if(chm != null){
			chm.release();
			chm=null;
		}
		chm = MediaPlayer.create(getApplicationContext(),R.raw.chm);
		chm.start();
	}

	// ゲームの状態を初期値に戻します。
	void onGlobalClear() {

		first_stage = 0;
		// back goes to 0 here although its field starts at 1. reshantei, interstitialAd, sound and
		// chime are not touched by this reset.
		back=0;
		selected = 0;
		aboutFrame =1;
		sceneBack = "r1";
		savable=true;
		msdisp = 0;
		setteigamen = 0;
		setteiback = 0;

		item1=0;
		item2=0;
		item3=0;
		item4=0;
		item5=0;
		item6=0;
		item7=0;
		item8=0;
		item9=0;
		item10=0;
		item11=0;
		item12=0;
		item13=0;
		item14=0;
		item15=0;
		item16=0;

		khc=0;
		hc=0;
		hc1=0;
		hc2=0;
		hc3=0;
		hc4=0;
		hc5=0;
		hc6=0;
		hc7=0;
		hc8=0;
		hc9=0;
		hc10=0;

		cof=0;
		taita=0;
		stv=0;

		kg1a=1;
		kg1b=1;
		kg1c=1;

		dr3a=0;
		dr3b=0;
		dr3c=0;
		dr3d=0;

		dr2=0;
		s5=0;
		s7=0;
		rsk1=0;

		lk1a=0;
		lk1b=0;
		lk1c=0;
		lk2=0;
		mil=0;

		s1a=1;
		s1b=1;
		s1c=1;
		pl1=0;

		chr=0;
		pge=0;

		s4a=0;
		s4b=0;
		s4c=0;
		s4d=0;
		bis=0;

		kg3=0;
		kg2a=1;
		kg2b=1;
		kg2c=1;

		dr4pass="";
		s5pass="";
		kg3pass="";

	}

}
