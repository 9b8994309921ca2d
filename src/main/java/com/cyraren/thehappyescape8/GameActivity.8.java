package com.cyraren.thehappyescape8;
import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * In the item fields used here, a positive value means the item is held and a negative one means
 * it lies in a room or has been used. The slot buttons item2 to item16 show that state.
 */
public class GameActivity extends Activity {

    Global global;
    /**
     * It is created without a Looper argument, so it binds to the thread that builds the activity,
     * and posted frames run there.
     */
    Handler handler=new Handler();

    private ImageButton item2, item3, item5, item8, item16;
    private RelativeLayout aboutFrame;


    private void r2lftpl()
    {
        final ImageButton cp1=(ImageButton)findViewById(R.id.cp1);
        final ImageButton cp2=(ImageButton)findViewById(R.id.cp2);
        final ImageButton cp3=(ImageButton)findViewById(R.id.cp3);
        ImageButton back=(ImageButton)findViewById(R.id.back);

        // pl1 holds which close-up is open: 0 for none, 1 to 3 for cp1 to cp3. Tapping the open
        // one again returns to the base picture.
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
                // 4 is View.INVISIBLE. Opening or closing any close-up other than 3 hides scene1.
                findViewById(R.id.scene1).setVisibility(4);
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
                findViewById(R.id.scene1).setVisibility(4);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A second tap on close-up 3 collects the item while hc1 is 0. Once hc1 is 1, it
                // closes the close-up like the other buttons do.
                if (global.pl1 == 3) {

                    if (global.hc1 == 0) {

                        // This is the same collection as in r2lftchr: item16 is set to 1, hc is
                        // raised and the slot image is switched.
                        global.item16 = 1;
                        global.hc++;
                        global.hc1=1;
                        findViewById(R.id.scene1).setVisibility(4);

                        item16.setImageResource(R.drawable.l_item16_1);
                        // The chime plays only when global.chime is set.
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

                    // scene1 is shown only while the item has not been taken.
                    if (global.hc1 == 0)
                        findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back first closes an open close-up. Only when none is open does it leave the
                // view.
                if (global.pl1 != 0) {
                    global.pl1=0;
                    findViewById(R.id.scene1).setVisibility(4);
                    findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftpl_1);
                }

                else {
                    onChange(R.layout.r2lft);
                    // Dropping the listener stops a second tap from starting the change again.
                    v.setOnClickListener(null);
                }
            }
        });

    }


    private void r2lftchr()
    {
        final ImageButton cp1=(ImageButton)findViewById(R.id.cp1);
        ImageButton back=(ImageButton)findViewById(R.id.back);

        // This is reset on each entry into this view, so the tap count starts over every visit.
        global.chr=0;

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hc2 becomes -1 only after the animation. Collecting moves it to 1, which keeps
                // both this branch and the reveal after the animation from running again.
                if (global.hc2 == -1) {

                    global.item16 = 1;
                    global.hc++;
                    global.hc2=1;
                    findViewById(R.id.scene1).setVisibility(4);

                    item16.setImageResource(R.drawable.l_item16_1);
                    if (global.chime)
                        global.chmStart();

                    global.aboutFrame = 16;
                    selectRelease();
                    onViewItem();
                }

                else {

                    // Controls stay disabled for the whole animation so a tap cannot add to chr or
                    // leave the view while frames are still queued. Only the last scheduled frame
                    // enables them again.
                    findViewById(R.id.cp1).setEnabled(false);
                    findViewById(R.id.back).setEnabled(false);
                    findViewById(R.id.game_setup).setEnabled(false);

                    global.chr += 1;

                    findViewById(R.id.base).setBackgroundResource(R.drawable.r2lftchr_2);

                    // All delays count from this tap, not from the previous frame. Frames
                    // 2,3,4,3,2,1,5,6,7,6,5,1 land at
                    // 0,200,400,800,1000,1200,1400,1600,1800,2200,2400,2600 ms, so frames 4 and 7
                    // each stay up for 400 ms.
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

                            // This triggers only on exactly the third tap of this visit, and only
                            // once, because hc2 leaves 0 here. chr is reset on every entry, so
                            // taps spread over several visits never add up.
                            if (global.chr == 3 && global.hc2==0)
                            {
                                // An hc2 of -1 marks the item as shown but not yet taken. The next
                                // tap on cp1 or back collects it instead of animating or leaving.
                                global.hc2=-1;
                                findViewById(R.id.scene1).setVisibility(View.VISIBLE);

                                // These delays count from the end of the 2600 ms animation, so the
                                // two frames come 2800 and 3000 ms after the tap. Controls return
                                // only with the second one.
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

                // This is the same collection as on cp1, so back does not leave the view while the
                // item is waiting.
                if (global.hc2 == -1) {

                    global.item16 = 1;
                    global.hc++;
                    global.hc2=1;
                    findViewById(R.id.scene1).setVisibility(4);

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


    private void r3()
    {
        ImageView scene1=(ImageView)findViewById(R.id.scene1);
        ImageView scene2=(ImageView)findViewById(R.id.scene2);
        ImageView scene3=(ImageView)findViewById(R.id.scene3);
        ImageView scene4=(ImageView)findViewById(R.id.scene4);
        ImageButton cp1=(ImageButton)findViewById(R.id.cp1);
        ImageButton cp2=(ImageButton)findViewById(R.id.cp2);
        ImageButton cp3=(ImageButton)findViewById(R.id.cp3);
        ImageButton cp4=(ImageButton)findViewById(R.id.cp4);
        ImageButton left=(ImageButton)findViewById(R.id.left);
        ImageButton right=(ImageButton)findViewById(R.id.right);

        // Each overlay is set only for the states that need it. Other values leave it as the
        // layout has it.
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

        // -1 and -2 are the two states of item 8 left in this room. Any other value leaves scene3
        // untouched.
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

        // Any stv from 1 upward shows scene4. The switch above picks the art only for 1 to 3.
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
                // sceneBack is set to the name of the room being entered before the change.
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


    private void r3stvcl()
    {
        ImageView scene1=(ImageView)findViewById(R.id.scene1);
        ImageView scene2=(ImageView)findViewById(R.id.scene2);
        ImageButton cp1=(ImageButton)findViewById(R.id.cp1);
        ImageButton cp2=(ImageButton)findViewById(R.id.cp2);
        ImageButton back=(ImageButton)findViewById(R.id.back);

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

                // Picking up flips the sign and keeps the magnitude: -2 becomes 2 and -1 becomes
                // 1, so the held item keeps the state it was left in.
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

                    findViewById(R.id.scene2).setVisibility(4);

                    item8.setImageResource(R.drawable.l_item8_1);

                    if (global.chime)
                        global.chmStart();

                    global.aboutFrame = 8;
                    selectRelease();
                    onViewItem();
                }

                else {

                    // Only the item in state 1 can be put back. A held 2 stays in the inventory.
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

                // At stv 3 the view goes to r3stvup, which offers only back. Below 3 it goes to
                // r3stvop, where the next step can be made.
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

                // Once stv reaches 3, an item left here turns from -1 to -2 as the player leaves,
                // so later views show scene2 with r3stvcl_22.
                if (global.item8==-1 && global.stv==3)
                    global.item8=-2;

                onChange(R.layout.r3);
                v.setOnClickListener(null);

            }
        });

    }


    private void r3stvop()
    {
        ImageView scene1=(ImageView)findViewById(R.id.scene1);
        ImageView scene2=(ImageView)findViewById(R.id.scene2);
        ImageButton cp1=(ImageButton)findViewById(R.id.cp1);
        ImageButton back=(ImageButton)findViewById(R.id.back);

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

                // stv advances one step per correct item: 3 moves it from 0 to 1, 2 from 1 to 2,
                // and 11 from 2 to 3. Any other selection, and any tap at 3, returns to r3stvcl.
                switch (global.stv)
                {
                    case 0:

                        if (global.selected == 3) {
                            global.stv = 1;
                            // Using item 3 sets its state to -1 and clears its slot image.
                            global.item3 = -1;
                            // scene1's background was not set on entry while stv was 0, so it
                            // appears with the background it already has.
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

                        // Unlike the two steps above, item 11 keeps its state and its slot image.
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
        ImageButton back=(ImageButton)findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r3stvcl);
                v.setOnClickListener(null);
            }
        });
    }


}
