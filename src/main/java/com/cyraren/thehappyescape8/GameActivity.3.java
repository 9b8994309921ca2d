package com.cyraren.thehappyescape8;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GameActivity extends Activity {

    private Intent intent;
    Global global;

    private ImageButton item1, item2, item3, item4, item5, item6, item7, item8,
            item9, item10, item11, item12, item13, item14, item15, item16;
    private RelativeLayout mStage;

    private AnimatorSet openingAnimation = new AnimatorSet();
    private AnimatorSet end1Animation = new AnimatorSet();
    private AnimatorSet end1_2Animation = new AnimatorSet();
    private AnimatorSet end1_3Animation = new AnimatorSet();

    Handler handler = new Handler();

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

        lay.setAlpha(0f);
        tle.setAlpha(0f);
        sta.setAlpha(0f);
        ms1.setAlpha(0f);
        ms2.setAlpha(0f);
        ms3.setAlpha(0f);
        ms4.setAlpha(0f);
        ms5.setAlpha(0f);
        scene1.setAlpha(0f);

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
            // skp is not set to alpha 0 above, so it is visible for the whole sequence and only
            // fades out here, at the end.
            ObjectAnimator step14 = ObjectAnimator.ofFloat(skp, "alpha", 1f, 0f); // skip button fades out
            ObjectAnimator step15 = ObjectAnimator.ofFloat(sta, "alpha", 0f, 1f);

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
            // Steps 13–15 share one delay, so the title, the start view and the skip fade-out all
            // begin together at 2500 + 29000 = 31500 ms.
            step13.setStartDelay(29000);
        step14.setDuration(500);
            step14.setStartDelay(29000);
        step15.setDuration(500);
            step15.setStartDelay(29000);

        // AnimatorSet.Builder ties every before() to the play() target, so steps 2–15 all start
        // together when step1 ends (500 + 2000 = 2500 ms). Each of their start delays counts from
        // that point. For example, ms1 fades in from 3000 to 4000 ms and fades out from 7000 to
        // 8000 ms.
        openingAnimation.play(step1).before(step2).before(step3).before(step4).before(step5)
                .before(step6).before(step7).before(step8).before(step9).before(step10)
                .before(step11).before(step12).before(step13).before(step14).before(step15);

        openingAnimation.start();

        skp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is left null, so opening() cannot be run again on this instance after
                // a skip.
                openingAnimation.cancel();
                openingAnimation = null;
                onChange(R.layout.opening2);
            }
        });
    }

    private void opening2() {
        // The opening2 screen holds for 1 s and then moves on to r1 with no input.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onChange(R.layout.r1);
            }
        }, 1000);
    }


    private void end0() {
        View scene1 = findViewById(R.id.end0_21);

        scene1.setAlpha(0f);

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

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(scene1, "alpha", 0f, 1f);
        fadeIn.setDuration(2000);
        fadeIn.setStartDelay(500);
        fadeIn.start();
        // The listener is attached after start(), but it still gets the end callback. The
        // animation can only finish on a later frame, 500 + 2000 = 2500 ms on.
        fadeIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The stage is emptied before the end1 layout is loaded.
                mStage.removeAllViews();
                onChange(R.layout.end1);
            }
        });
    }

    private void end1() {
        global.interstitialAd = 1;

        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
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

        // As in opening(), steps 2–12 are timed from the end of step1 at 2500 ms. ms5's fade-out
        // (step12) runs from 29000 to 30000 ms.
        end1Animation.play(step1).before(step2).before(step3).before(step4).before(step5)
                .before(step6).before(step7).before(step8).before(step9).before(step10)
                .before(step11).before(step12);

        end1Animation.start();

        // The 30000 ms delay matches the end of ms5's fade-out, so the three choices appear as the
        // last message goes. If the timings above change, this must change with them.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.cp1).setVisibility(View.VISIBLE);
                findViewById(R.id.cp2).setVisibility(View.VISIBLE);
                findViewById(R.id.cp3).setVisibility(View.VISIBLE);
            }
        }, 30000);

        // cp1 and cp3 both run end1_3Animation and differ only in picture and text. Only cp2 leads
        // to end1_2Animation.
        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.cp1).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp2).setVisibility(View.INVISIBLE);
                findViewById(R.id.cp3).setVisibility(View.INVISIBLE);

                // scene1 must be at alpha 0 before its picture is swapped, because step14 fades it
                // in from 0. ms1 gets new text because step15 and step16 reuse it.
                findViewById(R.id.scene1).setAlpha(0f);
                findViewById(R.id.scene1).setBackgroundResource(R.drawable.e2);
                ((TextView) findViewById(R.id.ms1)).setText(R.string.ms_4);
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

        // These are timed from the end of step13 at 100 + 500 = 600 ms. scene1 fades in from 700
        // to 1200 ms, ms1 shows from 1600 to 2600 ms and hides from 6600 to 7600 ms, and ms6
        // (end1_2 only) appears from 8100 to 8600 ms.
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

        // Steps 13–16 are shared by both sets. Only one set ever starts, because a choice hides
        // all three buttons. end1_2 also shows ms6 through step17.
        end1_2Animation.play(step13).before(step14).before(step15).before(step16).before(step17);
        end1_3Animation.play(step13).before(step14).before(step15).before(step16);

        res.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared state is cleared and the music stopped before the title screen
                // starts. This activity then finishes, so the next run begins from a clean Global.
                global.onGlobalClear();
                if (global.sound)  global.musicStop();
                Intent intent = new Intent(getApplicationContext(), TitleActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // The listener is removed so a second tap before finish() takes effect cannot
                // start the title screen twice.
                v.setOnClickListener(null);
                finish();
            }
        });
    }



    private void r1() {

        ImageView scene1 = (ImageView) findViewById(R.id.scene1);

        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton cp3 = (ImageButton) findViewById(R.id.cp3);
        ImageButton cp4 = (ImageButton) findViewById(R.id.cp4);
        ImageButton cp5 = (ImageButton) findViewById(R.id.cp5);
        ImageButton cp6 = (ImageButton) findViewById(R.id.cp6);
        ImageButton left = (ImageButton) findViewById(R.id.left);
        ImageButton right = (ImageButton) findViewById(R.id.right);

        // The overlay is only set up while item4 is 0. cof values other than 0 and 1 keep the
        // layout's own background but still make scene1 visible.
        if (global.item4 == 0) {
            switch (global.cof) {
                case 0: scene1.setBackgroundResource(R.drawable.r1_11); break;
                case 1: scene1.setBackgroundResource(R.drawable.r1_12); break;
            }
            scene1.setVisibility(View.VISIBLE);
        }

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler here switches the layout first and then drops its own listener, so
                // a repeated tap on the same button cannot run a second transition.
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

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sceneBack is set only by the left and right moves. The cp5 and cp6 jumps leave
                // it as it was.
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

    private void r1dr3cl() {
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton cp2 = (ImageButton) findViewById(R.id.cp2);
        ImageButton back = (ImageButton) findViewById(R.id.back);
        ImageButton left = (ImageButton) findViewById(R.id.left);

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
                // All four dial values must match at once to open the door. Any other combination
                // leads to the r1dr3ps layout.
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

    private void r1dr3kn() {
        ImageButton cp1 = (ImageButton) findViewById(R.id.cp1);
        ImageButton back = (ImageButton) findViewById(R.id.back);

        cp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dr4pass is recorded on every tap, even if the flash below is already showing.
                global.dr4pass = "3";

                // While scene1 flashes, the tap target, back and game_setup are disabled, so no
                // other click can change the layout during the 600 ms.
                findViewById(R.id.scene1).setVisibility(View.VISIBLE);
                findViewById(R.id.cp1).setEnabled(false);
                findViewById(R.id.back).setEnabled(false);
                findViewById(R.id.game_setup).setEnabled(false);

                // After 600 ms the overlay is hidden and the same three views are enabled again.
                // The overlay runs from its start to its end without being interrupted.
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
}
