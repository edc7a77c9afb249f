/*
 * Pause menu that differs from PauseDialogB1 only in using the second background drawable.
 */
package com.games.caliper.findthelady.gameobjects;

import com.games.caliper.findthelady.R;

/**
 * Pause menu on background 2.
 */
public class PauseDialogB2 extends PauseDialogB1 {

    @Override
    int getBackgroundResourceId() {
        return R.drawable.background_2;
    }
}
