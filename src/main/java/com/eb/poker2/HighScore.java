/*
 * Shows a full-screen, title-less high score layout whose start button turns four frame animations
 * on or off together. The four animations are the backgrounds of four image views; each press
 * makes all four views visible. The first animation's running state decides the action for the
 * whole group: stop all four, or restart all four.
 */
package com.eb.poker2;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

public class HighScore  extends Activity {
    public final void toggleAnimations() {
        ImageView l1 = (ImageView) findViewById(R.id.animationImage1);
        l1.setVisibility(View.VISIBLE);
        // The cast requires each view's background to be an AnimationDrawable; any other
        // background throws ClassCastException.
        AnimationDrawable frameAnimation = (AnimationDrawable) l1.getBackground();
        ImageView l2 = (ImageView) findViewById(R.id.animationImage2);
        l2.setVisibility(View.VISIBLE);
        AnimationDrawable frameAnimation2 = (AnimationDrawable) l2.getBackground();
        ImageView l3 = (ImageView) findViewById(R.id.animationImage3);
        l3.setVisibility(View.VISIBLE);
        AnimationDrawable frameAnimation3 = (AnimationDrawable) l3.getBackground();
        ImageView l4 = (ImageView) findViewById(R.id.animationImage4);
        l4.setVisibility(View.VISIBLE);
        AnimationDrawable frameAnimation4 = (AnimationDrawable) l4.getBackground();;

        // Stop all animations if the first one is running, otherwise restart them all
        boolean isRunning = frameAnimation.isRunning();
        // The running state is read before this stop, because stop clears it and the check would
        // then always see false.
        frameAnimation.stop();

        // Example: the first press finds it stopped, so all four restart; the second press finds
        // it running, so all four stop.
        if (isRunning) {
            frameAnimation2.stop();
            frameAnimation3.stop();
            frameAnimation4.stop();
        } else {
            frameAnimation.start();
            // Each animation is stopped before being started, so one that is already running is
            // restarted as well, keeping the four in step.
            frameAnimation2.stop();
            frameAnimation2.start();
            frameAnimation3.stop();
            frameAnimation3.start();
            frameAnimation4.stop();
            frameAnimation4.start();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.highscore);


        Button startButton = this.findViewById(R.id.startFAButtonId);
        startButton.setOnClickListener(v -> toggleAnimations());

    }
}
