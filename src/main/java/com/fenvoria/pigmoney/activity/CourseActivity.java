/*
 * Shows a tutorial screen with four tab buttons, each paired with one content panel. initData
 * selects btn_item1 and makes ll_hw visible. The other three panels keep the visibility the layout
 * gives them until a tab is clicked. onClick makes the clicked button the only selected one and
 * its panel the only visible one. The cancel view closes the screen.
 */
package com.fenvoria.pigmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;

public class CourseActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cancel) LinearLayout cancel;
    @BindView(R.id.tv_title) TextView title;
    @BindView(R.id.btn_item1) TextView btn_item1;
    @BindView(R.id.btn_item2) TextView btn_item2;
    @BindView(R.id.btn_item3) TextView btn_item3;
    @BindView(R.id.btn_item4) TextView btn_item4;

    /**
     * The panels ll_hw, ll_xm, ll_op and ll_qt pair with btn_item1 to btn_item4, in that order.
     */
    @BindView(R.id.ll_hw) LinearLayout ll_hw;
    @BindView(R.id.ll_xm) LinearLayout ll_xm;
    @BindView(R.id.ll_op) LinearLayout ll_op;
    @BindView(R.id.ll_qt) LinearLayout ll_qt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        ButterKnife.bind(this);
        // initView and initData run after ButterKnife.bind because both use the bound fields.
        initView();
        initData();
    }

    @Override
    protected void initView() {
        title.setText("使用教程");

        cancel.setOnClickListener(this);
        btn_item1.setOnClickListener(this);
        btn_item2.setOnClickListener(this);
        btn_item3.setOnClickListener(this);
        btn_item4.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        btn_item1.setSelected(true);
        ll_hw.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each case sets all four panels and all four buttons, so the result does not depend on
        // which tab was active before. A new tab needs a line in every case, plus its own case.
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_item1:
                ll_hw.setVisibility(View.VISIBLE);
                ll_xm.setVisibility(View.GONE);
                ll_op.setVisibility(View.GONE);
                ll_qt.setVisibility(View.GONE);
                btn_item1.setSelected(true);
                btn_item2.setSelected(false);
                btn_item3.setSelected(false);
                btn_item4.setSelected(false);
                break;
            case R.id.btn_item2:
                ll_xm.setVisibility(View.VISIBLE);
                ll_hw.setVisibility(View.GONE);
                ll_op.setVisibility(View.GONE);
                ll_qt.setVisibility(View.GONE);
                btn_item2.setSelected(true);
                btn_item1.setSelected(false);
                btn_item3.setSelected(false);
                btn_item4.setSelected(false);
                break;
            case R.id.btn_item3:
                ll_op.setVisibility(View.VISIBLE);
                ll_xm.setVisibility(View.GONE);
                ll_hw.setVisibility(View.GONE);
                ll_qt.setVisibility(View.GONE);
                btn_item3.setSelected(true);
                btn_item1.setSelected(false);
                btn_item2.setSelected(false);
                btn_item4.setSelected(false);
                break;
            case R.id.btn_item4:
                ll_qt.setVisibility(View.VISIBLE);
                ll_xm.setVisibility(View.GONE);
                ll_hw.setVisibility(View.GONE);
                ll_op.setVisibility(View.GONE);
                btn_item4.setSelected(true);
                btn_item1.setSelected(false);
                btn_item2.setSelected(false);
                btn_item3.setSelected(false);
                break;
        }
    }
}
