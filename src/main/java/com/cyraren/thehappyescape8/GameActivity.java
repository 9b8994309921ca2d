/*
 * Runs the whole escape game on one screen. mStage holds one scene at a time, swapped by onChange;
 * a bar of sixteen item slots sits beside it; and aboutFrame shows an item's detail, filled by
 * onViewItem. All progress lives in fields of the Global application object. Each scene method
 * reads those fields to choose which overlays to show, and its click listeners rewrite them. Items
 * are used by selection: tapping an owned slot sets global.selected, and scene buttons test that
 * value before they act, then call selectRelease to clear it. Lifecycle callbacks call Save on
 * stop, set first_stage so a rebuilt activity resumes at r1, and start or stop music by the sound
 * and setteigamen flags.
 */
package com.cyraren.thehappyescape8;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GameActivity extends Activity {
	/**
	 * Application object cast in onCreate. Every progress value that a scene reads or writes is a
	 * field of it, so it outlives a rebuilt activity. When a scene shows the wrong state, this is
	 * the one place to inspect.
	 */
	Global global;
	/**
	 * Shared by the three title-button listeners. Each tap overwrites it with a fresh Intent
	 * before starting the target screen.
	 */
	private Intent intent;

	/**
	 * Built and started by opening(). The skip listener cancels it and then sets this field to
	 * null; onDestroy nulls it again.
	 */
	private AnimatorSet openingAnimation=new AnimatorSet();
	/**
	 * Main ending sequence, started by end1(). The two sets below are follow-ups that one of the
	 * three ending choices starts. Both are assembled from the same step13 to step16 animators.
	 */
	private AnimatorSet end1Animation=new AnimatorSet();
	private AnimatorSet end1_2Animation=new AnimatorSet();
	private AnimatorSet end1_3Animation=new AnimatorSet();

	//ボタン
	ImageButton closeBtn;
	/**
	 * Tappable picture inside the detail frame, looked up again after every inflate in onViewItem.
	 * Listeners that call aboutItem.setBackgroundResource read this field only when they run, so
	 * they change whichever picture onViewItem fetched most recently.
	 */
	private ImageButton aboutItem;

	/**
	 * Stage container. onChange empties it and inflates the next scene into it, so it holds one
	 * scene layout at a time.
	 */
	private RelativeLayout mStage; //フレーム用

	//タイトルボタン
	private View title_system; //設定
	private View title_pesimari; //ペシマリ
	private View title_line; //LINE共有
	/**
	 * Detail frame that onViewItem fills and its close button empties. It is kept in a field
	 * because the close listener clears it after onViewItem has returned.
	 */
	private RelativeLayout aboutFrame; //アイテムを見るときに使うフレーム

	/**
	 * These sixteen slot buttons mirror global.item1 to global.item16. onCreate restores their
	 * icons, pickups set an l_item icon, and placing or combining an item resets the slot to
	 * c_item_base. selectRelease resets all their backgrounds.
	 */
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

	/**
	 * Created in onCreate. onLoadonStop is called from onCreate when reshantei is 0, and
	 * onSaveonStop is called from every onStop.
	 */
	Save save;
	String appName; //パッケージ名

	/**
	 * Created with the activity on the main thread, so every delayed step posted here runs on the
	 * UI thread in order of its due time. The scenes use it for short flashes, delayed code
	 * checks, message timeouts and frame-by-frame picture sequences.
	 */
	Handler handler=new Handler();
	Activity activity;

	/**
	 * Builds the screen: full-screen window, view lookups, banner ad, title-button listeners, an
	 * optional load and music start, the first scene chosen by first_stage, and finally the
	 * sixteen slot listeners. The slot listeners are attached after the first scene is built.
	 * Everything runs on the main thread, so no tap can be handled before onCreate returns.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// フルスクリーン用
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must run before every findViewById below, which would otherwise return null.
		setContentView(R.layout.activity_game);

		appName=getPackageName();
		activity=this;

		// The cast throws ClassCastException unless the running Application is a Global. Every
		// later access to global depends on it.
		global=(Global) this.getApplication();

		// Looked up once; onChange reuses this reference for every scene swap.
		mStage=findViewById(R.id.game_stage_layout);

		title_system=findViewById(R.id.game_setup);
		title_pesimari=findViewById(R.id.game_Pesimari);
		title_line=findViewById(R.id.game_Line);
		item1=findViewById(R.id.item1);
		item2=findViewById(R.id.item2);
		item3=findViewById(R.id.item3);
		item4=findViewById(R.id.item4);
		item5=findViewById(R.id.item5);
		item6=findViewById(R.id.item6);
		item7=findViewById(R.id.item7);
		item8=findViewById(R.id.item8);
		item9=findViewById(R.id.item9);
		item10=findViewById(R.id.item10);
		item11=findViewById(R.id.item11);
		item12=findViewById(R.id.item12);
		item13=findViewById(R.id.item13);
		item14=findViewById(R.id.item14);
		item15=findViewById(R.id.item15);
		item16=findViewById(R.id.item16);

		//セーブ
		save=new Save(this);

		//バナー広告
		AdView adView = findViewById(R.id.game_adView);
		// Builds a default request and hands it to the banner. The ad loads asynchronously, so
		// onCreate goes on without waiting.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		//設定ボタンをクリックしたとき
		title_system.setOnClickListener(new View.OnClickListener() {
			// setteigamen is set to 1 before SetupActivity starts. onPause stops the music only
			// while setteigamen is 0, so the music keeps playing on the settings screen.
			public void onClick(View v) {
				global.setteigamen=1;

				intent = new Intent(getApplicationContext(), SetupActivity.class);
				// With NEW_TASK and CLEAR_TOP, if the target activity already runs in the task,
				// the activities above it are finished instead of a further copy being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		//ペシマリをクリックしたとき
		title_pesimari.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same launch pattern as the settings button, but setteigamen is left as it is.
				// onPause therefore stops the music on the way out whenever that value is 0.
				intent = new Intent(getApplicationContext(), PesimariActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		//LINE共有をクリックしたとき
		title_line.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same launch pattern again, for the LINE sharing screen.
				intent = new Intent(getApplicationContext(), LineActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// The saved data is loaded and music started only when reshantei is 0. Any other value
		// skips both and keeps whatever global already holds.
		if(global.reshantei==0) {
			//データを読み込み
			save.onLoadonStop();
			//音楽を設定を判断して流す
			if(global.sound==true) {
				// Music starts here only on this path. onResume, which runs right after onCreate,
				// calls musicStart again under the same sound check.
				global.musicStart();
			}
		}

		//進行度によって表示させるステージを設定
		switch(global.first_stage){
		// 0 plays the opening. onPause sets first_stage to 1, so a later onCreate takes the case
		// below instead. A value other than 0 or 1 matches neither case and leaves the stage
		// empty.
		case 0:
			onChange(R.layout.opening);
			break;
		// Restores each slot icon from its global value before showing r1. Only the listed
		// positive values set an icon. 0, and the negative values set when an item is placed or
		// combined, leave the layout's default icon.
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
			// Shows the l_item4_2 icon when cof is 1, matching what the r2lftpot pickup sets, and
			// l_item4_1 otherwise. States 1 and 2 look the same in the bar.
			switch(global.item4) {
			case 1:
				if(global.cof!=1) {
				item4.setImageResource(R.drawable.l_item4_1);
				} else {
					item4.setImageResource(R.drawable.l_item4_2);
				}
				break;
			case 2:
				if(global.cof!=1) {
					item4.setImageResource(R.drawable.l_item4_1);
				} else {
					item4.setImageResource(R.drawable.l_item4_2);
				}
				break;
			}
			// item5 has one icon per state. r1dr1ops7op gives state 1, combining with item 6 gives
			// state 2, and the r2lftpot step gives state 3.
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
			// States 1 to 3 of item7 differ only inside the detail frame, so all three share one
			// icon.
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
			// item8 states 1 to 4 share one icon. States 3 and 4 are created inside the detail
			// frame and folded back to 1 and 2 when it closes.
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
			// item9 state 2, reached by combining with item 1, has its own icon. State 1 and the
			// toggled state 3 share l_item9_1.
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
			// item16 states 1 and 2 have different icons. The values 0 and -1, which r2rgts2 sets,
			// keep the default icon.
			switch(global.item16) {
			case 1:
				item16.setImageResource(R.drawable.l_item16_1);
				break;
			case 2:
				item16.setImageResource(R.drawable.l_item16_2);
				break;
			}
			// Builds r1 through onChange, like any later move, so its overlays and listeners come
			// from r1().
			onChange(R.layout.r1);
			break;
		}

		//アイテムアイコンクリック設定
		item1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// item1 drops to -1 after combining with item 9, and sits at -2 while it lies in
				// the opened r3lfts4 lock. The slot is inert in both states.
				if(global.item1>0) {
					switch(global.selected){
					case 1:
						global.aboutFrame=1;
						onViewItem();
						break;
					default:
						selectRelease();
						global.selected=1;
						item1.setBackgroundResource(R.drawable.c_item_selected);
						break;
					}
				}
			}
		});
		// Same pattern for slot 2. r3stvop sets item2 to -1 when it is used there, which makes
		// this slot inert.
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
		// Slot 3 becomes inert once r3stvop sets item3 to -1.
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
		// Slot 4 is inert while item4 is 0. That also happens when r2rgts2 puts item 4 back into
		// its scene; picking it up again restores 1.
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
		// Slot 5 becomes inert at -1, the value r2lftpot sets when item 5 is placed there.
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
		// Slot 6 becomes inert at -1, set when the item 5 detail combines the two items.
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
		// Slot 7 stays active through states 1 to 3. No method in this class makes item7 negative.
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
		// Slot 8 becomes inert at -1 or -2, the values r3stvcl uses while item 8 is placed there.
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
		// Slot 9 stays active in states 1 to 3, including after the combine with item 1, which
		// sets 2.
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
		// item10 keeps the value 1 after both of its uses, in r2lfttayokocl and r3bedup, so slot
		// 10 stays active.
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
		// Slot 11 keeps its value after r3stvop uses item 11, so it stays active.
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
		// Slot 12 stays active in states 1 to 3; the detail frame toggles between them.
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
		// item13 stays at 1 after r2rgtlk uses it to open locker 2.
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
		// item14 stays at 1 after r1dr1ops7cl uses it.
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
		// Slot 15 is inert while r2rgts2 holds item15 at -1, and active once it is collected as 1.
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
		// Slot 16 is inert at 0 after r2rgts2 empties it into khc, and at -1 once khc reaches 10.
		// Each pickup sets it back to 1.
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

    /**
     * Rebuilds the detail frame for the item number in global.aboutFrame. It clears the frame,
     * inflates about1 to about16, fetches the picture and wires any item-specific tap, then wires
     * the close button. Callers set aboutFrame first. Several taps inside the frame change
     * aboutFrame and call this method again, which replaces the frame in place; for example,
     * combining item 1 with item 9 switches to the detail of item 9.
     */
    private void onViewItem() {

        // Looked up on every call and stored in the field that the close listener reads.
        aboutFrame = findViewById(R.id.game_about_frame);
        // inflate appends to aboutFrame, so without this the previous detail would stay underneath
        // the new one.
        aboutFrame.removeAllViews();

        // Cases 3, 6, 10, 11, 13, 14 and 15 only inflate a picture and attach no tap of their own.
        switch (global.aboutFrame) {
            case 1:
                // ItemBox1 _1 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about1, aboutFrame);
                aboutItem = findViewById(R.id.about_item);

                aboutItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Combining from the item 1 detail works only with item 9 selected. item9
                        // becomes 2 and item1 becomes -1, which empties slot 1 and makes it inert.
                        // The frame then switches to the detail of item 9.
                        if (global.selected == 9) {
                            global.item9 = 2;
                            global.item1 = -1;
                            item9.setImageResource(R.drawable.l_item9_2);
                            item1.setImageResource(R.drawable.c_item_base);

                            if (global.chime) global.chmStart();

                            // Set before onViewItem so that the rebuild shows item 9.
                            // selectRelease comes first, so the new frame opens with nothing
                            // selected.
                            global.aboutFrame = 9;
                            selectRelease();
                            onViewItem();
                            // v is the picture the rebuild has just removed. Detaching keeps a
                            // second, already queued tap on it from combining again.
                            v.setOnClickListener(null);
                        }
                    }
                });
                break;


            case 2:
                // ItemBox2 _ 2 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about2, aboutFrame);
                aboutItem = findViewById(R.id.about_item);

                aboutItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // msdisp gates the message: while it is 1, further taps are ignored, so
                        // only one message shows at a time.
                        if (global.msdisp == 0) {
                            global.msdisp = 1;
                            TextView ms = findViewById(R.id.ms);
                            ms.setText(R.string.ms_8);
                            ms.setVisibility(View.VISIBLE);
                            // Hides the message after 1000 ms.
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    // The close button, or the back button in r2pl2, may already
                                    // have hidden it and reset msdisp to 0; in that case this
                                    // check leaves everything as it is.
                                    if (global.msdisp == 1) {
                                        findViewById(R.id.ms).setVisibility(View.INVISIBLE);
                                        global.msdisp = 0;
                                    }

                                }
                            }, 1000);
                        }
                    }
                });
                break;


            case 3:
                // ItemBox3 _ 3 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about3, aboutFrame);

                break;


            case 4:
                // ItemBox4 _ 4 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about4, aboutFrame);
                aboutItem = findViewById(R.id.about_item);
                // Opening the item 4 detail always starts at state 1, whatever state it was left
                // in. The picture depends on cof, like the slot icon.
                global.item4 = 1;
                if (global.cof == 1) {
                    aboutItem.setBackgroundResource(R.drawable.item4_2);
                } else {
                    aboutItem.setBackgroundResource(R.drawable.item4_1);
                }

                aboutItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // A tap in state 1 flips to state 2, showing item4_4 while hc4 is 0 and
                        // item4_3 after. State 2 then either grants item16 (first time only, hc4
                        // 0) or flips back to 1. Trace with hc4 0: tap (state 2, item4_4), tap
                        // (hc4 1, item16 1, frame switches to 16).
                        switch (global.item4) {
                            case 1:
                                global.item4 = 2;
                                if (global.hc4 == 0) {
                                    aboutItem.setBackgroundResource(R.drawable.item4_4);
                                } else {
                                    aboutItem.setBackgroundResource(R.drawable.item4_3);
                                }
                                break;


                            // The grant raises global.hc by one and sets hc4 to 1, so it happens
                            // only once. item4 stays 2 until the close button folds it back to 1.
                            case 2:
                                if (global.hc4 == 0) {
                                    global.item16 = 1;
                                    global.hc++;
                                    global.hc4 = 1;
                                    aboutItem.setBackgroundResource(R.drawable.item4_3);
                                    item16.setImageResource(R.drawable.l_item16_1);

                                    if (global.chime) global.chmStart();

                                    global.aboutFrame = 16;
                                    selectRelease();
                                    onViewItem();
                                } else {
                                    // Back to state 1, with the picture chosen by cof as on
                                    // opening.
                                    global.item4 = 1;
                                    if (global.cof == 1) {
                                        aboutItem.setBackgroundResource(R.drawable.item4_2);
                                    } else {
                                        aboutItem.setBackgroundResource(R.drawable.item4_1);
                                    }
                                }
                                break;

                        }
                    }
                });
                break;


            case 5:
                // ItemBox5 _ 5 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about5, aboutFrame);
                aboutItem = findViewById(R.id.about_item);

                // The picture follows item5's state; other values leave the layout's picture.
                switch (global.item5) {
                    case 1:
                        aboutItem.setBackgroundResource(R.drawable.item5_1);
                        break;

                    case 2:
                        aboutItem.setBackgroundResource(R.drawable.item5_2);
                        break;

                    case 3:
                        aboutItem.setBackgroundResource(R.drawable.item5_3);
                        break;


                }

                aboutItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        switch (global.item5) {
                            case 1:
                                // Only state 1 combines, and only with item 6 selected: item5
                                // becomes 2, item6 becomes -1 and slot 6 is emptied. The frame
                                // stays on item 5 with the new picture. The listener then
                                // detaches, and state 2 has no case, so taps do nothing even after
                                // the frame is reopened.
                                if (global.selected == 6) {
                                    global.item5 = 2;
                                    global.item6 = -1;
                                    aboutItem.setBackgroundResource(R.drawable.item5_2);
                                    item5.setImageResource(R.drawable.l_item5_2);
                                    item6.setImageResource(R.drawable.c_item_base);

                                    if (global.chime) global.chmStart();

                                    selectRelease();
                                    v.setOnClickListener(null);
                                }
                                break;
                        }
                    }

                });
                break;


            case 6:
                // ItemBox6 _ 6 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about6, aboutFrame);

                break;


            case 7:
                // ItemBox7 _ 7 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about7, aboutFrame);
                aboutItem = findViewById(R.id.about_item);
                // Every opening restarts item7 at state 1 with its first picture.
                global.item7 = 1;
                aboutItem.setBackgroundResource(R.drawable.item7_1);

                aboutItem.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        switch (global.item7) {
                            case 1:
                                // State 2 can be reached only while hc8 is 0 and cof is not 0;
                                // otherwise the tap shows state 3, and state 3 toggles back to 1.
                                // Example: cof 1 and hc8 0 take state 1 to 2, and the next tap
                                // grants item16.
                                if (global.hc8 == 0 && global.cof != 0) {
                                    global.item7 = 2;
                                    aboutItem.setBackgroundResource(R.drawable.item7_2);
                                } else {
                                    global.item7 = 3;
                                    aboutItem.setBackgroundResource(R.drawable.item7_3);
                                }
                                break;

                            case 2:
                                // State 2 grants item16 once: hc rises by one and hc8 becomes 1,
                                // so from then on the condition above always leads to state 3.
                                global.item16 = 1;
                                // Item 7 is left in state 3, which opening item 7 or closing the
                                // frame folds back to 1.
                                global.item7 = 3;
                                global.hc++;
                                global.hc8 = 1;
                                aboutItem.setBackgroundResource(R.drawable.item7_3);
                                item16.setImageResource(R.drawable.l_item16_1);

                                if (global.chime) global.chmStart();

                                global.aboutFrame = 16;
                                selectRelease();
                                onViewItem();
                                v.setOnClickListener(null);
                                break;

                            case 3:
                                global.item7 = 1;
                                aboutItem.setBackgroundResource(R.drawable.item7_1);
                                break;
                        }

                    }
                });
                break;


            case 8:
                // ItemBox8 _ 8 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about8, aboutFrame);
                aboutItem = findViewById(R.id.about_item);

                // States 3 and 4 are folded back to 1 and 2 on opening. The picture therefore
                // always starts as item8_1, while the difference between 1 and 2 is kept.
                if (global.item8 == 3) {
                    global.item8 = 1;
                }
                if (global.item8 == 4) {
                    global.item8 = 2;
                }
                aboutItem.setBackgroundResource(R.drawable.item8_1);

                aboutItem.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // State 1 shows item8_2 and then answers taps with ms_1. State 2, the
                        // value item8 gets back from r3stvcl after stv reaches 3, shows item8_3
                        // and then answers with ms_2. Example: item8 2, tap (state 4, item8_3),
                        // tap (ms_2 shown for 1000 ms).
                        switch (global.item8) {
                            case 1:
                                global.item8 = 3;
                                aboutItem.setBackgroundResource(R.drawable.item8_2);
                                break;

                            case 2:
                                global.item8 = 4;
                                aboutItem.setBackgroundResource(R.drawable.item8_3);
                                break;

                            case 3:
                                if (global.msdisp == 0) {
                                    global.msdisp = 1;
                                    TextView ms = findViewById(R.id.ms);
                                    ms.setText(R.string.ms_1);
                                    ms.setVisibility(View.VISIBLE);
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if (global.msdisp == 1) {
                                                findViewById(R.id.ms).setVisibility(View.INVISIBLE);
                                                global.msdisp = 0;
                                            }
                                        }

                                    }, 1000);
                                }
                                break;

                            case 4:
                                if (global.msdisp == 0) {
                                    global.msdisp = 1;
                                    TextView ms = findViewById(R.id.ms);
                                    ms.setText(R.string.ms_2);
                                    ms.setVisibility(View.VISIBLE);
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if (global.msdisp == 1) {
                                                findViewById(R.id.ms).setVisibility(View.INVISIBLE);
                                                global.msdisp = 0;
                                            }
                                        }

                                    }, 1000);
                                }
                                break;

                        }
                    }
                });
                break;


            case 9:
                // ItemBox9 _ 9 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about9, aboutFrame);
                aboutItem = findViewById(R.id.about_item);

                // State 2 keeps its own picture. Any other value, including the toggled 3, is
                // reset to 1.
                if (global.item9 == 2) {
                    aboutItem.setBackgroundResource(R.drawable.item9_2);
                } else {
                    global.item9 = 1;
                    aboutItem.setBackgroundResource(R.drawable.item9_1);
                }


                aboutItem.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // In state 1, a tap with item 1 selected combines exactly as it does from
                        // the item 1 detail; without it, the picture toggles between states 1 and
                        // 3. State 2 has no case, so after combining, taps do nothing.
                        switch (global.item9) {
                            case 1:
                                if (global.selected == 1) {
                                    global.item9 = 2;
                                    global.item1 = -1;
                                    item9.setImageResource(R.drawable.l_item9_2);
                                    item1.setImageResource(R.drawable.c_item_base);

                                    if (global.chime) global.chmStart();

                                    global.aboutFrame = 9;
                                    selectRelease();
                                    onViewItem();
                                    v.setOnClickListener(null);
                                } else {
                                    global.item9 = 3;
                                    aboutItem.setBackgroundResource(R.drawable.item9_3);
                                }
                                break;


                            case 3:
                                global.item9 = 1;
                                aboutItem.setBackgroundResource(R.drawable.item9_1);
                                break;

                        }

                    }
                });
                break;


            case 10:
                // ItemBox10 _ 10 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about10, aboutFrame);

                break;

            case 11:
                // ItemBox11 _ 11 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about11, aboutFrame);

                break;

            case 12:
                // ItemBox12 _ 12 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about12, aboutFrame);
                aboutItem = findViewById(R.id.about_item);

                // item12 restarts at 1 on every opening, like items 4 and 7.
                global.item12 = 1;
                aboutItem.setBackgroundResource(R.drawable.item12_1);

                aboutItem.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        switch (global.item12) {
                            case 1:
                                // State 2, the only one that grants item16, can be reached while
                                // hc10 is 0. Afterwards, taps alternate between states 1 and 3.
                                if (global.hc10 == 0) {
                                    global.item12 = 2;
                                    aboutItem.setBackgroundResource(R.drawable.item12_2);

                                } else {
                                    global.item12 = 3;
                                    aboutItem.setBackgroundResource(R.drawable.item12_3);
                                }
                                break;


                            // The grant raises hc by one and sets hc10 to 1. item12 stays 2 until
                            // the close button folds it back to 1.
                            case 2:
                                global.item16 = 1;
                                global.hc++;
                                global.hc10 = 1;
                                item16.setImageResource(R.drawable.l_item16_1);

                                if (global.chime) global.chmStart();

                                global.aboutFrame = 16;
                                selectRelease();
                                onViewItem();
                                v.setOnClickListener(null);

                                break;


                            case 3:
                                global.item12 = 1;
                                aboutItem.setBackgroundResource(R.drawable.item12_1);
                                break;

                        }

                    }
                });
                break;


            case 13:
                // ItemBox13 _ 13 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about13, aboutFrame);

                break;


            case 14:
                // ItemBox14 _ 14 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about14, aboutFrame);

                break;


            case 15:
                // ItemBox15 _ 15 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about15, aboutFrame);



                break;


            case 16:
                // ItemBox16 _ 16 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about16, aboutFrame);
                aboutItem = findViewById(R.id.about_item);
                // item16 state 1 shows the current global.hc value in the hc text view. State 2
                // hides that view and answers taps with ms_3. Other values, 0 and -1, only inflate
                // the layout.
                switch (global.item16) {
                    case 1:
                        aboutItem.setBackgroundResource(R.drawable.item16_1);
                        TextView textView = findViewById(R.id.hc);

                        // String.valueOf turns the int into text, so hc 3 shows "3". The value is
                        // read once, when the frame is built.
                        textView.setText(String.valueOf(global.hc));
                        break;

                    // State 2 is set by the cp1 chain in r2rgts2 after khc has reached 10.
                    case 2:
                        aboutItem.setBackgroundResource(R.drawable.item16_2);
                        findViewById(R.id.hc).setVisibility(View.INVISIBLE);

                        aboutItem.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                if (global.msdisp == 0){
                                    global.msdisp = 1;
                                    TextView ms = findViewById(R.id.ms);
                                    ms.setText(R.string.ms_3);
                                    ms.setVisibility(View.VISIBLE);
                                    handler.postDelayed(new Runnable() {
                                        public void run() {
                                            if (global.msdisp == 1){
                                                findViewById(R.id.ms).setVisibility(View.INVISIBLE);
                                                global.msdisp = 0;
                                            }


                                        }

                                    }, 1000);
                                }
                            }
                        });
                        break;
                }
                break;


        }








        // Fetched and given a new listener on every rebuild, so it always acts on the current
        // detail frame.
        closeBtn = findViewById(R.id.about_x);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Undoes the short-lived states the detail taps create: item4 2 to 1, item7 2 or 3
                // to 1, item8 3 to 1 and 4 to 2, item12 2 or 3 to 1. Only the lasting values
                // survive the frame.
                if (global.item4 == 2) {
                    global.item4 = 1;
                }
                if (global.item7 == 2 || global.item7 == 3) {
                    global.item7 = 1;
                }
                if (global.item8 == 3) {
                    global.item8 = 1;
                }
                if (global.item8 == 4) {
                    global.item8 = 2;
                }
                if (global.item12 == 2 || global.item12 == 3){
                    global.item12 = 1;
                }


                // A message still on screen is hidden and msdisp cleared, so the pending 1000 ms
                // runnable finds 0 and does nothing.
                if (global.msdisp == 1){
                    global.msdisp = 0;
                    findViewById(R.id.ms).setVisibility(View.INVISIBLE);
                }

                // selectRelease below also sets selected to 0 and additionally clears every slot
                // highlight.
                global.selected = 0;

                selectRelease();

                // Emptying the frame is how it closes; onViewItem refills it the next time a
                // detail is opened.
                aboutFrame.removeAllViews();
            }
        });

    }



    /**
     * Central scene switch. It empties the stage, inflates the layout into it, then calls the
     * method that wires that layout's buttons. Every move between scenes in this class goes
     * through here. A layout id with no case below is inflated but gets no listeners.
     */
    private void onChange(int resourceID){
        // Removing the old scene first is what lets scene methods use findViewById with shared ids
        // such as cp1, scene1 and back. The search covers the whole window, and after this call
        // only the new scene's views are left to match.
        mStage.removeAllViews();

        // Passing mStage as the parent attaches the inflated views at once, so the lookups in the
        // scene method find them.
        getLayoutInflater().inflate(resourceID,mStage);

        // Dispatch by layout id; each case calls the method of the same name below.
        switch(resourceID){

            case R.layout.opening:
                opening();
                break;

            case R.layout.opening2:
                opening2();
                break;



            case R.layout.end0:
                end0();
                break;
            case R.layout.end1:
                end1();
                break;


            /*R.layout.r1*/
            case R.layout.r1:
                r1();
                break;

            case R.layout.r1dr1cl:
                r1dr1cl();
                break;
            case R.layout.r1dr1kn:
                r1dr1kn();
                break;
            case R.layout.r1dr1op:
                r1dr1op();
                break;
            case R.layout.r1dr1ops5cl:
                r1dr1ops5cl();
                break;
            case R.layout.r1dr1ops5op:
                r1dr1ops5op();
                break;
            case R.layout.r1dr1ops7cl:
                r1dr1ops7cl();
                break;
            case R.layout.r1dr1ops7op:
                r1dr1ops7op();
                break;
            case R.layout.r1dr2:
                r1dr2();
                break;
            case R.layout.r1dr2kn:
                r1dr2kn();
                break;
            case R.layout.r1dr3cl:
                r1dr3cl();
                break;
            case R.layout.r1dr3kn:
                r1dr3kn();
                break;
            case R.layout.r1dr3op:
                r1dr3op();
                break;
            case R.layout.r1dr3ps:
                r1dr3ps();
                break;


            /*r2*/
            case R.layout.r2:
                r2();
                break;

            case R.layout.r2pl2:
                r2pl2();
                break;
            case R.layout.r2pl2sita:
                r2pl2sita();
                break;
            case R.layout.r2rgt:
                r2rgt();
                break;
            case R.layout.r2rgtrsk1:
                r2rgtrsk1();
                break;
            case R.layout.r2rgts2:
                r2rgts2();
                break;
            case R.layout.r2rgtrsk2:
                r2rgtrsk2();
                break;
            case R.layout.r2rgts2up:
                r2rgts2up();
                break;
            case R.layout.r2rgtsnt:
                r2rgtsnt();

                break;
            case R.layout.r2rgtlk:
                r2rgtlk();
                break;
            case R.layout.r2rgtlk1pa:
                r2rgtlk1pa();
                break;
            case R.layout.r2rgtlk1ue:
                r2rgtlk1ue();
                break;
            case R.layout.r2rgtlk2ue:
                r2rgtlk2ue();
                break;
            case R.layout.r2lft:
                r2lft();
                break;
            case R.layout.r2lftpot:
                r2lftpot();
                break;
            case R.layout.r2lftpotmov:
                r2lftpotmov();
                break;
            case R.layout.r2lftpotmilmov:
                r2lftpotmilmov();
                break;
            case R.layout.r2lfttayokocl:
                r2lfttayokocl();
                break;
            case R.layout.r2lfttayokoop1:
                r2lfttayokoop1();
                break;
            case R.layout.r2lfttayokoop2:
                r2lfttayokoop2();
                break;
            case R.layout.r2lftdr4cl:
                r2lftdr4cl();
                break;
            case R.layout.r2lftdr4op:
                r2lftdr4op();
                break;
            case R.layout.r2lftpl:
                r2lftpl();
                break;
            case R.layout.r2lftchr:
                r2lftchr();
                break;



            /*r3*/
            case R.layout.r3:
                r3();
                break;

            case R.layout.r3stvcl:
                r3stvcl();
                break;
            case R.layout.r3stvop:
                r3stvop();
                break;
            case R.layout.r3stvup:
                r3stvup();
                break;
            case R.layout.r3lft:
                r3lft();
                break;
            case R.layout.r3lfts4:
                r3lfts4();
                break;
            case R.layout.r3lfts4up:
                r3lfts4up();
                break;
            case R.layout.r3bedcl:
                r3bedcl();
                break;
            case R.layout.r3bedup:
                r3bedup();
                break;
            case R.layout.r3bedop:
                r3bedop();
                break;


            /*r4*/
            case R.layout.r4:
                r4();
                break;

            case R.layout.r4kg3cl:
                r4kg3cl();
                break;
            case R.layout.r4kg3op:
                r4kg3op();
                break;
            case R.layout.r4kg3opup:
                r4kg3opup();
                break;

            case R.layout.r4kg2cl:
                r4kg2cl();
                break;
            case R.layout.r4kg2op:
                r4kg2op();
                break;
            case R.layout.r4kg2opcl:
                r4kg2opcl();
                break;
            case R.layout.r4kg2opop:
                r4kg2opop();
                break;

            case R.layout.r4kg1cl:
                r4kg1cl();
                break;
            case R.layout.r4kg1op:
                r4kg1op();
                break;
            case R.layout.r4kg1upcl:
                r4kg1upcl();
                break;
            case R.layout.r4kg1upop:
                r4kg1upop();
                break;

        }
    }

    /**
     * Opening sequence. Every text and picture starts invisible, fifteen alpha animators fade them
     * in and out on a fixed timeline, and the skip button moves on to opening2.
     */
    private void opening() {
        View lay = findViewById(R.id.layout_opening);
        View tle = findViewById(R.id.title);
        View skp = findViewById(R.id.skp);
        View sta = findViewById(R.id.sta);
        View ms1 = findViewById(R.id.ms1);
        View ms2 = findViewById(R.id.ms2);
        View ms3 = findViewById(R.id.ms3);
        View ms4 = findViewById(R.id.ms4);
        View ms5 = findViewById(R.id.ms5);
        View scene1 = findViewById(R.id.scene1);

        // Alpha 0 before the set starts, so nothing shows before its own fade. skp is not zeroed
        // because it is visible from the start and fades out at the end.
        lay.setAlpha(0f);
        tle.setAlpha(0f);
        sta.setAlpha(0f);
        ms1.setAlpha(0f);
        ms2.setAlpha(0f);
        ms3.setAlpha(0f);
        ms4.setAlpha(0f);
        ms5.setAlpha(0f);
        scene1.setAlpha(0f);

        // Each message view gets a fade-in and a later fade-out animator. scene1, tle and sta fade
        // in at the end while skp fades out.
        ObjectAnimator step1 = ObjectAnimator.ofFloat(lay, "alpha", 0f, 1f);
            ObjectAnimator step2 = ObjectAnimator.ofFloat(ms1, "alpha", 0f, 1f);
            ObjectAnimator step3 = ObjectAnimator.ofFloat(ms1, "alpha", 1f, 0f);  // fade out
            ObjectAnimator step4 = ObjectAnimator.ofFloat(ms2, "alpha", 0f, 1f);
            ObjectAnimator step5 = ObjectAnimator.ofFloat(ms2, "alpha", 1f, 0f);
            ObjectAnimator step6 = ObjectAnimator.ofFloat(ms3, "alpha", 0f, 1f);
            ObjectAnimator step7 = ObjectAnimator.ofFloat(ms3, "alpha", 1f, 0f);
            ObjectAnimator step8 = ObjectAnimator.ofFloat(ms4, "alpha", 0f, 1f);
            ObjectAnimator step9 = ObjectAnimator.ofFloat(ms4, "alpha", 1f, 0f);
            ObjectAnimator step10 = ObjectAnimator.ofFloat(ms5, "alpha", 0f, 1f);
            ObjectAnimator step11 = ObjectAnimator.ofFloat(ms5, "alpha", 1f, 0f);
            ObjectAnimator step12 = ObjectAnimator.ofFloat(scene1, "alpha", 0f, 1f);
            ObjectAnimator step13 = ObjectAnimator.ofFloat(tle, "alpha", 0f, 1f);  // title
            ObjectAnimator step14 = ObjectAnimator.ofFloat(skp, "alpha", 1f, 0f); // skip button fades out
            ObjectAnimator step15 = ObjectAnimator.ofFloat(sta, "alpha", 0f, 1f);

        // Durations and start delays are in ms. The delays count from the moment step1 ends, as
        // the play call below sets up.
        step1.setDuration(2000);
            step1.setStartDelay(500);
        step2.setDuration(1000);
            step2.setStartDelay(500);
        step3.setDuration(1000);
            step3.setStartDelay(4500);
        step4.setDuration(1000);
            step4.setStartDelay(6000);
        step5.setDuration(1000);
            step5.setStartDelay(11000);
        step6.setDuration(1000);
            step6.setStartDelay(12500);
        step7.setDuration(1000);
            step7.setStartDelay(16500);
        step8.setDuration(1000);
            step8.setStartDelay(18000);
        step9.setDuration(1000);
            step9.setStartDelay(22000);
        step10.setDuration(1000);
            step10.setStartDelay(23500);
        step11.setDuration(1000);
            step11.setStartDelay(27500);
        step12.setDuration(1000);
            step12.setStartDelay(28500);
        step13.setDuration(1000);
            step13.setStartDelay(29000);
        step14.setDuration(500);
            step14.setStartDelay(29000);
        step15.setDuration(500);
            step15.setStartDelay(29000);

        // AnimatorSet.Builder.before links each step to step1, not to the step before it. step2 to
        // step15 all start when step1 ends, 2500 ms in (500 ms delay plus 2000 ms duration), and
        // then wait their own delays. Example: step3 starts fading ms1 out at 2500 + 4500 = 7000
        // ms and ends at 8000 ms. step13 to step15 all start at 2500 + 29000 = 31500 ms.
        openingAnimation.play(step1).before(step2).before(step3).before(step4).before(step5)
                .before(step6).before(step7).before(step8).before(step9).before(step10)
                .before(step11).before(step12).before(step13).before(step14).before(step15);

        openingAnimation.start();

        // Skip cancels the running set, drops the field and moves on. skp stays tappable even
        // after step14 has faded it to alpha 0, since alpha does not stop clicks.
        skp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openingAnimation.cancel();
                openingAnimation = null;
                onChange(R.layout.opening2);
            }
        });
    }

    /**
     * Shows the opening2 layout for 1000 ms, then builds r1.
     */
    private void opening2() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onChange(R.layout.r1);
            }
        }, 1000);
    }


    /**
     * First ending step. It fades in end0_21, disables the whole item bar, and hands over to end1
     * when the fade ends.
     */
    private void end0() {
        View scene1 = findViewById(R.id.end0_21);

        scene1.setAlpha(0f);

        // Releasing first leaves no slot highlighted before the bar is disabled.
        selectRelease();

        // disable all item buttons
        findViewById(R.id.item1).setEnabled(false);
        findViewById(R.id.item2).setEnabled(false);
        findViewById(R.id.item3).setEnabled(false);
        findViewById(R.id.item4).setEnabled(false);
        findViewById(R.id.item5).setEnabled(false);
        findViewById(R.id.item6).setEnabled(false);
        findViewById(R.id.item7).setEnabled(false);
        findViewById(R.id.item8).setEnabled(false);
        findViewById(R.id.item9).setEnabled(false);
        findViewById(R.id.item10).setEnabled(false);
        findViewById(R.id.item11).setEnabled(false);
        findViewById(R.id.item12).setEnabled(false);
        findViewById(R.id.item13).setEnabled(false);
        findViewById(R.id.item14).setEnabled(false);
        findViewById(R.id.item15).setEnabled(false);
        findViewById(R.id.item16).setEnabled(false);

        // 500 ms delay plus a 2000 ms fade, so the end callback runs about 2500 ms after this
        // method.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(scene1, "alpha", 0f, 1f);
        fadeIn.setDuration(2000);
        fadeIn.setStartDelay(500);
        // The listener is added right after start, which still works: the animation ends on a
        // later frame, long after addListener has run.
        fadeIn.start();
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mStage.removeAllViews();
                onChange(R.layout.end1);
            }
        });
    }

    /**
     * Ending sequence. Twelve alpha steps fade text and pictures over about 30 s, then three
     * choice buttons appear. Each choice sets scene1 and ms1, then plays one of two short
     * follow-up sets. The res button clears global and returns to the title screen.
     */
    private void end1() {
        // Sets interstitialAd to 1 in global when this scene is reached.
        global.interstitialAd = 1;

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        View lay = findViewById(R.id.layout_end1);
        View res = findViewById(R.id.res);
        View ms1 = findViewById(R.id.ms1);
        View ms2 = findViewById(R.id.ms2);
        View ms3 = findViewById(R.id.ms3);
        View ms4 = findViewById(R.id.ms4);
        View ms5 = findViewById(R.id.ms5);
        View ms6 = findViewById(R.id.ms6);
        View scene1 = findViewById(R.id.scene1);
        View scene2 = findViewById(R.id.scene2);

        // All animated views start at alpha 0. cp1 to cp3 are not touched here; their visibility
        // is switched by the delayed runnable and the click listeners.
        lay.setAlpha(0f);
        ms1.setAlpha(0f);
        ms2.setAlpha(0f);
        ms3.setAlpha(0f);
        ms4.setAlpha(0f);
        ms5.setAlpha(0f);
        ms6.setAlpha(0f);
        scene1.setAlpha(0f);
        scene2.setAlpha(0f);

        ObjectAnimator step1 = ObjectAnimator.ofFloat(lay, "alpha", 0f, 1f);
        ObjectAnimator step2 = ObjectAnimator.ofFloat(ms1, "alpha", 0f, 1f);
        ObjectAnimator step3 = ObjectAnimator.ofFloat(ms1, "alpha", 1f, 0f);  // fade out
        ObjectAnimator step4 = ObjectAnimator.ofFloat(ms2, "alpha", 0f, 1f);
        ObjectAnimator step5 = ObjectAnimator.ofFloat(ms2, "alpha", 1f, 0f);
        ObjectAnimator step6 = ObjectAnimator.ofFloat(ms3, "alpha", 0f, 1f);
        ObjectAnimator step7 = ObjectAnimator.ofFloat(ms3, "alpha", 1f, 0f);
        ObjectAnimator step8 = ObjectAnimator.ofFloat(ms4, "alpha", 0f, 1f);
        ObjectAnimator step9 = ObjectAnimator.ofFloat(ms4, "alpha", 1f, 0f);
        ObjectAnimator step10 = ObjectAnimator.ofFloat(scene1, "alpha", 0f, 1f);
        ObjectAnimator step11 = ObjectAnimator.ofFloat(ms5, "alpha", 0f, 1f);
        ObjectAnimator step12 = ObjectAnimator.ofFloat(ms5, "alpha", 1f, 0f);

        ObjectAnimator step13 = ObjectAnimator.ofFloat(scene2, "alpha", 0f, 1f);
        ObjectAnimator step14 = ObjectAnimator.ofFloat(scene1, "alpha", 0f, 1f);
        ObjectAnimator step15 = ObjectAnimator.ofFloat(ms1, "alpha", 0f, 1f);
        ObjectAnimator step16 = ObjectAnimator.ofFloat(ms1, "alpha", 1f, 0f);
        ObjectAnimator step17 = ObjectAnimator.ofFloat(ms6, "alpha", 0f, 1f);

        step1.setDuration(2000);
        step1.setStartDelay(500);
        step2.setDuration(1000);
        step2.setStartDelay(500);
        step3.setDuration(1000);
        step3.setStartDelay(4500);
        step4.setDuration(1000);
        step4.setStartDelay(6000);
        step5.setDuration(1000);
        step5.setStartDelay(10000);
        step6.setDuration(1000);
        step6.setStartDelay(11500);
        step7.setDuration(1000);
        step7.setStartDelay(15500);
        step8.setDuration(1000);
        step8.setStartDelay(17000);
        step9.setDuration(1000);
        step9.setStartDelay(21000);
        step10.setDuration(1000);
        step10.setStartDelay(22000);
        step11.setDuration(1000);
        step11.setStartDelay(22500);
        step12.setDuration(1000);
        step12.setStartDelay(26500);

        // Same Builder timing as the opening: steps 2 to 12 start when step1 ends at 2500 ms, plus
        // their own delays. step12 starts at 2500 + 26500 = 29000 ms and ends at 30000 ms.
        end1Animation.play(step1).before(step2).before(step3).before(step4).before(step5)
                .before(step6).before(step7).before(step8).before(step9).before(step10)
                .before(step11).before(step12);

        end1Animation.start();

        // The three choices appear 30000 ms after this call, which is when step12 finishes. The
        // timer runs on the Handler, separately from the animation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                findViewById(R.id.cp2).setVisibility(View.VISIBLE);
                findViewById(R.id.cp3).setVisibility(View.VISIBLE);
            }
        }, 30000);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp3).setVisibility(View.INVISIBLE);

                // scene1 goes back to alpha 0 before its picture is swapped, so the follow-up
                // fades it in from nothing. ms1 gets new text because the follow-up shows it
                // again.
                findViewById(R.id.scene1).setAlpha(0f);
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.e2);
                ((TextView) findViewById(R.id.ms1)).setText(R.string.ms_4);
                // cp1 and cp3 both start end1_3, which has no ms6 step; only cp2 starts end1_2.
                end1_3Animation.start();
            }
        });
        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp3).setVisibility(View.INVISIBLE);

                findViewById(R.id.scene1).setAlpha(0f);
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.e1);
                ((TextView) findViewById(R.id.ms1)).setText(R.string.ms_3);
                end1_2Animation.start();
            }
        });
        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp3).setVisibility(View.INVISIBLE);

                findViewById(R.id.scene1).setAlpha(0f);
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.e3);
                ((TextView) findViewById(R.id.ms1)).setText(R.string.ms_5);
                end1_3Animation.start();
            }
        });

        // Configured after the listeners. Those cannot run until end1 has returned and the choices
        // appear 30 s later, so the timings are in place first.
        step13.setDuration(500);
        step13.setStartDelay(100);
        step14.setDuration(500);
        step14.setStartDelay(100);
        step15.setDuration(1000);
        step15.setStartDelay(1000);
        step16.setDuration(1000);
        step16.setStartDelay(6000);
        step17.setDuration(500);
        step17.setStartDelay(7500);

        // step13 leads both sets, and the others start when it ends at 600 ms (100 + 500). In
        // end1_2, scene1 fades in at 700 ms, ms1 fades in at 1600 ms and out at 6600 ms, and ms6
        // fades in at 8100 ms. end1_3 is the same without ms6.
        end1_2Animation.play(step13).before(step14).before(step15).before(step16).before(step17);
        end1_3Animation.play(step13).before(step14).before(step15).before(step16);

        // Result button. It resets global, stops music when sound is on, opens TitleActivity and
        // finishes this activity. The listener is removed before finish, so a second tap cannot
        // start the title twice.
        res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPause and onStop run after finish, on the cleared global: first_stage becomes
                // 1 again and onSaveonStop is called.
                global.onGlobalClear();
                if (global.sound)  global.musicStop();
                Intent intent = new Intent(getApplicationContext(), TitleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                v.setOnClickListener(null);
                finish();
            }
        });
    }



    /**
     * Room r1. Shows the item 4 overlay while item4 is 0, then wires six close-up buttons and two
     * arrows. The arrows record the room they enter in sceneBack, which close-up back buttons
     * read. cp5 and cp6 enter r2 close-ups without changing it.
     */
    private void r1() {

        ImageView scene1 = findViewById(R.id.scene1);

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton cp6 = findViewById(R.id.cp6);
        ImageButton left = findViewById(R.id.left);
        ImageButton right = findViewById(R.id.right);

        // item4 0 means item 4 lies in this scene. cof 0 and 1 pick the picture; any other cof
        // shows scene1 with the layout's own picture.
        if (global.item4 == 0) {
            switch (global.cof) {
                case 0: scene1.setBackgroundResource(R.drawable.r1_11); break;
                case 1: scene1.setBackgroundResource(R.drawable.r1_12); break;
            }
            scene1.setVisibility(View.VISIBLE);
        }

        // Each navigation listener detaches itself after onChange, so a second tap already queued
        // on the old view does nothing.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg1cl);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1dr3cl);
                v.setOnClickListener(null);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1dr2);
                v.setOnClickListener(null);
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1dr1cl);
                v.setOnClickListener(null);
            }
        });

        cp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2pl2);
                v.setOnClickListener(null);
            }
        });

        cp6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2rgt);
                v.setOnClickListener(null);
            }
        });

        // sceneBack records r2 so that close-ups reached from r2 can return to it.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.sceneBack = "r2";
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.sceneBack = "r4";
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Close-up with two actions. cp1 leads to the tap scene r1dr3kn. cp2 opens r1dr3op when the
     * four stored digits already read 8, 2, 5, 4, and the dial scene r1dr3ps otherwise.
     */
    private void r1dr3cl() {
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton back = findViewById(R.id.back);
        ImageButton left = findViewById(R.id.left);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1dr3kn);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the stored digits, so once the lock is solved it opens directly on every
                // later visit.
                if (global.dr3a == 8 && global.dr3b == 2 && global.dr3c == 5 && global.dr3d == 4)
                    onChange(R.layout.r1dr3op);
                else onChange(R.layout.r1dr3ps);
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1);
                v.setOnClickListener(null);
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1dr2);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Tap scene. Each cp1 tap sets dr4pass to "3" and flashes scene1 for 600 ms. With r1dr2kn
     * appending "2" and r1dr1kn appending "1", it builds the string r2lftdr4cl compares with
     * "3221": one tap here, two in r1dr2kn, then one in r1dr1kn.
     */
    private void r1dr3kn() {
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assignment, not append, so a tap here restarts the sequence; for example "322"
                // becomes "3".
                global.dr4pass = "3";

                // cp1, back and game_setup stay disabled during the flash, so no second tap or
                // scene change can happen before the runnable re-enables them by id.
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                findViewById(R.id.cp1).setEnabled(false);
                findViewById(R.id.back).setEnabled(false);
                findViewById(R.id.game_setup).setEnabled(false);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp1).setEnabled(true);
                        findViewById(R.id.back).setEnabled(true);
                        findViewById(R.id.game_setup).setEnabled(true);

                    }
                }, 600);

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r1dr3cl);
                v.setOnClickListener(null);
            }
        });
    }

	/**
	 * Four digit wheels, dr3a to dr3d, each from 0 to 9 and kept in global. cp5 confirms after a
	 * 200 ms flash and opens r1dr3op on 8, 2, 5, 4.
	 */
	private void r1dr3ps()
	{
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton cp2 = findViewById(R.id.cp2);
		final ImageButton cp3 = findViewById(R.id.cp3);
		final ImageButton cp4 = findViewById(R.id.cp4);
		final ImageButton cp5 = findViewById(R.id.cp5);
		final ImageButton back = findViewById(R.id.back);
		
		// Shows the stored digits, since the wheels keep their values across visits.
		TextView passA = findViewById(R.id.dr3a); passA.setText(String.valueOf(global.dr3a)); 
		TextView passB = findViewById(R.id.dr3b); passB.setText(String.valueOf(global.dr3b)); 
		TextView passC = findViewById(R.id.dr3c); passC.setText(String.valueOf(global.dr3c)); 
		TextView passD = findViewById(R.id.dr3d); passD.setText(String.valueOf(global.dr3d));
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{   
				// 9 wraps to 0; every other digit goes up by one, so repeated taps give 7, 8, 9,
				// 0, 1.
				if (global.dr3a == 9) global.dr3a = 0;
				else global.dr3a += 1;

				TextView passA = findViewById(R.id.dr3a);
				passA.setText(String.valueOf(global.dr3a)); 
			}
		});
		
		cp2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{   
				if (global.dr3b == 9) global.dr3b = 0;
				else global.dr3b += 1;

				TextView passB = findViewById(R.id.dr3b);
				passB.setText(String.valueOf(global.dr3b));  
			}
		});
		
		cp3.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{    
				if (global.dr3c == 9) global.dr3c = 0;
				else global.dr3c += 1;

				TextView passC = findViewById(R.id.dr3c);
				passC.setText(String.valueOf(global.dr3c));
			}
		});
		
		cp4.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				if (global.dr3d == 9) global.dr3d = 0;
				else global.dr3d += 1;

				TextView passD = findViewById(R.id.dr3d);
				passD.setText(String.valueOf(global.dr3d));
			}
		});
		
		cp5.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) 
			{  
				// cp5, back and game_setup stay disabled until the runnable re-enables them, so
				// another press cannot post a second check while one is pending.
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				findViewById(R.id.cp5).setEnabled(false);
				findViewById(R.id.back).setEnabled(false);
				findViewById(R.id.game_setup).setEnabled(false);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{                
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
						findViewById(R.id.cp5).setEnabled(true);
						findViewById(R.id.back).setEnabled(true);
						findViewById(R.id.game_setup).setEnabled(true);

						// Checked inside the runnable after the buttons are re-enabled, so a wrong
						// code just ends the flash and the wheels stay as set.
						if(global.dr3a == 8 && global.dr3b == 2 && global.dr3c == 5 && global.dr3d == 4) onChange(R.layout.r1dr3op);
					}
				}, 200);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() 
		{
				public void onClick(View v)
				{
					onChange(R.layout.r1dr3cl);
					v.setOnClickListener(null);
				}
		});
	}
	
	/**
	 * Item 12 pickup. While item12 is 0 its picture and cp1 show; cp1 takes it and opens its
	 * detail frame.
	 */
	private void r1dr3op()
	{
		final ImageView scene1 = findViewById(R.id.scene1);		
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton back = findViewById(R.id.back);

		if (global.item12 == 0)
		{
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{	
				// 1 marks item 12 as owned and makes slot 12 respond to taps.
				global.item12 = 1;

				findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
				item12.setImageResource(R.drawable.l_item12_1); 
				if(global.chime) global.chmStart();
				global.aboutFrame = 12;
				selectRelease();
				onViewItem();
				v.setOnClickListener(null);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr3cl);
				v.setOnClickListener(null);
			}
		});
	}
	
	/**
	 * Close-up driven by dr2. In state 0, cp1 shows r1dr2_11 briefly and moves to state 2 only if
	 * item 15 is selected. State 1 moves straight to 2, and state 2 ends the game through end0.
	 * While dr2 is 2, cp2, back and the arrows first drop it to 1 and hide scene1. Trace: item 15
	 * selected, cp1 (0 to 2), back (2 to 1), cp1 (1 to 2), cp1 (end0).
	 */
	private void r1dr2()
	{
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton cp2 = findViewById(R.id.cp2);
		
		final ImageButton back = findViewById(R.id.back);
		final ImageButton left = findViewById(R.id.left);
		final ImageButton right = findViewById(R.id.right);
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				switch(global.dr2)
				{
					case 0: final View scene1 = findViewById(R.id.scene1);
							scene1.setBackgroundResource(R.drawable.r1dr2_11);
							scene1.setVisibility(View.VISIBLE);
					
							// Once the door has been left, the delay ends on its own scene1 and
							// leaves dr2 at 0.
							handler.postDelayed(new Runnable() 
							{
								public void run() 
								{	
									if(global.selected == 15 && scene1.isAttachedToWindow())
									{
										// State 2 makes the next cp1 tap end the game. The
										// selection is not released here.
										global.dr2 = 2;
										scene1.setBackgroundResource(R.drawable.r1dr2_12);
									}
									else scene1.setVisibility(View.INVISIBLE);
								}
							}, 200);
							return;
							 
					// Once item 15 has moved dr2 off 0, it never returns to 0, so later visits
					// skip the item check.
					case 1: global.dr2 = 2;
							findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr2_12);
							findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				 
							return;

					case 2: onChange(R.layout.end0); 
							v.setOnClickListener(null);
				 
							return;							 
				}
			}
	  });

		// While dr2 is 2, cp2 only closes the overlay (2 to 1) and stays in this scene; otherwise
		// it opens r1dr2kn.
		cp2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{				
				if (global.dr2 == 2)
				{
					global.dr2 = 1;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
				}
				else
				{
					onChange(R.layout.r1dr2kn);
					v.setOnClickListener(null);
				}
			}
		});
	
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				if (global.dr2 == 2)
				{
					global.dr2 = 1;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
				}
				else
				{
					onChange(R.layout.r1);
					v.setOnClickListener(null);
				}
			}
		});
		
		// Unlike back and cp2, the arrows reset 2 to 1 and still move on in the same tap.
		left.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				if (global.dr2 == 2)
				{
					global.dr2 = 1;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
				}
				onChange(R.layout.r1dr1cl);
				v.setOnClickListener(null);
			}
		});
		
		right.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				if (global.dr2 == 2)
				{
					global.dr2 = 1;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
				}
				onChange(R.layout.r1dr3cl);
				v.setOnClickListener(null);
			}
		});
	}
	
	/**
	 * Tap scene that appends "2" to dr4pass and flashes scene1 for 600 ms, with cp1, back and
	 * game_setup disabled meanwhile.
	 */
	private void r1dr2kn()
	{
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton back = findViewById(R.id.back);
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				// Appends, so starting from "3", two taps here give "322".
				global.dr4pass += "2";
				
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				findViewById(R.id.cp1).setEnabled(false);
				findViewById(R.id.back).setEnabled(false);
				findViewById(R.id.game_setup).setEnabled(false);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
						findViewById(R.id.cp1).setEnabled(true);
						findViewById(R.id.back).setEnabled(true);
						findViewById(R.id.game_setup).setEnabled(true);
					}
				}, 600);
			}
		});
	
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr2);
				v.setOnClickListener(null);
			}
		});
	}
	
	/**
	 * Navigation close-up: cp1 to r1dr1kn, cp2 to r1dr1op, back to r1 and right to r1dr2.
	 */
	private void r1dr1cl()
	{
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton cp2 = findViewById(R.id.cp2);
		
		final ImageButton back = findViewById(R.id.back);
		final ImageButton right = findViewById(R.id.right);
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1kn);
				v.setOnClickListener(null);
			}
		});
		
		cp2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1op);
				v.setOnClickListener(null);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1);
				v.setOnClickListener(null);
			}
		});
		
		right.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr2);
				v.setOnClickListener(null);
			}
		});
	}
	
	/**
	 * cp1 opens the keypad r1dr1ops5cl, and cp2 the lock r1dr1ops7cl.
	 */
	private void r1dr1op()
	{
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton cp2 = findViewById(R.id.cp2);
		
		final ImageButton back = findViewById(R.id.back);
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1ops5cl);
				v.setOnClickListener(null);
			}
		});
		
		cp2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1ops7cl);
				v.setOnClickListener(null);
			}
		});
		
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1cl);
				v.setOnClickListener(null);
			}
		});
	}
	
	/**
	 * Tap scene that appends "1" to dr4pass. After "322" from the other tap scenes, this gives
	 * "3221", the code r2lftdr4cl opens on.
	 */
	private void r1dr1kn()
	{
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton back = findViewById(R.id.back);
		
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{    
				global.dr4pass += "1";
				
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				findViewById(R.id.cp1).setEnabled(false);
				findViewById(R.id.back).setEnabled(false);
				findViewById(R.id.game_setup).setEnabled(false);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
						findViewById(R.id.cp1).setEnabled(true);
						findViewById(R.id.back).setEnabled(true);
						findViewById(R.id.game_setup).setEnabled(true);
					}
				}, 600);
			}
		});	
		
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1cl);
				v.setOnClickListener(null);
			}
		});
	}
	
	/**
	 * Keypad. cp1 to cp9 each flash a picture and extend s5pass, and cp9 also checks for "1235789"
	 * 200 ms later. cp10 leads straight to r1dr1ops5op once global.s5 is 1.
	 */
	private void r1dr1ops5cl()
	{
		final ImageButton cp1 = findViewById(R.id.cp1);
		final ImageButton cp2 = findViewById(R.id.cp2);
		final ImageButton cp3 = findViewById(R.id.cp3);
		final ImageButton cp4 = findViewById(R.id.cp4);
		final ImageButton cp5 = findViewById(R.id.cp5);
		final ImageButton cp6 = findViewById(R.id.cp6);
		final ImageButton cp7 = findViewById(R.id.cp7);
		final ImageButton cp8 = findViewById(R.id.cp8);
		final ImageButton cp9 = findViewById(R.id.cp9);
		final ImageButton cp10 = findViewById(R.id.cp10);
		
		final ImageButton back = findViewById(R.id.back);
		// The flashes end on this scene1 even when back has left the keypad in the meantime.
		final View scene1 = findViewById(R.id.scene1);
		// Cleared on entry, so digits typed on an earlier visit do not count.
		global.s5pass = "";
		
		// Once s5 is 1, cp10 is a direct way into r1dr1ops5op without retyping the code.
		if (global.s5 == 1) cp10.setVisibility(View.VISIBLE);
		
		cp10.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				onChange(R.layout.r1dr1ops5op);
				v.setOnClickListener(null);
			}
		});
		
		// Key 1 starts a new entry; the other keys append. Trace for a match: 1, 2, 3, 5, 7, 8, 9
		// gives "1235789", checked after the 9.
		cp1.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass = "1";
				
				// Each key shows its own pressed picture for 200 ms.
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_11);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				
				handler.postDelayed(new Runnable() 
				{
					public void run()
					{	
						scene1.setVisibility(View.INVISIBLE);
					}
				}, 200);
			}
		});	
		
		cp2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "2";
				
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_12);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						scene1.setVisibility(View.INVISIBLE);
					}
				}, 200);
			}
		});	
		
		cp3.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "3";
				
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_13);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						scene1.setVisibility(View.INVISIBLE);
					}
				}, 200);
			}
		});	
		
		cp4.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "4";
				
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_14);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						scene1.setVisibility(View.INVISIBLE);
					}
				}, 200);
			}
		});	
		
		cp5.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{ 
				global.s5pass += "5";
				                
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_15);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						scene1.setVisibility(View.INVISIBLE);
					}
				}, 200);
			}
		});	
		
		cp6.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "6";
				
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_16);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						scene1.setVisibility(View.INVISIBLE);
					}
				}, 200);
			}
		});	
		
		cp7.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "7";
				
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_17);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						scene1.setVisibility(View.INVISIBLE);
					}
				}, 200);
			}
		});	
		
		cp8.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "8";      
				
				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_18);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						scene1.setVisibility(View.INVISIBLE);
					}
				}, 200);
			}
		});
		
		// Key 9 is the only one that triggers the check, so an entry that ends on another key is
		// never compared.
		cp9.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{                
				global.s5pass += "9";

				findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5cl_19);
				findViewById(R.id.scene1).setVisibility(View.VISIBLE);
				
				handler.postDelayed(new Runnable() 
				{
					public void run() 
					{	
						// Compared after the 200 ms flash, if the keypad is still shown. On a match
						// s5 becomes 1, so cp10 shows when this layout is built again. On a miss the
						// string is kept, and later presses keep appending until button 1 restarts it.
						if (global.s5pass.equals("1235789") && scene1.isAttachedToWindow())
						{
							global.s5 = 1;
							onChange(R.layout.r1dr1ops5op);
						}
						else scene1.setVisibility(View.INVISIBLE); 
					}
				}, 200);
			}
		});	
		
		back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				onChange(R.layout.r1dr1op);
				v.setOnClickListener(null);
			}
		});
	}

    /**
     * Two pickups in one spot. While item2 is 0, cp1 gives item 2, swaps the picture to
     * r1dr1ops5op_12 and keeps its listener. Once item 2 is taken and hc6 is 0, cp1 gives item16
     * and detaches. With both done, neither the picture nor the button shows.
     */
    private void r1dr1ops5op () {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        if (global.item2 == 0) {
            scene1.setBackgroundResource(R.drawable.r1dr1ops5op_11);
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        } else if (global.hc6 == 0) {
            scene1.setBackgroundResource(R.drawable.r1dr1ops5op_12);
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                if (global.item2 == 0) {
                    // First tap: item2 becomes 1. The listener stays attached because the item16
                    // grant follows on the next tap.
                    global.item2 = 1;
                    findViewById(R.id.scene1).setBackgroundResource(R.drawable.r1dr1ops5op_12);
                    item2.setImageResource(R.drawable.l_item2_1);
                    if (global.chime) {
                        global.chmStart();
                    }
                    global.aboutFrame = 2;
                    selectRelease();
                    onViewItem();
                } else if (global.hc6 == 0) {
                    global.item16 = 1;
                    global.hc++;
                    global.hc6 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item16.setImageResource(R.drawable.l_item16_1);
                    if (global.chime) {
                        global.chmStart();
                    }
                    global.aboutFrame = 16;
                    selectRelease();
                    onViewItem();
                    v.setOnClickListener(null);
                }
            }
        });

        back.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r1dr1ops5cl);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Lock that opens with item 14 selected. Because s7 is then set to 1, it opens without the
     * item from then on.
     */
    private void r1dr1ops7cl () {
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        cp1.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                if ((global.selected == 14) || (global.s7 == 1)) {
                    global.s7 = 1;
                    onChange(R.layout.r1dr1ops7op);
                    v.setOnClickListener(null);
                }
            }
        });

        back.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r1dr1op);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Item 5 pickup, shaped like the other single pickups: shown while item5 is 0, and cp1 sets it
     * to 1 and opens frame 5.
     */
    private void r1dr1ops7op () {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        if (global.item5 == 0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                global.item5 = 1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                item5.setImageResource(R.drawable.l_item5_1);
                if (global.chime) {
                    global.chmStart();
                }
                global.aboutFrame = 5;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r1dr1ops7cl);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Room r2. Shows overlays for item 4 lying here (item4 0), item 5 placed (item5 -1, picture by
     * cof) and taita 1. cp1 to cp3 open close-ups, and the arrows record sceneBack.
     */
    private void r2 () {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageView scene2 = findViewById(R.id.scene2);
        ImageView scene3 = findViewById(R.id.scene3);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton left = findViewById(R.id.left);
        ImageButton right = findViewById(R.id.right);

        if (global.item4 == 0) {
            switch (global.cof) {
                case 0 : {
                    scene1.setBackgroundResource(R.drawable.r2_11);
                    break;
                }
                case 1 : {
                    scene1.setBackgroundResource(R.drawable.r2_12);
                    break;
                }
            }
            scene1.setVisibility(View.VISIBLE);
        }

        // cof -1, 0 and 1 pick a picture. The other values r2lftpot sets, -2 and -3, match no case
        // and keep the layout's picture.
        if (global.item5 == -1) {
            switch (global.cof) {
                case -1 : {
                    scene2.setBackgroundResource(R.drawable.r2_22);
                    break;
                }
                case 0 : {
                    scene2.setBackgroundResource(R.drawable.r2_21);
                    break;
                }
                case 1 : {
                    scene2.setBackgroundResource(R.drawable.r2_23);
                    break;
                }
            }
            scene2.setVisibility(View.VISIBLE);
        }

        if (global.taita == 1) {
            scene3.setVisibility (View.VISIBLE);
        }

        cp1.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r2pl2);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r2rgt);
                v.setOnClickListener(null);
            }
        });

        cp3.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r2lft);
                v.setOnClickListener(null);
            }
        });

        left.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                global.sceneBack = "r3";
                onChange(R.layout.r3);
                v.setOnClickListener(null);
            }
        });

        right.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                global.sceneBack = "r1";
                onChange(R.layout.r1);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Close-up with one action, used only with item 9 selected. In state 2 it changes the base
     * picture and, after 800 ms with the buttons disabled, opens r2pl2sita. In states 1 and 3 it
     * shows ms_7 for 1000 ms. Without item 9 selected, a tap does nothing.
     */
    private void r2pl2 () {
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        cp1.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                if (global.selected == 9) {
                    if (global.item9 == 2) {
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r2pl2_2);
                        findViewById(R.id.cp1).setEnabled(false);
                        findViewById(R.id.back).setEnabled(false);
                        findViewById(R.id.game_setup).setEnabled(false);

                        // Runs onChange after 800 ms. The buttons re-enabled first belong to this
                        // scene, which is about to be replaced.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                findViewById(R.id.cp1).setEnabled(true);
                                findViewById(R.id.back).setEnabled(true);
                                findViewById(R.id.game_setup).setEnabled(true);
                                onChange(R.layout.r2pl2sita);
                            }
                        }, 800);
                        // Detached at once, so further taps during the 800 ms cannot post a second
                        // change.
                        v.setOnClickListener(null);
                    } else if (global.msdisp == 0) {
                        global.msdisp = 1;
                        TextView ms = findViewById(R.id.ms);
                        ms.setText(R.string.ms_7);
                        ms.setVisibility(View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                if (global.msdisp == 1) {
                                    findViewById(R.id.ms).setVisibility(View.INVISIBLE);
                                    global.msdisp = 0;
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });

        back.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                // The first back while a message is showing only hides it; the next back leaves.
                if (global.msdisp == 1) {
                    global.msdisp = 0;
                    findViewById(R.id.ms).setVisibility(View.INVISIBLE);
                } else {
                    // Returns to the room named in sceneBack. r1's cp5 reaches this scene without
                    // setting it, so back then goes to the room last entered by an arrow.
                    switch (global.sceneBack) {
                        case "r1" : {
                            onChange(R.layout.r1);
                            break;
                        }
                        case "r2" : {
                            onChange(R.layout.r2);
                            break;
                        }
                        case "r3" : {
                            onChange(R.layout.r3);
                            break;
                        }
                        case "r4" : {
                            onChange(R.layout.r4);
                            break;
                        }
                    }
                    v.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * Item 11 pickup behind r2pl2, shown while item11 is 0.
     */
    private void r2pl2sita () {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        if (global.item11 == 0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                global.item11 = 1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                item11.setImageResource(R.drawable.l_item11_1);
                if (global.chime) {
                    global.chmStart();
                }
                global.aboutFrame = 11;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r2pl2);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Close-up of r2 with an item 4 overlay by cof, scene2 while hc5 is 0, five buttons to deeper
     * scenes and a back button that follows sceneBack.
     */
    private void r2rgt () {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageView scene2 = findViewById(R.id.scene2);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton back = findViewById(R.id.back);

        if (global.item4 == 0) {
            switch (global.cof) {
                case 0 : {
                    scene1.setBackgroundResource(R.drawable.r2rgt_11);
                    break;
                }
                case 1 : {
                    scene1.setBackgroundResource(R.drawable.r2rgt_12);
                    break;
                }
            }
            scene1.setVisibility(View.VISIBLE);
        }
        if (global.hc5 == 0) {
            scene2.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r2rgtrsk1);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r2rgtsnt);
                v.setOnClickListener(null);
            }
        });

        cp3.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r2rgts2);
                v.setOnClickListener(null);
            }
        });

        cp4.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r2rgtlk);
                v.setOnClickListener(null);
            }
        });

        cp5.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r2rgtrsk2);
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                switch (global.sceneBack) {
                    case "r1" : {
                        onChange(R.layout.r1);
                        break;
                    }
                    case "r2" : {
                        onChange(R.layout.r2);
                        break;
                    }
                    case "r3" : {
                        onChange(R.layout.r3);
                        break;
                    }
                    case "r4" : {
                        onChange(R.layout.r4);
                        break;
                    }
                }
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Toggle: cp1 flips rsk1 between 0 and 1, and the base picture with it.
     */
    private void r2rgtrsk1 () {
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        // Reset on entry, so the flag matches the layout's starting picture.
        global.rsk1 = 0;

        cp1.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                if (global.rsk1 == 0) {
                    global.rsk1 = 1;
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r2rgtrsk1_2);
                } else {
                    global.rsk1 = 0;
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r2rgtrsk1_1);
                }
            }
        });

        back.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r2rgt);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Here cof 0 picks r2rgtsnt_12 and cof 1 picks r2rgtsnt_11, the reverse of the numbering in
     * the other scenes.
     */
    private void r2rgtsnt () {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton back = findViewById(R.id.back);

        if (global.item4 == 0) {
            switch (global.cof) {
                case 0 : {
                    scene1.setBackgroundResource(R.drawable.r2rgtsnt_12);
                    break;
                }
                case 1 : {
                    scene1.setBackgroundResource(R.drawable.r2rgtsnt_11);
                    break;
                }
            }
            scene1.setVisibility(View.VISIBLE);
        }

        back.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                onChange(R.layout.r2rgt);
                v.setOnClickListener(null);
            }
        });
    }

	/*
	 * lk1a 4 lk1b 3 lk1c 7 で金庫開 0-9
	 */

	private void r2rgts2() {

		// 画像ID指定
		ImageView scene1 = findViewById(R.id.scene1);
		// Scene of the khc count. scene1 shows item 4 lying here, scene2 the hc9 spot, and scene3
		// the khc count. cp2 takes or places item 4, cp1 collects from the hc9 spot, and cp3 moves
		// hc into khc using item 16.
		ImageView scene2 = findViewById(R.id.scene2);
		ImageView scene3 = findViewById(R.id.scene3);

		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton cp3 = findViewById(R.id.cp3);

		ImageButton back = findViewById(R.id.back);

		// item4 が置かれていれば表示
		if (global.item4 == 0) {

			switch (global.cof) {
			case 0:
				scene1.setBackgroundResource(R.drawable.r2rgts2_11);
				break;
			case 1:
				scene1.setBackgroundResource(R.drawable.r2rgts2_12);
				break;
			}
			scene1.setVisibility(View.VISIBLE);
		}

		// hc9 の状態に応じて表示
		if (global.hc9 != 0) {
			// hc9 -1 shows the spot before its first grant. After that, item16 -1 shows _22,
			// item15 -1 shows _23, and anything else shows _24.
			if (global.hc9 == -1) {
				scene2.setBackgroundResource(R.drawable.r2rgts2_21);
			} else {
				if (global.item16 == -1) {
					scene2.setBackgroundResource(R.drawable.r2rgts2_22);
				} else if (global.item15 == -1) {
					scene2.setBackgroundResource(R.drawable.r2rgts2_23);
				} else {
					scene2.setBackgroundResource(R.drawable.r2rgts2_24);
				}
			}
			scene2.setVisibility(View.VISIBLE);
		}

		// khc の数に応じて表示
		if (global.khc >= 1) {
			// khc 1 to 10 map to r2rgts2_31 to r2rgts2_40; for example, khc 7 shows _37. Above 10,
			// scene3 becomes visible with whatever picture the layout gives it.
			switch (global.khc) {
			case 1:
				scene3.setBackgroundResource(R.drawable.r2rgts2_31);
				break;
			case 2:
				scene3.setBackgroundResource(R.drawable.r2rgts2_32);
				break;
			case 3:
				scene3.setBackgroundResource(R.drawable.r2rgts2_33);
				break;
			case 4:
				scene3.setBackgroundResource(R.drawable.r2rgts2_34);
				break;
			case 5:
				scene3.setBackgroundResource(R.drawable.r2rgts2_35);
				break;
			case 6:
				scene3.setBackgroundResource(R.drawable.r2rgts2_36);
				break;
			case 7:
				scene3.setBackgroundResource(R.drawable.r2rgts2_37);
				break;
			case 8:
				scene3.setBackgroundResource(R.drawable.r2rgts2_38);
				break;
			case 9:
				scene3.setBackgroundResource(R.drawable.r2rgts2_39);
				break;
			case 10:
				scene3.setBackgroundResource(R.drawable.r2rgts2_40);
				break;
			}
			scene3.setVisibility(View.VISIBLE);
		}

		// item4 を取る／置く
		cp2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// item4 0 means it sits in the scene, so a tap picks it up. Any other value puts
				// it back, but only while item 4 is selected.
				switch (global.item4) {
				// Pickup: icon chosen by cof, item4 set to 1, scene1 hidden and frame 4 opened.
				case 0:
					if (global.cof == 1) {
						item4.setImageResource(R.drawable.l_item4_2);
					} else {
						item4.setImageResource(R.drawable.l_item4_1);
					}
					global.item4 = 1;
					findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
					if (global.chime) {
						global.chmStart();
					}
					global.aboutFrame = 4;
					selectRelease();
					onViewItem();
					break;
				default:
					// Placing needs item 4 selected. With cof 1 and hc9 still 0, placing also sets
					// hc9 to -1 and reveals the scene2 spot with a chime. Within this class only
					// the r2lftpot step sets cof to 1, so the reveal follows that step.
					if (global.selected == 4) {
						global.item4 = 0;

						if (global.cof == 1) {
							findViewById(R.id.scene1)
									.setBackgroundResource(R.drawable.r2rgts2_12);
							if (global.hc9 == 0) {
								global.hc9 = -1;
								findViewById(R.id.scene2)
										.setBackgroundResource(
												R.drawable.r2rgts2_21);
								findViewById(R.id.scene2).setVisibility(
										ImageView.VISIBLE);
								if (global.chime) {
									global.chmStart();
								}
							}
						} else {
							findViewById(R.id.scene1)
									.setBackgroundResource(R.drawable.r2rgts2_11);
						}
						findViewById(R.id.scene1).setVisibility(
								ImageView.VISIBLE);

						// Slot 4 is emptied. item4 0 leaves the slot inert until item 4 is picked
						// up here again.
						item4.setImageResource(R.drawable.c_item_base);
						// 選択項目を解除
						selectRelease();
					}
					break;
				}
			}
		});

		// hc9 の状態に応じてアイテム入手
		cp1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A chain of four states, one per tap. hc9 -1 grants item16 (hc up, hc9 to 1).
				// Next, item16 -1 becomes item16 2 with item15 -1. Then item15 -1 becomes 1. After
				// that, cp1 opens r2rgts2up. While hc9 is 0, taps do nothing.
				if (global.hc9 != 0) {
					if (global.hc9 == -1) {
						global.item16 = 1;
						global.hc++;
						global.hc9 = 1;

						findViewById(R.id.scene2).setBackgroundResource(
								R.drawable.r2rgts2_24);
						item16.setImageResource(R.drawable.l_item16_1);
						if (global.chime) {
							global.chmStart();
						}
						global.aboutFrame = 16;
						selectRelease();
						onViewItem();
					} else {
						// item16 -1 is set by cp3 below when khc reaches 10.
						if (global.item16 == -1) {
							global.item16 = 2;
							global.item15 = -1;

							findViewById(R.id.scene2).setBackgroundResource(
									R.drawable.r2rgts2_23);
							item16.setImageResource(R.drawable.l_item16_2);
							if (global.chime) {
								global.chmStart();
							}
							global.aboutFrame = 16;
							selectRelease();
							onViewItem();
						} else {
							if (global.item15 == -1) {
								global.item15 = 1;

								findViewById(R.id.scene2)
										.setBackgroundResource(
												R.drawable.r2rgts2_24);
								item15.setImageResource(R.drawable.l_item15_1);
								if (global.chime) {
									global.chmStart();
								}
								global.aboutFrame = 15;
								selectRelease();
								onViewItem();
							} else {
								onChange(R.layout.r2rgts2up);
								v.setOnClickListener(null);
							}
						}
					}
				}
			}
		});

		// item16 を使って hc を khc に加える
		cp3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// 選択項目が item16 の場合
				if (global.selected == 16) {
					// Works only with item 16 selected and in state 1. khc gains hc, and hc and
					// item16 return to 0. Example: khc 7 and hc 3 give khc 10, which also sets
					// item16 to -1 and scene2 to _22. If the sum passes 10, as with 8 + 3, no case
					// matches and scene3 keeps its previous picture.
					if (global.item16 == 1) {
						global.khc += global.hc;
						global.hc = 0;
						global.item16 = 0;
						item16.setImageResource(R.drawable.c_item_base);

						if (global.chime) {
							global.chmStart();
						}
						selectRelease();

						ImageView scene3 = findViewById(R.id.scene3);
						switch (global.khc) {
						case 1:
							scene3.setBackgroundResource(R.drawable.r2rgts2_31);
							break;
						case 2:
							scene3.setBackgroundResource(R.drawable.r2rgts2_32);
							break;
						case 3:
							scene3.setBackgroundResource(R.drawable.r2rgts2_33);
							break;
						case 4:
							scene3.setBackgroundResource(R.drawable.r2rgts2_34);
							break;
						case 5:
							scene3.setBackgroundResource(R.drawable.r2rgts2_35);
							break;
						case 6:
							scene3.setBackgroundResource(R.drawable.r2rgts2_36);
							break;
						case 7:
							scene3.setBackgroundResource(R.drawable.r2rgts2_37);
							break;
						case 8:
							scene3.setBackgroundResource(R.drawable.r2rgts2_38);
							break;
						case 9:
							scene3.setBackgroundResource(R.drawable.r2rgts2_39);
							break;
						case 10:
							scene3.setBackgroundResource(R.drawable.r2rgts2_40);
							// -1 feeds the cp1 chain above, which turns it into item16 state 2 on
							// the next tap.
							global.item16 = -1;
							findViewById(R.id.scene2).setBackgroundResource(
									R.drawable.r2rgts2_22);
							break;
						}
						findViewById(R.id.scene3).setVisibility(
								ImageView.VISIBLE);
					}
				}
			}
		});

		// 戻る
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r2rgt);
				v.setOnClickListener(null);
			}
		});
	}

	/**
	 * End view with only a back button.
	 */
	private void r2rgts2up() {

		ImageButton back = findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r2rgts2);
				v.setOnClickListener(null);
			}
		});
	}

	/**
	 * Item 16 spot guarded by hc5, shown while hc5 is 0. The tap raises hc, sets hc5 to 1 and
	 * opens frame 16.
	 */
	private void r2rgtrsk2() {

		ImageView scene1 = findViewById(R.id.scene1);
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton back = findViewById(R.id.back);

		if (global.hc5 == 0) {
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				global.item16 = 1;
				global.hc++;
				global.hc5 = 1;

				findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
				item16.setImageResource(R.drawable.l_item16_1);
				if (global.chime) {
					global.chmStart();
				}
				global.aboutFrame = 16;
				selectRelease();
				onViewItem();
				v.setOnClickListener(null);
			}
		});

		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r2rgt);
				v.setOnClickListener(null);
			}
		});

	}

	// ロッカー
	private void r2rgtlk() {

		// Lockers. cp1 opens locker 1 directly when lk1a, lk1b and lk1c already read 4, 3, 7, and
		// shows the dials otherwise. cp2 opens locker 2 with item 13 selected, and without it from
		// then on, since lk2 becomes 1.
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton back = findViewById(R.id.back);

		// LK値読み込み
		TextView passA = findViewById(R.id.lk1a);
		passA.setText(String.valueOf(global.lk1a));

		TextView passB = findViewById(R.id.lk1b);
		passB.setText(String.valueOf(global.lk1b));

		TextView passC = findViewById(R.id.lk1c);
		passC.setText(String.valueOf(global.lk1c));

		// ロッカー1を開ける
		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (global.lk1a == 4 && global.lk1b == 3 && global.lk1c == 7) {
					onChange(R.layout.r2rgtlk1ue);
				} else {
					onChange(R.layout.r2rgtlk1pa);
				}
				v.setOnClickListener(null);
			}
		});

		// ロッカー2を開ける
		cp2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (global.lk2 == 1 || global.selected == 13) {
					global.lk2 = 1;
					onChange(R.layout.r2rgtlk2ue);
					v.setOnClickListener(null);
				}
			}
		});

		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r2rgt);
				v.setOnClickListener(null);
			}
		});
	}

	// ロッカー-ナンバーセレクター

	private void r2rgtlk1pa() {

		// Dials for locker 1, each from 0 to 9 and kept in global; cp4 confirms.
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton cp3 = findViewById(R.id.cp3);
		ImageButton cp4 = findViewById(R.id.cp4);
		ImageButton back = findViewById(R.id.back);

		// LK値読み込み
		TextView passA = findViewById(R.id.lk1upa);
		passA.setText(String.valueOf(global.lk1a));

		TextView passB = findViewById(R.id.lk1upb);
		passB.setText(String.valueOf(global.lk1b));

		TextView passC = findViewById(R.id.lk1upc);
		passC.setText(String.valueOf(global.lk1c));

		// ナンバーセレクター
		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 9 wraps to 0; repeated taps give 8, 9, 0, 1.
				if (global.lk1a == 9) {
					global.lk1a = 0;
				} else {
					global.lk1a++;
				}

				TextView passA = findViewById(R.id.lk1upa);
				passA.setText(String.valueOf(global.lk1a));
			}
		});
		cp2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (global.lk1b == 9) {
					global.lk1b = 0;
				} else {
					global.lk1b++;
				}

				TextView passB = findViewById(R.id.lk1upb);
				passB.setText(String.valueOf(global.lk1b));
			}
		});
		cp3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (global.lk1c == 9) {
					global.lk1c = 0;
				} else {
					global.lk1c++;
				}

				TextView passC = findViewById(R.id.lk1upc);
				passC.setText(String.valueOf(global.lk1c));
			}
		});

		// ロック解除を試みる
		cp4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// scene1 is shown at once, and the combination is checked 200 ms later on the same
				// Handler. On a wrong code scene1 is hidden again and the dials stay where they
				// are. Once back has left the dials, the check touches only their own scene1.
				final View scene1 = findViewById(R.id.scene1);
				scene1.setVisibility(ImageView.VISIBLE);
				handler.postDelayed(new Runnable() {

					public void run() {

						if (global.lk1a == 4 && global.lk1b == 3
								&& global.lk1c == 7 && scene1.isAttachedToWindow()) {
							onChange(R.layout.r2rgtlk1ue);
						} else {
							scene1.setVisibility(
									ImageView.INVISIBLE);
						}
					}
				}, 200);
			}
		});

		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r2rgtlk);
				v.setOnClickListener(null);
			}
		});
	}

	// ロッカー1-開放

	private void r2rgtlk1ue() {

		// Item 10 pickup inside locker 1, shown while item10 is 0.
		ImageView scene1 = findViewById(R.id.scene1);
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton back = findViewById(R.id.back);

		if (global.item10 == 0) {
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				global.item10 = 1;

				findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
				item10.setImageResource(R.drawable.l_item10_1);
				if (global.chime) {
					global.chmStart();
				}
				global.aboutFrame = 10;
				selectRelease();
				onViewItem();
				v.setOnClickListener(null);
			}
		});

		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r2rgtlk);
				v.setOnClickListener(null);
			}
		});
	}

	// ロッカー2-開放

	private void r2rgtlk2ue() {

		// Item 6 pickup inside locker 2, shown while item6 is 0.
		ImageView scene1 = findViewById(R.id.scene1);
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton back = findViewById(R.id.back);

		if (global.item6 == 0) {
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				global.item6 = 1;

				findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
				item6.setImageResource(R.drawable.l_item6_1);
				if (global.chime) {
					global.chmStart();
				}
				global.aboutFrame = 6;
				selectRelease();
				onViewItem();
				v.setOnClickListener(null);
			}
		});

		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r2rgtlk);
				v.setOnClickListener(null);
			}
		});
	}

	/**
	 * Close-up of r2's left side, with overlays for item 5 placed and for taita 1. cp2 opens
	 * r2lfttayokocl, or r2lfttayokoop1 once taita is 1.
	 */
	private void r2lft() {

		ImageView scene1 = findViewById(R.id.scene1);
		ImageView scene2 = findViewById(R.id.scene2);
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton cp3 = findViewById(R.id.cp3);
		ImageButton cp4 = findViewById(R.id.cp4);
		ImageButton cp5 = findViewById(R.id.cp5);
		ImageButton back = findViewById(R.id.back);

		// item5 が -1 なら表示
		if (global.item5 == -1) {
			// cof -1 picks _12. Every other value, including -2 and -3, picks _11.
			switch (global.cof) {
			case -1:
				scene1.setBackgroundResource(R.drawable.r2lft_12);
				break;
			default:
				scene1.setBackgroundResource(R.drawable.r2lft_11);
				break;
			}
			scene1.setVisibility(View.VISIBLE);
		}

		// taita が 1 なら表示
		if (global.taita == 1) {
			scene2.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r2lftpot);
				v.setOnClickListener(null);
			}
		});

		// taita の状態に応じて切り替え
		cp2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (global.taita == 0) {

					onChange(R.layout.r2lfttayokocl);

				} else {

					onChange(R.layout.r2lfttayokoop1);

				}
				v.setOnClickListener(null);
			}
		});

		cp3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r2lftdr4cl);
				v.setOnClickListener(null);
			}
		});

		cp4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r2lftpl);
				v.setOnClickListener(null);
			}
		});

		cp5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r2lftchr);
				v.setOnClickListener(null);
			}
		});

		// 元の部屋に戻る
		back.setOnClickListener(new OnClickListener() {
			// Back to the room in sceneBack, as in the other close-ups.
			public void onClick(View v) {
				switch (global.sceneBack) {
				case "r1":
					onChange(R.layout.r1);
					break;
				case "r2":
					onChange(R.layout.r2);
					break;
				case "r3":
					onChange(R.layout.r3);
					break;
				case "r4":
					onChange(R.layout.r4);
					break;
				default:
					break;
				}
				v.setOnClickListener(null);
			}
		});
	}

	/*** r2lftpot (r2lft) ***/
	
	private void r2lftpot() {
		
		// Objects
		ImageView scene1 = findViewById(R.id.scene1);
		// Multi-step scene driven by cof, mil and item states. cof goes from 0 to -3 (item 7 at
		// the mil view), to -2 (item 5 in state 2), to -1 (item 8, via r2lftpotmov) and to 1
		// (taking item 4). The item 7 step needs cof 0, so it is only possible before the item 5
		// step sets -2.
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton back = findViewById(R.id.back);
		
		/*** Scene ***/
		
		if (global.item5 == -1) {
			
			// Entry picture by cof. -2 and -3 have no case and keep the layout's picture.
			switch (global.cof) {
			
			case -1:
				scene1.setBackgroundResource(R.drawable.r2lftpot_12);
				break;
			
			case 0:
				scene1.setBackgroundResource(R.drawable.r2lftpot_11);
				break;
			
			case 1:
				scene1.setBackgroundResource(R.drawable.r2lftpot_13);
				break;

			}
			
			// Visibility
			scene1.setVisibility(View.VISIBLE);
			
		}
		
		/*** item4_1 (r2lftpotmov) ***/
		
		cp1.setOnClickListener(new OnClickListener() {
			// Three independent checks, not else-if. Each one that fires calls selectRelease,
			// which zeroes global.selected. A later check that needs a selection therefore cannot
			// fire in the same tap.
			public void onClick(View v) {
				
				/*** item5_3 ***/
				
				// Conditions
				if (global.selected == 5 && global.item5 == 3) {
					
					// Attributes
					global.item5 = -1;
					// Placing item 5 in state 3: item5 becomes -1, which empties slot 5. scene1
					// shows with whatever picture it currently holds.
					findViewById(R.id.scene1).setVisibility(View.VISIBLE);
					item5.setImageResource(R.drawable.c_item_base);
					
					// Chime
					if (global.chime)
						global.chmStart();
					
					// Release selection
					selectRelease();
					
				}

				/*** item8 ***/
				
				// Conditions
				if (global.item5 == -1 && global.cof == -2 && global.selected == 8 && global.item8 == 2) {
					
					// Miniplace
					global.mil = 0;
					// mil returns to 0 and the mil view is hidden before the move scene takes
					// over.
					findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
					
					// Background
					onChange(R.layout.r2lftpotmov);
					
					// Release selection
					selectRelease();
					
					// Disable
					v.setOnClickListener(null);
					
				}
				
				/*** item4_2 ***/
				
				// Conditions
				if (global.cof == -1 && global.selected == 4) {
					
					// Attributes
					global.item4 = 1;
					// Taking item 4 from here sets cof to 1. That later lets r2rgts2 reveal the
					// hc9 spot when item 4 is placed there.
					global.cof = 1;
					findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftpot_13);
					item4.setImageResource(R.drawable.l_item4_2);
					
					// Chime
					if (global.chime)
						global.chmStart();
					
					// Frame attributes
					global.aboutFrame = 4;
					
					// Release selection
					selectRelease();
					
					// Display frame
					onViewItem();
					
					// Disable
					v.setOnClickListener(null);
					
				}
				
			}
		});
		
		/*** closer look ***/
		
		cp2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// mil 0 means the small view is hidden; 1 means it is shown.
				switch (global.mil) {
				
				// Miniplace hidden
				case 0:
					
					/*** item7 ***/
					
					// Conditions
					if (global.selected == 7 && global.cof == 0) {
						
						// Background
						onChange(R.layout.r2lftpotmilmov);
						
						// Disable
						v.setOnClickListener(null);
						
					}
					
					// Show miniplace
					else {
						
						// Miniplace
						global.mil = 1;
						// cof -3, left by the item 7 step, picks r2lftpot_22.
						if (global.cof == -3)
							findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2lftpot_22);
						else
							findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2lftpot_21);
						findViewById(R.id.scene2).setVisibility(View.VISIBLE);
						
					}
					
					break;
				
				// Miniplace is shown
				case 1:
					
					/*** item5_2 ***/
					
					// Conditions
					if (global.selected == 5 && global.item5 == 2) {
						
						// Attributes
						global.item5 = 3;
						// item5 becomes 3 and cof becomes -2; the mil picture returns to _21.
						global.cof = -2;
						findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2lftpot_21);
						item5.setImageResource(R.drawable.l_item5_3);
						
						// Chime
						if (global.chime)
							global.chmStart();
						
						// Frame attributes
						global.aboutFrame = 5;
						
						// Release selection
						selectRelease();
						
						// Display frame
						onViewItem();
						
					}
					
					// Hide miniplace
					else {
						global.mil = 0;
						findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
					}
					
					break;
				
				}

			}
		});
		
		/*** back ***/
		
		back.setOnClickListener(new OnClickListener() {
			// The first back closes the mil view if it is open; the next back leaves.
			public void onClick(View v) {
				
				// Hide miniplace
				if (global.mil == 1) {
					global.mil = 0;
					findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
				}
				
				// Back to r2lft
				else {
					onChange(R.layout.r2lft);
					v.setOnClickListener(null);
				}
				
			}
		});
		
	}
	
	/*** r2lft/r2lftpotmov ***/
	
	private void r2lftpotmov() {
		
		// Disable
		findViewById(R.id.game_setup).setEnabled(false);
		
		// COF
		global.cof = -1;
		
		// scene1 [800]
		handler.postDelayed(new Runnable() {
	        // scene1 appears at 800 ms. At 1600 ms game_setup is re-enabled and r2lftpot is
	        // rebuilt, where the switch picks r2lftpot_12 for the new cof -1. game_setup stays
	        // disabled until then, so the settings screen cannot be opened mid-sequence.
	        public void run() {
	        	findViewById(R.id.scene1).setVisibility(View.VISIBLE);
	        }
	    }, 800);
		
		// onChange [1,600]
		handler.postDelayed(new Runnable() {
	        public void run() {
	        	findViewById(R.id.game_setup).setEnabled(true);
				onChange(R.layout.r2lftpot);
	        }
	    }, 1600);

	}
	
	/*** r2lft/r2lftpotmilmov ***/
	
	private void r2lftpotmilmov() {
		
		// Disable
		findViewById(R.id.game_setup).setEnabled(false);

		// COF
		global.cof = -3;
		
		// scene1 [600]
		handler.postDelayed(new Runnable() {
	        // With cof set to -3, scene1 appears at 600 ms. Frames _13 to _21 then replace its
	        // picture every 200 ms from 800 to 2400 ms, nine frames in all.
	        public void run() {
	        	findViewById(R.id.scene1).setVisibility(View.VISIBLE);
	        }
	    }, 600);
		
		// Animation frames [800-2,400]
		handler.postDelayed(new Runnable() {
	        public void run() {
	        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftpotmilmov_13);
	        }
	    }, 800);
		handler.postDelayed(new Runnable() {
	        public void run() {
	        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftpotmilmov_14);
	        }
	    }, 1000);
		handler.postDelayed(new Runnable() {
	        public void run() {
	        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftpotmilmov_15);
	        }
	    }, 1200);
		handler.postDelayed(new Runnable() {
	        public void run() {
	        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftpotmilmov_16);
	        }
	    }, 1400);
		handler.postDelayed(new Runnable() {
	        public void run() {
	        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftpotmilmov_17);
	        }
	    }, 1600);
		handler.postDelayed(new Runnable() {
	        public void run() {
	        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftpotmilmov_18);
	        }
	    }, 1800);
		handler.postDelayed(new Runnable() {
	        public void run() {
	        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftpotmilmov_19);
	        }
	    }, 2000);
		handler.postDelayed(new Runnable() {
	        public void run() {
	        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftpotmilmov_20);
	        }
	    }, 2200);
		handler.postDelayed(new Runnable() {
	        public void run() {
	        	findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftpotmilmov_21);
	        }
	    }, 2400);
		
		// onChange [2,600]
		handler.postDelayed(new Runnable() {
	        // At 2600 ms the sequence ends and r2lftpot is rebuilt; its mil view now uses
	        // r2lftpot_22 for cof -3.
	        public void run() {
	        	findViewById(R.id.game_setup).setEnabled(true);
				onChange(R.layout.r2lftpot);
	        }
	    }, 2600);

	}
	
	/*** r2lft/r2lfttayokocl (r2lft) ***/
	
	private void r2lfttayokocl() {
		
		// Objects
		ImageButton cp1 = findViewById(R.id.cp1);
		// Closed state: cp1 opens it only with item 10 selected and sets taita to 1. item10 keeps
		// its value.
		ImageButton back = findViewById(R.id.back);
		
		/*** item10 ***/
		
		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Conditions
				if (global.selected == 10) {
					
					// No method here sets taita back. r2, r3 and r2lft then show their overlays,
					// and r2lft's cp2 goes straight to the open scene.
					global.taita = 1;
					
					// New background
					onChange(R.layout.r2lfttayokoop1);
					
					// Disable
					v.setOnClickListener(null);
					
				}
				
			}
		});
		
		/*** back ***/
		
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Back to r2lft
				onChange(R.layout.r2lft);
				
				// Disable
				v.setOnClickListener(null);
				
			}
		});
		
	}

	/*** r2lft/r2lfttayokoop1 (r2lft) ***/
	
	private void r2lfttayokoop1() {
		
		// Objects
		ImageView scene1 = findViewById(R.id.scene1);
		// Open state: item 13 pickup while item13 is 0, and cp2 leads to the deeper view
		// r2lfttayokoop2.
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton back = findViewById(R.id.back);
		
		/*** item13_1 ***/
		
		if (global.item13 == 0) {
			
			// Scene
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
			
		}
		
		/*** item13_1 ***/
		
		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Attributes
				global.item13 = 1;
				findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
				item13.setImageResource(R.drawable.l_item13_1);
				
				// Chime
				if (global.chime)
					global.chmStart();
				
				// Frame attributes
				global.aboutFrame = 13;
				
				// Release selection
				selectRelease();
				
				// Display frame
				onViewItem();
				
				// Disable
				v.setOnClickListener(null);
				
			}
		});
		
		/*** closer look ***/
		
		cp2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// New background
				onChange(R.layout.r2lfttayokoop2);
				
				// Disable
				v.setOnClickListener(null);
				
			}
		});
		
		/*** back ***/
		
		back.setOnClickListener(new OnClickListener() {
			// While item13 is still 0, back collects it like cp1 instead of leaving; the next back
			// leaves.
			public void onClick(View v) {
				
				// item13_1
				if (global.item13 == 0) {
					
					// Attributes
					global.item13 = 1;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					item13.setImageResource(R.drawable.l_item13_1);
					
					// Chime
					if (global.chime)
						global.chmStart();
					
					// Frame attributes
					global.aboutFrame = 13;
					
					// Release selection
					selectRelease();
					
					// Display frame
					onViewItem();
					
				}
				
				// Back to r2lft
				else {
					onChange(R.layout.r2lft);
					v.setOnClickListener(null);
				}
				
			}
		});
		
	}

	/*** r2lft/r2lfttayokoop2 (r2lfttayokoop1) ***/
	
	private void r2lfttayokoop2() {
		
		// Objects
		ImageView scene1 = findViewById(R.id.scene1);
		// Item 16 spot guarded by hc7. There is no back button: once the spot is empty, cp1
		// returns to r2lfttayokoop1.
		ImageButton cp1 = findViewById(R.id.cp1);
		
		/*** item16 ***/
		
		// Scene
		if (global.hc7 == 0)
			scene1.setVisibility(View.VISIBLE);
		
		/*** item16 ***/
		
		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// item16_1
				if (global.hc7 == 0) {
					
					// Attributes
					global.item16 = 1;
					// hc rises by one and hc7 becomes 1. The listener stays attached, so the next
					// tap takes the return branch.
					global.hc++;
					global.hc7 = 1;
					findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
					item16.setImageResource(R.drawable.l_item16_1);
					
					// Chime
					if (global.chime)
						global.chmStart();
					
					// Frame attributes
					global.aboutFrame = 16;
					
					// Release selection
					selectRelease();
					
					// Display frame
					onViewItem();
					
				}
				
				// Back to r2lfttayokoop1
				else {
					onChange(R.layout.r2lfttayokoop1);
					
					// Disable
					v.setOnClickListener(null);
				}
				
			}
		});
		
	}
	
	/*** r2lft/r2lftdr4cl (r2lft) ***/
	
	private void r2lftdr4cl() {
		
		// Objects
		ImageButton cp1 = findViewById(R.id.cp1);
		// Keypad lock. cp1 shows the pressed picture and, 200 ms later, opens r2lftdr4op if
		// dr4pass is "3221". That string is built in the tap scenes of r1.
		ImageButton back = findViewById(R.id.back);
		
		/*** Keypad ***/
		
		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Background
				final View base = findViewById(R.id.base);
				base.setBackgroundResource(R.drawable.r2lftdr4cl_2);
				
				// Check the entered code
				handler.postDelayed(new Runnable() {
			        public void run() {
			        	
			        	// Open on the correct code while this keypad is still shown, otherwise
			        	// reset its background
			        	if (global.dr4pass.equals("3221") && base.isAttachedToWindow())
			        		onChange(R.layout.r2lftdr4op);
			        	else
			        		base.setBackgroundResource(R.drawable.r2lftdr4cl_1);
			        }
			    }, 200);
				
			}
		});
		
		/*** back ***/
		
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Back to r2lft
				onChange(R.layout.r2lft);
				
				// Disable
				v.setOnClickListener(null);
				
			}
		});
		
	}

	/*** r2lft/r2lftdr4op (r2lftdr4cl) ***/
	
	private void r2lftdr4op() {
		
		// Objects
		ImageView scene1 = findViewById(R.id.scene1);
		// Opened lock with three stages: first the item 9 pickup (item9 0), then the dials s1a,
		// s1b and s1c, and once they read 4, 5, 7 the item 16 spot guarded by hc3.
		ImageView scene2 = findViewById(R.id.scene2);
		ImageView scene3 = findViewById(R.id.scene3);
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton cp3 = findViewById(R.id.cp3);
		ImageButton cp4 = findViewById(R.id.cp4);
		ImageButton back = findViewById(R.id.back);
		
		/*** Scene ***/
		
		// item9_1
		if (global.item9 == 0) {
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}
		
		// item16_2
		else if (global.s1a == 4 && global.s1b == 5 && global.s1c == 7) {
			
			// Solved: the dials are hidden and cp1 stays for the hc3 spot. hc3 -1 shows the spot;
			// other values hide it.
			scene1.setVisibility(View.INVISIBLE);
			scene3.setVisibility(View.INVISIBLE);
			cp1.setVisibility(View.VISIBLE);
			
			// item16_2
			if (global.hc3 == -1) {
				scene2.setBackgroundResource(R.drawable.r2lftdr4op_21);
				scene2.setVisibility(View.VISIBLE);
			}
			
			// Hide
			else
				scene2.setVisibility(View.INVISIBLE);
			
		}
		
		// Code attempt
		else {
			// The dials show their stored positions. Value 1 maps to the _18, _28 and _38
			// pictures, and higher values to the matching _1x, _2x and _3x pictures.
			cp2.setVisibility(View.VISIBLE);
			cp3.setVisibility(View.VISIBLE);
			cp4.setVisibility(View.VISIBLE);
			scene1.setVisibility(View.VISIBLE);
			scene2.setVisibility(View.VISIBLE);
			scene3.setVisibility(View.VISIBLE);
			switch (global.s1a) {
			case 1:
				scene1.setBackgroundResource(R.drawable.r2lftdr4op_18);
				break;
			case 2:
				scene1.setBackgroundResource(R.drawable.r2lftdr4op_12);
				break;
			case 3:
				scene1.setBackgroundResource(R.drawable.r2lftdr4op_13);
				break;
			case 4:
				scene1.setBackgroundResource(R.drawable.r2lftdr4op_14);
				break;
			}
			switch (global.s1b) {
			case 1:
				scene2.setBackgroundResource(R.drawable.r2lftdr4op_28);
				break;
			case 2:
				scene2.setBackgroundResource(R.drawable.r2lftdr4op_22);
				break;
			case 3:
				scene2.setBackgroundResource(R.drawable.r2lftdr4op_23);
				break;
			case 4:
				scene2.setBackgroundResource(R.drawable.r2lftdr4op_24);
				break;
			case 5:
				scene2.setBackgroundResource(R.drawable.r2lftdr4op_25);
				break;
			}
			switch (global.s1c) {
			case 1:
				scene3.setBackgroundResource(R.drawable.r2lftdr4op_38);
				break;
			case 2:
				scene3.setBackgroundResource(R.drawable.r2lftdr4op_32);
				break;
			case 3:
				scene3.setBackgroundResource(R.drawable.r2lftdr4op_33);
				break;
			case 4:
				scene3.setBackgroundResource(R.drawable.r2lftdr4op_34);
				break;
			case 5:
				scene3.setBackgroundResource(R.drawable.r2lftdr4op_35);
				break;
			case 6:
				scene3.setBackgroundResource(R.drawable.r2lftdr4op_36);
				break;
			case 7:
				scene3.setBackgroundResource(R.drawable.r2lftdr4op_37);
				break;
			}
		}
		
		/*** item9_1/item16_2 ***/
		
		cp1.setOnClickListener(new OnClickListener() {
			// cp1 serves both the item 9 pickup and the hc3 spot. After the pickup the scene is
			// rebuilt, so the dials appear.
			public void onClick(View v) {
				
				// item9_1
				if (global.item9 == 0) {
					
					// Attributes
					global.item9 = 1;
					item9.setImageResource(R.drawable.l_item9_1);
					
					// Chime
					if (global.chime)
						global.chmStart();
					
					// Frame attributes
					global.aboutFrame = 9;
					
					// Release selection
					selectRelease();
					
					// Display frame
					onViewItem();
					
					// Refresh background
					onChange(R.layout.r2lftdr4op);
					
					// Disable
					v.setOnClickListener(null);
					
				}
				
				// item16_2
				if (global.hc3 == -1) {
					
					// Attributes
					global.item16 = 1;
					// hc rises by one and hc3 becomes 1, so the spot stays hidden on every later
					// rebuild.
					global.hc++;
					global.hc3 = 1;
					findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
					item16.setImageResource(R.drawable.l_item16_1);
					
					// Chime
					if (global.chime)
						global.chmStart();
					
					// Frame attributes
					global.aboutFrame = 16;
					
					// Release selection
					selectRelease();
					
					// Display frame
					onViewItem();
					
					// Disable
					v.setOnClickListener(null);
					
				}
				
			}
		});
		
		/*** Code attempt ***/
		
		cp2.setOnClickListener(new OnClickListener() {
			// The dials only count up and stop at their maximum: s1a at 4, s1b at 5 and s1c at 7.
			// The target is each maximum, so the lock is solved when the last dial reaches its
			// stop. From 1, s1a needs three taps.
			public void onClick(View v) {
				if (global.s1a < 4) {
					global.s1a++;
					switch (global.s1a) {
					case 2:
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftdr4op_12);
						break;
					case 3:
						findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftdr4op_13);
						break;
					case 4:
						
						// Refresh background
						if (global.s1a == 4 && global.s1b == 5 && global.s1c == 7) {
							// hc3 -1 makes the rebuilt scene show the item 16 spot.
							global.hc3 = -1;
							onChange(R.layout.r2lftdr4op);
							
							// Disable
							v.setOnClickListener(null);
							
						}
						else
							findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftdr4op_14);
						
						break;
					}
				}
			}
		});
		
		cp3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (global.s1b < 5) {
					global.s1b++;
					switch (global.s1b) {
					case 2:
						findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2lftdr4op_22);
						break;
					case 3:
						findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2lftdr4op_23);
						break;
					case 4:
						findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2lftdr4op_24);
						break;
					case 5:
						
						// Refresh background
						if (global.s1a == 4 && global.s1b == 5 && global.s1c == 7) {
							global.hc3 = -1;
							onChange(R.layout.r2lftdr4op);
							
							// Disable
							v.setOnClickListener(null);
							
						}
						else
							findViewById(R.id.scene2).setBackgroundResource(R.drawable.r2lftdr4op_25);
						
						break;
					}
				}
			}
		});
		
		cp4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (global.s1c < 7) {
					global.s1c++;
					switch (global.s1c) {
					case 2:
						findViewById(R.id.scene3).setBackgroundResource(R.drawable.r2lftdr4op_32);
						break;
					case 3:
						findViewById(R.id.scene3).setBackgroundResource(R.drawable.r2lftdr4op_33);
						break;
					case 4:
						findViewById(R.id.scene3).setBackgroundResource(R.drawable.r2lftdr4op_34);
						break;
					case 5:
						findViewById(R.id.scene3).setBackgroundResource(R.drawable.r2lftdr4op_35);
						break;
					case 6:
						findViewById(R.id.scene3).setBackgroundResource(R.drawable.r2lftdr4op_36);
						break;
					case 7:
						
						// Refresh background
						if (global.s1a == 4 && global.s1b == 5 && global.s1c == 7) {
							global.hc3 = -1;
							onChange(R.layout.r2lftdr4op);
							
							// Disable
							v.setOnClickListener(null);
							
						}
						else
							findViewById(R.id.scene3).setBackgroundResource(R.drawable.r2lftdr4op_37);
						
						break;
					}
				}
			}
		});
		
		/*** back ***/
		
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Back to r2lftdr4cl
				onChange(R.layout.r2lftdr4cl);
				
				// Disable
				v.setOnClickListener(null);
				
			}
		});
		
	}

    /**
     * Three toggling close-ups tracked by pl1. cp1 and cp2 toggle states 1 and 2. cp3 opens state
     * 3, where the hc1 spot sits; a second cp3 tap collects item16 while hc1 is 0 and closes
     * otherwise. back closes an open close-up before leaving.
     */
    private void r2lftpl()
    {
        final ImageButton cp1=findViewById(R.id.cp1);
        final ImageButton cp2=findViewById(R.id.cp2);
        final ImageButton cp3=findViewById(R.id.cp3);
        ImageButton back=findViewById(R.id.back);

        // Reset on entry to match the layout's starting picture, r2lftpl_1.
        global.pl1=0;

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (global.pl1 == 1) {
                    global.pl1=0;
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftpl_1);
                } else {
                    global.pl1 = 1;
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftpl_2);
                }
                // Opening or closing any close-up other than 3 hides scene1.
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (global.pl1 == 2) {
                    global.pl1=0;
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftpl_1);
                } else {
                    global.pl1 = 2;
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftpl_3);
                }
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trace with hc1 0: cp3 (pl1 3, spot shown), cp3 (item16 1, hc1 1, pl1 stays 3),
                // cp3 (closes to 0).
                if (global.pl1 == 3) {

                    if (global.hc1 == 0) {

                        global.item16 = 1;
                        global.hc++;
                        global.hc1=1;
                        findViewById(R.id.scene1).setVisibility(View.INVISIBLE);

                        item16.setImageResource(R.drawable.l_item16_1);
                        if (global.chime)
                            global.chmStart();

                        global.aboutFrame = 16;
                        selectRelease();
                        onViewItem();
                    }

                    else {
                        global.pl1 = 0;
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftpl_1);
                    }


                }

                else {

                    global.pl1 = 3;
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftpl_4);

                    if (global.hc1 == 0)
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (global.pl1 != 0) {
                    global.pl1=0;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftpl_1);
                }

                else {
                    onChange(R.layout.r2lft);
                    v.setOnClickListener(null);
                }
            }
        });

    }


    /**
     * Tap-counter scene. Each cp1 tap raises chr and plays a 2600 ms frame sequence with the
     * buttons disabled. At the end of the third tap's sequence, while hc2 is 0, hc2 becomes -1 and
     * the item 16 spot is revealed; cp1 or back then collects it.
     */
    private void r2lftchr()
    {
        final ImageButton cp1=findViewById(R.id.cp1);
        ImageButton back=findViewById(R.id.back);

        // Reset on entry, so the three taps must fall within one visit. A fourth tap gives chr 4,
        // which reveals nothing.
        global.chr=0;

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.hc2 == -1) {

                    global.item16 = 1;
                    global.hc++;
                    global.hc2=1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);

                    item16.setImageResource(R.drawable.l_item16_1);
                    if (global.chime)
                        global.chmStart();

                    global.aboutFrame = 16;
                    selectRelease();
                    onViewItem();
                }

                else {

                    // Disabled for the whole sequence, so chr cannot rise while frames are still
                    // running.
                    findViewById(R.id.cp1).setEnabled(false);
                    findViewById(R.id.back).setEnabled(false);
                    findViewById(R.id.game_setup).setEnabled(false);

                    global.chr += 1;

                    findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftchr_2);

                    // Frame timeline in ms: 0 _2, 200 _3, 400 _4, 800 _3, 1000 _2, 1200 _1, 1400
                    // _5, 1600 _6, 1800 _7, 2200 _6, 2400 _5, 2600 _1.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftchr_3);
                        }
                    }, 200);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftchr_4);
                        }
                    }, 400);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftchr_3);
                        }
                    }, 800);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftchr_2);
                        }
                    }, 1000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftchr_1);
                        }
                    }, 1200);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftchr_5);
                        }
                    }, 1400);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftchr_6);
                        }
                    }, 1600);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftchr_7);
                        }
                    }, 1800);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftchr_6);
                        }
                    }, 2200);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftchr_5);
                        }
                    }, 2400);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftchr_1);

                            // Only exactly 3 triggers the reveal. In that case the buttons are
                            // re-enabled 400 ms later, when the two scene1 frames have shown.
                            if (global.chr == 3 && global.hc2==0)
                            {
                                global.hc2=-1;
                                findViewById(R.id.scene1).setVisibility(View.VISIBLE);

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftchr_12);
                                    }
                                }, 200);

                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r2lftchr_13);

                                        findViewById(R.id.cp1).setEnabled(true);
                                        findViewById(R.id.back).setEnabled(true);
                                        findViewById(R.id.game_setup).setEnabled(true);
                                    }
                                }, 400);
                            }
                            else {
                                findViewById(R.id.cp1).setEnabled(true);
                                findViewById(R.id.back).setEnabled(true);
                                findViewById(R.id.game_setup).setEnabled(true);
                            }
                        }
                    }, 2600);
                }

            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the spot revealed, back collects item16 instead of leaving.
                if (global.hc2 == -1) {

                    global.item16 = 1;
                    global.hc++;
                    global.hc2=1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);

                    item16.setImageResource(R.drawable.l_item16_1);
                    if (global.chime)
                        global.chmStart();

                    global.aboutFrame = 16;
                    selectRelease();
                    onViewItem();
                }

                else {
                    onChange(R.layout.r2lft);
                    v.setOnClickListener(null);
                }
            }
        });
    }


    /**
     * Room r3. Shows overlays for item 5 placed (picture by cof), taita 1, item 8 placed at -1 or
     * -2, and stv 1 to 3. cp1 leads to r2lft, cp2 to cp4 to r3 close-ups, and the arrows to r4 and
     * r2.
     */
    private void r3()
    {
        ImageView scene1=findViewById(R.id.scene1);
        ImageView scene2=findViewById(R.id.scene2);
        ImageView scene3=findViewById(R.id.scene3);
        ImageView scene4=findViewById(R.id.scene4);
        ImageButton cp1=findViewById(R.id.cp1);
        ImageButton cp2=findViewById(R.id.cp2);
        ImageButton cp3=findViewById(R.id.cp3);
        ImageButton cp4=findViewById(R.id.cp4);
        ImageButton left=findViewById(R.id.left);
        ImageButton right=findViewById(R.id.right);

        if (global.item5==-1) {

            switch (global.cof)
            {
                case -1:
                    scene1.setBackgroundResource(R.drawable.r3_12);
                    break;

                default:
                    scene1.setBackgroundResource(R.drawable.r3_11);
                    break;
            }

            scene1.setVisibility(View.VISIBLE);
        }

        if (global.taita==1)
            scene2.setVisibility(View.VISIBLE);

        // item8 -2 shows r3_32 and -1 shows r3_31; other values add nothing.
        switch (global.item8)
        {
            case -2:

                scene3.setBackgroundResource(R.drawable.r3_32);
                scene3.setVisibility(View.VISIBLE);
                break;

            case -1:
                scene3.setBackgroundResource(R.drawable.r3_31);
                scene3.setVisibility(View.VISIBLE);
                break;
        }

        // stv 1, 2 and 3 pick the picture; 0 leaves scene4 hidden.
        switch (global.stv)
        {
            case 1:
                scene4.setBackgroundResource(R.drawable.r3_41);
                break;

            case 2:
                scene4.setBackgroundResource(R.drawable.r3_42);
                break;

            case 3:
                scene4.setBackgroundResource(R.drawable.r3_43);
                break;
        }

        if (global.stv >= 1)
            scene4.setVisibility(View.VISIBLE);


        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r2lft);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3stvcl);
                v.setOnClickListener(null);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3lft);
                v.setOnClickListener(null);
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3bedcl);
                v.setOnClickListener(null);
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.sceneBack="r4";
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.sceneBack="r2";
                onChange(R.layout.r2);
                v.setOnClickListener(null);
            }
        });

    }


    /**
     * Close-up with stv and item 8. It shows the stv picture (stv 3 uses _14) and a placed item 8;
     * cp1 places or takes item 8, and cp2 opens the next view.
     */
    private void r3stvcl()
    {
        ImageView scene1=findViewById(R.id.scene1);
        ImageView scene2=findViewById(R.id.scene2);
        ImageButton cp1=findViewById(R.id.cp1);
        ImageButton cp2=findViewById(R.id.cp2);
        ImageButton back=findViewById(R.id.back);

        switch (global.stv)
        {
            case 1:
                scene1.setBackgroundResource(R.drawable.r3stvcl_11);
                break;

            case 2:
                scene1.setBackgroundResource(R.drawable.r3stvcl_12);
                break;

            case 3:
                scene1.setBackgroundResource(R.drawable.r3stvcl_14);
                break;
        }

        if (global.stv>=1)
            scene1.setVisibility(View.VISIBLE);


        if (global.item8==-1) {
            scene2.setBackgroundResource(R.drawable.r3stvcl_21);
            scene2.setVisibility(View.VISIBLE);
        }

        if (global.item8==-2) {
            scene2.setBackgroundResource(R.drawable.r3stvcl_22);
            scene2.setVisibility(View.VISIBLE);
        }



        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A placed item 8 is taken back: -2 returns as state 2, and -1 as state 1.
                if (global.item8==-1 || global.item8==-2) {

                    switch (global.item8)
                    {
                        case -2:

                            global.item8 = 2;
                            break;

                        case -1:
                            global.item8 = 1;
                            break;
                    }

                    findViewById(R.id.scene2).setVisibility(View.INVISIBLE);

                    item8.setImageResource(R.drawable.l_item8_1);

                    if (global.chime)
                        global.chmStart();

                    global.aboutFrame = 8;
                    selectRelease();
                    onViewItem();
                }

                else {

                    // Placing needs item 8 selected and in state 1.
                    if (global.selected == 8 && global.item8 ==1) {
                        global.item8 = -1;
                        findViewById(R.id.scene2).setVisibility(View.VISIBLE);

                        item8.setImageResource(R.drawable.c_item_base);

                        if (global.chime)
                            global.chmStart();

                        selectRelease();
                    }
                }
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // stv 3 leads to the final view r3stvup instead of the open scene.
                if (global.stv==3)
                    onChange(R.layout.r3stvup);
                else
                    onChange(R.layout.r3stvop);

                v.setOnClickListener(null);

            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Leaving with item 8 placed after stv has reached 3 turns -1 into -2. It then
                // comes back as state 2, the state r2lftpot needs and the item 8 detail answers
                // with ms_2. Trace: place at stv 3 (-1), back (-2), return and tap cp1 (item8 2).
                if (global.item8==-1 && global.stv==3)
                    global.item8=-2;

                onChange(R.layout.r3);
                v.setOnClickListener(null);

            }
        });

    }


    /**
     * Open state. cp1 advances stv when the right item is selected, in order: item 3 at stv 0,
     * item 2 at stv 1, item 11 at stv 2. Any other tap closes back to r3stvcl.
     */
    private void r3stvop()
    {
        ImageView scene1=findViewById(R.id.scene1);
        ImageView scene2=findViewById(R.id.scene2);
        ImageButton cp1=findViewById(R.id.cp1);
        ImageButton back=findViewById(R.id.back);

        switch (global.stv)
        {
            case 1:
                scene1.setBackgroundResource(R.drawable.r3stvop_11);
                break;

            case 2:
                scene1.setBackgroundResource(R.drawable.r3stvop_12);
                break;

            case 3:
                scene1.setBackgroundResource(R.drawable.r3stvop_13);
                break;
        }

        if (global.stv>=1)
            scene1.setVisibility(View.VISIBLE);

        if (global.item8==-1) {
            scene2.setBackgroundResource(R.drawable.r3stvcl_21);
            scene2.setVisibility(View.VISIBLE);
        }

        if (global.item8==-2) {
            scene2.setBackgroundResource(R.drawable.r3stvcl_22);
            scene2.setVisibility(View.VISIBLE);
        }


        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (global.stv)
                {
                    case 0:

                        // stv becomes 1 and item3 -1, and slot 3 is emptied.
                        if (global.selected == 3) {
                            global.stv = 1;
                            global.item3 = -1;
                            findViewById(R.id.scene1).setVisibility(View.VISIBLE);

                            item3.setImageResource(R.drawable.c_item_base);
                            if (global.chime)
                                global.chmStart();

                            selectRelease();
                        }

                        else {
                            onChange(R.layout.r3stvcl);
                            v.setOnClickListener(null);
                        }

                        break;

                    case 1:

                        // stv becomes 2 and item2 -1, and slot 2 is emptied.
                        if (global.selected == 2) {
                            global.stv = 2;
                            global.item2 = -1;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3stvop_12);

                            item2.setImageResource(R.drawable.c_item_base);
                            if (global.chime)
                                global.chmStart();

                            selectRelease();
                        }
                        else {
                            onChange(R.layout.r3stvcl);
                            v.setOnClickListener(null);
                        }
                        break;

                    case 2:

                        // stv becomes 3. item11 is not changed, so it stays in the bar.
                        if (global.selected == 11) {
                            global.stv = 3;
                            findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3stvop_13);

                            if (global.chime)
                                global.chmStart();

                            selectRelease();
                        }
                        else {
                            onChange(R.layout.r3stvcl);
                            v.setOnClickListener(null);
                        }
                        break;

                    case 3:
                        onChange(R.layout.r3stvcl);
                        v.setOnClickListener(null);
                        break;

                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3stvcl);
                v.setOnClickListener(null);
            }
        });


    }


    private void r3stvup()
    {
        ImageButton back=findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3stvcl);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Paged view tracked by pge: 0 closed, 10 the r3lft_10 view, 1 to 3 pages. cp2 opens the
     * r3lft_10 view, cp5 turns to page 1, and cp3 and cp4 step back and forth. Both ends return to
     * the r3lft_10 view. back closes to 0 before leaving.
     */
    private void r3lft(){

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton back = findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3lfts4);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only cp5 stays visible in state 10.
                global.pge = 10;
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3lft_10);
                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp5).setVisibility(View.VISIBLE);
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
            }
        });

        cp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.pge = 1;
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3lft_11);
                findViewById(R.id.cp3).setVisibility(View.VISIBLE);
                findViewById(R.id.cp4).setVisibility(View.VISIBLE);
                findViewById(R.id.cp5).setVisibility(View.INVISIBLE);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.pge){
                    case 1:
                        global.pge = 10;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3lft_10);
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp5).setVisibility(View.VISIBLE);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        global.pge = 1;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3lft_11);
                        break;
                    case 3:
                        global.pge = 2;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3lft_12);
                        break;
                }
            }
        });

        // Forward: 1 to 2, 2 to 3, 3 to 10. Trace: cp2 (10), cp5 (1), cp4 (2), cp4 (3), cp4 (10).
        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.pge){
                    case 1:
                        global.pge = 2;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3lft_12);
                        break;
                    case 2:
                        global.pge = 3;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3lft_13);
                        break;
                    case 3:
                        global.pge = 10;
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r3lft_10);
                        findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                        findViewById(R.id.cp5).setVisibility(View.VISIBLE);
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pge is not reset on entry. back sets it to 0 and restores cp1 and cp2 before the
                // next back leaves.
                if (global.pge!=0){
                    global.pge = 0;
                    findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp2).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cp5).setVisibility(View.INVISIBLE);
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                } else {
                    switch (global.sceneBack) {
                        case "r1":
                            onChange(R.layout.r1);
                            break;
                        case "r2":
                            onChange(R.layout.r2);
                            break;
                        case "r3":
                            onChange(R.layout.r3);
                            break;
                        case "r4":
                            onChange(R.layout.r4);
                            break;
                    }
                    v.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * Lock front showing the digits s4a to s4d. item1 -2 means the lock has been opened and item 1
     * lies there. cp1 is visible while item1 is 0, leading to the dials, or -2, taking item 1.
     */
    private void r3lfts4(){

        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        TextView passA = findViewById(R.id.s4a);
        passA.setText(String.valueOf(global.s4a));

        TextView passB = findViewById(R.id.s4b);
        passB.setText(String.valueOf(global.s4b));

        TextView passC = findViewById(R.id.s4c);
        passC.setText(String.valueOf(global.s4c));

        TextView passD = findViewById(R.id.s4d);
        passD.setText(String.valueOf(global.s4d));

        if (global.item1 == -2){
            scene1.setVisibility(View.VISIBLE);
        }

        // Once item1 is 1 or -1, cp1 stays hidden and the dials cannot be reached again.
        if (global.item1 == 0 || global.item1 == -2){
            cp1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.item1 == -2){
                    global.item1 = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item1.setImageResource(R.drawable.l_item1_1);
                    if (global.chime){
                        global.chmStart();
                    }
                    global.aboutFrame = 1;
                    selectRelease();
                    onViewItem();
                    v.setOnClickListener(null);
                } else {
                    onChange(R.layout.r3lfts4up);
                    v.setOnClickListener(null);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back also collects a waiting item 1 instead of leaving.
                if (global.item1 == -2){
                    global.item1 = 1;
                    findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item1.setImageResource(R.drawable.l_item1_1);
                    if (global.chime){
                        global.chmStart();
                    }
                    global.aboutFrame = 1;
                    selectRelease();
                    onViewItem();
                } else {
                    onChange(R.layout.r3lft);
                    v.setOnClickListener(null);
                }
            }
        });
    }

    /**
     * Dials s4a to s4d, each from 0 to 9; cp5 confirms on 7, 7, 4, 8.
     */
    private void r3lfts4up(){

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton back = findViewById(R.id.back);

        TextView passA = findViewById(R.id.s4upa);
        passA.setText(String.valueOf(global.s4a));

        TextView passB = findViewById(R.id.s4upb);
        passB.setText(String.valueOf(global.s4b));

        TextView passC = findViewById(R.id.s4upc);
        passC.setText(String.valueOf(global.s4c));

        TextView passD = findViewById(R.id.s4upd);
        passD.setText(String.valueOf(global.s4d));

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 9 wraps to 0; repeated taps give 8, 9, 0.
                if (global.s4a == 9){
                    global.s4a = 0;
                } else {
                    global.s4a++;
                }
                TextView passA = findViewById(R.id.s4upa);
                passA.setText(String.valueOf(global.s4a));
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.s4b == 9){
                    global.s4b = 0;
                } else {
                    global.s4b++;
                }
                TextView passB = findViewById(R.id.s4upb);
                passB.setText(String.valueOf(global.s4b));
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.s4c == 9){
                    global.s4c = 0;
                } else {
                    global.s4c++;
                }
                TextView passC = findViewById(R.id.s4upc);
                passC.setText(String.valueOf(global.s4c));
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.s4d == 9){
                    global.s4d = 0;
                } else {
                    global.s4d++;
                }
                TextView passD = findViewById(R.id.s4upd);
                passD.setText(String.valueOf(global.s4d));
            }
        });

        cp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View scene1 = findViewById(R.id.scene1);
                scene1.setVisibility(View.VISIBLE);
                // Computed at the tap, not inside the runnable.
                final boolean open = global.s4a==7 && global.s4b==7 && global.s4c==4 && global.s4d==8;
                // Detached at once on a match, so a second tap within the 200 ms cannot queue
                // another onChange.
                if (open) {
                    v.setOnClickListener(null);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The code as it stood at the tap decides, so a digit changed during the
                        // 200 ms delay cannot leave the lock without its listener. It opens only
                        // for 7, 7, 4, 8.
                        if (open) {
                            // item1 -2 makes r3lfts4 show item 1 for taking.
                            global.item1 = -2;
                            onChange(R.layout.r3lfts4);
                        } else {
                            scene1.setVisibility(View.INVISIBLE);
                        }
                    }
                },200);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3lfts4);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * While bis is 0, scene1 shows and cp1 leads to r3bedup. After bis becomes 1, cp1 leads to
     * r3bedop.
     */
    private void r3bedcl(){

        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        if (global.bis==0){
            scene1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.bis==0) {
                    onChange(R.layout.r3bedup);
                } else {
                    onChange(R.layout.r3bedop);
                }
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.sceneBack) {
                    case "r1":
                        onChange(R.layout.r1);
                        break;
                    case "r2":
                        onChange(R.layout.r2);
                        break;
                    case "r3":
                        onChange(R.layout.r3);
                        break;
                    case "r4":
                        onChange(R.layout.r4);
                        break;
                }
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * With item 10 selected, cp1 sets bis to 1 and hides scene1; item10 keeps its value.
     */
    private void r3bedup(){

        final ImageView scene1 = findViewById(R.id.scene1);
        final ImageButton cp1 = findViewById(R.id.cp1);
        final ImageButton back = findViewById(R.id.back);

        if (global.bis==0){
            scene1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.selected == 10){
                    global.bis = 1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    v.setOnClickListener(null);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3bedcl);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Item 3 pickup, shown by the base picture r3bedop_2 and cp1 while item3 is 0.
     */
    private void r3bedop(){

        ImageView base = findViewById(R.id.base);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        if (global.item3==0) {
            base.setBackgroundResource(R.drawable.r3bedop_2);
            cp1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.item3 = 1;
                findViewById(R.id.base).setBackgroundResource(R.drawable.r3bedop_1);
                item3.setImageResource(R.drawable.l_item3_1);
                if (global.chime){
                    global.chmStart();
                }
                global.aboutFrame = 3;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3bedcl);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Room r4. cp1 and cp2 lead to r3 close-ups without changing sceneBack, cp3 to cp5 lead to the
     * three kg scenes, and the arrows lead to r1 and r3.
     */
    private void r4(){

        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton left = findViewById(R.id.left);
        ImageButton right = findViewById(R.id.right);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3lft);
                v.setOnClickListener(null);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3bedcl);
                v.setOnClickListener(null);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg3cl);
                v.setOnClickListener(null);
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg2cl);
                v.setOnClickListener(null);
            }
        });

        cp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg1cl);
                v.setOnClickListener(null);
            }
        });

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.sceneBack = "r1";
                onChange(R.layout.r1);
                v.setOnClickListener(null);
            }
        });

        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.sceneBack = "r3";
                onChange(R.layout.r3);
                v.setOnClickListener(null);
            }
        });
    }

    /**
     * Keypad for kg3. While kg3 is not 1, cp1 to cp4 build kg3pass and cp2 checks it. After kg3
     * becomes 1, only cp5 shows, and it leads straight to r4kg3op.
     */
    private void r4kg3cl() {
        ImageButton
                cp1 = findViewById(R.id.cp1),
                cp2 = findViewById(R.id.cp2),
                cp3 = findViewById(R.id.cp3),
                cp4 = findViewById(R.id.cp4),
                cp5 = findViewById(R.id.cp5),
                back = findViewById(R.id.back);
        // Kept for the delayed steps: once back has left this scene, they touch only its own views.
        final View base = findViewById(R.id.base);
        if(global.kg3==1) {
            cp1.setVisibility(View.INVISIBLE);
            cp2.setVisibility(View.INVISIBLE);
            cp3.setVisibility(View.INVISIBLE);
            cp4.setVisibility(View.INVISIBLE);
        } else {
            cp5.setVisibility(View.INVISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends "1"; key 3 restarts the string. Trace: 3, 1, 2, 1, 4, 2 gives "312142",
                // checked after the final 2.
                global.kg3pass = global.kg3pass +"1";
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg3cl_2);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base.setBackgroundResource(R.drawable.r4kg3cl_1);
                    }
                }, 200);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Key 2 is the only key that checks, so every 2 pressed tests the string so far.
                // For example, "312" fails and only resets the picture.
                global.kg3pass = global.kg3pass +"2";
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg3cl_3);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // the whole code entered while the keypad is still shown: the box opens
                        if(global.kg3pass.equals("312142") && base.isAttachedToWindow()) {
                            global.kg3 = 1;
                            onChange(R.layout.r4kg3op);
                        } else {
                            base.setBackgroundResource(R.drawable.r4kg3cl_1);
                        }
                    }
                }, 200);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assignment, so any partial entry is replaced by "3".
                global.kg3pass = "3";
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg3cl_3);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base.setBackgroundResource(R.drawable.r4kg3cl_1);
                    }
                }, 200);
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.kg3pass = global.kg3pass +"4";
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg3cl_2);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        base.setBackgroundResource(R.drawable.r4kg3cl_1);
                    }
                }, 200);
            }
        });

        cp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg3op);
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        });
    }
    /**
     * Item 8 pickup while item8 is 0; afterwards cp1 leads to r4kg3opup.
     */
    private void r4kg3op() {
        ImageView
                scene1 = findViewById(R.id.scene1);
        ImageButton
                cp1 = findViewById(R.id.cp1),
                back = findViewById(R.id.back);
        if(global.item8==0) scene1.setVisibility(View.VISIBLE);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.item8==0) {
                    global.item8=1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item8.setImageResource(R.drawable.l_item8_1);
                    if(global.chime) global.chmStart();
                    global.aboutFrame=8;
                    selectRelease();
                    onViewItem();
                }
                else {
                    onChange(R.layout.r4kg3opup);
                    v.setOnClickListener(null);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg3cl);
                v.setOnClickListener(null);
            }
        });
    }
    private void r4kg3opup() {
        ImageButton
                back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg3op);
                v.setOnClickListener(null);
            }
        });
    }
    /**
     * Navigation only: cp1 to r4kg2op and back to r4.
     */
    private void r4kg2cl() {
        ImageButton
                cp1 = findViewById(R.id.cp1),
                back = findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg2op);
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4);
                v.setOnClickListener(null);
            }
        });
    }
    /**
     * Read-only view of dials kg2a to kg2c. A value above 1 makes its overlay visible, and 2 to 8
     * pick the picture; 1 keeps it hidden.
     */
    private void r4kg2op() {
        ImageView
                scene1 = findViewById(R.id.scene1),
                scene2 = findViewById(R.id.scene2),
                scene3 = findViewById(R.id.scene3);
        ImageButton
                cp1 = findViewById(R.id.cp1),
                back = findViewById(R.id.back);

        switch (global.kg2a) {
            case 2:
                scene1.setBackgroundResource(R.drawable.r4kg2op_12);
                break;
            case 3:
                scene1.setBackgroundResource(R.drawable.r4kg2op_13);
                break;
            case 4:
                scene1.setBackgroundResource(R.drawable.r4kg2op_14);
                break;
            case 5:
                scene1.setBackgroundResource(R.drawable.r4kg2op_15);
                break;
            case 6:
                scene1.setBackgroundResource(R.drawable.r4kg2op_16);
                break;
            case 7:
                scene1.setBackgroundResource(R.drawable.r4kg2op_17);
                break;
            case 8:
                scene1.setBackgroundResource(R.drawable.r4kg2op_18);
                break;
        }
        if(global.kg2a>1) scene1.setVisibility(View.VISIBLE);
        switch (global.kg2b) {
            case 2:
                scene2.setBackgroundResource(R.drawable.r4kg2op_22);
                break;
            case 3:
                scene2.setBackgroundResource(R.drawable.r4kg2op_23);
                break;
            case 4:
                scene2.setBackgroundResource(R.drawable.r4kg2op_24);
                break;
            case 5:
                scene2.setBackgroundResource(R.drawable.r4kg2op_25);
                break;
            case 6:
                scene2.setBackgroundResource(R.drawable.r4kg2op_26);
                break;
            case 7:
                scene2.setBackgroundResource(R.drawable.r4kg2op_27);
                break;
            case 8:
                scene2.setBackgroundResource(R.drawable.r4kg2op_28);
                break;
        }
        if(global.kg2b>1) scene2.setVisibility(View.VISIBLE);
        switch (global.kg2c) {
            case 2:
                scene3.setBackgroundResource(R.drawable.r4kg2op_32);
                break;
            case 3:
                scene3.setBackgroundResource(R.drawable.r4kg2op_33);
                break;
            case 4:
                scene3.setBackgroundResource(R.drawable.r4kg2op_34);
                break;
            case 5:
                scene3.setBackgroundResource(R.drawable.r4kg2op_35);
                break;
            case 6:
                scene3.setBackgroundResource(R.drawable.r4kg2op_36);
                break;
            case 7:
                scene3.setBackgroundResource(R.drawable.r4kg2op_37);
                break;
            case 8:
                scene3.setBackgroundResource(R.drawable.r4kg2op_38);
                break;
        }
        if(global.kg2c>1) scene3.setVisibility(View.VISIBLE);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg2opcl);
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg2cl);
                v.setOnClickListener(null);
            }
        });
    }
    /**
     * Dials kg2a to kg2c cycle from 1 to 8 and wrap; value 1 hides the overlay. cp4 opens
     * r4kg2opop on 4, 5, 7 and keeps its listener, so a wrong combination can be retried.
     */
    private void r4kg2opcl() {
        ImageView
                scene1 = findViewById(R.id.scene1),
                scene2 = findViewById(R.id.scene2),
                scene3 = findViewById(R.id.scene3);
        ImageButton
                cp1 = findViewById(R.id.cp1),
                cp2 = findViewById(R.id.cp2),
                cp3 = findViewById(R.id.cp3),
                cp4 = findViewById(R.id.cp4),
                back = findViewById(R.id.back);

        switch (global.kg2a) {
            case 2:
                scene1.setBackgroundResource(R.drawable.r4kg2opcl_12);
                break;
            case 3:
                scene1.setBackgroundResource(R.drawable.r4kg2opcl_13);
                break;
            case 4:
                scene1.setBackgroundResource(R.drawable.r4kg2opcl_14);
                break;
            case 5:
                scene1.setBackgroundResource(R.drawable.r4kg2opcl_15);
                break;
            case 6:
                scene1.setBackgroundResource(R.drawable.r4kg2opcl_16);
                break;
            case 7:
                scene1.setBackgroundResource(R.drawable.r4kg2opcl_17);
                break;
            case 8:
                scene1.setBackgroundResource(R.drawable.r4kg2opcl_18);
                break;
        }
        if(global.kg2a>1) scene1.setVisibility(View.VISIBLE);
        else scene1.setVisibility(View.INVISIBLE);

        switch (global.kg2b) {
            case 2:
                scene2.setBackgroundResource(R.drawable.r4kg2opcl_22);
                break;
            case 3:
                scene2.setBackgroundResource(R.drawable.r4kg2opcl_23);
                break;
            case 4:
                scene2.setBackgroundResource(R.drawable.r4kg2opcl_24);
                break;
            case 5:
                scene2.setBackgroundResource(R.drawable.r4kg2opcl_25);
                break;
            case 6:
                scene2.setBackgroundResource(R.drawable.r4kg2opcl_26);
                break;
            case 7:
                scene2.setBackgroundResource(R.drawable.r4kg2opcl_27);
                break;
            case 8:
                scene2.setBackgroundResource(R.drawable.r4kg2opcl_28);
                break;
        }
        if(global.kg2b>1) scene2.setVisibility(View.VISIBLE);
        else scene2.setVisibility(View.INVISIBLE);

        switch (global.kg2c) {
            case 2:
                scene3.setBackgroundResource(R.drawable.r4kg2opcl_32);
                break;
            case 3:
                scene3.setBackgroundResource(R.drawable.r4kg2opcl_33);
                break;
            case 4:
                scene3.setBackgroundResource(R.drawable.r4kg2opcl_34);
                break;
            case 5:
                scene3.setBackgroundResource(R.drawable.r4kg2opcl_35);
                break;
            case 6:
                scene3.setBackgroundResource(R.drawable.r4kg2opcl_36);
                break;
            case 7:
                scene3.setBackgroundResource(R.drawable.r4kg2opcl_37);
                break;
            case 8:
                scene3.setBackgroundResource(R.drawable.r4kg2opcl_38);
                break;
        }
        if(global.kg2c>1) scene3.setVisibility(View.VISIBLE);
        else scene3.setVisibility(View.INVISIBLE);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 8 wraps to 1; repeated taps give 7, 8, 1, 2.
                if(global.kg2a==8) global.kg2a=1;
                else global.kg2a++;
                switch (global.kg2a) {
                    case 2:
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg2opcl_12);
                        break;
                    case 3:
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg2opcl_13);
                        break;
                    case 4:
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg2opcl_14);
                        break;
                    case 5:
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg2opcl_15);
                        break;
                    case 6:
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg2opcl_16);
                        break;
                    case 7:
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg2opcl_17);
                        break;
                    case 8:
                        findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg2opcl_18);
                        break;
                }
                if(global.kg2a>1) findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                else findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.kg2b==8) global.kg2b=1;
                else global.kg2b++;
                switch (global.kg2b) {
                    case 2:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg2opcl_22);
                        break;
                    case 3:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg2opcl_23);
                        break;
                    case 4:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg2opcl_24);
                        break;
                    case 5:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg2opcl_25);
                        break;
                    case 6:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg2opcl_26);
                        break;
                    case 7:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg2opcl_27);
                        break;
                    case 8:
                        findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg2opcl_28);
                        break;
                }
                if(global.kg2b>1) findViewById(R.id.scene2).setVisibility(View.VISIBLE);
                else findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(global.kg2c==8) global.kg2c=1;
                else global.kg2c++;
                switch (global.kg2c) {
                    case 2:
                        findViewById(R.id.scene3).setBackgroundResource(R.drawable.r4kg2opcl_32);
                        break;
                    case 3:
                        findViewById(R.id.scene3).setBackgroundResource(R.drawable.r4kg2opcl_33);
                        break;
                    case 4:
                        findViewById(R.id.scene3).setBackgroundResource(R.drawable.r4kg2opcl_34);
                        break;
                    case 5:
                        findViewById(R.id.scene3).setBackgroundResource(R.drawable.r4kg2opcl_35);
                        break;
                    case 6:
                        findViewById(R.id.scene3).setBackgroundResource(R.drawable.r4kg2opcl_36);
                        break;
                    case 7:
                        findViewById(R.id.scene3).setBackgroundResource(R.drawable.r4kg2opcl_37);
                        break;
                    case 8:
                        findViewById(R.id.scene3).setBackgroundResource(R.drawable.r4kg2opcl_38);
                        break;
                }
                if(global.kg2c>1) findViewById(R.id.scene3).setVisibility(View.VISIBLE);
                else findViewById(R.id.scene3).setVisibility(View.INVISIBLE);
            }
        });

        cp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the three dials must show 4, 5 and 7
                if(global.kg2a==4 && global.kg2b==5 && global.kg2c==7) onChange(R.layout.r4kg2opop);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg2op);
                v.setOnClickListener(null);
            }
        });
    }
    /**
     * Item 7 pickup behind the kg2 dials, shown while item7 is 0.
     */
    private void r4kg2opop() {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton
                cp1 = findViewById(R.id.cp1),
                back = findViewById(R.id.back);

        if(global.item7==0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                global.item7=1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                item7.setImageResource(R.drawable.l_item7_1);
                if(global.chime) global.chmStart();
                global.aboutFrame=7;
                selectRelease();
                onViewItem();
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg2opcl);
                v.setOnClickListener(null);
            }
        });
    }
    /**
     * cp1 leads to r4kg1op. back follows sceneBack, since both r1's cp1 and r4's cp5 lead here.
     */
    private void r4kg1cl() {
        ImageButton
                cp1 = findViewById(R.id.cp1),
                back = findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg1op);
                v.setOnClickListener(null);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (global.sceneBack) {
                    case "r1":
                        onChange(R.layout.r1);
                        break;
                    case "r2":
                        onChange(R.layout.r2);
                        break;
                    case "r3":
                        onChange(R.layout.r3);
                        break;
                    case "r4":
                        onChange(R.layout.r4);
                        break;
                }
                v.setOnClickListener(null);
            }
        });
    }

	/**
	 * Read-only view of dials kg1a to kg1c. Values 1 to 6 pick pictures; anything else keeps the
	 * layout's.
	 */
	private void r4kg1op() {
		ImageView scene1 = findViewById(R.id.scene1);
		ImageView scene2 = findViewById(R.id.scene2);
		ImageView scene3 = findViewById(R.id.scene3);
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton back = findViewById(R.id.back);

		switch(global.kg1a) {
		case 1: scene1.setBackgroundResource(R.drawable.r4kg1op_11); break;
		case 2: scene1.setBackgroundResource(R.drawable.r4kg1op_12); break;
		case 3: scene1.setBackgroundResource(R.drawable.r4kg1op_13); break;
		case 4: scene1.setBackgroundResource(R.drawable.r4kg1op_14); break;
		case 5: scene1.setBackgroundResource(R.drawable.r4kg1op_15); break;
		case 6: scene1.setBackgroundResource(R.drawable.r4kg1op_16); break;
		default: break;
		}
		switch(global.kg1b) {
		case 1: scene2.setBackgroundResource(R.drawable.r4kg1op_21); break;
		case 2: scene2.setBackgroundResource(R.drawable.r4kg1op_22); break;
		case 3: scene2.setBackgroundResource(R.drawable.r4kg1op_23); break;
		case 4: scene2.setBackgroundResource(R.drawable.r4kg1op_24); break;
		case 5: scene2.setBackgroundResource(R.drawable.r4kg1op_25); break;
		case 6: scene2.setBackgroundResource(R.drawable.r4kg1op_26); break;
		default: break;
		}
		switch(global.kg1c) {
		case 1: scene3.setBackgroundResource(R.drawable.r4kg1op_31); break;
		case 2: scene3.setBackgroundResource(R.drawable.r4kg1op_32); break;
		case 3: scene3.setBackgroundResource(R.drawable.r4kg1op_33); break;
		case 4: scene3.setBackgroundResource(R.drawable.r4kg1op_34); break;
		case 5: scene3.setBackgroundResource(R.drawable.r4kg1op_35); break;
		case 6: scene3.setBackgroundResource(R.drawable.r4kg1op_36); break;
		default: break;
		}

		cp1.setOnClickListener(new OnClickListener(){
            public void onClick(View v) {
                onChange(R.layout.r4kg1upcl);
                v.setOnClickListener(null);
            }
		});

		back.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		onChange(R.layout.r4kg1cl);
	    		v.setOnClickListener(null);
	    	}
		});
	}
	/**
	 * Dials kg1a to kg1c cycle from 1 to 6. cp4 opens r4kg1upop on 2, 5, 3 and detaches only then.
	 */
	private void r4kg1upcl() {
		ImageView scene1 = findViewById(R.id.scene1);
		ImageView scene2 = findViewById(R.id.scene2);
		ImageView scene3 = findViewById(R.id.scene3);
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton cp2 = findViewById(R.id.cp2);
		ImageButton cp3 = findViewById(R.id.cp3);
		ImageButton cp4 = findViewById(R.id.cp4);
		ImageButton back = findViewById(R.id.back);

		switch(global.kg1a) {
		case 1: scene1.setBackgroundResource(R.drawable.r4kg1upcl_11); break;
		case 2: scene1.setBackgroundResource(R.drawable.r4kg1upcl_12); break;
		case 3: scene1.setBackgroundResource(R.drawable.r4kg1upcl_13); break;
		case 4: scene1.setBackgroundResource(R.drawable.r4kg1upcl_14); break;
		case 5: scene1.setBackgroundResource(R.drawable.r4kg1upcl_15); break;
		case 6: scene1.setBackgroundResource(R.drawable.r4kg1upcl_16); break;
		default: break;
		}
		switch(global.kg1b) {
		case 1: scene2.setBackgroundResource(R.drawable.r4kg1upcl_21); break;
		case 2: scene2.setBackgroundResource(R.drawable.r4kg1upcl_22); break;
		case 3: scene2.setBackgroundResource(R.drawable.r4kg1upcl_23); break;
		case 4: scene2.setBackgroundResource(R.drawable.r4kg1upcl_24); break;
		case 5: scene2.setBackgroundResource(R.drawable.r4kg1upcl_25); break;
		case 6: scene2.setBackgroundResource(R.drawable.r4kg1upcl_26); break;
		default: break;
		}
		switch(global.kg1c) {
		case 1: scene3.setBackgroundResource(R.drawable.r4kg1upcl_31); break;
		case 2: scene3.setBackgroundResource(R.drawable.r4kg1upcl_32); break;
		case 3: scene3.setBackgroundResource(R.drawable.r4kg1upcl_33); break;
		case 4: scene3.setBackgroundResource(R.drawable.r4kg1upcl_34); break;
		case 5: scene3.setBackgroundResource(R.drawable.r4kg1upcl_35); break;
		case 6: scene3.setBackgroundResource(R.drawable.r4kg1upcl_36); break;
		default: break;
		}

		cp1.setOnClickListener(new OnClickListener(){
            public void onClick(View v) {
                // 6 wraps to 1; repeated taps give 5, 6, 1.
                if(global.kg1a==6){global.kg1a=1;}else{global.kg1a++;}
                switch(global.kg1a) {
                case 1:findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg1upcl_11);break;
                case 2:findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg1upcl_12);break;
                case 3:findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg1upcl_13);break;
                case 4:findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg1upcl_14);break;
                case 5:findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg1upcl_15);break;
                case 6:findViewById(R.id.scene1).setBackgroundResource(R.drawable.r4kg1upcl_16);break;
                default:break;
                }
            }
		});

		cp2.setOnClickListener(new OnClickListener(){
            public void onClick(View v) {
                if(global.kg1b==6){global.kg1b=1;}else{global.kg1b++;}
                switch(global.kg1b) {
                case 1:findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg1upcl_21);break;
                case 2:findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg1upcl_22);break;
                case 3:findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg1upcl_23);break;
                case 4:findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg1upcl_24);break;
                case 5:findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg1upcl_25);break;
                case 6:findViewById(R.id.scene2).setBackgroundResource(R.drawable.r4kg1upcl_26);break;
                default:break;
                }
            }
		});

		cp3.setOnClickListener(new OnClickListener(){
            public void onClick(View v) {
                if(global.kg1c==6){global.kg1c=1;}else{global.kg1c++;}
                switch(global.kg1c) {
                case 1:findViewById(R.id.scene3).setBackgroundResource(R.drawable.r4kg1upcl_31);break;
                case 2:findViewById(R.id.scene3).setBackgroundResource(R.drawable.r4kg1upcl_32);break;
                case 3:findViewById(R.id.scene3).setBackgroundResource(R.drawable.r4kg1upcl_33);break;
                case 4:findViewById(R.id.scene3).setBackgroundResource(R.drawable.r4kg1upcl_34);break;
                case 5:findViewById(R.id.scene3).setBackgroundResource(R.drawable.r4kg1upcl_35);break;
                case 6:findViewById(R.id.scene3).setBackgroundResource(R.drawable.r4kg1upcl_36);break;
                default:break;
                }
            }
		});

		cp4.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Only the combination 2-5-3 moves on
	    		if(global.kg1a==2 && global.kg1b==5 && global.kg1c==3) {
	    			onChange(R.layout.r4kg1upop);
	    			v.setOnClickListener(null);
	    		}
	    	}
		});

		back.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		onChange(R.layout.r4kg1op);
	    		v.setOnClickListener(null);
	    	}
		});
	}
	/**
	 * Item 14 pickup inside the kg1 box, shown while item14 is 0.
	 */
	private void r4kg1upop() {
		ImageView scene1 = findViewById(R.id.scene1);
		ImageButton cp1 = findViewById(R.id.cp1);
		ImageButton back = findViewById(R.id.back);

		if(global.item14==0){scene1.setVisibility(View.VISIBLE);cp1.setVisibility(View.VISIBLE);}

		cp1.setOnClickListener(new OnClickListener(){
            public void onClick(View v) {
        		global.item14=1;findViewById(R.id.scene1).setVisibility(View.INVISIBLE);item14.setImageResource(R.drawable.l_item14_1);if(global.chime==true){global.chmStart();}
        		global.aboutFrame=14;selectRelease();onViewItem();
                v.setOnClickListener(null);
            }
		});

		back.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		onChange(R.layout.r4kg1upcl);
	    		v.setOnClickListener(null);
	    	}
		});
	}

	/**
	 * Clears the selection and every slot highlight. It is called after most state changes, so a
	 * placed or combined item does not stay selected.
	 */
	private void selectRelease() {
		global.selected = 0;
		item1.setBackgroundResource(R.drawable.c_item_base);
		item2.setBackgroundResource(R.drawable.c_item_base);
		item3.setBackgroundResource(R.drawable.c_item_base);
		item4.setBackgroundResource(R.drawable.c_item_base);
		item5.setBackgroundResource(R.drawable.c_item_base);
		item6.setBackgroundResource(R.drawable.c_item_base);
		item7.setBackgroundResource(R.drawable.c_item_base);
		item8.setBackgroundResource(R.drawable.c_item_base);
		item9.setBackgroundResource(R.drawable.c_item_base);
		item10.setBackgroundResource(R.drawable.c_item_base);
		item11.setBackgroundResource(R.drawable.c_item_base);
		item12.setBackgroundResource(R.drawable.c_item_base);
		item13.setBackgroundResource(R.drawable.c_item_base);
		item14.setBackgroundResource(R.drawable.c_item_base);
		item15.setBackgroundResource(R.drawable.c_item_base);
		item16.setBackgroundResource(R.drawable.c_item_base);
	}

	/**
	 * Restarts music on every resume while sound is on, including right after onCreate.
	 */
	public void onResume() {
		super.onResume();

		if(global.sound==true) {
			global.musicStart();
		}
	}

	/**
	 * Calls onSaveonStop on every stop, including the stop that follows finish after the result
	 * button.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		save.onSaveonStop();
	}

	/**
	 * Empty override without super, so the system back key does nothing on this screen. Leaving
	 * goes through the title buttons or the result button.
	 */
	public void onBackPressed() {

	}

	/**
	 * first_stage 1 makes any later onCreate skip the opening. Music stops unless setteigamen is
	 * non-zero, which the settings button sets before leaving.
	 */
	public void onPause() {
		super.onPause();
		global.first_stage = 1;
		if(global.setteigamen==0) {
			global.musicStop();
		}
	}
	/**
	 * Drops this activity's references to views, the opening animator, the handler and global.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mStage = null;
		openingAnimation = null;
		title_system = null;
		title_pesimari = null;
		title_line = null;

		intent = null;
		global = null;

		item1 = null;
		item2 = null;
		item3 = null;
		item4 = null;
		item5 = null;
		item6 = null;
		item7 = null;
		item8 = null;
		item9 = null;
		item10 = null;
		item11 = null;
		item12 = null;
		item13 = null;
		item14 = null;
		item15 = null;
		item16 = null;

		aboutFrame = null;
		closeBtn = null;
		aboutItem = null;

		handler = null;
	}
}
