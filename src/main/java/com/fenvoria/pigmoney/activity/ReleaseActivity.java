/*
 * A confirmation screen that sets its title to a save-success message and offers only one action,
 * closing itself. It can be closed either from the header's cancel area or from the back button.
 */
package com.fenvoria.pigmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.utils.VibratorUtil;

public class ReleaseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cancel)
    LinearLayout cancel;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.btn_back)
    TextView btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initView() {
        title.setText("保存成功");
        cancel.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Both ids fall through to the same finish call, and each click vibrates before closing.
     */
    @Override
    public void onClick(View view) {
        VibratorUtil.instance().click();
        switch (view.getId()) {
            case R.id.cancel:
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
