package com.fenvoria.pigmoney.TTS;

import android.speech.tts.TextToSpeech;

import com.fenvoria.pigmoney.constant.GApp;

import java.util.Locale;

/**
 * Reads text aloud with Android's TextToSpeech, in Chinese. The engine is created on first use;
 * NotifyActivity starts it early (with "") so it is ready when a reminder speaks.
 */
public class TTSUtil implements TextToSpeech.OnInitListener {
    private static TTSUtil instance;
    private final TextToSpeech tts;
    private boolean ready;
    private String pending;

    private TTSUtil() {
        tts = new TextToSpeech(GApp.instance(), this);
    }

    public static synchronized TTSUtil getInstance() {
        if (instance == null) {
            instance = new TTSUtil();
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.CHINESE);
            ready = true;
            if (pending != null) {
                start(pending);
            }
        }
    }

    /**
     * Speaks the text; until the engine is ready, the last text waits for it.
     */
    public void start(String text) {
        if (!ready) {
            pending = text;
            return;
        }
        pending = null;
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "pigmoney");
    }
}
