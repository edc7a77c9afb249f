package com.games.caliper.findthelady.gameobjects;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.games.caliper.findthelady.R;

/**
 * Pause menu on background 1. Its buttons reach Main's PauseRestart, PauseMainMenu, PauseSettings
 * and PauseBack through android:onClick.
 */
public class PauseDialogB1 extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pause_dialog, container, false);
        view.setBackgroundResource(getBackgroundResourceId());
        return view;
    }

    int getBackgroundResourceId() {
        return R.drawable.background_1;
    }
}
