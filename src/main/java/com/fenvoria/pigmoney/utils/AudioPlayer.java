/*
 * Plays one audio clip at a time from a path or URL through a lazily created shared instance that
 * wraps a MediaPlayer. play() records the path, releases any previous player, sets the data source
 * and prepares asynchronously; the prepared callback starts playback and notifies the optional
 * start/stop listener. Completion and errors both go through stop(), which releases the player and
 * fires onStop, then report 1 to the ResultListener passed to that call. A null mMediaPlayer means
 * nothing is loaded.
 */
package com.fenvoria.pigmoney.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.fenvoria.pigmoney.listener.ResultListener;

import java.io.IOException;

public class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    private String path;
    private static AudioPlayer mInstance;

    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;

    private AudioPlayer() {
    }

    /**
     * The instance is created on first call and reused afterwards, so the listener and current
     * path are shared by all callers.
     */
    public static AudioPlayer getInstance() {
        AudioPlayer inst = mInstance;
        if (inst == null) {
            inst = new AudioPlayer();
        }
        mInstance = inst;
        return inst;
    }

    public void play(String resource, final ResultListener resultListener) {
        // The path is stored before the empty check, so getAudioPath() returns even an empty or
        // null argument.
        path = resource;
        if (TextUtils.isEmpty(resource)) {
            return;
        }
        // A clip still loaded or playing is stopped and released first.
        stop();
        mMediaPlayer = new MediaPlayer();

        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(resource);
        } catch (IOException e) {
            e.printStackTrace();
            Log.i(TAG, "播放失败.");
            // Releases the player just created, and fires onStop even though onStart never ran.
            stop();
            return;
        }
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.prepareAsync();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                Log.i(TAG, "开始播放......");
                mediaPlayer.start();
                if (mOnAudioPlayerLisenter != null) {
                    mOnAudioPlayerLisenter.onStart();
                }

            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Completion and error both report 1, so the ResultListener cannot tell a finished
                // clip from a failed one.
                stop();
                if (resultListener != null) {
                    resultListener.onResultLisener(1);
                }
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Log.i(TAG, "音频播放发生错误......");
                stop();
                if (resultListener != null) {
                    resultListener.onResultLisener(1);
                }
                // Returning true tells MediaPlayer the error is handled, so the completion listener
                // does not report it again.
                return true;
            }
        });
    }

    public void stop() {
        Log.i(TAG, "停止播放......");
        // The null check lets stop() be called repeatedly; onStop fires only when a player was
        // actually released.
        if (mMediaPlayer == null) return;
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        mMediaPlayer.release();
        mMediaPlayer = null;
        if (mOnAudioPlayerLisenter != null) {
            mOnAudioPlayerLisenter.onStop();
        }
    }


    public boolean isPlaying() {
        // False both when no player exists and while one is still preparing.
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public String getAudioPath() {
        return path;
    }

    private IOnAudioPlayerLisenter mOnAudioPlayerLisenter;

    public void setIOnAudioPlayerLisenter(IOnAudioPlayerLisenter mOnAudioPlayerLisenter) {
        this.mOnAudioPlayerLisenter = mOnAudioPlayerLisenter;
    }

    public interface IOnAudioPlayerLisenter {
        void onStart();

        void onStop();
    }

}
