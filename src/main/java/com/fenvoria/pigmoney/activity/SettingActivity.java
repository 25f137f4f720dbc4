/*
 * Settings screen that sends each row tap to another screen, a web page or an action. The web
 * pages are told by a "type" extra which document to show ("1" or "2"). Logging out clears stored
 * user data, posts "1001" on EventBus and closes the screen. share and getVersion call
 * HttpManager, then decode the response and handle it on the UI thread. A newer version sets the
 * "version" preference, which initData uses to show tv_tips, and binds DownLoadService to show the
 * update dialog. The service connection persists across checks and is unbound in onDestroy.
 */
package com.fenvoria.pigmoney.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.async.LoadDataTask;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.download.DownLoadDialogUtil;
import com.fenvoria.pigmoney.download.DownLoadService;
import com.fenvoria.pigmoney.greendao.util.AlarmDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.network.HttpManager;
import com.fenvoria.pigmoney.network.listener.HttpListener;
import com.fenvoria.pigmoney.network.parser.ResultData;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.response.UpdateInfo;
import com.fenvoria.pigmoney.utils.BaseCodeUtil;
import com.fenvoria.pigmoney.utils.DialogUtil;
import com.fenvoria.pigmoney.utils.IntentUtils;
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.utils.StringUtils;
import com.fenvoria.pigmoney.utils.ToastUtil;
import com.fenvoria.pigmoney.utils.Utils;
import com.fenvoria.pigmoney.utils.VibratorUtil;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.btn_about)
    RelativeLayout btn_about;
    @BindView(R.id.btn_help)
    RelativeLayout btn_help;
    @BindView(R.id.btn_privacy)
    RelativeLayout btn_privacy;
    @BindView(R.id.btn_agreement)
    RelativeLayout btn_agreement;
    @BindView(R.id.btn_update)
    RelativeLayout btn_update;
    @BindView(R.id.btn_notify)
    RelativeLayout btn_notify;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.btn_quit)
    TextView btn_quit;
    @BindView(R.id.btn_zx)
    TextView btn_zx;
    @BindView(R.id.btn_fankui)
    RelativeLayout btn_fankui;
    @BindView(R.id.btn_share)
    RelativeLayout btn_share;

    /**
     * Set in initView and later used by the service callback to build the download dialog.
     */
    private Context context;
    /**
     * Set only after the service connects, so it stays null between bindService and
     * onServiceConnected.
     */
    private DownLoadService.DownloadBinder binder;
    /**
     * Created on the first newer-version result and reused afterwards. A non-null value tells
     * onDestroy to unbind.
     */
    private ServiceConnection connection;
    private DownLoadDialogUtil dialogUtils;

    private LoadDataTask task;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Views must be bound before initView sets their listeners.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        initData();

    }


    @Override
    protected void initView() {
        context = this;


        title.setText("设置");

        cancel.setOnClickListener(this);
        btn_zx.setOnClickListener(this);
        btn_about.setOnClickListener(this);
        btn_help.setOnClickListener(this);
        btn_privacy.setOnClickListener(this);
        btn_agreement.setOnClickListener(this);
        btn_update.setOnClickListener(this);
        btn_quit.setOnClickListener(this);
        btn_share.setOnClickListener(this);
        btn_fankui.setOnClickListener(this);
        btn_notify.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The flag is written true by getVersion when the server reports a newer version. Nothing
        // in this file sets it back to false.
        if (PrefManager.getPrefBoolean("version", false)) {
            tv_tips.setVisibility(View.VISIBLE);
        } else {
            tv_tips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_zx:
                // This path clears the user id, the user name and the alarm database before
                // posting "1001", while the quit path below clears only the user id.
                DialogUtil.showZXLogin(mContext, new ResultListener() {
                    @Override
                    public void onResultLisener(Object obj) {
                        PrefManager.setPrefString(Config.USER_ID, "");
                        PrefManager.setPrefString(Config.USER_NAME, "");
                        AlarmDBUtil.clear();
                        EventBus.getDefault().post(new EventBusInfo("", "1001"));
                        finish();
                    }
                });

                break;
            case R.id.btn_about:
                IntentUtils.startActivity(this, AboutMeActivity.class);
                break;
            case R.id.btn_help:
                IntentUtils.startActivity(this, HelpActivity.class);
                break;
            case R.id.btn_agreement:
                // WebActivity reads "type" to pick the page: "1" here and "2" for the privacy row.
                Intent intent = new Intent(SettingActivity.this, WebActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.btn_privacy:
                Intent intent2 = new Intent(SettingActivity.this, WebActivity.class);
                intent2.putExtra("type", "2");
                startActivity(intent2);
                break;
            case R.id.btn_update:
                getVersion();
                break;
            case R.id.btn_notify:
                IntentUtils.startActivity(this, NotifyActivity.class);
                break;

            case R.id.btn_quit:
                // Runs only if the dialog invokes the listener; the screen closes after "1001" is
                // posted.
                DialogUtil.showExitLogin(this, new ResultListener() {
                    @Override
                    public void onResultLisener(Object obj) {
                        PrefManager.setPrefString(Config.USER_ID, "");
                        EventBus.getDefault().post(new EventBusInfo("", "1001"));
                        finish();
                    }
                });
                break;
            case R.id.btn_share:
                share();
                break;
            case R.id.btn_fankui:
                IntentUtils.startActivity(this, ProposalActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * EventBus 传递数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo eventBusInfo) {
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the register call in onCreate.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }

        // Unbinds only when startDownloadService created a connection, so a screen where no update
        // was found does nothing here.
        if (connection != null) {
            unbindService(connection);
        }

        super.onDestroy();
    }

    /**
     * Results are handled on the UI thread, because the popup needs the activity's window. A
     * failed request is ignored.
     */
    private void share() {
        HttpManager.getInstance().share(new HttpListener() {
            @Override
            public void onSuccess(final ResultData resultData, int requestCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A missing body ends quietly, without any message to the user.
                            if (resultData == null || StringUtils.isEmpty(resultData.getDataStr())) {
                                return;
                            }
                            String result = BaseCodeUtil.decode(resultData.getDataStr());

                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            // Only code "1000" shows the popup. Any other code, or a missing key
                            // that makes getString throw, shows nothing.
                            if ("1000".equals(code)) {
                                String title = jsonObject.getString("title");
                                String apkUrl = jsonObject.getString("apkUrl");
                                String content = jsonObject.getString("desc");
                                LogUtil.d("share", "--title---" + title + "\n" + "apkUrl: " + apkUrl + "\n" + "content: " + content);
                                // The shared text is the title, a newline, then the description
                                // followed directly by the link, with no separator between them.
                                PopWindowUtil.showShare(SettingActivity.this, btn_share, title + "\n" + content + apkUrl, 1);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void onFailure(int failCode, Request request, int requestCode) {

            }
        });
    }

    private void getVersion() {
        HttpManager.getInstance().getVersion(new HttpListener() {
            @Override
            public void onSuccess(final ResultData resultData, int requestCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any exception from decoding, parsing or the version comparison is
                            // printed, and no toast or dialog appears.
                            String result = BaseCodeUtil.decode(resultData.getDataStr());
                            final UpdateInfo updateInfo = mGson.fromJson(result, UpdateInfo.class);
                            LogUtil.d(Config.LOG_CODE, "getVersion:: " + result);

                            if (updateInfo != null && updateInfo.getVersion() != null) {
                                int currentVersion = Utils.getAppVersionCode(mContext);
                                // The dots are stripped from the server version and the digits
                                // compared as one integer with the app's version code. For
                                // example, "1.2.3" becomes 123, which is newer than a version code
                                // of 120.
                                if (Integer.parseInt(updateInfo.getVersion().replaceAll("\\.", "")) > currentVersion) {
                                    // Recorded before the download starts, so tv_tips shows on the
                                    // next visit to this screen.
                                    PrefManager.setPrefBoolean("version", true);
                                    startDownloadService(updateInfo);
                                } else {
                                    ToastUtil.showLong("版本已是最新");
                                }
                            } else {
                                // A response without a version is reported as up to date.
                                ToastUtil.showLong("版本已是最新");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

            @Override
            public void onFailure(int failCode, Request request, int requestCode) {

            }
        });
    }

    private void startDownloadService(final UpdateInfo updateInfo) {
        // Only the first call, which binds the service, uses this intent.
        Intent intent = new Intent(this, DownLoadService.class);
        // Binds only on the first call. Later calls show the dialog again with their own
        // updateInfo once the binder is there.
        if (connection == null) {
            connection = new ServiceConnection() {
                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                }

                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    // The binder is cast to DownLoadService.DownloadBinder, so the service must
                    // return that type from its bind call.
                    binder = (DownLoadService.DownloadBinder) iBinder;
                    // This callback uses the updateInfo captured when the connection was first
                    // created.
                    dialogUtils = new DownLoadDialogUtil(context, binder, updateInfo, null);
                    dialogUtils.showUpdateDialog();
                }
            };
            bindService(intent, connection, BIND_AUTO_CREATE);
        } else if (binder != null) {
            dialogUtils = new DownLoadDialogUtil(context, binder, updateInfo, null);
            dialogUtils.showUpdateDialog();
        }
    }

}
