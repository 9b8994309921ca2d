package com.cyraren.thehappyescape8;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GameActivity extends Activity {



    /**
     * Inventory slot buttons. Listeners swap their images when items are combined or earned, and
     * c_item_base marks an emptied slot.
     */
    private ImageButton item1;
    private ImageButton item4;
    private ImageButton item5;
    private ImageButton item6;
    private ImageButton item7;
    private ImageButton item8;
    private ImageButton item9;
    private ImageButton item12;
    private ImageButton item16;

    private ImageButton aboutItem;
    ImageButton closeBtn;

    private RelativeLayout aboutFrame;
    private RelativeLayout mStage;



    // Global Memo
    Global global;


    // Handler
    Handler handler = new Handler();





    /**
     * Shows the detail view for item number global.aboutFrame inside game_about_frame and wires up
     * its clicks. Values 1 to 16 each have a layout, and any other value inflates nothing.
     * Listeners call this method again after changing global.aboutFrame, which swaps the view in
     * place.
     */
    private void onViewItem() {

        aboutFrame = (RelativeLayout) findViewById(R.id.game_about_frame);
        // inflate() appends to the frame, so the previous detail view must go first. Otherwise two
        // about_item buttons would coexist and findViewById could return the old one.
        aboutFrame.removeAllViews();

        switch (global.aboutFrame) {
            case 1:
                // ItemBox1 _1 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about1, aboutFrame);
                // aboutItem is a field, not a local, and the listeners below read it at click
                // time. After a recursive onViewItem() it points at the newly inflated button, so
                // code after such a call no longer refers to the clicked one.
                aboutItem = (ImageButton) findViewById(R.id.about_item);

                aboutItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Merging from this side: with item 9 selected, viewing item 1 combines
                        // them. Case 9 does the same merge with item 1 selected. Both end with
                        // item9 = 2 and item1 = -1 and show item 9.
                        if (global.selected == 9) {
                            global.item9 = 2;
                            // item1 = -1 together with the c_item_base image marks item 1 as gone
                            // from its slot.
                            global.item1 = -1;
                            item9.setImageResource(R.drawable.l_item9_2);
                            item1.setImageResource(R.drawable.c_item_base);

                            // The chime sounds only when global.chime is set. The state change
                            // happens either way.
                            if (global.chime) global.chmStart();

                            global.aboutFrame = 9;
                            selectRelease();
                            onViewItem();
                            // Drops the listener of the clicked button, which the recursive call
                            // has already removed from the frame.
                            v.setOnClickListener(null);
                        }
                    }
                });
                break;


            case 2:
                // ItemBox2 _ 2 /////////////////////////////////////////////////////////////////
                getLayoutInflater().inflate(R.layout.about2, aboutFrame);
                aboutItem = (ImageButton) findViewById(R.id.about_item);

                aboutItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // msdisp 1 means the ms text is showing. This gate stops a second click
                        // from starting another message and timer while one is up.
                        if (global.msdisp == 0) {
                            global.msdisp = 1;
                            TextView ms = (TextView) findViewById(R.id.ms);
                            ms.setText(R.string.ms_8);
                            ms.setVisibility(View.VISIBLE);
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    // Hides the message after 1000 ms only if msdisp still says it
                                    // is showing.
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
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                // Every opening starts item 4 in state 1, so a half-finished state 2 never
                // survives a reopen. The resting image depends on cof.
                global.item4 = 1;
                if (global.cof == 1) {
                    aboutItem.setBackgroundResource(R.drawable.item4_2);
                } else {
                    aboutItem.setBackgroundResource(R.drawable.item4_1);
                }

                aboutItem.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The first click moves from 1 to 2. In state 2 a click claims the hc
                        // reward if hc4 is still 0 and jumps to item 16; once claimed, it just
                        // returns to 1.
                        switch (global.item4) {
                            case 1:
                                global.item4 = 2;
                                if (global.hc4 == 0) {
                                    aboutItem.setBackgroundResource(R.drawable.item4_4);
                                } else {
                                    aboutItem.setBackgroundResource(R.drawable.item4_3);
                                }
                                break;


                            case 2:
                                // hc4 makes this reward one-time. hc is incremented and hc4 set
                                // together, so reopening item 4 never counts it again.
                                if (global.hc4 == 0) {
                                    global.item16 = 1;
                                    global.hc++;
                                    global.hc4 = 1;
                                    aboutItem.setBackgroundResource(R.drawable.item4_3);
                                    item16.setImageResource(R.drawable.l_item16_1);

                                    if (global.chime) global.chmStart();

                                    // State is changed before re-rendering so that case 16 reads
                                    // item16 = 1 and shows the already incremented hc. The same
                                    // order holds where items 7 and 12 jump to item 16.
                                    global.aboutFrame = 16;
                                    selectRelease();
                                    onViewItem();
                                } else {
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
                aboutItem = (ImageButton) findViewById(R.id.about_item);

                // item5 values outside 1 to 3 keep the layout's default background.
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
                        // Only state 1 reacts, and only with item 6 selected. Item 6 is used up
                        // (-1) and item 5 moves to 2. The view is not re-rendered: the button
                        // image is updated directly and its listener dropped.
                        switch (global.item5) {
                            case 1:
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
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                // Like item 4, item 7 is reset to 1 every time it opens.
                global.item7 = 1;
                aboutItem.setBackgroundResource(R.drawable.item7_1);

                aboutItem.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        switch (global.item7) {
                            case 1:
                                // The reward state 2 is reachable only while hc8 is still 0 and
                                // cof is non-zero. Otherwise the click shows item7_3, and the next
                                // click returns to 1.
                                if (global.hc8 == 0 && global.cof != 0) {
                                    global.item7 = 2;
                                    aboutItem.setBackgroundResource(R.drawable.item7_2);
                                } else {
                                    global.item7 = 3;
                                    aboutItem.setBackgroundResource(R.drawable.item7_3);
                                }
                                break;

                            case 2:
                                global.item16 = 1;
                                // Item 8 is left in state 3, which opening item 8 or closing the
                                // frame folds back to 1.
                                global.item8 = 3;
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
                aboutItem = (ImageButton) findViewById(R.id.about_item);

                // States 3 and 4 are the toggled forms of 1 and 2. They are folded back on entry
                // so the view always starts at item8_1. A click then moves 1 to 3 or 2 to 4, and
                // in 3 or 4 a click shows message ms_1 or ms_2.
                if (global.item8 == 3) {
                    global.item8 = 1;
                }
                if (global.item8 == 4) {
                    global.item8 = 2;
                }
                aboutItem.setBackgroundResource(R.drawable.item8_1);

                aboutItem.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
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
                                    TextView ms = (TextView) findViewById(R.id.ms);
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
                                    TextView ms = (TextView) findViewById(R.id.ms);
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
                aboutItem = (ImageButton) findViewById(R.id.about_item);

                // State 2 (already merged) is kept. Every other value, including a leftover 3,
                // restarts at 1.
                if (global.item9 == 2) {
                    aboutItem.setBackgroundResource(R.drawable.item9_2);
                } else {
                    global.item9 = 1;
                    aboutItem.setBackgroundResource(R.drawable.item9_1);
                }


                aboutItem.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        // State 2 has no case, so a merged item 9 ignores clicks.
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
                                    // Without item 1 selected, clicks toggle between item9_1 and
                                    // item9_3.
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
                aboutItem = (ImageButton) findViewById(R.id.about_item);

                // Reset to 1 on each opening. The hc10 flag decides whether the reward state 2 is
                // reachable, the same pattern as items 4 and 7.
                global.item12 = 1;
                aboutItem.setBackgroundResource(R.drawable.item12_1);

                aboutItem.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        switch (global.item12) {
                            case 1:
                                if (global.hc10 == 0) {
                                    global.item12 = 2;
                                    aboutItem.setBackgroundResource(R.drawable.item12_2);

                                } else {
                                    global.item12 = 3;
                                    aboutItem.setBackgroundResource(R.drawable.item12_3);
                                }
                                break;


                            case 2:
                                global.item16 = 1;
                                // hc10 is set along with the increment, so this reward counts only
                                // once.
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
                aboutItem = (ImageButton) findViewById(R.id.about_item);
                // item16 1 shows the reward count hc. Value 2 hides the count and makes the button
                // show ms_3. Any other value leaves the default background and no listener.
                switch (global.item16) {
                    case 1:
                        aboutItem.setBackgroundResource(R.drawable.item16_1);
                        TextView textView = (TextView) findViewById(R.id.hc);

                        // For example, hc = 2 is shown as the text "2".
                        String bx = String.valueOf(global.hc);
                        textView.setText(bx);
                        break;

                    case 2:
                        aboutItem.setBackgroundResource(R.drawable.item16_2);
                        findViewById(R.id.hc).setVisibility(View.INVISIBLE);

                        aboutItem.setOnClickListener(new View.OnClickListener(){
                            public void onClick(View v) {
                                if (global.msdisp == 0){
                                    global.msdisp = 1;
                                    TextView ms = (TextView) findViewById(R.id.ms);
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








        // Wired on every call, after the switch. setOnClickListener replaces any earlier listener
        // on the same button.
        closeBtn = (ImageButton) findViewById(R.id.about_x);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Click states fall back to their resting values so the next opening starts at
                // rest. Item 4 goes from 2 to 1, 7 from 2 or 3 to 1, 8 from 3 or 4 to 1 or 2, and
                // 12 from 2 or 3 to 1. Items 4, 7 and 12 are also reset on opening.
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


                // Hides a message still showing so it does not outlive the frame. Its pending
                // runnable then finds msdisp 0 and does nothing.
                if (global.msdisp == 1){
                    global.msdisp = 0;
                    findViewById(R.id.ms).setVisibility(View.INVISIBLE);
                }

                // Cleared before selectRelease() so that call runs with no item selected.
                global.selected = 0;

                selectRelease();

                // The frame stays empty until onViewItem() runs again.
                aboutFrame.removeAllViews();
            }
        });

    }



    /**
     * Replaces the whole stage with layout resourceID and runs that screen's setup method.
     * Inflation comes first so the setup can find the new views. A layout with no case here is
     * shown with no handlers wired.
     */
    private void onChange(int resourceID){
        mStage.removeAllViews();

        getLayoutInflater().inflate(resourceID,mStage);

        // Switching on R.layout values requires them to be compile-time constants, as they are in
        // an application module's generated R class.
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

}
