/*
 * Gives a bound client a binder whose one call downloads a URL into this app's external Downloads
 * folder through HttpManager, passing the caller's listener on unchanged.
 */
package com.fenvoria.pigmoney.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import com.fenvoria.pigmoney.network.HttpManager;
import com.fenvoria.pigmoney.network.listener.DownloadListener;

import java.io.File;

/**
 * Bound by the update check: downloads the new version's APK into the app's download folder.
 */
public class DownLoadService extends Service {
    private final DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {

        public void startDownload(String url, DownloadListener listener) {
            // The file name is everything after the last '/'; a URL with no slash gives
            // lastIndexOf -1, so the whole string becomes the name.
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), url.substring(url.lastIndexOf('/') + 1));
            HttpManager.getInstance().download(url, file, listener);
        }
    }
}
