/*
 * Holds one shared, static set of MediaPlayer-backed tracks for the game's sounds and a global
 * on/off flag. InitSoundManager must run first to load the looping background track and four
 * effect tracks. PlayAudio starts tracks by their raw resource id only while audio is on. Turning
 * audio off stops every player. Turning it back on rebuilds each player and restarts the
 * background track. Release stops and frees all players.
 */
package com.games.caliper.findthelady.helpers;

import android.content.Context;
import android.media.MediaPlayer;

import com.games.caliper.findthelady.R;

import java.util.ArrayList;
import java.util.List;

/****************************Description:**********************************************************
 * Main functionalities                                                                            *
 *   - To manage sound states for background and other game audio                                  *
 *                                                                                                 *
 * Bonus functionalities                                                                           *
 *   - none                                                                                        *
 **************************************************************************************************/
public class SoundManager{

    /**
     * Starts as on. Only setAudio changes it, and PlayAudio reads it before playing anything.
     */
    private static boolean AudioON = true;
    private static List<AudioTrack> lstAudio = new ArrayList<AudioTrack>();

    //Audio list init
    public static void InitSoundManager(Context appContext)
    {
        // Each call appends these five tracks to the list. Only the background track loops.
        lstAudio.add(new AudioTrack(appContext, R.raw.backgroundaudio, true));
        lstAudio.add(new AudioTrack(appContext, R.raw.correct));
        lstAudio.add(new AudioTrack(appContext, R.raw.wrong));
        lstAudio.add(new AudioTrack(appContext, R.raw.flip));
        lstAudio.add(new AudioTrack(appContext, R.raw.dealcards));
    }

    //To Configure audio settings
    public static void setAudio(boolean audioON)
    {
        AudioON = audioON;
        if(!AudioON)
        {
            for(AudioTrack audio : lstAudio)
            {
                // A stopped MediaPlayer cannot start again without being prepared, which is why
                // turning audio back on rebuilds the players.
                if(audio.AudioTrackPlayer != null)
                    audio.AudioTrackPlayer.stop();
            }
        }
        else
        {
            for(AudioTrack audio : lstAudio)
            {
                // Rebuilds every player so that the ones stopped above can play again. A track
                // whose player is null is skipped, so tracks freed by Release stay silent.
                audio.ReInitialize();
            }
            PlayAudio(R.raw.backgroundaudio);
        }
    }

    //To get user audio preference
    public static boolean IsAudioON()
    {
        return  AudioON;
    }

    //To toggle the audio
    public static void ToggleAudio()
    {
        if(IsAudioON())
            setAudio(false);
        else
            setAudio(true);
    }

    //To play the audio
    public static void PlayAudio(int AudioResourceID)
    {
        if(AudioON) {
            for(AudioTrack audio : lstAudio)
            {
                // This checks every track rather than stopping at the first match, so all tracks
                // that share the id are started.
                if(audio.AudioTrackId == AudioResourceID)
                {
                    audio.PlayTrack();
                }
            }
        }
    }

    //To release audio resources
    public static void Release()
    {
        for(AudioTrack audio : lstAudio)
        {
            if(audio.AudioTrackPlayer != null) {
                audio.AudioTrackPlayer.stop();
                audio.Release();
                // Clearing the reference makes PlayTrack, ReInitialize and Release skip this track
                // from now on.
                audio.AudioTrackPlayer = null;
            }
        }
    }

    //To manage the audio flow
    private static class AudioTrack
    {
        public int AudioTrackId;
        public MediaPlayer AudioTrackPlayer;
        private Context context;
        /**
         * Stays false for tracks made with the two-argument constructor, so ReInitialize rebuilds
         * them as non-looping.
         */
        private boolean looping;

        public AudioTrack(Context appContext, int id)
        {
            context = appContext;
            AudioTrackId = id;
            AudioTrackPlayer = MediaPlayer.create(appContext, id);
        }

        public AudioTrack(Context appContext, int id, boolean loop)
        {
            context = appContext;
            looping = loop;
            AudioTrackId = id;
            AudioTrackPlayer = MediaPlayer.create(appContext, id);
            AudioTrackPlayer.setLooping(loop);
        }

        public void ReInitialize()
        {
            if(AudioTrackPlayer != null) {
                AudioTrackPlayer.reset();
                AudioTrackPlayer.release();
                // Builds a fresh player from the saved context and resource id, then restores the
                // looping flag that the new player does not keep.
                AudioTrackPlayer = MediaPlayer.create(context, AudioTrackId);
                AudioTrackPlayer.setLooping(looping);
            }
        }

        public void Release()
        {
            if(AudioTrackPlayer != null) {
                AudioTrackPlayer.release();
            }
        }

        public void PlayTrack()
        {
            if(AudioTrackPlayer != null) {
                AudioTrackPlayer.start();
            }
        }
    }

    /**
     * Returns the first track whose id matches, or null when none does.
     */
    private static AudioTrack getAudioTrackFromList(int AudioID)
    {
        AudioTrack audReturn = null;
        for(AudioTrack aud : lstAudio)
        {
            if(aud.AudioTrackId == AudioID) {
                audReturn = aud;
                break;
            }
        }

        return audReturn;
    }
}
