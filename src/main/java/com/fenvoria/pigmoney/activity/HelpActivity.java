/*
 * Shows a help screen: a list of help entries fetched from the server, plus buttons that copy the
 * stored user ID and open a chat or group link in an installed messaging client. onCreate binds
 * the views, wires the click handlers, creates an empty adapter over listData and then requests
 * the data. The response callback fills the adapter and decides which contact buttons are visible.
 * qqNum and qqGroup are set only by that callback and are read later by onClick, so the contact
 * buttons depend on a response having been parsed. Failed requests are ignored, and the list then
 * stays empty.
 */
package com.fenvoria.pigmoney.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.network.HttpManager;
import com.fenvoria.pigmoney.network.listener.HttpListener;
import com.fenvoria.pigmoney.network.parser.ResultData;
import com.fenvoria.pigmoney.response.HelpInfo;
import com.fenvoria.pigmoney.utils.BaseCodeUtil;
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.utils.StringUtils;
import com.fenvoria.pigmoney.utils.ToastUtil;
import com.fenvoria.pigmoney.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class HelpActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.list_item)
    MyListView list_item;
    @BindView(R.id.btn_qq_grou)
    LinearLayout btn_qq_grou;
    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.btn_qq)
    LinearLayout btn_qq;
    @BindView(R.id.btn_right)
    LinearLayout btn_right;

    /**
     * Backing list for the adapter; it starts empty in initData and is replaced by the server's
     * list on success.
     */
    private List<HelpInfo.DataBean> listData;
    private CommonAdapter<HelpInfo.DataBean> adapter;
    /**
     * Both values are set from the help response and stay null until a response with code "1000"
     * is parsed.
     */
    private String qqNum;
    private String qqGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Views must be bound before initView and initData touch them, or those calls would hit
        // null fields.
        ButterKnife.bind(this);
        initView();
        // initData must run before getData so the adapter exists when the response callback calls
        // adapter.setData.
        initData();
        getData();
    }

    private void getData() {
        // The result is delivered through a callback, and the view updates are posted with
        // runOnUiThread so they run on the UI thread.
        HttpManager.getInstance().getHelp(new HttpListener() {
            @Override
            public void onFailure(int failCode, Request request, int requestCode) {

            }

            @Override
            public void onSuccess(ResultData resultData, int requestCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The payload is decoded with BaseCodeUtil before Gson parsing; any
                            // decode or parse failure falls to the catch below, which only logs
                            // it.
                            String dataJson = BaseCodeUtil.decode(resultData.getDataStr());
                            LogUtil.d(Config.LOG_CODE, "getHelp:: " + dataJson);
                            HelpInfo helpInfo = mGson.fromJson(dataJson, HelpInfo.class);
                            // Only code "1000" updates the screen; any other code leaves the
                            // buttons and the list as they were.
                            if ("1000".equals(helpInfo.getCode())) {
                                //qq
                                if (StringUtils.isEmpty(helpInfo.getQq_num())) {
                                    btn_qq.setVisibility(View.GONE);
                                } else {
                                    btn_qq.setVisibility(View.VISIBLE);
                                }
                                //qq群
                                if (StringUtils.isEmpty(helpInfo.getQq_group())) {
                                    btn_qq_grou.setVisibility(View.GONE);
                                } else {
                                    btn_qq_grou.setVisibility(View.VISIBLE);
                                }
                                qqNum = helpInfo.getQq_num();
                                qqGroup = helpInfo.getQq_group();
                                listData = helpInfo.getData();
                                // If the response carries no data list, this line throws; the
                                // catch logs it and the adapter keeps its previous content.
                                LogUtil.d(Config.LOG_CODE, "getHelp:: " + listData.size());
                                adapter.setData(listData);
                            }
                        } catch (Exception e) {
                            LogUtil.d(Config.LOG_CODE, "getHelp:Exception: " + e.toString());
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initView() {
        title.setText("帮助");
        cancel.setOnClickListener(this);
        btn_qq_grou.setOnClickListener(this);
        btn_qq.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        listData = new ArrayList<>();
        // Each row uses list_help and fills tv_name with the entry title and tv_desc with its
        // content.
        adapter = new CommonAdapter<HelpInfo.DataBean>(this, listData, R.layout.list_help) {
            @Override
            public void bindData(int position, ViewHolder viewHolder, HelpInfo.DataBean bean) {
                TextView tv_name = (TextView) viewHolder.get(R.id.tv_name);
                TextView tv_desc = (TextView) viewHolder.get(R.id.tv_desc);
                tv_desc.setText(bean.getContent());
                tv_name.setText(bean.getTitle());
            }
        };
        list_item.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                // Copies the user ID saved in preferences; if none was saved, the empty default is
                // copied and the success toast still appears.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", PrefManager.getPrefString(Config.USER_ID, ""));
                cm.setPrimaryClip(mClipData);
                ToastUtil.showShort("ID复制成功");
                break;
            case R.id.btn_qq:
                // Both chat buttons check for the client first; without it a toast is shown
                // instead of starting the intent.
                if (isQQClientAvailable()) {
                    // qqNum is placed as the uin query value of the chat URI.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum + "&version=1";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    ToastUtil.showLong("请安装QQ客户端");
                }
                break;
            case R.id.btn_qq_grou:
                if (isQQClientAvailable()) {
                    // qqGroup is appended to the end of the fixed URI prefix, as the last query
                    // value.
                    String url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqGroup;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    ToastUtil.showLong("请安装QQ客户端");
                }
                break;
            case R.id.cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Scans every installed package for an exact package-name match; it returns false when the
     * list is null or no name matches.
     */
    public boolean isQQClientAvailable() {
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String pn = packageInfos.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
