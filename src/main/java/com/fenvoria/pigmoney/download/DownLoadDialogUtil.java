/*
 * Two-step update flow built on the app's CustomDialog. showUpdateDialog shows the new version and
 * its description, and its right button closes it and calls download. download shows a progress
 * dialog and asks the DownLoadService binder to fetch info.getApkUrl(). Progress, success and
 * failure callbacks are posted to the main-thread handler, which moves the bar, or closes the
 * dialog and then starts the installer or shows a toast.
 */
package com.fenvoria.pigmoney.download;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.network.listener.DownloadListener;
import com.fenvoria.pigmoney.response.UpdateInfo;
import com.fenvoria.pigmoney.utils.CustomDialog;
import com.fenvoria.pigmoney.utils.ToastUtil;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The update dialog: offers the new version; on "update" downloads its APK through the service's
 * binder with a progress dialog, then opens the installer. The listener, if any, gets the APK's
 * path.
 */
public class DownLoadDialogUtil {
    private final Context context;
    private final DownLoadService.DownloadBinder binder;
    private final UpdateInfo info;
    private final ResultListener listener;
    /**
     * Main-looper handler: the download callbacks reach the dialog and views only through it, so
     * those are changed on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownLoadDialogUtil(Context context, DownLoadService.DownloadBinder binder, UpdateInfo info, ResultListener listener) {
        this.context = context;
        this.binder = binder;
        this.info = info;
        this.listener = listener;
    }

    public void showUpdateDialog() {
        View view = View.inflate(context, R.layout.dialog_update, null);
        final Dialog dialog = dialog(view);
        ((TextView) view.findViewById(R.id.tv_version)).setText("发现新版本 V" + info.getVersion());
        ((TextView) view.findViewById(R.id.tv_content)).setText(info.getDesc());
        // The left button only closes the dialog; nothing is downloaded.
        view.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offer dialog closes before the progress dialog opens, so only one is on
                // screen.
                dialog.dismiss();
                download();
            }
        });
    }

    private void download() {
        View view = View.inflate(context, R.layout.dialog_download_progress, null);
        final Dialog dialog = dialog(view);
        final ProgressBar progressBar = view.findViewById(R.id.progressBar);
        final TextView tv_progress = view.findViewById(R.id.tv_progress);
        binder.startDownload(info.getApkUrl(), new DownloadListener() {
            @Override
            public void onSuccess(final String filePath, Response response, int requestCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // The installer is started before the listener receives the path.
                        install(filePath);
                        if (listener != null) {
                            listener.onResultLisener(filePath);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int failCode, Request request, int requestCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        ToastUtil.showLong("下载失败，请稍后再试");
                    }
                });
            }

            @Override
            public void onProgress(final long total, final long current) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A total of 0 or less shows 0% instead of dividing by zero; otherwise the
                        // percent is an integer, e.g. 512 of 2048 bytes gives 25.
                        int percent = total > 0 ? (int) (current * 100 / total) : 0;
                        progressBar.setProgress(percent);
                        tv_progress.setText(percent + "%");
                    }
                });
            }
        });
    }

    private Dialog dialog(View view) {
        Dialog dialog = new CustomDialog.Builder(context).create();
        dialog.setContentView(view);
        // Neither dialog closes on back or an outside tap; only its buttons or the download result
        // close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    private void install(String path) {
        // The file is shared as a content URI from a FileProvider whose authority is the package
        // name plus ".fileprovider"; getUriForFile throws if no such provider covers the path.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK lets startActivity
        // work when the context is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
