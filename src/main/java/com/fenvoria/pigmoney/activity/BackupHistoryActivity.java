/*
 * Lists the user's backups held on the server and lets each one be restored or deleted. onCreate
 * registers with EventBus and builds an adapter over an empty list, with the empty-state panel
 * showing. getData then fetches the backup list and switches to the list view when it has entries.
 * Tapping a row downloads the file at Config.HOST plus the entry's data value and hands its text
 * to RestoreDataTask. The delete button asks the server to remove the entry and, on a "1000"
 * reply, drops it from listData, going back to the empty panel when none remain.
 */
package com.fenvoria.pigmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.async.RestoreDataTask;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.network.HttpManager;
import com.fenvoria.pigmoney.network.listener.HttpListener;
import com.fenvoria.pigmoney.network.parser.ResultData;
import com.fenvoria.pigmoney.response.AppBean;
import com.fenvoria.pigmoney.response.BackupInfo;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.AnalyzeTxtTool;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.DialogUtil;
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.StringUtils;
import com.fenvoria.pigmoney.utils.ToastUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupHistoryActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.cancel) LinearLayout cancel;
    @BindView(R.id.rl_view) RelativeLayout rl_view;
    @BindView(R.id.grid_view) SwipeListView grid_view;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.tv_text) TextView tv_text;

    /**
     * The adapter starts over the empty list built in initData; getData later points listData at
     * the server's list and gives that list to the adapter, and deletes remove from whichever list
     * listData holds then.
     */
    private CommonAdapter<AppBean> adapter;
    private List<AppBean> listData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_file);
        ButterKnife.bind(this);
        // Registration comes before any event can close the screen; onDestroy unregisters so the
        // bus stops holding this activity.
        EventBus.getDefault().register(this);
        initView();
        initData();
        // getData runs last because its callback uses adapter, grid_view and rl_view, which are
        // set up in initView and initData.
        getData();
    }

    @Override
    protected void initView() {
        cancel.setOnClickListener(this);
        tv_title.setText("历史备份");
    }

    @Override
    protected void initData() {
        listData = new ArrayList<>();
        adapter = new CommonAdapter<AppBean>(BackupHistoryActivity.this, listData, R.layout.list_backup_item) {

            @Override
            public void bindData(final int position, ViewHolder holder, final AppBean model) {
                LinearLayout rlItem = (LinearLayout) holder.get(R.id.rlItem);
                TextView tvName = (TextView) holder.get(R.id.tv_name);
                TextView tv_date = (TextView) holder.get(R.id.tv_date);
                Button btn_delete = (Button) holder.get(R.id.btn_delete);

                tvName.setText("文件名：" + model.getData_key());
                // The date line formats the entry's text field with DateUtil.pattern1.
                tv_date.setText("日期：" + DateUtil.getDateToString(model.getText(), DateUtil.pattern1));
                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // The progress dialog stays up during the download; this callback closes
                        // it only when the downloaded text is empty.
                        DialogUtil.showProgress(BackupHistoryActivity.this.mContext, "正在导出备份数据，请稍等...");
                        // The URL is Config.HOST joined directly to the data value, with no
                        // separator added, so the data value must already be in the form the host
                        // expects.
                        AnalyzeTxtTool.openFile(Config.HOST + model.getData_value(), new ResultListener() {
                            @Override
                            public void onResultLisener(Object result) {
                                LogUtil.i("chb222", "json: " + result);
                                String json = (String) result;
                                // Non-empty text becomes the single argument of
                                // RestoreDataTask.execute; empty text just dismisses the progress
                                // dialog.
                                if(!StringUtils.isEmpty(json)) {
                                    new RestoreDataTask().execute(json);
                                }else {
                                    DialogUtil.clsoeDialog();
                                }
                            }
                        });
                    }
                });

                btn_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        deleteBackupdata(model);
                    }
                });

            }
        };
        grid_view.setAdapter(adapter);
        // Until getData receives a non-empty list, the empty-state panel is shown and the list is
        // hidden.
        tv_text.setText("您还没有数据备份");

        rl_view.setVisibility(View.VISIBLE);
        grid_view.setVisibility(View.GONE);
    }


    private void getData(){

        HttpManager.getInstance().getBackupData(new HttpListener() {
            @Override
            public void onSuccess(ResultData result, int requestCode) {
                // The callback switches to the UI thread before touching any view.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            String json = result.getDataStr();
                            LogUtil.d(Config.LOG_CODE, "getBackupData:: " + json);
                            BackupInfo info = mGson.fromJson(json, BackupInfo.class);
                            // Only a code of "1000" changes the screen; any other code, a parse
                            // exception or a failure callback leaves the empty panel in place.
                            if ("1000".equals(info.getCode())){
                                listData = info.getBeans();
                                if (listData == null || listData.isEmpty()){
                                    // A missing or empty list returns early, before setData, so
                                    // the empty-state panel stays visible.
                                    return;
                                }else {
                                    grid_view.setVisibility(View.VISIBLE);
                                    rl_view.setVisibility(View.GONE);
                                }
                                adapter.setData(listData);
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


    private void deleteBackupdata(final AppBean bean){

        // The server receives the entry's data key and data value, which are passed after the
        // listener.
        HttpManager.getInstance().deleteBackupdata(new HttpListener() {
            @Override
            public void onSuccess(ResultData result, int requestCode) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        String json = result.getDataStr();
                        LogUtil.d("chb222", "deleteBackupdata:: " + json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            if ("1000".equals(jsonObject.getString("code"))){
                                // The bean removed is the same object that bindData passed to
                                // deleteBackupdata for this row.
                                listData.remove(bean);
                                adapter.notifyDataSetChanged();
                                // When the last entry is removed, the screen goes back to the same
                                // empty state that initData sets up.
                                if (listData.isEmpty()){
                                    tv_text.setText("您还没有数据备份");
                                    rl_view.setVisibility(View.VISIBLE);
                                    grid_view.setVisibility(View.GONE);
                                }
                            }else {
                                // A reply code other than "1000" and a transport failure both show
                                // this toast; a reply that is not valid JSON only prints a stack
                                // trace.
                                ToastUtil.showLong("数据删除失败，请稍后再试");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(int failCode, Request request, int requestCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showLong("数据删除失败，请稍后再试");
                    }
                });
            }
        }, bean.getData_key(), bean.getData_value());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo info){
        // contains is called on the literal "updata", so the check passes for any event code that
        // is a substring of "updata", not only for an exact match.
        if ("updata".contains(info.getCode())){
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()){
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
