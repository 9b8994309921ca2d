package com.cyraren.thehappyescape8;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/*
 * lk1a 4 lk1b 3 lk1c 7 で金庫開 0-9
 */
public class GameActivity extends Activity {

	/**
	 * The game state lives in global; each scene method reads it to draw the current layout and
	 * attaches that layout's tap listeners.
	 */
	Global global;
	private RelativeLayout aboutFrame;
	private ImageButton item4;
	private ImageButton item5;
	private ImageButton item6;
	private ImageButton item10;
	private ImageButton item15;
	private ImageButton item16;

	// 遅延処理用
	Handler handler = new Handler();

	/**
	 * Builds the r2rgts2 scene from three states. The item4 spot shows only while item4 is 0, the
	 * hc9 spot only while hc9 is not 0, and the khc counter only while khc is at least 1.
	 */
	private void r2rgts2() {

		// 画像ID指定
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageView scene2 = (ImageView) findViewById(R.id.scene2);
		ImageView scene3 = (ImageView) findViewById(R.id.scene3);

		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);

		ImageButton back = (ImageButton) findViewById(R.id.back);

		// item4 が置かれていれば表示
		if (global.item4 == 0) {

			// Only cof 0 and 1 pick a drawable. Any other value still makes scene1 visible but
			// leaves its layout background in place.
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
			// hc9 -1 means the item16 here has not been taken yet. After that, the image follows
			// item16 == -1 first and item15 == -1 second, matching the order cp1 uses.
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
			// Only khc 1 to 10 have images. A larger count shows scene3 with whatever background
			// the layout already gives it.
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
				// it back, but only while item 4 is selected. 04 is an octal literal equal to 4.
				switch (global.item4) {
				case 0:
					if (global.cof == 1) {
						// The inventory image follows cof: 1 gives l_item4_2, anything else gives
						// l_item4_1.
						item4.setImageResource(R.drawable.l_item4_2);
					} else {
						item4.setImageResource(R.drawable.l_item4_1);
					}
					global.item4 = 1;
					findViewById(R.id.scene1).setVisibility(ImageView.INVISIBLE);
					if (global.chime) {
						global.chmStart();
					}
					global.aboutFrame = 04;
					selectRelease();
					onViewItem();
					break;
				default:
					if (global.selected == 04) {
						global.item4 = 0;

						if (global.cof == 1) {
							findViewById(R.id.scene1)
									.setBackgroundResource(R.drawable.r2rgts2_12);
							// Placing item4 while cof is 1 reveals hc9 only the first time (0 to
							// -1). Later placements leave hc9 as it is.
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

				// cp1 steps through a chain, one step per tap. hc9 -1 gives item16 and bumps hc.
				// item16 == -1 turns it into 2 and frees item15. item15 == -1 hands item15 over.
				// Only when none apply does the view zoom to r2rgts2up.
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
						// item16 becomes -1 only when khc reaches exactly 10 in cp3. This branch
						// therefore stays closed until then.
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
								// After switching layout, this button's listener is cleared, so
								// further taps on it run nothing. Every navigation handler below
								// does the same.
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
					// The transfer needs item16 selected and item16 == 1. Holding it in any other
					// state does nothing.
					if (global.item16 == 1) {
						// khc takes all of hc at once, and hc and item16 go back to 0. Example:
						// khc 7 and hc 3 give khc 10.
						global.khc += global.hc;
						global.hc = 0;
						global.item16 = 0;
						item16.setImageResource(R.drawable.c_item_base);

						if (global.chime) {
							global.chmStart();
						}
						selectRelease();

						ImageView scene3 = (ImageView) findViewById(R.id.scene3);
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
						// Only exactly 10 sets item16 to -1 and swaps scene2 to r2rgts2_22. A sum
						// that jumps past 10, such as 8 + 3 = 11, matches no case.
						case 10:
							scene3.setBackgroundResource(R.drawable.r2rgts2_40);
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

	private void r2rgts2up() {

		ImageButton back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				onChange(R.layout.r2rgts2);
				v.setOnClickListener(null);
			}
		});
	}

	private void r2rgtrsk2() {

		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton back = (ImageButton) findViewById(R.id.back);

		// hc5 0 means the item16 pickup is still here. The tap sets hc5 to 1 so it never shows
		// again.
		if (global.hc5 == 0) {
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}

		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Like the hc9 pickup, this sets item16 to 1 and adds 1 to hc, so the two pickups
				// add up in hc.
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

		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton back = (ImageButton) findViewById(R.id.back);

		// LK値読み込み
		TextView passA = (TextView) findViewById(R.id.lk1a);
		String passa = String.valueOf(global.lk1a);
		passA.setText(passa);

		TextView passB = (TextView) findViewById(R.id.lk1b);
		String passb = String.valueOf(global.lk1b);
		passB.setText(passb);

		TextView passC = (TextView) findViewById(R.id.lk1c);
		String passc = String.valueOf(global.lk1c);
		passC.setText(passc);

		// ロッカー1を開ける
		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// With the dials already at 4-3-7, the locker opens directly. Otherwise the tap
				// leads to the dial view.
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
				// Once opened with item 13 selected, lk2 stays 1 and later visits need no item. A
				// tap without it keeps the listener attached.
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

		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
		ImageButton back = (ImageButton) findViewById(R.id.back);

		// LK値読み込み
		TextView passA = (TextView) findViewById(R.id.lk1upa);
		String passa = String.valueOf(global.lk1a);
		passA.setText(passa);

		TextView passB = (TextView) findViewById(R.id.lk1upb);
		String passb = String.valueOf(global.lk1b);
		passB.setText(passb);

		TextView passC = (TextView) findViewById(R.id.lk1upc);
		String passc = String.valueOf(global.lk1c);
		passC.setText(passc);

		// ナンバーセレクター
		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each dial wraps from 9 back to 0, so values stay within 0 to 9.
				if (global.lk1a == 9) {
					global.lk1a = 0;
				} else {
					global.lk1a++;
				}

				TextView passA = (TextView) findViewById(R.id.lk1upa);
				String passa = String.valueOf(global.lk1a);
				passA.setText(passa);
			}
		});
		cp2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (global.lk1b == 9) {
					global.lk1b = 0;
				} else {
					global.lk1b++;
				}

