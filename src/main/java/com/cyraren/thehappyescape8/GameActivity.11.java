package com.cyraren.thehappyescape8;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Hosts the game screens. Each private layout method wires the views of one layout, and progress
 * is kept in the shared global fields.
 */
public class GameActivity extends Activity{
	Global global;
	Save save;
	Handler handler = new Handler();

	/**
	 * Wires r4kg1op. The three scenes show the current dial values kg1a, kg1b and kg1c.
	 */
	private void r4kg1op() {
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageView scene2 = (ImageView)findViewById(R.id.scene2);
		ImageView scene3 = (ImageView)findViewById(R.id.scene3);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton back = (ImageButton)findViewById(R.id.back);

		// Values outside 1..6 leave the background set by the layout.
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
                // The listener is dropped after the first tap so repeated taps cannot call
                // onChange again.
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
	 * Wires r4kg1upcl. cp1 to cp3 each turn one dial, and cp4 checks the combination.
	 */
	private void r4kg1upcl() {
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageView scene2 = (ImageView)findViewById(R.id.scene2);
		ImageView scene3 = (ImageView)findViewById(R.id.scene3);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
		ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
		ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);
		ImageButton back = (ImageButton)findViewById(R.id.back);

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

		// These dial listeners are never cleared, unlike the navigation buttons, so repeated taps
		// keep cycling.
		cp1.setOnClickListener(new OnClickListener(){
            public void onClick(View v) {
                // Steps one dial through 1..6 and wraps only at 6. For example, 3 becomes 4 and 6
                // becomes 1. The value is stored in global, so the dial position survives leaving
                // and re-entering this layout.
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
	 * Wires r4kg1upop, where item 14 is picked up once.
	 */
	private void r4kg1upop() {
		ImageView scene1 = (ImageView)findViewById(R.id.scene1);
		ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
		ImageButton back = (ImageButton)findViewById(R.id.back);

		// Scene and button are forced visible only while item14 is 0. Once the item is taken, they
		// keep the layout's own visibility on every later visit.
		if(global.item14==0){scene1.setVisibility(View.VISIBLE);cp1.setVisibility(View.VISIBLE);}

		cp1.setOnClickListener(new OnClickListener(){
            public void onClick(View v) {
        		// Setting item14 to 1 is what makes the check above skip on return.
        		global.item14=1;findViewById(R.id.scene1).setVisibility(View.INVISIBLE);item14.setImageResource(R.drawable.l_item14_1);if(global.chime==true){global.chmStart();}
        		// Clears any selected item (selected = 0, base backgrounds) before onViewItem
        		// shows item 14.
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

	private RelativeLayout mStage;
	private AnimatorSet openingAnimation = new AnimatorSet();
	private View title_system;
	private View title_pesimari;
	private View title_line;

	private Intent intent;

	private ImageButton item1;
	private ImageButton item2;
	private ImageButton item3;
	private ImageButton item4;
	private ImageButton item5;
	private ImageButton item6;
	private ImageButton item7;
	private ImageButton item8;
	private ImageButton item9;
	private ImageButton item10;
	private ImageButton item11;
	private ImageButton item12;
	private ImageButton item13;
	private ImageButton item14;
	private ImageButton item15;
	private ImageButton item16;
	private RelativeLayout aboutFrame;
	ImageButton closeBtn;
	private ImageButton aboutItem;

	/**
	 * Resets the selection to 0 and gives all sixteen item slots the base background.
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

	public void onResume() {
		super.onResume();

		// Music restarts on every resume, but only when sound is enabled.
		if(global.sound==true) {
			global.musicStart();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Progress is written on every stop, after the framework's own stop handling.
		save.onSaveonStop();
	}

	/**
	 * The empty body swallows the hardware back key, so screens are left only through the
	 * on-screen back buttons.
	 */
	public void onBackPressed() {

	}

	public void onPause() {
		super.onPause();
		// Set to 1 on every pause, whatever screen is showing.
		global.first_stage = 1;
		// Music keeps playing across the pause while setteigamen is non-zero.
		if(global.setteigamen==0) {
			global.musicStop();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mStage = null;
		openingAnimation = null;
		title_system = null;
		title_pesimari = null;
		title_line = null;

		intent = null;
		// After this point global and handler are null. Any listener or posted work that still
		// runs and reads them would throw a NullPointerException.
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
