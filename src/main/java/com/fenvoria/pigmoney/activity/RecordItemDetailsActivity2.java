/*
 * Shows the details of one record, looked up by the itemid that startActivity puts in the intent.
 * initData loads the record and fills title, name, amount with a sign, date, account, category,
 * description and icon. The only action is the back button.
 */
package com.fenvoria.pigmoney.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;

public class RecordItemDetailsActivity2 extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cancel)
    LinearLayout cancel;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_account)
    TextView tv_account;

    @BindView(R.id.tv_typename)
    TextView tv_typename;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    private long itemid;

    /**
     * With a null model no itemid extra is set, and initData then looks up id 0.
     */
    public static void startActivity(Context context, UPRecordItemModel model) {
        Intent intent = new Intent(context, RecordItemDetailsActivity2.class);
        if (model != null) {
            intent.putExtra("itemid", model.getItemid());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_details2);
        setStatusBarTransparent();
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        itemid = getIntent().getLongExtra("itemid", 0);
        UPRecordItemModel itemModel = NewRecordDBUtil.getRecordItemModel(itemid);
        // A missing record leaves every view empty.
        if (itemModel != null) {
            // Any exception stops the filling at that step, so views set before it keep their
            // values and the rest stay blank.
            try {
                title.setText(itemModel.getTitle());
                tv_name.setText(itemModel.getTitle());
                String desc = itemModel.getDesc();
                tv_account.setText(itemModel.getAccountName());
                tv_desc.setText(desc);
                // Record type 1 is shown with a minus sign; every other type is shown with a plus
                // sign.
                if (itemModel.getRecordType() == 1) {
                    tv_total_money.setText("－¥" + CountUtil.getDecimalFormat(itemModel.getMoney()));
                } else {
                    tv_total_money.setText("＋¥" + CountUtil.getDecimalFormat(itemModel.getMoney()));
                }
                tv_date.setText(DateUtil.getDateToString(itemModel.getCreatTime(), DateUtil.pattern1));

                tv_typename.setText(itemModel.getTypeName());
                // The icon is resolved by its drawable name in Config.PACKAGE, so the stored icon
                // id must match a drawable name.
                iv_icon.setImageResource(getResources().getIdentifier(itemModel.getIconId(), "drawable", Config.PACKAGE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        VibratorUtil.instance().click();
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }
}
