/*
 * Main screen with four tabs in a pager that cannot be swiped, plus a center button in the tab bar
 * that opens RecordDataActivity. onCreate binds the views, sets up the pager and the center view,
 * decides whether a local database upgrade task must run, and then asks the server for the latest
 * version. If the server's version is newer, DownLoadService is bound and the update dialog
 * appears once the service connects; onDestroy unbinds that connection. onResume refills icon data
 * whenever the icon table is empty, and exiting takes two back presses within two seconds.
 */
package com.fenvoria.pigmoney.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.adapter.MainPagerAdapter;
import com.fenvoria.pigmoney.async.UpdataLoadTask;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.download.DownLoadDialogUtil;
import com.fenvoria.pigmoney.download.DownLoadService;
import com.fenvoria.pigmoney.fragment.AssetsFragment;
import com.fenvoria.pigmoney.fragment.JZFragment;
import com.fenvoria.pigmoney.fragment.MeFragment;
import com.fenvoria.pigmoney.fragment.RecordFragment;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.network.HttpManager;
import com.fenvoria.pigmoney.network.listener.HttpListener;
import com.fenvoria.pigmoney.network.parser.ResultData;
import com.fenvoria.pigmoney.response.AppDataInfo;
import com.fenvoria.pigmoney.response.UpdateInfo;
import com.fenvoria.pigmoney.utils.BaseCodeUtil;
import com.fenvoria.pigmoney.utils.DialogUtil;
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.utils.ToastUtil;
import com.fenvoria.pigmoney.utils.Utils;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tabmain_viewPager)
    SViewPager viewPager;
    @BindView(R.id.tabmain_indicator)
    FixedIndicatorView indicator;

    /**
     * tabNames, tabIcons and the fragment list in initData are matched by index, so all three must
     * keep the same order and a length of four.
     */
    private String[] tabNames = {"记账", "明细", "资产", "我的"};
    private int[] tabIcons = {R.drawable.selector_maintab_1, R.drawable.selector_maintab_2, R.drawable.selector_maintab_3, R.drawable.selector_maintab_4};
    private IndicatorViewPager indicatorViewPager; //viewPager绑定到indicator上
    private MainPagerAdapter adapter;
    private List<Fragment> fragments;
    private View centerView;
    /**
     * This listener is set only on centerView, and the identity check ignores any other view.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == centerView) {
                VibratorUtil.instance().click();
                // Vibrates first, then opens the record screen with a null argument.
                RecordDataActivity.startActivity(mContext, null);
            }
        }
    };

    private DownLoadService.DownloadBinder binder;
    private DownLoadDialogUtil dialogUtils;
    private ServiceConnection connection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setStatusBarTransparent();
        // Binding must come before initView, which uses viewPager and indicator.
        ButterKnife.bind(this);
        initView();
        initData();
        getVersion();
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        fragments.add(new JZFragment());
        fragments.add(new RecordFragment());
        fragments.add(new AssetsFragment());
        fragments.add(new MeFragment());

        adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        adapter.setData(fragments, tabNames, tabIcons);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(adapter);

        // Every tab tap triggers a short vibration.
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                VibratorUtil.instance().click();
                return false;
            }
        });
        // The upgrade runs only when old records exist and the "new_updata_db" flag is still true
        // (it defaults to true); otherwise the flag is set false, so later launches skip the task
        // while it stays false.
        if (!NewRecordDBUtil.queryAll().isEmpty() && PrefManager.getPrefBoolean("new_updata_db", true)) {
            DialogUtil.showProgress(this, "正在升级数据库，请稍等...");
            new UpdataLoadTask().execute();
        } else {
            PrefManager.setPrefBoolean("new_updata_db", false);
        }
    }

    @Override
    public void initView() {
        // Swiping between tabs is off, so pages change only through the indicator.
        viewPager.setCanScroll(false);
        // A limit of 4 covers the three other pages from any of the four, so every fragment stays
        // loaded once it has been created.
        viewPager.setOffscreenPageLimit(4);
        // Inflated with the indicator as layout parent but not attached (false), because
        // setCenterView places it.
        centerView = getLayoutInflater().inflate(R.layout.tab_main_center, indicator, false);
        indicator.setCenterView(centerView);
        centerView.setOnClickListener(onClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whenever the icon table is empty on resume, AppDataInfo.getZhichuModel is called to
        // refill the icons locally.
        if (NewIconDBUtil.queryAll().isEmpty()){
            AppDataInfo.getZhichuModel(); //本地刷新图标
        }
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows it.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at t=10000 shows the hint and stores 10000; a second press at 11500
            // is within 2000 ms and exits, while one at 12500 shows the hint again.
            if ((System.currentTimeMillis() - firstTime) > 2000) {
                ToastUtil.showLong("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                // System.exit ends the whole process after this activity finishes.
                System.exit(0);
            }
            // Back-key presses are consumed here, so the default back handling does not run for
            // them.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getVersion() {

        HttpManager.getInstance().getVersion(new HttpListener() {
            @Override
            public void onSuccess(ResultData resultData, int requestCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The payload is decoded with BaseCodeUtil and then parsed; any
                            // failure, including a version that is not an integer once the dots
                            // are removed, is caught and only printed.
                            String json = BaseCodeUtil.decode(resultData.getDataStr());
                            UpdateInfo info = mGson.fromJson(json, UpdateInfo.class);
                            LogUtil.d(Config.LOG_CODE, "getVersion:: " + json);
                            if (info != null && info.getVersion() != null) {
                                int oldVersion = Utils.getAppVersionCode(mContext);
                                String newVersion = info.getVersion();
                                // Dots are stripped so "1.2.3" becomes 123 and is compared with
                                // the installed version code; a code of 122 leads to an update,
                                // and 123 does not.
                                newVersion = newVersion.replaceAll("\\.", "");
                                LogUtil.d(Config.LOG_CODE, " getVersion  oldVesion:: " + oldVersion);
                                LogUtil.d(Config.LOG_CODE, " getVersion  newVesion:: " + newVersion);
                                if (Integer.parseInt(newVersion) > oldVersion) {
                                    // The "version" preference records whether a newer version was
                                    // found; it is set false for a null info, a null version or a
                                    // version that is not newer.
                                    PrefManager.setPrefBoolean("version", true);
                                    startDownloadService(info);
                                } else {
                                    PrefManager.setPrefBoolean("version", false);
                                }
                            } else {
                                PrefManager.setPrefBoolean("version", false);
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

    private void startDownloadService(UpdateInfo info) {
        Intent intent = new Intent(this, DownLoadService.class);
        // Binding happens at most once per activity; a later call finds connection already set and
        // does nothing.
        if (connection == null) {
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    // The dialog is built only after the service connects, because
                    // DownLoadDialogUtil takes the binder that arrives here.
                    binder = (DownLoadService.DownloadBinder) iBinder;
                    dialogUtils = new DownLoadDialogUtil(mContext, binder, info, null);
                    dialogUtils.showUpdateDialog();
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                }
            };
            // BIND_AUTO_CREATE creates the service if it is not already running, for as long as
            // this binding lasts.
            bindService(intent, connection, Context.BIND_AUTO_CREATE);//绑定服务
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds only if startDownloadService created a connection, which is assigned before
        // bindService is called.
        if (connection != null) {
            unbindService(connection);
        }
    }
}
