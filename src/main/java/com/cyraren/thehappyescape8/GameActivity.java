package com.cyraren.thehappyescape8;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Main game screen. It restores progress, shows either the opening or the first stage, and wires
 * the sixteen inventory slots plus the setup, Pesimari and LINE buttons.
 */
public class GameActivity extends Activity {
	Global global;
	/**
	 * Shared by all three launch buttons; each click overwrites it before starting the next
	 * screen.
	 */
	private Intent intent;

	private AnimatorSet openingAnimation=new AnimatorSet();
	private AnimatorSet end1Animation=new AnimatorSet();
	private AnimatorSet end1_2Animation=new AnimatorSet();
	private AnimatorSet end1_3Animation=new AnimatorSet();

	//ボタン
	ImageButton closeBtn;
	private ImageButton aboutItem;

	private RelativeLayout mStage; //フレーム用

	//タイトルボタン
	private View title_system; //設定
	private View title_pesimari; //ペシマリ
	private View title_line; //LINE共有
	private RelativeLayout aboutFrame; //アイテムを見るときに使うフレーム

	private ImageButton item1; //アイテム1
	private ImageButton item2; //アイテム2
	private ImageButton item3; //アイテム3
	private ImageButton item4; //アイテム4
	private ImageButton item5; //アイテム5
	private ImageButton item6; //アイテム6
	private ImageButton item7; //アイテム7
	private ImageButton item8; //アイテム8
	private ImageButton item9; //アイテム9
	private ImageButton item10;//アイテム10
	private ImageButton item11;//アイテム11
	private ImageButton item12;//アイテム12
	private ImageButton item13;//アイテム13
	private ImageButton item14;//アイテム14
	private ImageButton item15;//アイテム15
	private ImageButton item16;//アイテム16

	Save save;
	String appName; //パッケージ名

