/*
 * Pause menu that differs from PauseDialogB1 only in using the fourth background drawable.
 */
package com.games.caliper.findthelady.gameobjects;

import com.games.caliper.findthelady.R;

/**
 * Pause menu on background 4.
 */
public class PauseDialogB4 extends PauseDialogB1 {

    @Override
    int getBackgroundResourceId() {
        return R.drawable.background_4;
    }
}