				TextView passB = (TextView) findViewById(R.id.lk1upb);
				String passb = String.valueOf(global.lk1b);
				passB.setText(passb);
			}
		});
		cp3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (global.lk1c == 9) {
					global.lk1c = 0;
				} else {
					global.lk1c++;
				}

				TextView passC = (TextView) findViewById(R.id.lk1upc);
				String passc = String.valueOf(global.lk1c);
				passC.setText(passc);
			}
		});

		// ロック解除を試みる
		cp4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// scene1 is shown at once, and the combination is checked 200 ms later on the same
				// Handler. On a wrong code scene1 is hidden again and the dials stay where they
				// are.
				findViewById(R.id.scene1).setVisibility(ImageView.VISIBLE);
				handler.postDelayed(new Runnable() {

					public void run() {

						if (global.lk1a == 4 && global.lk1b == 3
								&& global.lk1c == 7) {
							onChange(R.layout.r2rgtlk1ue);
						} else {
							findViewById(R.id.scene1).setVisibility(
									ImageView.INVISIBLE);
						}
					}
				}, 200);
			}
		});

		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Going back redraws r2rgtlk, which reads the dial values again, so the chosen
				// digits carry over.
				onChange(R.layout.r2rgtlk);
				v.setOnClickListener(null);
			}
		});
	}

	// ロッカー1-開放

	private void r2rgtlk1ue() {

		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton back = (ImageButton) findViewById(R.id.back);

		// item10 0 means it is still in the open locker. Taking it sets 1 and hides it for later
		// visits.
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

		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton back = (ImageButton) findViewById(R.id.back);

		// item6 0 means it is still in locker 2. The tap sets it to 1 and detaches itself so it
		// can't be taken twice.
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

	private void r2lft() {

		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageView scene2 = (ImageView) findViewById(R.id.scene2);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
		ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
		ImageButton back = (ImageButton) findViewById(R.id.back);

		// item5 が -1 なら表示
		if (global.item5 == -1) {
			// cof -1 picks r2lft_12. Every other value, including 0 and 1, picks r2lft_11.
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
				// taita 0 opens the closed-drawer layout, and any other value opens
				// r2lfttayokoop1. The same flag controls scene2.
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
			public void onClick(View v) {
				// sceneBack names the room to return to. A value other than r1 to r4 changes no
				// layout.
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
}