	Handler handler=new Handler();
	Activity activity;

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// フルスクリーン用
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_game);

		appName=getPackageName();
		activity=this;

		// The cast assumes the manifest names Global as the application class; otherwise it throws
		// ClassCastException here.
		global=(Global) this.getApplication();

		mStage=(RelativeLayout)findViewById(R.id.game_stage_layout);

		title_system=(View)findViewById(R.id.game_setup);
		title_pesimari=(View)findViewById(R.id.game_Pesimari);
		title_line=(View)findViewById(R.id.game_Line);
		item1=(ImageButton)findViewById(R.id.item1);
		item2=(ImageButton)findViewById(R.id.item2);
		item3=(ImageButton)findViewById(R.id.item3);
		item4=(ImageButton)findViewById(R.id.item4);
		item5=(ImageButton)findViewById(R.id.item5);
		item6=(ImageButton)findViewById(R.id.item6);
		item7=(ImageButton)findViewById(R.id.item7);
		item8=(ImageButton)findViewById(R.id.item8);
		item9=(ImageButton)findViewById(R.id.item9);
		item10=(ImageButton)findViewById(R.id.item10);
		item11=(ImageButton)findViewById(R.id.item11);
		item12=(ImageButton)findViewById(R.id.item12);
		item13=(ImageButton)findViewById(R.id.item13);
		item14=(ImageButton)findViewById(R.id.item14);
		item15=(ImageButton)findViewById(R.id.item15);
		item16=(ImageButton)findViewById(R.id.item16);

		//セーブ
		save=new Save(this);

		//バナー広告
		AdView adView = (AdView) findViewById(R.id.game_adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		//設定ボタンをクリックしたとき
		title_system.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Set before startActivity so the value is already in global when the setup screen
				// starts.
				global.setteigamen=1;

				intent = new Intent(getApplicationContext(), SetupActivity.class);
				// CLEAR_TOP reuses an existing instance of the target screen and finishes anything
				// above it, rather than stacking a second copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		//ペシマリをクリックしたとき
		title_pesimari.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intent = new Intent(getApplicationContext(), PesimariActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		//LINE共有をクリックしたとき
		title_line.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intent = new Intent(getApplicationContext(), LineActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// Saved data is loaded and music started only when reshantei is 0. For any other value,
		// whatever global already holds is used as is. The load must stay ahead of the stage
		// switch below, which reads first_stage and the item fields.
		if(global.reshantei==0) {
			//データを読み込み
			save.onLoadonStop();
			//音楽を設定を判断して流す
			if(global.sound==true) {
				global.musicStart();
			}
		}

		//進行度によって表示させるステージを設定
		switch(global.first_stage){
		case 0:
			onChange(R.layout.opening);
			break;
		// Each slot gets its artwork from the stored item state. A state of 0, or one not listed,
		// keeps the default image from the layout.
		case 1:
			switch(global.item1) {
			case 1:
				item1.setImageResource(R.drawable.l_item1_1);
				break;
			}
			switch(global.item2) {
			case 1:
				item2.setImageResource(R.drawable.l_item2_1);
				break;
			}
			switch(global.item3) {
			case 1:
				item3.setImageResource(R.drawable.l_item3_1);
				break;
			}
			switch(global.item4) {
			// States 1 and 2 show the same icon. The choice between the two images depends only on
			// global.cof, not on the item state.
			case 1:
				if(global.cof==0) {
				item4.setImageResource(R.drawable.l_item4_1);
				} else {
					item4.setImageResource(R.drawable.l_item4_2);
				}
				break;
			case 2:
				if(global.cof==0) {
					item4.setImageResource(R.drawable.l_item4_1);
				} else {
					item4.setImageResource(R.drawable.l_item4_2);
				}
				break;
			}
			switch(global.item5) {
			case 1:
				item5.setImageResource(R.drawable.l_item5_1);
				break;
			case 2:
				item5.setImageResource(R.drawable.l_item5_2);
				break;
			case 3:
				item5.setImageResource(R.drawable.l_item5_3);
				break;
			}
			switch(global.item6) {
			case 1:
				item6.setImageResource(R.drawable.l_item6_1);
				break;
			}
			// Every listed state of item7 maps to the same image, as with item8 and item12 below.
			switch(global.item7) {
			case 1:
				item7.setImageResource(R.drawable.l_item7_1);
				break;
			case 2:
				item7.setImageResource(R.drawable.l_item7_1);
				break;
			case 3:
				item7.setImageResource(R.drawable.l_item7_1);
				break;
			}
			switch(global.item8) {
			case 1:
				item8.setImageResource(R.drawable.l_item8_1);
				break;
			case 2:
				item8.setImageResource(R.drawable.l_item8_1);
				break;
			case 3:
				item8.setImageResource(R.drawable.l_item8_1);
				break;
			case 4:
				item8.setImageResource(R.drawable.l_item8_1);
				break;
			}
			// Only state 2 uses the second image. States 1 and 3 share the first.
			switch(global.item9) {
			case 1:
				item9.setImageResource(R.drawable.l_item9_1);
				break;
			case 2:
				item9.setImageResource(R.drawable.l_item9_2);
				break;
			case 3:
				item9.setImageResource(R.drawable.l_item9_1);
				break;
			}
			switch(global.item10) {
			case 1:
				item10.setImageResource(R.drawable.l_item10_1);
				break;
			}
			switch(global.item11) {
			case 1:
				item11.setImageResource(R.drawable.l_item11_1);
				break;
			}
			switch(global.item12) {
			case 1:
				item12.setImageResource(R.drawable.l_item12_1);
				break;
			case 2:
				item12.setImageResource(R.drawable.l_item12_1);
				break;
			case 3:
				item12.setImageResource(R.drawable.l_item12_1);
				break;
			}
			switch(global.item13) {
			case 1:
				item13.setImageResource(R.drawable.l_item13_1);
				break;
			}
			switch(global.item14) {
			case 1:
				item14.setImageResource(R.drawable.l_item14_1);
				break;
			}
			switch(global.item15) {
			case 1:
				item15.setImageResource(R.drawable.l_item15_1);
				break;
			}
			switch(global.item16) {
			case 1:
				item16.setImageResource(R.drawable.l_item16_1);
				break;
			case 2:
				item16.setImageResource(R.drawable.l_item16_2);
				break;
			}
			// The icons are set before the stage layout is swapped in, so the inventory is already
			// correct when r1 appears.
			onChange(R.layout.r1);
			break;
		}

		//アイテムアイコンクリック設定
		item1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item1>0) {
					switch(global.selected){
					case 1:
						global.aboutFrame=1;
						onViewItem();
						break;
					default:
						// selectRelease runs before the new selection and highlight are set.
						// Reordering these would let it act on the slot just chosen.
						selectRelease();
						global.selected=1;
						item1.setBackgroundResource(R.drawable.c_item_selected);
						break;
					}
				}
			}
		});
		item2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item2>0) {
					switch(global.selected){
					case 2:
						global.aboutFrame=2;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=2;
						item2.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item3>0) {
					switch(global.selected){
					case 3:
						global.aboutFrame=3;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=3;
						item3.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item4>0) {
					switch(global.selected){
					case 4:
						global.aboutFrame=4;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=4;
						item4.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item5>0) {
					switch(global.selected){
					case 5:
						global.aboutFrame=5;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=5;
						item5.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item6>0) {
					switch(global.selected){
					case 6:
						global.aboutFrame=6;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=6;
						item6.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item7>0) {
					switch(global.selected){
					case 7:
						global.aboutFrame=7;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=7;
						item7.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item8>0) {
					switch(global.selected){
					case 8:
						global.aboutFrame=8;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=8;
						item8.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item9>0) {
					switch(global.selected){
					case 9:
						global.aboutFrame=9;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=9;
						item9.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item10>0) {
					switch(global.selected){
					case 10:
						global.aboutFrame=10;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=10;
						item10.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item11.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item11>0) {
					switch(global.selected){
					case 11:
						global.aboutFrame=11;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=11;
						item11.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item12.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item12>0) {
					switch(global.selected){
					case 12:
						global.aboutFrame=12;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=12;
						item12.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item13.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item13>0) {
					switch(global.selected){
					case 13:
						global.aboutFrame=13;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=13;
						item13.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item14.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item14>0) {
					switch(global.selected){
					case 14:
						global.aboutFrame=14;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=14;
						item14.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item15.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item15>0) {
					switch(global.selected){
					case 15:
						global.aboutFrame=15;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=15;
						item15.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
		item16.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(global.item16>0) {
					switch(global.selected){
					case 16:
						global.aboutFrame=16;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=16;
						item16.setBackgroundResource(R.drawable.c_item_selected);
						break;
						}
				}
			}
		});
	}
}
