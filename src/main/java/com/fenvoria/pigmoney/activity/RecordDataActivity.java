/*
 * Builds a record from a calculator keypad, a date picker, account and category pickers and three
 * tab fragments, then saves it. initView wires the keys and tab buttons. initData fills a shared
 * RecordUtil either with defaults for a new record or with the stored item found by itemId, and
 * then sets up the pager. Key presses edit the expression in tv_result and switch the confirm
 * button to "＝". A first confirm evaluates the expression into totalMoney, and a second one saves
 * it. The static Config.isClickSure flag links those two presses and refuses a save while one is
 * under way.
 */
package com.fenvoria.pigmoney.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.fragment.ShouruFragment;
import com.fenvoria.pigmoney.fragment.ZZFragment;
import com.fenvoria.pigmoney.fragment.ZhichuFragment;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.CheckVipUtil;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.utils.RecordUtil;
import com.fenvoria.pigmoney.utils.StringUtils;
import com.fenvoria.pigmoney.utils.ToastUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.NoSlidingViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for adding or editing a record with a calculator keypad. Tabs 0, 1 and 2 (expense,
 * income, transfer) map to recordType 1, 2 and 3.
 */
public class RecordDataActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.btn_type)
    TextView btn_type;
    @BindView(R.id.btn_account)
    LinearLayout btn_account;
    @BindView(R.id.iv_account)
    ImageView iv_account;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.ll_day)
    LinearLayout ll_day;
    @BindView(R.id.ll_reduce)
    LinearLayout ll_reduce;
    @BindView(R.id.viewpager)
    NoSlidingViewPager viewPager;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_result)
    EditText tv_result;
    @BindView(R.id.ll_sure)
    LinearLayout ll_sure;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.ll_dot)
    LinearLayout ll_dot;
    @BindView(R.id.ed_input)
    EditText ed_input;
    @BindView(R.id.tv_day)
    TextView tv_day;

    /**
     * Holds all state of the record being built. clickSure and insert read it, while the pickers
     * and the tabs write it.
     */
    private RecordUtil recordUtil;
    private NewIconModel newIconModel;
    private List<View> listView;
    private List<View> listTV;
    private ZhichuFragment zhichuFragment;
    private ShouruFragment shouruFragment;
    private ZZFragment zzFragment;
    /**
     * Decides whether the category button opens a picker. It is false only when the launcher
     * passed a typeName, which locks the category.
     */
    private boolean isSelect;

    /**
     * Both launchers put type "0", which makes a successful save just finish instead of opening
     * MainActivity. A null model leaves out the extra and gives a blank new record.
     */
    public static void startActivity(Context context, NewIconModel model) {
        Intent intent = new Intent(context, RecordDataActivity.class);
        intent.putExtra("type", "0");
        if (model != null)
            intent.putExtra("typeName", model.getName());
        context.startActivity(intent);
    }

    /**
     * Passes only the item id. initData loads the record from the database by that id, so editing
     * depends on the item being stored there.
     */
    public static void startActivity2(Context context, UPRecordItemModel model) {
        Intent intent = new Intent(context, RecordDataActivity.class);
        intent.putExtra("type", "0");
        if (model != null)
            intent.putExtra("itemId", model.getItemid());
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this);

        initView();
        initData();
    }


    @Override
    protected void initView() {
        recordUtil = new RecordUtil();
        // Resets the shared static flag. Until an evaluation on this screen sets it, the save
        // branch of clickSure refuses with a toast.
        Config.isClickSure = false;
        cancel.setOnClickListener(this);
        ll_add.setOnClickListener(this);
        ll_day.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        ll_reduce.setOnClickListener(this);
        ll_sure.setOnClickListener(this);
        ll_dot.setOnClickListener(this);
        btn_type.setOnClickListener(this);
        btn_account.setOnClickListener(this);


        listTV = new ArrayList<>();
        listView = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Ids are looked up by name, so the layout must hold view1 to view3, tv_item1 to
            // tv_item3 and btn_item1 to btn_item3 under the package in Config.PACKAGE.
            listView.add(findViewById(getResources().getIdentifier("view" + (i + 1), "id", Config.PACKAGE)));
            listTV.add(findViewById(getResources().getIdentifier("tv_item" + (i + 1), "id", Config.PACKAGE)));
            // This final copy lets each listener keep its own tab index.
            final int position = i;
            findViewById(getResources().getIdentifier("btn_item" + (i + 1), "id", Config.PACKAGE)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    // The transfer tab hides the category and account buttons, because zzData
                    // receives only amount, description and date.
                    if (position == 2) {
                        btn_type.setVisibility(View.GONE);
                        btn_account.setVisibility(View.GONE);
                    } else {
                        btn_type.setVisibility(View.VISIBLE);
                        btn_account.setVisibility(View.VISIBLE);
                    }
                    setView(position);
                }
            });
        }
        // The digit keys ll_item0 to ll_item9 each append their own index, so ll_item7 types "7".
        for (int i = 0; i < 10; i++) {
            final int position = i;
            findViewById(getResources().getIdentifier("ll_item" + i, "id", Config.PACKAGE)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    appendInput("" + position);
                }
            });

        }
    }

    @Override
    protected void initData() {
        // The date defaults to now. The edit branch below replaces it with the stored date.
        recordUtil.mCalendar = Calendar.getInstance();
        recordUtil.type = getIntent().getStringExtra("type");
        // A missing itemId extra gives 0. A null result selects the new-record branch.
        recordUtil.model = NewRecordDBUtil.getRecordItemModel(getIntent().getLongExtra("itemId", 0));
        if (recordUtil.model == null) {
            recordUtil.recordType = 1;
            recordUtil.typeName = getIntent().getStringExtra("typeName");
            recordUtil.accountName = PrefManager.getPrefString("account_name", "不计入账户");
            // With no category from the launcher, the category can be chosen and starts from the
            // last one saved under "account_book".
            if (StringUtils.isEmpty(recordUtil.typeName)) {
                isSelect = true;
                recordUtil.typeName = PrefManager.getPrefString("account_book", "默认账本");
                btn_type.setBackgroundResource(R.drawable.selector_shape_btn_3);
            } else {
                isSelect = false;
                btn_type.setBackgroundResource(R.drawable.selector_shape_btn_white_2);
            }

            btn_type.setText(recordUtil.typeName);
        } else { //编辑
            // When editing, the category stays changeable. The button shows "＝" so that the first
            // confirm evaluates the loaded amount before any save.
            isSelect = true;
            recordUtil.recordType = recordUtil.model.getRecordType();
            recordUtil.typeName = recordUtil.model.getTypeName();
            recordUtil.strTitle = recordUtil.model.getTitle();
            btn_type.setText(recordUtil.typeName);
            tv_sure.setText("＝");
            btn_type.setBackgroundResource(R.drawable.selector_shape_btn_3);
            ed_input.setText(recordUtil.model.getDesc());
            recordUtil.accountName = recordUtil.model.getAccountName();
            // Today is formatted with pattern2 and compared to the stored time string. The label
            // "today" appears only when the two strings match exactly.
            String today = DateUtil.getDateToString(recordUtil.mCalendar.getTimeInMillis(), DateUtil.pattern2);
            // The calendar takes the record's stored date, so a save keeps that date unless the
            // picker changes it.
            recordUtil.mCalendar.setTimeInMillis(recordUtil.model.getLDate());
            if (!today.equals(recordUtil.model.getTime())) {
                tv_day.setText(recordUtil.model.getTime());
            } else {
                tv_day.setText("今天");
            }

            tv_result.setText(CountUtil.getDecimalFormat(recordUtil.model.getMoney()));
        }
        // If no icon model is found for the account name, accountMoney keeps its earlier value and
        // the account icon stays as the layout set it.
        newIconModel = NewIconDBUtil.getIconModel(recordUtil.accountName, 4);
        if (newIconModel != null) {
            recordUtil.accountMoney = newIconModel.getMoney();
            iv_account.setImageResource(getResources().getIdentifier(newIconModel.getIconId(), "drawable", Config.PACKAGE));
        }

        final List<Fragment> fragments = new ArrayList<>();
        zhichuFragment = new ZhichuFragment();
        shouruFragment = new ShouruFragment();
        zzFragment = new ZZFragment();
        fragments.add(zhichuFragment);
        fragments.add(shouruFragment);
        fragments.add(zzFragment);
        // A limit of 3 keeps all three pages alive, since two neighbours is the most any page has.
        // clickSure can then call any fragment without it having been destroyed.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a recreation the pager restores its old fragments without calling
                // getItem; clickSure must read those.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    zhichuFragment = (ZhichuFragment) fragment;
                } else if (position == 1) {
                    shouruFragment = (ShouruFragment) fragment;
                } else {
                    zzFragment = (ZZFragment) fragment;
                }
                return fragment;
            }
        });
        // recordType 1..3 becomes page 0..2.
        setView(recordUtil.recordType - 1);
    }


    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.ll_add: //加法
                appendInput("+");
                break;
            case R.id.ll_dot: //限制点
                appendInput(".");
                break;
            case R.id.ll_reduce: //减法
                appendInput("-");
                break;
            case R.id.ll_day: //时间
                // The picked date is shown with pattern5, while initData shows a stored date as
                // the record's own time string.
                PopWindowUtil.showWheelTime(this, ll_day, new ResultListener() {
                    @Override
                    public void onResultLisener(Object result) {
                        recordUtil.mCalendar = (Calendar) result;
                        tv_day.setText(DateUtil.getDateToString(recordUtil.mCalendar.getTimeInMillis(), DateUtil.pattern5));
                    }
                });
                break;
            case R.id.ll_delete:  //删除
                deleteInput();
                break;
            case R.id.ll_sure: //确定
                clickSure();
                break;
            case R.id.btn_account: //选择账户
                // Icon, account name and balance are updated together, so the saved record and its
                // account stay consistent.
                PopWindowUtil.showSelectAccount(this, btn_account, new ResultListener() {
                    @Override
                    public void onResultLisener(Object result) {
                        newIconModel = (NewIconModel) result;
                        iv_account.setImageResource(getResources().getIdentifier(newIconModel.getIconId(), "drawable", Config.PACKAGE));

                        recordUtil.accountName = newIconModel.getName();
                        recordUtil.accountMoney = newIconModel.getMoney();
                    }
                });
                break;
            case R.id.btn_type: //选择记账类型
                // The chosen category is also stored under "account_book", so the next new record
                // without a launcher category starts with it.
                if (isSelect) {
                    PopWindowUtil.showRecordType(this, btn_type, new ResultListener() {
                        @Override
                        public void onResultLisener(Object result) {
                            NewIconModel model = (NewIconModel) result;
                            recordUtil.typeName = model.getName();
                            btn_type.setText(recordUtil.typeName);
                            PrefManager.setPrefString("account_book", recordUtil.typeName);
                        }
                    });
                } else {
                    ToastUtil.showShort("记账类型已选定“" + recordUtil.typeName + "”");
                }
                break;


        }
    }

    /**
     * A confirm in two steps. While the button reads "＝", the expression is evaluated, the
     * formatted amount goes to both totalMoney and the display, the button gets its save label and
     * the flag is set. Otherwise a save needs the flag, an amount above zero and a category. For
     * example, "12+3" then confirm shows the formatted 15, and a second confirm saves 15.
     */
    private void clickSure() {
        //防止重复点击，连点
        if ("＝".equals(tv_sure.getText())) {
            String result = CountUtil.getDecimalFormat(getResult());
            recordUtil.totalMoney = result;
            tv_result.setText(result);
            if (recordUtil.model == null) {
                tv_sure.setText("完成");
            } else {
                tv_sure.setText("修改");
            }
            Config.isClickSure = true;
        } else {
            if (!Config.isClickSure) {
                Toast.makeText(mContext, "请勿多次点击", Toast.LENGTH_SHORT).show();
                return;
            }

            // totalMoney comes from the last evaluation. deleteInput sets it to "0" on an empty
            // display, so that state is refused here.
            if (Double.parseDouble(recordUtil.totalMoney) <= 0) {
                ToastUtil.showShort("请输入大于0的金额");
                return;
            }
            if (StringUtils.isEmpty(recordUtil.typeName)) {
                ToastUtil.showShort("请选择记账类型");
                return;
            }
            recordUtil.strDesc = ed_input.getText().toString();
            // The flag is cleared before the save starts, so further taps hit the refusal above.
            Config.isClickSure = false;
            String[] iconAndTitle;
            if (recordUtil.recordType == 1) { // 支出
                iconAndTitle = zhichuFragment.getDatas();
            } else if (recordUtil.recordType == 3) { // 转账
                // The transfer fragment saves on its own from amount, description and date.
                // Returning here leaves the flag cleared.
                zzFragment.zzData(recordUtil.totalMoney, recordUtil.strDesc, recordUtil.mCalendar);
                return;
            } else {
                iconAndTitle = shouruFragment.getDatas();
            }
            // Both fragments return the icon id at index 0 and the title at index 1.
            recordUtil.iconId = iconAndTitle[0];
            recordUtil.strTitle = iconAndTitle[1];
            CheckVipUtil.checkVip(new ResultListener() {
                @Override
                public void onResultLisener(Object result) {
                    recordUtil.insert(new ResultListener() {
                        @Override
                        public void onResultLisener(Object result) {
                            // Posts an "updata" event on the default EventBus so that its
                            // subscribers can refresh after the insert.
                            EventBus.getDefault().post(new EventBusInfo("", "updata"));
                            // Launches through startActivity or startActivity2 carry type "0" and
                            // only finish. Any other type first opens MainActivity with type "0".
                            if (!("0").equals(recordUtil.type)) {
                                Intent intent = new Intent(mContext, MainActivity.class);
                                intent.putExtra("type", "0");
                                mContext.startActivity(intent);
                            }
                            finish();
                        }
                    });
                    // Sets the flag again once insert has been called from the VIP check callback,
                    // so the save branch accepts a tap again.
                    Config.isClickSure = true;
                }
            }, this);
        }
    }

    /**
     * Any accepted key resets the button to "＝", so a changed expression must be evaluated again
     * before it can be saved.
     */
    private void appendInput(String text) {
        try {
            String input = tv_result.getText().toString();
            // Allows one dot per operand. The input is split on + and -, and the last term is
            // checked. "1+2" and "1.5+" accept a dot, "1+2.5" does not.
            if (".".equals(text)) {
                // Turning "+" into "-" allows one split. The -1 limit keeps a trailing empty term:
                // without it, "1.5+" would end in "1.5" and the dot would be refused.
                String[] terms = input.replace("+", "-").split("-", -1);
                if (terms.length > 0) {
                    String lastTerm = terms[terms.length - 1];
                    if (lastTerm.contains(".")) {
                        return;
                    }
                }
            }
            tv_result.setText(input + text);
            tv_sure.setText("＝");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void deleteInput() {
        try {
            String input = tv_result.getText().toString();
            if (!StringUtils.isEmpty(input)) {
                // Removes the last character. On empty input, the display and the amount reset to
                // "0" and the button to its save label.
                String text = input.substring(0, input.length() - 1);
                tv_result.setText(text);
                // As with any other key, the amount must be evaluated again before saving.
                tv_sure.setText("＝");
            } else {
                // Resetting the amount to "0" makes the save branch refuse until a new evaluation.
                recordUtil.totalMoney = "0";
                if (recordUtil.model == null) {
                    tv_sure.setText("完成");
                } else {
                    tv_sure.setText("修改");
                }

                tv_result.setText("0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles + and - only, left to right. The text is split on "+", and within each piece the
     * first term is added and the rest subtracted. "10+5-3-2" gives 0+10+5-3-2 = 10. An empty term,
     * as in "-5" or "5-", counts as nothing.
     */
    public String getResult() {
        String result = tv_result.getText().toString();
        // The "+" is escaped because split takes a regex. The default split drops trailing empty
        // pieces, so "5+" gives just ["5"].
        String[] datas = result.split("\\+");
        String total = "0";

        for (String data : datas) {
            if (data.contains("-")) {
                // The -1 limit keeps empty terms. "10-3-2" gives ["10","3","2"], and the total is
                // 0+10-3-2 = 5.
                String[] terms = data.split("-", -1);
                if (terms.length <= 1) {
                    continue;
                }
                try {
                    // If the add throws NumberFormatException, the total keeps its previous value
                    // and the remaining terms still count.
                    total = BigDecimalUtils.add(total, terms[0]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                for (int i = 1; i < terms.length; i++) {
                    try {
                        total = BigDecimalUtils.sub(total, terms[i]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                LogUtil.d("chb123", "i   111 :" + data);
                try {
                    total = BigDecimalUtils.add(total, data);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        // The sum is returned unformatted. clickSure formats it with CountUtil before showing or
        // storing it.
        return total;
    }


    /**
     * Also sets recordType from the tab index. Unselected underlines stay INVISIBLE, not GONE, so
     * the layout does not shift.
     */
    private void setView(int index) {
        // Keeps recordType in step with the visible tab. clickSure branches on it to choose which
        // fragment saves.
        recordUtil.recordType = index + 1;
        viewPager.setCurrentItem(index);
        for (int i = 0; i < listTV.size(); i++) {
            if (i == index) {
                listTV.get(i).setSelected(true);
                listView.get(i).setVisibility(View.VISIBLE);
            } else {
                listTV.get(i).setSelected(false);
                listView.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns the title held in recordUtil. When editing, it starts as the stored record's title.
     */
    public String getStrTitle() {
        return recordUtil.strTitle;
    }

    /**
     * Takes no argument and sets the title to an empty string.
     */
    public void setStrTitle() {
        recordUtil.strTitle = "";
    }
}
