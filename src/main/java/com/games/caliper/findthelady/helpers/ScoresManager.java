/*
 * Keeps a ten-entry high-score table in settings, one date key and one value key per rank, and
 * ranks each new score against it. RankScore reloads the table with PrepareHighScores, inserts the
 * score and writes it back with SaveHighScores. ClearScores resets all ten slots and saves them.
 * SaveHighScores and getHighScoreOfRank index into the in-memory list, so PrepareHighScores,
 * ClearScores or RankScore must fill it first.
 */
package com.games.caliper.findthelady.helpers;

import android.app.Activity;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/****************************Description:**********************************************************
* Main functionalities                                                                            *
*   - To store top scores for 10 players                                                          *
*   - To rank score for the current player with the top 10 score list                             *
*                                                                                                 *
* Bonus functionalities                                                                           *
*   - none                                                                                        *
**************************************************************************************************/
public class ScoresManager {
    /**
     * Index 0 holds the best score. The list is kept at ten entries once it has been filled.
     */
    private List<HighScoreElement> lstHighScore;

    public ScoresManager()
    {
        lstHighScore = new ArrayList<HighScoreElement>();
    }

    //To store top scores for 10 players
    public void SaveHighScores(Activity appActivity)
    {
        for(int i = 0; i < 10; i++)
        {
            // Keys are numbered from 1, so index 0 is stored as "HIGH_SCORE_1_DATE" and
            // "HIGH_SCORE_1_VALUE".
            String strHighScoreDate = "HIGH_SCORE_"+Integer.toString(i+1)+"_DATE";
            String strHighScoreValue = "HIGH_SCORE_"+Integer.toString(i+1)+"_VALUE";
            SettingsFactory.setSetting(appActivity,strHighScoreDate, lstHighScore.get(i).HighScoreDate);
            SettingsFactory.setSetting(appActivity,strHighScoreValue, lstHighScore.get(i).HighScoreValue);
        }
    }

    //To prepare the user's top 10 high scores
    public void PrepareHighScores(Activity appActivity)
    {
        lstHighScore.clear();

        for(int i = 0; i < 10; i++)
        {
            String strHighScoreDate = "HIGH_SCORE_"+Integer.toString(i+1)+"_DATE";
            String strHighScoreValue = "HIGH_SCORE_"+Integer.toString(i+1)+"_VALUE";

            String date = SettingsFactory.getSetting(appActivity, strHighScoreDate);
            String value = SettingsFactory.getSetting(appActivity, strHighScoreValue);
            lstHighScore.add(i,new HighScoreElement(date,value));
        }
    }

    //To fetch user's top scores
    public HighScoreElement getHighScoreOfRank(int Rank)
    {
        HighScoreElement hs;
        // Rank is a 0-based index from 0 to 9. A slot that was never saved reads back with an
        // empty date and is shown as "---". Slots reset by ClearScores already store "---".
        if(!lstHighScore.get(Rank).HighScoreDate.equals(""))
            hs = lstHighScore.get(Rank);
        else
            hs = new HighScoreElement("---","");

        return hs;
    }

    //High score elements
    public class HighScoreElement
    {
        public String HighScoreDate;
        public String HighScoreValue;

        public HighScoreElement(String Date, String Value)
        {
            HighScoreDate = Date;
            HighScoreValue = Value;
        }

        /**
         * Lets RankScore pass the numeric score. The value is always held as a string so it can be
         * written to settings directly.
         */
        public HighScoreElement(String Date, int Value)
        {
            HighScoreDate = Date;
            HighScoreValue = Integer.toString(Value);
        }
    }

    //To clear the current user's high score
    public void ClearScores(Activity appActivity)
    {
        lstHighScore.clear();
        for(int i = 0; i < 10; i++)
        {
            // A blank value marks the slot as free, so RankScore will place the next score here.
            lstHighScore.add(new HighScoreElement("---",""));
        }

        SaveHighScores(appActivity);
    }

    //To rank the user's score with the user's top 10 highscores
    public void RankScore(Activity appActivity, int Score)
    {
        Date date = new Date();
        DateFormat dt = DateFormat.getDateInstance(DateFormat.MEDIUM);

        PrepareHighScores(appActivity);

        for(int i = 0; i < lstHighScore.size();i++)
        {
            // The loop stops at the first free slot or the first stored score strictly below the
            // new one. For example, with stored values 50, 30 and "" and a new score of 40, it
            // inserts at index 1. A score equal to a stored one goes below it, and a score that
            // beats nothing leaves the table unsaved.
            if(lstHighScore.get(i).HighScoreValue.equals("") || Integer.parseInt(lstHighScore.get(i).HighScoreValue) < Score )
            {
                //Rank the score
                lstHighScore.add(i,new HighScoreElement(dt.format(date),Score));
                //Remove the last element from list
                lstHighScore.remove(lstHighScore.size()-1);
                // Inserting and then removing the last entry shifts lower ranks down by one. The
                // list stays at ten entries, as SaveHighScores requires.
                SaveHighScores(appActivity);
                break;

            }
        }
    }
}
