package com.cyraren.thehappyescape8;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds the per-view setup methods for the game screens. Each one binds click listeners for the
 * layout that is currently shown and reads or updates the shared progress flags on global.
 */
public class GameActivity extends Activity {
    Handler handler = new Handler();
    Global global;

    /**
     * Buttons whose image each pickup handler switches to the matching l_itemN_1 drawable once
     * that item is taken.
     */
    private ImageButton item2;
    private ImageButton item9;
    private ImageButton item4;
    private ImageButton item5;
    private ImageButton item11;
    private ImageButton item16;
    private RelativeLayout aboutFrame;

    /**
     * Two items come from the same cp1 in sequence: item2 first, then item16. Once hc6 is 1,
     * neither branch applies, so scene1 and cp1 keep their layout defaults.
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

        // The listener stays attached after the item2 pickup so the second tap can award item16.
        // It is removed only after that second pickup.
        cp1.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                if (global.item2 == 0) {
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
                    // hc counts up once here, guarded by hc6. This stops a repeat visit from
                    // adding to it again.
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
                    // A navigating or final tap clears its own listener, so a second tap on the
                    // same view does nothing.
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

    private void r1dr1ops7cl () {
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        cp1.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                // Opens once item 14 is selected. s7 latches to 1, so later visits open without
                // selecting it again.
                if ((global.selected == 14) || (global.s7 == 1)) {
                    global.s7 = 1;
                    onChange(R.layout.r1dr1ops7op);
                    // The listener is cleared only on success. Taps with the wrong selection leave
                    // it in place for another try.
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

    private void r1dr1ops7op () {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        // The item5 pickup is offered only while it has not been taken. After that, scene1 and cp1
        // keep their layout defaults.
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

    private void r2 () {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageView scene2 = findViewById(R.id.scene2);
        ImageView scene3 = findViewById(R.id.scene3);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton left = findViewById(R.id.left);
        ImageButton right = findViewById(R.id.right);

        // scene1 is made visible whenever item4 is 0. A cof outside 0..1 leaves its layout
        // background but still shows it.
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

        // scene2 depends on item5 being -1 rather than 0, with cof ranging over -1..1 here.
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
                // sceneBack records the room being entered so that detail views like r2pl2 and
                // r2rgt can return to it with back.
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

    private void r2pl2 () {
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        cp1.setOnClickListener ( new View.OnClickListener() {
            public void onClick (View v) {
                // Nothing happens unless item 9 is selected. item9 must then be 2 to proceed; any
                // other value shows the ms_7 message instead.
                if (global.selected == 9) {
                    if (global.item9 == 2) {
                        findViewById(R.id.base).setBackgroundResource(R.drawable.r2pl2_2);
                        // cp1, back and game_setup are disabled for the 800 ms that r2pl2_2 is
                        // shown. This keeps any tap from switching layouts before the delayed
                        // onChange runs.
                        findViewById(R.id.cp1).setEnabled(false);
                        findViewById(R.id.back).setEnabled(false);
                        findViewById(R.id.game_setup).setEnabled(false);

                        handler.postDelayed(new Runnable() {
                            public void run() {
                                findViewById(R.id.cp1).setEnabled(true);
                                findViewById(R.id.back).setEnabled(true);
                                findViewById(R.id.game_setup).setEnabled(true);
                                onChange(R.layout.r2pl2sita);
                            }
                        }, 800);
                        // The listener is cleared at once, not in the runnable, so the 800 ms
                        // window cannot queue a second transition.
                        v.setOnClickListener(null);
                    } else if (global.msdisp == 0) {
                        global.msdisp = 1;
                        TextView ms = findViewById(R.id.ms);
                        ms.setText(R.string.ms_7);
                        ms.setVisibility(View.VISIBLE);
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // The check skips the reset if back has already dismissed the
                                // message and cleared msdisp.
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
                // While a message is showing, the first back tap only dismisses it and keeps the
                // listener. The next tap navigates.
                if (global.msdisp == 1) {
                    global.msdisp = 0;
                    findViewById(R.id.ms).setVisibility(View.INVISIBLE);
                } else {
                    // Only "r1" to "r4" navigate. Any other sceneBack value leaves the layout
                    // unchanged.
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

    private void r2pl2sita () {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        // The item11 pickup is offered only while item11 is 0.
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

    private void r2rgt () {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageView scene2 = findViewById(R.id.scene2);
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton cp2 = findViewById(R.id.cp2);
        ImageButton cp3 = findViewById(R.id.cp3);
        ImageButton cp4 = findViewById(R.id.cp4);
        ImageButton cp5 = findViewById(R.id.cp5);
        ImageButton back = findViewById(R.id.back);

        // scene1 is shown while item4 is 0. cof 0 and 1 select r2rgt_11 and r2rgt_12, the same
        // order as in r2.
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
        // scene2 is shown until hc5 becomes 1 elsewhere.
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

    private void r2rgtrsk1 () {
        ImageButton cp1 = findViewById(R.id.cp1);
        ImageButton back = findViewById(R.id.back);

        // rsk1 is reset on every entry, so the toggle's first tap always shows r2rgtrsk1_2
        // whatever state it was left in.
        global.rsk1 = 0;

        // This toggle flips base between r2rgtrsk1_1 and r2rgtrsk1_2 on each tap. Its listener is
        // never cleared because it is meant to be tapped repeatedly.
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

    private void r2rgtsnt () {
        ImageView scene1 = findViewById(R.id.scene1);
        ImageButton back = findViewById(R.id.back);

        // Here cof 0 selects r2rgtsnt_12 and cof 1 selects r2rgtsnt_11, the reverse of the order
        // used in r2 and r2rgt.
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
}
