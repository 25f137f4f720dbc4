/*
 * Shows the list of daily reminders stored through AlarmDBUtil and lets the user add or edit them
 * in a pop-up. onCreate binds views, wires the buttons and builds the adapter, then calls getData,
 * which reloads all alarms and switches between the empty view and the list. Adding a reminder
 * first passes through initPermisson with PERMISSIONS2. Both add and edit go through showPop,
 * which requires notification listener access before it opens the alarm pop-up, and which reloads
 * the list when the pop-up reports back.
 */
package com.fenvoria.pigmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.TTS.TTSUtil;
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.AlarmModel;
import com.fenvoria.pigmoney.greendao.util.AlarmDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.utils.DialogUtil;
import com.fenvoria.pigmoney.utils.IntentUtils;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.utils.ToastUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.utils.notify.NotificationHelper;
import com.fenvoria.pigmoney.utils.notify.NotificationPermissionUtil;
import com.fenvoria.pigmoney.view.swipe.SwipeListView2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotifyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.btn_right)
    LinearLayout btn_right;
    @BindView(R.id.btn_course)
    LinearLayout btn_course;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.list_item)
    SwipeListView2 list_item;
    @BindView(R.id.ll_view1)
    LinearLayout ll_view1;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.btn_add)
    TextView btn_add;
    private CommonAdapter<AlarmModel> adapter;
    private List<AlarmModel> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify);
        setStatusBarTransparent();
        ButterKnife.bind(this);
        initView();
        initData();
        // getData uses adapter, so it must run after initData.
        getData();

    }

    @Override
    protected void initView() {
        title.setText("定时提醒");
        cancel.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        btn_course.setOnClickListener(this);

        TTSUtil.getInstance().start("");
    }

    @Override
    protected void initData() {
        // The "isNotify" preference defaults to true and is set to false straight away, so this
        // sample notification is shown only on the first visit.
        if (PrefManager.getPrefBoolean("isNotify", true)) {
            PrefManager.setPrefBoolean("isNotify", false);
            AlarmModel model = new AlarmModel(1L, "", 0, 0, "萌兔记账提醒", "", "打开悬浮通知", false, false, 0);
            NotificationHelper.show(NotifyActivity.this, model);
        }

        // The adapter starts with this query; getData later replaces its list with a fresh one.
        listData = AlarmDBUtil.queryAll();
        adapter = new CommonAdapter<AlarmModel>(this, listData, R.layout.list_salarm_item) {
            @Override
            public void bindData(int position, ViewHolder holder, final AlarmModel data) {
                TextView tv_item_desc = holder.get(R.id.tv_item_desc);
                TextView tv_text = holder.get(R.id.tv_text);
                TextView tv_time = holder.get(R.id.tv_time);
                RelativeLayout ll_view = holder.get(R.id.ll_view);
                tv_item_desc.setText(data.getContent());
                tv_time.setText(data.getTime());
                // Every row shows the same repeat label, whatever the alarm holds.
                tv_text.setText("每天");
                ll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // Passing the row's alarm opens the pop-up to edit it, while btn_add
                        // passes null to create a new one.
                        showPop(data);
                    }
                });
            }
        };
        list_item.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_add:
                initPermisson(Config.PERMISSIONS2, new ResultListener() {
                    @Override
                    public void onResultLisener(Object object) {
                        // The listener reports "404" when the permissions are refused. Any other
                        // result opens the pop-up for a new alarm.
                        if ("404".equals(object)) {
                            ToastUtil.showLong("为了能够及时的消息提醒使用了极光推送，需要打开该权限");
                        } else {
                            showPop(null);
                        }
                    }
                });

                break;
            case R.id.btn_course:
                IntentUtils.startActivity(NotifyActivity.this, CourseActivity.class);
                break;
            case R.id.btn_right:
                DialogUtil.showPermiss(this);
                break;
        }
    }

    private void showPop(final AlarmModel data) {
        // Without notification listener access, only the permission dialog opens and the pop-up is
        // skipped.
        if (!NotificationPermissionUtil.isNotificationListenersEnabled(NotifyActivity.this)) {
            DialogUtil.showPermiss(this);
            return;
        }
        PopWindowUtil.showAlarm(this, btn_add, data, new ResultListener() {
            @Override
            public void onResultLisener(Object object) {
                // Any result from the pop-up triggers a reload from the database, so the list
                // reflects whatever the pop-up changed.
                getData();
            }
        });
    }

    private void getData() {
        listData = AlarmDBUtil.queryAll();
        adapter.setData(listData);
        // An empty result shows rl_view and hides the list container; a non-empty result does the
        // reverse.
        if (listData.isEmpty()) {
            rl_view.setVisibility(View.VISIBLE);
            ll_view1.setVisibility(View.GONE);
        } else {
            ll_view1.setVisibility(View.VISIBLE);
            rl_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
