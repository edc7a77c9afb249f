/*
 * Pause menu that differs from PauseDialogB1 only in using the third background drawable.
 */
package com.games.caliper.findthelady.gameobjects;

import com.games.caliper.findthelady.R;

/**
 * Pause menu on background 3.
 */
public class PauseDialogB3 extends PauseDialogB1 {

    @Override
    int getBackgroundResourceId() {
        return R.drawable.background_3;
    }
}
