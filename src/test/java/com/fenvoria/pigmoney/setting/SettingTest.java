/*
 * Checks the settings screen's share, about, agreement, privacy and update actions against the
 * stub server started before each test. Share must refuse one messaging target whose app is
 * missing and, once a resolver is registered for the other, send it the server's text. The about
 * page shows the version, and the two web pages load their files from Config.HOST. The update
 * check first reports the app as current, then, after a newer release is posted to the server,
 * downloads the apk through the bound download service and starts its install.
 */
package com.fenvoria.pigmoney.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.TestApp;
import com.fenvoria.pigmoney.activity.AboutMeActivity;
import com.fenvoria.pigmoney.activity.SettingActivity;
import com.fenvoria.pigmoney.activity.WebActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.download.DownLoadService;
import com.fenvoria.pigmoney.network.TestServer;
import com.fenvoria.pigmoney.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The settings screen's share, about, agreement and privacy pages and update check, against the
 * stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Before
    public void setUp() {
        TestServer.start();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A null post gives a GET; otherwise the bytes are posted as an octet stream, which is how the
     * update test sets the release the server offers.
     */
    private static String fetch(String path, byte[] post) throws Exception {
        Request.Builder request = new Request.Builder().url(Config.HOST + path);
        if (post != null) {
            request.post(RequestBody.create(MediaType.parse("application/octet-stream"), post));
        }
        // The response is closed by the try block once its body is read.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void shareSendsTheServersTextToQq() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_share).performClick();
        // The share popup opens only after the server's share text arrives, so the test waits for
        // it.
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_share_wechat).performClick();
        // No app is registered for this target, so sharing is refused with a toast.
        assertEquals("未安装微信，无法分享", ShadowToast.getTextOfLatestToast());

        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("com.tencent.mobileqq");
        ResolveInfo qq = new ResolveInfo();
        qq.activityInfo = new android.content.pm.ActivityInfo();
        qq.activityInfo.packageName = "com.tencent.mobileqq";
        qq.activityInfo.name = "com.tencent.mobileqq.ShareActivity";
        // Registering a resolver for a text SEND to the package makes that share target available.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(send, qq);
        activity.findViewById(R.id.btn_share).performClick();
        // Share is tapped again, so the test waits for a popup other than the first one.
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != popup);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_share_qq).performClick();
        String text = shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must have a fixed first line and end with the .apk link.
        assertTrue(text, text.startsWith("萌兔记账\n") && text.endsWith(".apk"));
    }

    @Test
    public void aboutAgreementAndPrivacyPages() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent about = click(setting, R.id.btn_about);
        AboutMeActivity aboutMe = Robolectric.buildActivity(AboutMeActivity.class, about).setup().get();
        assertEquals("版本号：V1.0.0", ((TextView) aboutMe.findViewById(R.id.tv_version)).getText().toString());

        String[][] pages = {{"用户服务协议", "agreement.html"}, {"隐私政策", "privacy.html"}};
        int[] buttons = {R.id.btn_agreement, R.id.btn_privacy};
        for (int i = 0; i < 2; i++) {
            WebActivity web = Robolectric.buildActivity(WebActivity.class, click(setting, buttons[i])).setup().get();
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
            String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
            // Each page loads its own file under Config.HOST.
            assertEquals(Config.HOST + pages[i][1], url);
        }
    }

    @Test
    public void updateCheckSaysCurrentOrDownloadsTheNewerApk() throws Exception {
        // Cleared first, so no earlier version state changes what the check reports.
        TestApp.clearStaticState();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.btn_update).performClick();
        // With the server offering the current version, the check only shows a toast.
        TestServer.waitFor(() -> "版本已是最新".equals(ShadowToast.getTextOfLatestToast()));

        byte[] apk = "PK the new version".getBytes(StandardCharsets.UTF_8);
        // Posts these bytes as release 1.0.1, so the next check finds a newer version.
        fetch("app/release?version=1.0.1", apk);
        try {
            DownLoadService service = Robolectric.setupService(DownLoadService.class);
            // Makes the activity's bind to the download service receive this service's binder.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(activity, DownLoadService.class), service.onBind(null));
            activity.findViewById(R.id.btn_update).performClick();
            TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本 V1.0.1", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
            // The dialog's right button starts the download.
            dialog.findViewById(R.id.btn_right).performClick();
            // The install intent is started only once the download is written, so the test waits
            // for it.
            TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent install = shadowOf(activity).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "pigmoney-1.0.1.apk");
            // The saved file must hold exactly the bytes the server was given.
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
            assertTrue(PrefManager.getPrefBoolean("version", false));
        } finally {
            // Puts the server back to offering 1.0.0 with an empty file, so later tests find the
            // app current.
            fetch("app/release?version=1.0.0", new byte[0]);
        }
    }
}
