package com.games.caliper.findthelady;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.games.caliper.findthelady.gameobjects.PauseDialogB1;
import com.games.caliper.findthelady.gameobjects.PauseDialogB2;
import com.games.caliper.findthelady.gameobjects.PauseDialogB3;
import com.games.caliper.findthelady.gameobjects.PauseDialogB4;
import com.games.caliper.findthelady.gameobjects.PlayCard;
import com.games.caliper.findthelady.helpers.BackgroundManager;
import com.games.caliper.findthelady.helpers.ScoresManager;
import com.games.caliper.findthelady.helpers.SettingsFactory;
import com.games.caliper.findthelady.helpers.SoundManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Game screen with three cards, one of them the queen. Also listens for the end of each shuffle
 * move to chain the rounds.
 */
public class Main extends AppCompatActivity implements View.OnClickListener,
        Animator.AnimatorListener {

    //region Constants
    public static int AnimationDelay = 1000;
    /**
     * Set in SetCardsSizeAndLocations to the distance between the left edges of neighbouring card
     * slots.
     */
    public static int CardDifferenceValue;
    private static final int Y_MARGIN = 180;
    private static final int COINS_PER_HINT = 30;
    private static final int CARD_DISPLACEMENT_RATIO = 100;
    //endregion

    //region Members
    PlayCard card1, card2, card3;       //Card object in the play screen
    List<PlayCard> lstPlayCards = new ArrayList<>();    //Collection of Cards on the play screen
    //Collection of numbers that maps the cards to their virtual positions e.g. 1,0,2 means second card
    // (card 1 from the left) then first card (card 2 from left) and then third card (card 3 from left)
    ArrayList<Integer> lstPlayGroundCards = new ArrayList<>(Arrays.asList(0, 1, 2));
    DialogFragment pauseDialog;         //Pause dialog class object
    private InterstitialAd interstitial;  //Admob Interstitial view object
    private RewardedVideoAd rewardedVideoAd; // Admob rewarded video ad object

    int Score = 0, Coins = 0;           //User Score and coins
    /**
     * True only between the end of the last shuffle move and the end of the pick. Card clicks and
     * hints are ignored otherwise.
     */
    public static boolean playing = false;

    /**
     * animationState counts the shuffle rounds finished so far in the current deal.
     */
    private int shuffles = 1;           //The number of shuffles a hand should do
    private int animationState = 0;
    //endregion

    //region Android Callback Functions
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Score is read from the launching intent once, defaulting to 0, so a score reset by a lost
        // pick stays reset when the game screen starts again.
        Score = getIntent().getIntExtra("SCORE", 0);

        RelativeLayout background = (RelativeLayout) findViewById(R.id.activity_main);
        background.setBackgroundResource(BackgroundManager.getBackGroundResourseId(this));
        ImageButton btnAudio = (ImageButton) findViewById(R.id.btnAudio);
        btnAudio.setBackgroundResource(R.drawable.audio_on);

        // Order matters: card references first, because the listeners, the list, sizing, faces and
        // animation all use them.
        getCardsReference();
        setLisnters();
        addCardsToCardsList();
        SetCardsSizeAndLocations();
        setCardsFaceImages();
        CardsOpenningAnimation();

        AdRequest adRequest = new AdRequest.Builder().build();

        AdView mAdView = (AdView) findViewById(R.id.adViewlower);
        mAdView.loadAd(adRequest);

        AdView mUppserAdView = (AdView) findViewById(R.id.adViewupper);
        mUppserAdView.loadAd(adRequest);

        MobileAds.initialize(this, getString(R.string.Admob_APP_ID));

        // Use an activity context to get the rewarded video instance.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Reload after each close so the next hint request can have an ad ready.
                loadVideoAd();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The coins granted come from the reward item, not from a fixed amount here.
                Coins += rewardItem.getAmount();
                UpdateCoins();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }
        });
        loadVideoAd();
    }

    private void loadVideoAd() {
        rewardedVideoAd.loadAd(getString(R.string.video_ad_unit_id), new AdRequest.Builder().build());
    }

    @Override
    protected void onStart() {
        super.onStart();
        String strAudio = SettingsFactory.getSetting(this, SettingsFactory.USER_AUDIO_STATE);
        // A missing or empty setting counts as on, as in Menu.
        boolean audioOn = strAudio == null || strAudio.equals("") || Boolean.parseBoolean(strAudio);
        String lastHand = getIntent().getStringExtra("LAST_HAND");

        String strCoins = SettingsFactory.getSetting(this, SettingsFactory.USER_COINS);
        // A missing or empty COINS setting means 0 coins. A non-numeric value would make parseInt
        // throw.
        if (strCoins != null && !strCoins.equals("")) {
            Coins = Integer.parseInt(strCoins);
        } else {
            Coins = 0;
        }

        if (lastHand == null || lastHand.equals("")) {
            //This is a new game
        } else {
            //This is a resumed game
            setLastHand(lastHand);
        }

        SoundManager.setAudio(audioOn);
        if (!audioOn) {
            ImageButton btnAudio = (ImageButton) findViewById(R.id.btnAudio);
            btnAudio.setBackgroundResource(R.drawable.audio_off);
        }
        // The faces are shown, so a round left open when the screen stopped ends here, as in
        // PauseBack, and no shuffle round follows the move in flight. playing is static, so this
        // also ends a round that an earlier game screen left open.
        animationState = shuffles;
        playing = false;
        Button btnDeal = (Button) findViewById(R.id.deal);
        btnDeal.setEnabled(true);
        flipCards();
        UpdateScore();
        UpdateCoins();
    }

    @Override
    protected void onResume() {
        super.onResume();

        rewardedVideoAd.resume(this);

        RelativeLayout background = (RelativeLayout) findViewById(R.id.activity_main);
        background.setBackgroundResource(BackgroundManager.getBackGroundResourseId(this));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Persist score, coins, audio state and card order whenever the screen stops.
        SaveSettings();
    }

    private void SaveSettings() {
        SettingsFactory.setSetting(this, SettingsFactory.USER_SCORE, Integer.toString(Score));
        SettingsFactory.setSetting(this, SettingsFactory.USER_COINS, Integer.toString(Coins));

        boolean audioState = SoundManager.IsAudioON();
        SettingsFactory.setSetting(this, SettingsFactory.USER_AUDIO_STATE, Boolean.toString(audioState));
        // Stored as e.g. "1,0,2,". setLastHand splits on commas, and String.split drops the
        // trailing empty piece.
        SettingsFactory.setSetting(this, SettingsFactory.USER_LAST_HAND, getLastHandString());
    }
    //endregion

    //region Init Functions

    private void CardsOpenningAnimation() {
        // false: each animation keeps its own interpolator. The same set is started on all three
        // cards.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(AnimationUtils.loadAnimation(this, R.anim.fly_in));
        animationSet.addAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate));
        animationSet.reset();
        card1.startAnimation(animationSet);
        card2.startAnimation(animationSet);
        card3.startAnimation(animationSet);
    }

    private void setCardsFaceImages() {
        card1.setImageResourceId(R.drawable.jack_1);
        card2.setImageResourceId(R.drawable.queen);
        card3.setImageResourceId(R.drawable.jack_2);
    }

    private void SetCardsSizeAndLocations() {
        // System display width, so sizing uses the full screen width, not the layout's width.
        int screenwidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Example: width 1080 gives cards 166 by 249 and a margin of (1080 - 498) / 4.5 = 129.
        // Slots start at 129, 424 and 719, 295 apart.
        int card_width = (int) (screenwidth / 6.5);
        int card_height = (int) (card_width * 1.5);
        int leftmargin = (int) ((screenwidth - (card_width * 3)) / 4.5);
        CardDifferenceValue = leftmargin + card_width;
        card1.setSizeLocation(card_width, card_height, leftmargin, Y_MARGIN);
        card2.setSizeLocation(card_width, card_height, (leftmargin * 2) + card_width, Y_MARGIN);
        card3.setSizeLocation(card_width, card_height, (leftmargin * 3) + (card_width * 2), Y_MARGIN);
    }

    /**
     * List order is slot order. AnimatePlayGround and onClick treat the list index as the slot
     * index.
     */
    private void addCardsToCardsList() {
        lstPlayCards.add(card1);
        lstPlayCards.add(card2);
        lstPlayCards.add(card3);
    }

    private void setLisnters() {
        card1.setOnClickListener(this);
        card2.setOnClickListener(this);
        card3.setOnClickListener(this);
    }

    private void getCardsReference() {
        card1 = (PlayCard) findViewById(R.id.card1);
        card2 = (PlayCard) findViewById(R.id.card2);
        card3 = (PlayCard) findViewById(R.id.card3);
    }
    //endregion

    //region Card flipping functions
    private void flipCards() {
        for (PlayCard playCard : lstPlayCards) {
            playCard.FlipCard();
            // Played once per card, so three times per call.
            SoundManager.PlayAudio(R.raw.flip);
        }
    }

    private void flipCardsBack() {
        for (PlayCard playCard : lstPlayCards) {
            playCard.FlipCardBack();
        }
        SoundManager.PlayAudio(R.raw.flip);
    }
    //endregion

    public void DealCards(View view) {
        // Ignored during a round. The Deal button stays disabled until the pick is resolved, or
        // PauseBack, PauseRestart or onStart ends the round.
        if (!playing) {
            view.setEnabled(false);
            flipCardsBack();

            // Only card3's flip-back is watched, as the single signal to start shuffling. Old
            // listeners are cleared so this runs once per deal.
            card3.objectAnimator.removeAllListeners();
            card3.objectAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Computed before the first move, from the previous deal's shuffles value.
                    shuffles = NumberOfShuffles();
                    animationState = 0;
                    UpdatePlayGround();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    public void UpdateScore() {
        final TextView txtScore = (TextView) findViewById(R.id.txtScore);
        txtScore.setText(Integer.toString(Score));
    }

    public void UpdateCoins() {
        final TextView txtScore = (TextView) findViewById(R.id.txtcoins);
        txtScore.setText(Integer.toString(Coins));
    }

    /**
     * Score 0 gives a single shuffle. Otherwise shuffles plus a random value below Score, or 10
     * when that sum exceeds 10. nextInt(Score) needs Score > 0, hence the branch.
     */
    private int NumberOfShuffles() {
        int count = 10;
        Random randomGenerator = new Random();

        if (Score > 0) {
            // Moves speed up by 30 ms per deal with a score, floored at 100. From 1000 the floor
            // is reached after 30 deals.
            AnimationDelay -= 30;
            if (AnimationDelay < 100)
                AnimationDelay = 100;

            // One draw serves both the test and the count, so the count never exceeds 10.
            int random = randomGenerator.nextInt(Score);
            if (((shuffles + random) > 10))
                count = 10;
            else
                count = shuffles + random;
        } else {
            count = 1;
        }
        return count;
    }

    private void ShufflePlayGround() {
        Collections.shuffle(lstPlayGroundCards);
    }

    private void UpdatePlayGround() {
        // Copy of the current order, taken before shuffling, used to compute each card's movement.
        ArrayList<Integer> oldArray = new ArrayList<>(lstPlayGroundCards);
        // Reshuffle until the order differs, so every round visibly moves at least two cards.
        do {
            ShufflePlayGround();
        } while (ArraysEqual(oldArray, lstPlayGroundCards));

        AnimatePlayGround(oldArray);

        // Only the last card's move animation reports back. Main.onAnimationEnd then starts the
        // next round or ends the shuffling.
        lstPlayCards.get(lstPlayCards.size() - 1).animation.addListener(this);
        SoundManager.PlayAudio(R.raw.dealcards);

    }

    /**
     * Hides only the first visible non-queen card, so each hint removes one card.
     */
    private void HideNonQueenCard() {
        for (int i = 0; i < lstPlayCards.size(); i++) {
            if (lstPlayCards.get(i).getImageResouceId() != R.drawable.queen)
                if (lstPlayCards.get(i).isVisible()) {
                    lstPlayCards.get(i).setVisible(false);
                    break;
                }
        }
    }

    private int getNumberOfVisibleCards() {
        int count = 0;
        for (int i = 0; i < lstPlayCards.size(); i++) {
            if (lstPlayCards.get(i).isVisible()) {
                count++;
            }
        }
        return count;
    }

    private void ShowAllCards() {
        for (int i = 0; i < lstPlayCards.size(); i++) {
            lstPlayCards.get(i).setVisible(true);
        }
    }

    /**
     * Compares by index over array1's length. array2 must be at least as long.
     */
    private boolean ArraysEqual(ArrayList<Integer> array1, ArrayList<Integer> array2) {
        for (int i = 0; i < array1.size(); i++) {
            if (!array1.get(i).equals(array2.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Card views stay in their slots. Each view slides by its displacement, then the faces are
     * reassigned to match the new order. Example: old [0,1,2], new [1,0,2]: the value in slot 0
     * now sits at slot 1, so displacement is +1 and images[1] takes slot 0's face.
     */
    private void AnimatePlayGround(ArrayList<Integer> oldArray) {
        int[] images = new int[3];
        for (int i = 0; i < oldArray.size(); i++) {
            int newindex = lstPlayGroundCards.indexOf(oldArray.get(i));

            int displacement = (newindex - i);

            images[newindex] = lstPlayCards.get(i).getImageResouceId();
            lstPlayCards.get(i).moveToLocation(this, displacement);
        }
        for (int i = 0; i < lstPlayCards.size(); i++) {
            lstPlayCards.get(i).setImageResourceId(images[i]);
        }
    }

    /**
     * Same face remapping as AnimatePlayGround, without moving any card.
     */
    private void UpdatePlayGroundWithouAnimation(ArrayList<Integer> oldArray) {
        int[] images = new int[3];
        for (int i = 0; i < oldArray.size(); i++) {
            int newindex = lstPlayGroundCards.indexOf(oldArray.get(i));
            images[newindex] = lstPlayCards.get(i).getImageResouceId();
        }
        for (int i = 0; i < lstPlayCards.size(); i++) {
            lstPlayCards.get(i).setImageResourceId(images[i]);
        }
    }

    private void ResetAnimationDelay() {
        AnimationDelay = 1000;
    }

    private void ResetScore() {
        Score = 0;
    }

    private void ResetCoins() {
        Coins = 0;
    }

    @Override
    public void onClick(View v) {
        if (!playing) {
            return;
        }
        ShowAllCards();
        // The clicked card's index is its slot.
        final int cardIndex = lstPlayCards.indexOf(v);
        lstPlayCards.get(cardIndex).FlipCard();
        SoundManager.PlayAudio(R.raw.flip);

        // Replace the listener left from the deal or an earlier pick, so only this result handler
        // runs.
        lstPlayCards.get(cardIndex).objectAnimator.removeAllListeners();
        lstPlayCards.get(cardIndex).objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // Runs in the animation callback, holding the flipped card on screen for half
                    // a second before the result.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // A correct pick gives one point and one coin.
                if (lstPlayCards.get(cardIndex).getImageResouceId() == R.drawable.queen) {
                    //This is the queen card
                    Score++;
                    Coins++;
                    SoundManager.PlayAudio(R.raw.correct);

                } else {
                    //This is not the queen card. The user has just lost
                    SaveSettings();
                    // Must run before ResetScore, since it ranks and shows the current Score.
                    ViewLostDialog();

                    ResetScore();
                    ResetAnimationDelay();

                    SoundManager.PlayAudio(R.raw.wrong);
                }
                flipCards();
                UpdateScore();
                UpdateCoins();
                // The round is over. Picks and hints are off until the next deal.
                playing = false;
                Button btnDeal = (Button) findViewById(R.id.deal);
                btnDeal.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void ViewLostDialog() {
        ScoresManager scoresManager = new ScoresManager();
        scoresManager.PrepareHighScores(this);
        // Rank first, so rank 0 read below already includes this score if it is the best.
        scoresManager.RankScore(this, Score);

        Intent intent = new Intent(getBaseContext(), Lose.class);
        intent.putExtra("SCORE", Score);
        String high = scoresManager.getHighScoreOfRank(0).HighScoreValue;
        intent.putExtra("HIGHEST_SCORE", high);
        startActivity(intent);
    }

    public void LoseScreenBack(View view) {

    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // One shuffle round has ended. Start another until shuffles rounds are done, then allow
        // picks.
        animationState++;

        if (animationState < shuffles) {
            UpdatePlayGround();
        } else {
            playing = true;
            animationState = 0;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    public void ToggleAudio(View view) {
        SoundManager.ToggleAudio();
        if (SoundManager.IsAudioON()) {
            ((ImageButton) view).setBackgroundResource(R.drawable.audio_on);
        } else {
            ((ImageButton) view).setBackgroundResource(R.drawable.audio_off);
        }
    }

    /**
     * Returns the order to 0,1,2, moving the faces to match.
     */
    private void resetPlayGround() {
        ArrayList<Integer> oldArray = new ArrayList<>(lstPlayGroundCards);
        lstPlayGroundCards.clear();
        lstPlayGroundCards.add(0);
        lstPlayGroundCards.add(1);
        lstPlayGroundCards.add(2);

        AnimatePlayGround(oldArray);
    }

    private String getLastHandString() {
        String last = "";
        for (Integer lstPlayGroundCard : lstPlayGroundCards) {
            last += Integer.toString(lstPlayGroundCard) + ",";
        }
        return last;
    }

    /**
     * Expects comma-separated integers, one per slot. A non-numeric piece makes parseInt throw.
     */
    private void setLastHand(String last) {
        ArrayList<Integer> oldArray = new ArrayList<>(lstPlayGroundCards);
        lstPlayGroundCards.clear();

        String[] arr = last.split(",");
        for (String num :
                arr) {
            lstPlayGroundCards.add(Integer.parseInt(num));
        }

        UpdatePlayGroundWithouAnimation(oldArray);
    }

    public void PauseGame(View view) {
        // Makes the next move end count past shuffles, so no further shuffle round starts.
        animationState = shuffles;

        // Saved so PauseBack can restore this order.
        SettingsFactory.setSetting(this, SettingsFactory.USER_LAST_HAND, getLastHandString());

        String backgroundid = SettingsFactory.getSetting(this, SettingsFactory.USER_BACKGROUND);
        // Background must be set here: a switch on a null String throws. Unknown values fall back
        // to the first dialog.
        switch (backgroundid) {
            case "1":
                pauseDialog = new PauseDialogB1();
                break;
            case "2":
                pauseDialog = new PauseDialogB2();
                break;
            case "3":
                pauseDialog = new PauseDialogB3();
                break;
            case "4":
                pauseDialog = new PauseDialogB4();
                break;
            default:
                pauseDialog = new PauseDialogB1();
                break;
        }

        pauseDialog.show(getSupportFragmentManager(), "Pause Dialog");
    }

    /**
     * Clears score and speed but keeps coins.
     */
    public void PauseRestart(View view) {
        ResetScore();
        ResetAnimationDelay();

        // Cards already face down (during a round) don't flip back, and card3 keeps its finished
        // animator, so the restart below is then run at once.
        ObjectAnimator lastFlip = card3.objectAnimator;
        flipCardsBack();

        card3.objectAnimator.removeAllListeners();
        Animator.AnimatorListener restart = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Order is reset only after the flip-back ends, so the faces are not shown while
                // they move.
                resetPlayGround();

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                flipCards();
                UpdateScore();
                UpdateCoins();
                SaveSettings();
                // A restart during a round ends it, as PauseBack does.
                playing = false;
                Button btnDeal = (Button) findViewById(R.id.deal);
                btnDeal.setEnabled(true);

                // Closed only after the restart has finished.
                pauseDialog.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
        if (card3.objectAnimator == lastFlip) {
            restart.onAnimationEnd(lastFlip);
        } else {
            card3.objectAnimator.addListener(restart);
        }
    }

    public void PauseMainMenu(View view) {
        try {
            finish();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void PauseSettings(View view) {
        Intent intent = new Intent(getBaseContext(), Settings.class);
        startActivity(intent);
    }

    /**
     * Restores the order saved when pausing and shows the faces. The round ends, so a new deal is
     * needed.
     */
    public void PauseBack(View view) {
        String lastHand = SettingsFactory.getSetting(this, SettingsFactory.USER_LAST_HAND);
        if (lastHand == null || lastHand.equals("")) {
            //This is a new game
        } else {
            //This is a resumed game
            setLastHand(lastHand);
        }
        flipCards();
        playing = false;
        Button btnDeal = (Button) findViewById(R.id.deal);
        btnDeal.setEnabled(true);
        pauseDialog.dismiss();
    }

    /**
     * Only during a round with at least two visible cards. A hint costs 30 coins, otherwise a
     * rewarded video is offered.
     */
    public void GetHint(View view) {
        if (!playing) {
            return;
        }
        if (getNumberOfVisibleCards() <= 1) {
            return;
        }

        if (Coins >= COINS_PER_HINT) {
            Coins -= COINS_PER_HINT;
            HideNonQueenCard();
            UpdateCoins();
        } else {
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            // Shows the ad only if one has loaded, otherwise a short notice.
                            if (rewardedVideoAd.isLoaded()) {
                                rewardedVideoAd.show();
                            }
                            else{
                                Toast.makeText(Main.this, R.string.no_ads_for_now, Toast.LENGTH_LONG).show();
                            }
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Not Enough Coins, Watch a video to get 300 coins?")
                    .setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener)
                    .show();
        }
    }
}
