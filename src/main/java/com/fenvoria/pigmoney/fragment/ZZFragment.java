/*
 * Handles a transfer between two accounts (icon type 4). It loads the first two accounts, lets the
 * user replace either side through a popup, and previews the amount on both rows. zzData subtracts
 * the amount from the source account and adds it to the target, saves both, and writes one record
 * item per side. It then makes sure each account has a day statistics row for the date, posts an
 * EventBusInfo and closes the host activity. The chosen accounts live in static fields, so every
 * ZZFragment instance shares them.
 */
package com.fenvoria.pigmoney.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.RecordDataActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.response.AppDataInfo;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.DialogUtil;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.StringUtils;
import com.fenvoria.pigmoney.utils.ToastUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.shizhefei.fragment.LazyFragment;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *      转账
 */
public class ZZFragment extends LazyFragment implements View.OnClickListener {

    @BindView(R.id.llItem1)
    LinearLayout llItem1;
    @BindView(R.id.llItem2)
    LinearLayout llItem2;

    @BindView(R.id.iv_icon1)
    ImageView iv_icon1;
    @BindView(R.id.iv_icon2)
    ImageView iv_icon2;

    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_name2)
    TextView tv_name2;
    @BindView(R.id.tv_money1)
    TextView tv_money1;
    @BindView(R.id.tv_money2)
    TextView tv_money2;
    @BindView(R.id.tv_input_money1)
    TextView tv_input_money1;
    @BindView(R.id.tv_input_money2)
    TextView tv_input_money2;

    private RecordDataActivity activity;

    /**
     * Source (model) and target (model2) accounts. Because they are static, a new instance starts
     * with the last choice until initData replaces it.
     */
    private static NewIconModel model;
    private static NewIconModel model2;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_zz);
        ButterKnife.bind(this, getContentView());

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        initData();
    }

    private void initView() {
        activity = (RecordDataActivity) getActivity();
        llItem1.setOnClickListener(this);
        llItem2.setOnClickListener(this);
    }

    private void initData() {
        // 查出数据 和ICON一样
        List<NewIconModel> infos = NewIconDBUtil.queryAll(4);
        if (infos.size() > 1) {
            // The first two rows become source and target, e.g. with accounts A, B and C, A is the
            // source and B the target.
            model = infos.get(0);
            model2 = infos.get(1);
        } else {
            AppDataInfo.insertAccont();
            List<NewIconModel> list = NewIconDBUtil.queryAll(4);
            if (list.size() > 1) {
                model = list.get(0);
                model2 = list.get(1);
            }
        }

        //装载数据
        PopWindowUtil.setTransferMoneyView(activity, model, tv_name1, tv_money1, iv_icon1);
        PopWindowUtil.setTransferMoneyView(activity, model2, tv_name2, tv_money2, iv_icon2);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo event) {
        "custom".contains(event.getCode());
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.llItem1:
                // The popup's result replaces the source account and refreshes its row; the
                // listener receives a plain Object, so it must be a NewIconModel.
                PopWindowUtil.showAccountData(activity, llItem1, new ResultListener() {
                    @Override
                    public void onResultLisener(Object o) {
                        model = (NewIconModel) o;
                        PopWindowUtil.setTransferMoneyView(activity, model, tv_name1, tv_money1, iv_icon1);
                    }
                });
                break;
            case R.id.llItem2:
                PopWindowUtil.showAccountData(activity, llItem2, new ResultListener() {
                    @Override
                    public void onResultLisener(Object o) {
                        model2 = (NewIconModel) o;
                        PopWindowUtil.setTransferMoneyView(activity, model2, tv_name2, tv_money2, iv_icon2);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Previews the amount on both rows: money "50" shows "（-50）" under the source and "（+50）"
     * under the target; the text is shown as given, without parsing.
     */
    public void setViewData(String money) {
        tv_input_money1.setText("（-" + money + "）");
        tv_input_money2.setText("（+" + money + "）");
    }

    /**
     * Checks source, then target, then amount, showing a toast and returning at the first one
     * missing, so nothing is written unless all three are present. Amounts stay strings and go
     * through BigDecimalUtils, e.g. source 100 and money "30" gives 70, and target 20 gives 50.
     */
    public void zzData(String money, String desc, Calendar calendar) {
        VibratorUtil.instance().click();
        try {
            if (model == null) {
                ToastUtil.showShort("转出账户不能为空");
                return;
            }
            if (model2 == null) {
                ToastUtil.showShort("转入账户不能为空");
                return;
            }

            if (StringUtils.isEmpty(money)) {
                ToastUtil.showShort("转账金额不能为空");
                return;
            }

            //转账  <a 账户-钱 > - <b 账户+钱>
            //更新转出账户
            model.setMoney(BigDecimalUtils.sub(model.getMoney(), money));
            // initMoney moves by the same amount as money, so both balances on each account shift
            // together.
            model.setInitMoney(BigDecimalUtils.sub(model.getInitMoney(), money));
            // Each account is saved right after its change; the record rows below are written only
            // after both saves.
            NewIconDBUtil.updateData(model);

            //更新转入账户
            model2.setMoney(BigDecimalUtils.add(model2.getMoney(), money));
            model2.setInitMoney(BigDecimalUtils.add(model2.getInitMoney(), money));
            NewIconDBUtil.updateData(model2);

            //插入对应的支出和收入
            long time = calendar.getTimeInMillis();
            // One calendar instant feeds the record time, the date string used to look up day
            // rows, and the year, month and day fields.
            String date = DateUtil.getDateToString(time, DateUtil.pattern2);
            String week = DateUtil.getWeek(calendar);

            int year = calendar.get(Calendar.YEAR);
            // Calendar months start at 0, so March gives 2 here and is stored as 3.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int weekNum = DateUtil.getWeekNum(calendar);

            // Two mirrored items share time and amount. The first is filed under the source
            // account and names the target in its text, the second the reverse; they also differ
            // in the third argument, 3 versus 4.
            NewRecordDBUtil.insertData(new UPRecordItemModel(
                    time, time, 3, money, Config.TYPE_TRANSFER, model.getName(),
                    "转入" + model2.getName(), date, desc, model2.getName(), "",
                    "icon_zz", year, month, day, 0.0));

            NewRecordDBUtil.insertData(new UPRecordItemModel(
                    time, time, 4, money, Config.TYPE_TRANSFER, model2.getName(),
                    model.getName() + "转入", date, desc, model.getName(), "",
                    "icon_zz", year, month, day, 0.0));

            //如果一开始没有对应的账户
            if (NewRecordDBUtil.queryRecordDayModel(model.getName(), date, Config.KEY_TYPE_ACCOUNT_DAY).isEmpty()) {
                // A day row with both totals "0" is inserted only when the source has none for
                // this date, so repeated transfers on one day don't duplicate it.
                NewRecordDBUtil.insertData(new NewRecordStatisticsModel(time, year, month, day, week, date,
                        model.getName(), Config.KEY_TYPE_ACCOUNT_DAY, "0", "0", weekNum));
            }
            if (NewRecordDBUtil.queryRecordDayModel(model2.getName(), date, Config.KEY_TYPE_ACCOUNT_DAY).isEmpty()) {
                // Same check for the target; each account is checked on its own because either may
                // already have a row.
                NewRecordDBUtil.insertData(new NewRecordStatisticsModel(time, year, month, day, week, date,
                        model2.getName(), Config.KEY_TYPE_ACCOUNT_DAY, "0", "0", weekNum));
            }
            // The input dialog is closed and the event posted before the host activity finishes.
            DialogUtil.clsoeDialog();

            EventBus.getDefault().post(new EventBusInfo("", "updata"));

            activity.finish();//完成
        } catch (Exception e) {
            // An exception is only printed, and the activity stays open.
            e.printStackTrace();
        }
    }
}
