package com.cyraren.thehappyescape8;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Each scene method wires listeners for the layout just set. A listener clears itself when it
 * triggers onChange, so a second tap on the same view does nothing.
 */
public class GameActivity extends Activity {
	
	/*** Variables ***/
	
	// Object group
	private ImageButton item4, item5, item8, item9, item13, item16;
	/**
	 * Posted runnables run on the thread that created this Handler. All delays are in
	 * milliseconds.
	 */
	Handler handler = new Handler();
	
	// Persistent variables
	Global global;
	
	// View frame
	private RelativeLayout aboutFrame;
	
	/*** r2lftpot (r2lft) ***/
	
	private void r2lftpot() {
		
		// Objects
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		/*** Scene ***/
		
		if (global.item5 == -1) {
			
			// There is no default case, so cof values -2 and -3 keep the background from the
			// layout.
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
			// The three checks are separate ifs, not else-ifs, so each sees state written by the
			// ones before it. item8 needs item5 == -1 and cof == -2. The chain is: item5_2 on cp2
			// sets item5 = 3 and cof = -2, item5_3 here sets item5 = -1, and then item8 can fire.
			public void onClick(View v) {
				
				/*** item5_3 ***/
				
				// Conditions
				if (global.selected == 5 && global.item5 == 3) {
					
					// Attributes
					global.item5 = -1;
					// In the scene setup, scene1 is shown only when item5 == -1, so this keeps the
					// view in line with re-entry.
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
					// scene2 is hidden along with mil = 0 so the miniplace state stays consistent
					// across the move.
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
					// cof = 1 matches case 1 of the scene switch, so re-entering shows the same
					// r2lftpot_13 background.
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
				
				// mil 0 means the miniplace is hidden and 1 means it is shown. Any other value
				// makes this tap do nothing.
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
						// cof -3 is set only by r2lftpotmilmov. That state gets its own miniplace
						// image.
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
						// cof -2 enables the item8 branch on cp1. mil stays 1, so the miniplace
						// stays open with the normal image.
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
						// mil and the visibility of scene2 are always changed together, so back
						// and cp2 agree on the miniplace state.
						global.mil = 0;
						findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
					}
					
					break;
				
				}

			}
		});
		
		/*** back ***/
		
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Hide miniplace
				if (global.mil == 1) {
					global.mil = 0;
					findViewById(R.id.scene2).setVisibility(View.INVISIBLE);
				}
				
				// Back to r2lft
				else {
					onChange(R.layout.r2lft);
					// The listener is cleared only when leaving. Closing the miniplace keeps back
					// active.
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
	        public void run() {
	        	findViewById(R.id.game_setup).setEnabled(true);
				onChange(R.layout.r2lftpot);
	        }
	    }, 2600);

	}
	
	/*** r2lft/r2lfttayokocl (r2lft) ***/
	
	private void r2lfttayokocl() {
		
		// Objects
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		/*** item10 ***/
		
		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Conditions
				if (global.selected == 10) {
					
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
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		/*** item13_1 ***/
		
		if (global.item13 == 0) {
			
			// Scene
			scene1.setVisibility(View.VISIBLE);
			// cp1 is shown only while item13 is still 0.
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
			// While item13 is still 0, the first back press collects it instead of leaving. Only a
			// later press returns to r2lft.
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
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		
		/*** item16 ***/
		
		// Scene
		if (global.hc7 == 0)
			scene1.setVisibility(View.VISIBLE);
		
		/*** item16 ***/
		
		cp1.setOnClickListener(new OnClickListener() {
			// This scene wires no back button, so cp1 both collects item16 and leaves once it is
			// taken.
			public void onClick(View v) {
				
				// item16_1
				if (global.hc7 == 0) {
					
					// Attributes
					global.item16 = 1;
					// Setting hc7 to 1 right after hc++ lets this branch run only once. The next
					// tap takes the else branch and leaves.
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
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		/*** Keypad ***/
		
		cp1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Background
				findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftdr4cl_2);
				
				// Check the entered code
				handler.postDelayed(new Runnable() {
			        public void run() {
			        	
			        	// Open on the correct code, otherwise reset the background
			        	if (global.dr4pass.equals("3221"))
			        		onChange(R.layout.r2lftdr4op);
			        	else
			        		findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftdr4cl_1);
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
		ImageView scene1 = (ImageView) findViewById(R.id.scene1);
		ImageView scene2 = (ImageView) findViewById(R.id.scene2);
		ImageView scene3 = (ImageView) findViewById(R.id.scene3);
		ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
		ImageButton back = (ImageButton) findViewById(R.id.back);
		
		/*** Scene ***/
		
		// item9_1
		if (global.item9 == 0) {
			scene1.setVisibility(View.VISIBLE);
			cp1.setVisibility(View.VISIBLE);
		}
		
		// item16_2
		else if (global.s1a == 4 && global.s1b == 5 && global.s1c == 7) {
			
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
			// In the dial view, cp1 is not made visible. Only the three dial buttons are.
			cp2.setVisibility(View.VISIBLE);
			cp3.setVisibility(View.VISIBLE);
			cp4.setVisibility(View.VISIBLE);
			scene1.setVisibility(View.VISIBLE);
			scene2.setVisibility(View.VISIBLE);
			scene3.setVisibility(View.VISIBLE);
			// Only values 1 to 4 have images. The increment switches below start at 2, because a
			// tap never yields 1.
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
			// The item9 branch rebuilds the layout. With item9 then 1, the next entry shows either
			// the dials or the solved state.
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
					global.hc++;
					// Moving hc3 off -1 here guards the hc++ above, so a later tap or re-entry
					// cannot count it twice.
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
			// Dials only count up and stop at their cap (s1a 4, s1b 5, s1c 7), which is also the
			// solving value. From s1a = 1, three taps reach 4. The solve check runs only in the
			// cap case, so whichever dial reaches its cap last triggers it.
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
							// hc3 = -1 makes item16 available. The rebuilt layout then shows it
							// through the solved-dials branch of this scene.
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
	
}
