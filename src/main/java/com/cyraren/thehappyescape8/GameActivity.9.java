package com.cyraren.thehappyescape8;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Sets up the scenes r3lft, r3lfts4, r3lfts4up, r3bedcl, r3bedup, r3bedop and r4,
// wiring their buttons to scene changes, puzzle state and item pickups. The class
// also uses these members declared elsewhere in it:
//   private void onViewItem()
//   private void onChange(int resourceID)
//   private void selectRelease()
public class GameActivity extends Activity{

    private RelativeLayout aboutFrame;

    Global global;

    private ImageButton item1;
    private ImageButton item3;

        /**
         * Created with the activity on the main thread, so postDelayed runnables run on the UI
         * thread and may touch views directly.
         */
        Handler handler = new Handler();

    /**
     * Wires r3lft. global.pge holds the view state: 0 is the overview (only cp1 and cp2 shown), 10
     * shows r3lft_10 with only cp5, and 1, 2, 3 show r3lft_11, r3lft_12, r3lft_13 with cp3 and
     * cp4.
     */
    private void r3lft(){

        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);
        ImageButton cp5 = (ImageButton)findViewById(R.id.cp5);
        ImageButton back = (ImageButton)findViewById(R.id.back);

        // Each listener that calls onChange also clears itself, so a second tap before the new
        // layout is in place cannot start another scene change.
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
                // Same entry as the cp4 wrap from page 3: everything but cp5 hidden and scene1
                // shown on r3lft_10.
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

        // Leaves state 10 for page 1 and brings back cp3 and cp4. cp1 and cp2 stay hidden until
        // back resets to 0.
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

        // Steps backward: 3 to 2, 2 to 1, and 1 to state 10. In any other state cp3 is hidden and
        // nothing changes.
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

        // Steps forward: 1 to 2, 2 to 3, and 3 wraps to state 10, so cp5 then cp4 cycles 10, 1, 2,
        // 3, 10.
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

