/*
 * Shows the logo with a fade-and-fly-in, waits 4 seconds, plays a fade-and-fly-out, waits 1.5
 * seconds more, then opens Menu and finishes itself. The waits run in chained AsyncTasks, so the
 * UI thread stays free, and each next step starts from the previous task's onPostExecute on the UI
 * thread. An interstitial ad is set up in onCreate but only requested in onDestroy. Its listener
 * shows the ad as soon as it loads.
 */
package com.games.caliper.findthelady;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.games.caliper.findthelady.helpers.BackgroundManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splash extends AppCompatActivity {

    /**
     * Built in onCreate and kept until onDestroy, where it is passed to loadAd.
     */
    private AdRequest adRequest;
    private InterstitialAd interstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);



        animate();

        adRequest = new AdRequest.Builder().build();

        // Prepare an Interstitial Ad Listener
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.interstital_ad_id));
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                // Call displayInterstitial() function
                super.onAdLoaded();
                // Shows the ad the moment it finishes loading, which is after onDestroy has run,
                // since loadAd is only called there.
                displayInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed load is only printed, and no retry is made.
                System.out.print("Ad Failed To Load");
            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        RelativeLayout layout =  (RelativeLayout)findViewById(R.id.activity_splash);
        // Refreshed on each resume so the background follows the current saved choice.
        layout.setBackgroundResource(BackgroundManager.getBackGroundResourseId(this));
    }


    public void displayInterstitial()
    {
        // If the ad has loaded, show it, else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    void animate()
    {

        // Passing false lets fadeIn and flyIn each keep their own interpolator instead of sharing
        // the set's.
        AnimationSet s = new AnimationSet(false);

        Animation fadeIn;
        Animation flyIn;

        fadeIn =  AnimationUtils.loadAnimation(this,R.anim.fade_in);
        flyIn = AnimationUtils.loadAnimation(this,R.anim.fly_in);

        s.addAnimation(fadeIn);
        s.addAnimation(flyIn);

        s.reset();

        ImageView logo = (ImageView) findViewById(R.id.logo);
        // Clearing first stops any animation already on the logo, so the new set starts from its
        // beginning.
        logo.clearAnimation();
        logo.startAnimation(s);


        new AsyncTask<Void,Void,Void>() {
        // Sleeping in doInBackground keeps the 4-second pause off the UI thread. onPostExecute
        // then runs back on it to start the fade-out.
        @Override
        protected Void doInBackground(Void... params)
        {
            //Sleep for 4 seconds
            SystemClock.sleep(4000);
            return null;
        }

        @Override
        protected void onPostExecute(Void param)
        {
            super.onPostExecute(param);

            AnimationSet s = new AnimationSet(false);

            Animation fadeOut;
            Animation flyOut;
            fadeOut =  AnimationUtils.loadAnimation(Splash.this,R.anim.fade_out);
            flyOut = AnimationUtils.loadAnimation(Splash.this,R.anim.fly_out);

            s.addAnimation(fadeOut);
            s.addAnimation(flyOut);

            s.reset();

            ImageView logo = (ImageView) findViewById(R.id.logo);
            logo.clearAnimation();
            logo.startAnimation(s);


            // This inner 1.5-second wait gives the fade-out time to play before Menu appears, so
            // Menu opens about 5.5 seconds after the splash starts.
            new AsyncTask<Void,Void,Void>() {
                @Override
                protected Void doInBackground(Void... params)
                {
                    //Sleep for 1.5 seconds
                    SystemClock.sleep(1500);
                    return null;
                }

                @Override
                protected void onPostExecute(Void param)
                {
                    super.onPostExecute(param);
                    // Not for a splash left with Back, or one rotated away: its new one runs its
                    // own chain.
                    if (isFinishing() || isChangingConfigurations())
                        return;

                    Intent intent = new Intent(Splash.this, Menu.class);
                    // Opens Menu without the default window transition animation.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back from Menu does not
                    // return to it.
                    finish();
                }

            }.execute();

        }

        }.execute();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        interstitial.loadAd(adRequest);
    }
}
