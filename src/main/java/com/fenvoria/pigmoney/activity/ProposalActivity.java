/*
 * Collects a feedback text and a contact from the user and sends them to the server. onCreate
 * binds the views, then initView sets the title and click handlers, and initData attaches a
 * counter that shows the content length out of 100 after each edit. A tap on the release button
 * first checks for a stored user id and sends the user to login if there is none. It then requires
 * both fields to be non-empty before proposal sends contact, content and the stored user name.
 * Both network callbacks post their work through runOnUiThread, so the toast and navigation run on
 * the UI thread whichever thread HttpManager calls back on.
 */
package com.fenvoria.pigmoney.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.network.HttpManager;
import com.fenvoria.pigmoney.network.listener.HttpListener;
import com.fenvoria.pigmoney.network.parser.ResultData;
import com.fenvoria.pigmoney.utils.IntentUtils;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.utils.StringUtils;
import com.fenvoria.pigmoney.utils.ToastUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;

import okhttp3.Request;

public class ProposalActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.btn_realse)
    LinearLayout btn_realse;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ed_contact)
    EditText ed_contact;
    @BindView(R.id.ed_content)
    EditText ed_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proposal);
        // Binding must come after setContentView because it finds the views in the inflated
        // layout, and initView and initData must come after it because they use the bound fields.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    public void initData() {
        ed_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions. Seven characters show "7/100".
                tv_num.setText(s.length() + "/100");
            }
        });
    }

    @Override
    public void initView() {
        title.setText("反馈");
        cancel.setOnClickListener(this);
        btn_realse.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_realse:
                // An empty stored user id counts as logged out. The handler returns after opening
                // login, so nothing is sent and this screen stays underneath.
                if (StringUtils.isEmpty(PrefManager.getPrefString(Config.USER_ID, ""))) {
                    ToastUtil.showLong("请先登陆App，再提交反馈");
                    IntentUtils.startActivity(this, LoginActivity.class);
                    return;
                }
                String content = ed_content.getText().toString();
                String contact = ed_contact.getText().toString();
                // Content is checked before contact, so with both empty only the content message
                // appears.
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showLong("反馈内容不能为空");
                    return;
                }
                if (StringUtils.isEmpty(contact)) {
                    ToastUtil.showLong("联系方式不能为空");
                    return;
                }

                // The user name is read at submit time and is empty if none was stored.
                proposal(contact, content, PrefManager.getPrefString(Config.USER_NAME, ""));
                break;
        }
    }

    private void proposal(String contact, String content, String userName) {
        HttpManager.getInstance().proposal(new HttpListener() {
            @Override
            public void onFailure(int failCode, Request request, int requestCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the screen stays open with both fields intact, so the user
                        // can submit again.
                        ToastUtil.showLong("反馈信息提交失败，请稍后再试");
                    }
                });
            }

            @Override
            public void onSuccess(ResultData data, int requestCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ToastUtil.showLong("反馈信息已提交成功");
                            // finish runs first so that this form is removed from the back stack.
                            // It still serves as the context for starting ReleaseActivity.
                            finish();
                            IntentUtils.startActivity(ProposalActivity.this, ReleaseActivity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, contact, content, userName);
    }
}
