/*
 * A card view built on ImageButton that remembers its face image id and whether it is face up, and
 * animates itself. A flip runs in two 250 ms halves. The first half ends by swapping the drawable
 * between face and back, then starts the second half held in objectAnimator. Moves slide the card
 * sideways with a ValueAnimator whose value is scaled by Main.CardDifferenceValue. One overload
 * also arcs the card vertically and snaps it back to its layout position at the end.
 */
package com.games.caliper.findthelady.gameobjects;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.games.caliper.findthelady.Main;
import com.games.caliper.findthelady.R;

public class PlayCard extends ImageButton {

    /**
     * Kept from construction so the flip animators can be inflated later.
     */
    private Context privateContext;


    private int width;
    private int height;

    private static final int CARD_DELAY_ANIMATION = 250;

    private static final int CardBackId = R.drawable.card_back;
    private int CardImageId;

    /**
     * Indices 0 and 1 are the two halves of turning face up; 2 and 3 are the halves of turning
     * face down.
     */
    private static final int CardAnimations[]={
            R.animator.quarter_flip_1,
            R.animator.quarter_flip_2,
            R.animator.quarter_flip_3,
            R.animator.quarter_flip_4
    };

    /**
     * Holds the second half of the latest flip. The first half's end listener reads this field
     * when it fires, so a newer flip started before then changes which animator gets started.
     */
    public ObjectAnimator objectAnimator;


    public  ValueAnimator animation;


    public PlayCard(Context context) {
        super(context);
        init(context);
    }


    public PlayCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public PlayCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    private  void init(final Context context)
    {
        privateContext = context;
    }


    /**
     * Set as soon as a flip starts, not when it ends, so a second call to the same flip method
     * during the animation does nothing.
     */
    boolean faceUp = false;
    boolean visible = true;



    public  void setVisible(boolean newVisible)
    {
        visible = newVisible;
        // Uses GONE rather than INVISIBLE, so a hidden card also gives up its space in the layout.
        if(visible)
            setVisibility(View.VISIBLE);
        else
            setVisibility(View.GONE);
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setImageResourceId(int id)
    {
        // Only stores the id. The face is drawn the next time FlipCard reaches its midpoint.
        CardImageId = id;
    }

    public int getImageResouceId()
    {
        return CardImageId;
    }

    public void setSizeLocation( int w, int h, int x, int y )
    {
        width =  w;
        height = h;

        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(width,height);
        // Margins place the card from the parent's top-left: x 100 and y 50 put it 100 px right
        // and 50 px down.
        relativeParams.topMargin = y;
        relativeParams.leftMargin = x;
        setLayoutParams(relativeParams );

    }


    public void moveToLocation( final Activity main, final int newx, int imagid )
    {


        // Sets the face to show on the next flip. Unlike the other overload, this one keeps its
        // final translation rather than resetting it.
        CardImageId = imagid;

        animation = ValueAnimator.ofFloat(0, newx);
        animation.setDuration(Main.AnimationDelay);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {

                float value = (Float) animation.getAnimatedValue();
                // With newx 2 and a CardDifferenceValue of 150, the card ends 300 px to the right
                // of its layout position.
                setTranslationX( Main.CardDifferenceValue*value);

            }
        });
        animation.start();


    }



    public void moveToLocation( final Activity main, final int newx )
    {

        animation = ValueAnimator.ofFloat(0, newx);
        animation.setDuration(Main.AnimationDelay);
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {

                // The vertical offset is (CardDifferenceValue/2)·sin(π·value), which is zero at
                // every whole value. With newx 1, the card dips by half the spacing at value 0.5
                // (positive Y is down) and lands level.
                float value = (Float) animation.getAnimatedValue();
                setTranslationX( Main.CardDifferenceValue*value);

                //Arc Translation
                setTranslationY((float)( (Main.CardDifferenceValue/2) * (Math.sin(value*Math.PI) )  ));

                // The last frame has fraction 1 and yields exactly newx, so the card returns to
                // its layout position when the slide completes.
                if(value == newx)
                {
                    setTranslationX(0);
                    setTranslationY(0);
                }
            }
        });
        animation.start();


    }



    public void FlipCard()
    {
        if(!faceUp)
        {

            objectAnimator= (ObjectAnimator) AnimatorInflater.loadAnimator(privateContext, CardAnimations[1]);
            objectAnimator.setTarget(this);
            objectAnimator.setDuration(CARD_DELAY_ANIMATION);

            ObjectAnimator flipAnim= (ObjectAnimator) AnimatorInflater.loadAnimator(privateContext, CardAnimations[0]);
            flipAnim.setTarget(this);
            flipAnim.setDuration(CARD_DELAY_ANIMATION);
            flipAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {


                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // The face is swapped at the midpoint, between the two halves, and the second
                    // half then turns it into view.
                    setImageDrawable(getResources().getDrawable(CardImageId));

                    objectAnimator.start();

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            flipAnim.start();

            faceUp = true;
        }
    }


    public void FlipCardBack()
    {
        if(faceUp)
        {
            objectAnimator= (ObjectAnimator)AnimatorInflater.loadAnimator(privateContext, CardAnimations[3]);
            objectAnimator.setTarget(this);
            objectAnimator.setDuration(CARD_DELAY_ANIMATION);

            ObjectAnimator flipAnim= (ObjectAnimator)AnimatorInflater.loadAnimator(privateContext, CardAnimations[2]);
            flipAnim.setTarget(this);
            flipAnim.setDuration(CARD_DELAY_ANIMATION);
            flipAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {


                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // The same midpoint swap, this time showing the shared back image.
                    setImageDrawable(getResources().getDrawable(CardBackId));

                    objectAnimator.start();

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            flipAnim.start();

            faceUp = false;
        }
    }




}
