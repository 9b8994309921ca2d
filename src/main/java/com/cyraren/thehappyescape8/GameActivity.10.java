package com.cyraren.thehappyescape8;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Hosts the room scenes. Each private method wires the buttons of one layout, and puzzle and item
 * progress is kept in global so it persists when layouts are swapped.
 */
public class GameActivity extends Activity {

    //object
    private ImageButton
            item7,
            item8;

    Global global;
    /**
     * Created with the activity, so the delayed runnables below run on the same thread that
     * handles the clicks.
     */
    Handler handler = new Handler();

    //frame
    private RelativeLayout
            aboutFrame;

    //method
    private void r4kg3cl() {
        ImageButton
                cp1 = findViewById(R.id.cp1),
                cp2 = findViewById(R.id.cp2),
                cp3 = findViewById(R.id.cp3),
                cp4 = findViewById(R.id.cp4),
                cp5 = findViewById(R.id.cp5),
                back = findViewById(R.id.back);
        // Once the box is solved, the digit keys are hidden so the code cannot be entered again.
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
                // Each key appends its digit and shows a pressed image for 200 ms. The image then
                // goes back to r4kg3cl_1.
                global.kg3pass = global.kg3pass +"1";
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg3cl_2);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg3cl_1);
                    }
                }, 200);
            }
        });

        cp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is only checked on this key, since it is the only key whose digit can
                // end the sequence.
                global.kg3pass = global.kg3pass +"2";
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg3cl_3);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // the whole code entered: the box opens
                        if(global.kg3pass.equals("312142")) {
                            // The success branch switches layout instead of restoring the idle
                            // background, and kg3 = 1 makes the next visit show cp5 only.
                            global.kg3 = 1;
                            onChange(R.layout.r4kg3op);
                        } else {
                            findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg3cl_1);
                        }
                    }
                }, 200);
            }
        });

        cp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cp3 replaces the buffer instead of appending, so every attempt starts over with
                // "3".
                global.kg3pass = "3";
                findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg3cl_3);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg3cl_1);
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
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r4kg3cl_1);
                    }
                }, 200);
            }
        });

        cp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChange(R.layout.r4kg3op);
                // Clearing the listener means a second tap on this button does nothing, so the
                // scene cannot be switched twice.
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
     * Opened box. item8 lies inside until it is picked up.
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
                // The first tap takes the item. The listener is kept, so a later tap goes on to
                // r4kg3opup instead.
                if(global.item8==0) {
                    global.item8=1;
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                    item8.setImageResource(R.drawable.l_item8_1);
                    if(global.chime) global.chmStart();
                    // Selects item 8 as the frame to show before the item view is opened.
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
     * Opened view with three overlays. Each dial value from 2 to 8 picks the image
     * r4kg2op_<dial><value>. Value 1 has no image, and the overlay is never made visible for it.
     */
    private void r4kg2op() {
        ImageView
                scene1 = findViewById(R.id.scene1),
                scene2 = findViewById(R.id.scene2),
                scene3 = findViewById(R.id.scene3);
        ImageButton
                cp1 = findViewById(R.id.cp1),
                back = findViewById(R.id.back);

        // Values outside 2 to 8 match no case and leave the background unchanged.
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
     * Dial close-up. cp1, cp2 and cp3 turn kg2a, kg2b and kg2c, and cp4 tries the combination.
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
        // Here the overlay is also hidden explicitly for value 1, matching what the dial listeners
        // do after a turn.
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
                // The dial cycles 1, 2, …, 8 and back to 1. A tap at 8 gives 1, which hides the
                // overlay.
                if(global.kg2a==8) global.kg2a=1;
                else global.kg2a++;
                // The image is looked up again by id at tap time. The switch mirrors the one
                // above, so both must list the same drawables.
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

        // cp4 keeps its listener, so a wrong combination can be tried again after turning the
        // dials.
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
     * Compartment opened by the dial combination, holding item7.
     */
    private void r4kg2opop() {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton
                cp1 = findViewById(R.id.cp1),
                back = findViewById(R.id.back);

        // The item and its button are only shown while item7 is still 0.
        if(global.item7==0) {
            scene1.setVisibility(View.VISIBLE);
            cp1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking up works like item8 in r4kg3op: set the flag, hide the scene image,
                // update the inventory icon, play the chime if enabled, then show item 7.
                global.item7=1;
                findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                item7.setImageResource(R.drawable.l_item7_1);
                if(global.chime) global.chmStart();
                global.aboutFrame=7;
                selectRelease();
                onViewItem();
                // The listener is removed after one pickup, so item7 cannot be taken twice on this
                // visit.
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
     * Entry view of this group. back returns to whichever room global.sceneBack names.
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
                // sceneBack must not be null, since a switch on a null String throws
                // NullPointerException. Only "r1" to "r4" change the layout. Any other value stays
                // on this scene, yet the listener below is still cleared, so back then stops
                // responding.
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
}