        // While in any page or state 10, the first back returns to the overview; only a back from
        // state 0 leaves the scene.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.pge!=0){
                    global.pge = 0;
                    findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp2).setVisibility(View.VISIBLE);
                    findViewById(R.id.cp3).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cp4).setVisibility(View.INVISIBLE);
                    findViewById(R.id.cp5).setVisibility(View.INVISIBLE);
                    findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
                } else {
                    // Leaves to the room named by global.sceneBack, which r4 sets on left and
                    // right.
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
     * Wires r3lfts4. global.item1 is 0 before the code is solved, -2 once solved with the item
     * waiting in the scene, and 1 once picked up.
     */
    private void r3lfts4(){

        ImageView scene1 = (ImageView)findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton back = (ImageButton)findViewById(R.id.back);

        // The digits come from global, so the code entered on r3lfts4up is still shown after
        // changing scenes.
        TextView passA = (TextView)findViewById(R.id.s4a);
        String passa = String.valueOf(global.s4a);
        passA.setText(passa);

        TextView passB = (TextView)findViewById(R.id.s4b);
        String passb = String.valueOf(global.s4b);
        passB.setText(passb);

        TextView passC = (TextView)findViewById(R.id.s4c);
        String passc = String.valueOf(global.s4c);
        passC.setText(passc);

        TextView passD = (TextView)findViewById(R.id.s4d);
        String passd = String.valueOf(global.s4d);
        passD.setText(passd);

        if (global.item1 == -2){
            scene1.setVisibility(View.VISIBLE);
        }

        // cp1 is hidden once the item is taken, so this close-up can then only be left with back.
        if (global.item1 == 0 || global.item1 == -2){
            cp1.setVisibility(View.VISIBLE);
        }

        // With the item waiting, the tap picks it up instead of opening r3lfts4up.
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
                    // global.aboutFrame is set before selectRelease and onViewItem run, so it is
                    // already 3 or 1 when they are called.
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

        // While the item is waiting, back also picks it up rather than leaving. The listener is
        // kept, so the next back leaves to r3lft.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * Wires r3lfts4up. cp1 to cp4 turn the four digits, cp5 checks the code.
     */
    private void r3lfts4up(){

        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton)findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton)findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton)findViewById(R.id.cp4);
        ImageButton cp5 = (ImageButton)findViewById(R.id.cp5);
        ImageButton back = (ImageButton)findViewById(R.id.back);

        TextView passA = (TextView)findViewById(R.id.s4upa);
        String passa = String.valueOf(global.s4a);
        passA.setText(passa);

        TextView passB = (TextView)findViewById(R.id.s4upb);
        String passb = String.valueOf(global.s4b);
        passB.setText(passb);

        TextView passC = (TextView)findViewById(R.id.s4upc);
        String passc = String.valueOf(global.s4c);
        passC.setText(passc);

        TextView passD = (TextView)findViewById(R.id.s4upd);
        String passd = String.valueOf(global.s4d);
        passD.setText(passd);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each digit wraps from 9 to 0 and stays in 0 to 9. Example: 9 becomes 0, 4
                // becomes 5.
                if (global.s4a == 9){
                    global.s4a = 0;
                } else {
                    global.s4a++;
                }
                TextView passA = (TextView)findViewById(R.id.s4upa);
                String passa = String.valueOf(global.s4a);
                passA.setText(passa);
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
                TextView passB = (TextView)findViewById(R.id.s4upb);
                String passb = String.valueOf(global.s4b);
                passB.setText(passb);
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
                TextView passC = (TextView)findViewById(R.id.s4upc);
                String passc = String.valueOf(global.s4c);
                passC.setText(passc);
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
                TextView passD = (TextView)findViewById(R.id.s4upd);
                String passd = String.valueOf(global.s4d);
                passD.setText(passd);
            }
        });

        cp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scene1 is shown at once and hidden again after 200 ms when the code is wrong, so
                // a wrong try gives a short flash.
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                // On the right code the listener is removed at once, so further taps cannot post a
                // second delayed scene change.
                if (global.s4a==7 && global.s4b==7 && global.s4c==4 && global.s4d==8) {
                    v.setOnClickListener(null);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The code is checked again when the runnable runs, so digits changed
                        // during the 200 ms delay count. It opens only for 7, 7, 4, 8.
                        if (global.s4a==7 && global.s4b==7 && global.s4c==4 && global.s4d==8) {
                            // Marks the item as waiting, so the r3lfts4 setup shows scene1 and
                            // cp1.
                            global.item1 = -2;
                            onChange(R.layout.r3lfts4);
                        } else {
                            findViewById(R.id.scene1).setVisibility(View.INVISIBLE);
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
     * Wires r3bedcl. global.bis is 0 until the step in r3bedup is done. Then cp1 opens r3bedop
     * instead.
     */
    private void r3bedcl(){

        ImageView scene1 = (ImageView)findViewById(R.id.scene1);
        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton back = (ImageButton)findViewById(R.id.back);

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
     * Wires r3bedup. cp1 only acts while global.selected is 10. With any other selection the tap
     * does nothing and the listener stays.
     */
    private void r3bedup(){

        final ImageView scene1 = (ImageView)findViewById(R.id.scene1);
        final ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        final ImageButton back = (ImageButton)findViewById(R.id.back);

        if (global.bis==0){
            scene1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (global.selected == 10){
                    // From here on r3bedcl sends cp1 to r3bedop and no longer shows scene1.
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
     * Wires r3bedop. global.item3 is 0 until picked up, then 1, and only at 0 is the item image
     * and cp1 shown.
     */
    private void r3bedop(){

        ImageView base = (ImageView)findViewById(R.id.base);
        ImageButton cp1 = (ImageButton)findViewById(R.id.cp1);
        ImageButton back = (ImageButton)findViewById(R.id.back);

        if (global.item3==0) {
            base.setBackgroundResource(R.drawable.r3bedop_2);
            cp1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the item as taken, so later visits show r3bedop_1 and keep cp1 hidden.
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
     * Wires r4. cp1 and cp2 open close-ups without setting sceneBack, so their back returns to
     * whatever room was set last.
     */
    private void r4(){

        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
        ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
        ImageButton left = (ImageButton) findViewById(R.id.left);
        ImageButton right = (ImageButton) findViewById(R.id.right);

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
                // sceneBack is set before changing rooms, so a later close-up back returns to this
                // room.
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

}
