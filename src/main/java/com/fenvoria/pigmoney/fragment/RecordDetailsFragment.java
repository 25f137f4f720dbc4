/*
 * Shows spending or income statistics for a chosen week, month or year: a bar chart of per-period
 * totals, a pie chart and list of per-category shares, and a header total. Lazy view creation
 * binds the views, registers for EventBus, wires the three period buttons and builds two adapters
 * over listData, then loads the month view. Each period loader fills entityList, sets startTime
 * and endTime, rebuilds listData through getData, and ends in onRefresh. onRefresh sets totalMoney
 * before handing listData to the adapters, whose percentages divide by it. A date-picker result or
 * an EventBus event reruns the loader for the period held in clickItem.
 */
package com.fenvoria.pigmoney.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.RecordDetailsActivity;
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.chart.easy.pie.PieView2;
import com.fenvoria.pigmoney.chart.entity.ChartEntity;
import com.fenvoria.pigmoney.chart.widget.BarChart;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.response.RecordModle;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.MyGridView;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;
import com.shizhefei.fragment.LazyFragment;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One onClick handles all three period buttons.
 */
public class RecordDetailsFragment extends LazyFragment implements View.OnClickListener {

    @BindView(R.id.chart)
    BarChart barChart;
    @BindView(R.id.btn_week)
    TextView btn_week;     //周按钮
    @BindView(R.id.btn_moth)
    TextView btn_moth;     //月按钮
    @BindView(R.id.btn_year)
    TextView btn_year;     //年按钮

    /**
     * tv_text shows the period label passed to onRefresh; tv_text2 shows the date range or week
     * text.
     */
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.tv_money)
    TextView tv_money;

    /**
     * Pie of category shares, redrawn by onRefresh from listData and color.
     */
    @BindView(R.id.pieView)
    PieView2 pieView;
    /**
     * Rows come from adapter; grid_view below uses adapter2 as the pie legend.
     */
    @BindView(R.id.list_item)
    SwipeListView list_item;
    @BindView(R.id.grid_view)
    MyGridView grid_view;

    /**
     * Both adapters start on the same listData, but the loaders replace listData with a new list
     * each time, so onRefresh passes the new list to each adapter through setData.
     */
    private CommonAdapter<RecordModle> adapter;
    private CommonAdapter<RecordModle> adapter2;

    /**
     * Raw rows from the month and year bar queries, one per bar.
     */
    private List<NewRecordStatisticsModel> chartList;
    /**
     * Cleared at the start of each loader; onRefresh only pushes it to the bar chart when it is
     * not empty.
     */
    private List<ChartEntity> entityList;//柱状图数据集合
    private List<RecordModle> listData;
    /**
     * 1 is week, 2 is month, 3 is year; onClickDate passes clickItem - 1 to the picker, so the
     * picker sees 0, 1 or 2.
     */
    private int clickItem = 2;//默认选择月
    /**
     * Each period keeps its own calendar, so switching tabs returns to the date last picked for
     * that period.
     */
    private Calendar calendarDay;
    private Calendar calendarMonth;
    private Calendar calendarYear;
    /**
     * Set to the "position" argument plus one, so position 0 gives 1.
     */
    private int type;       //1:支出；其他:收入
    /**
     * Bounds of the period now shown, in milliseconds, set by each loader and passed to
     * RecordDetailsActivity on a row click.
     */
    private long startTime, endTime;
    /**
     * Divisor for the percentages in both adapters, held as a string; onRefresh leaves it
     * unchanged when the total query returns no row.
     */
    private String totalMoney = "0";
    /** 消费 收入 饼状图各个区域的颜色数据集合 */
    private int[] color = {Color.parseColor("#a4a1b2"), Color.parseColor("#d09fad"), Color.parseColor("#9ab7be"),
            Color.parseColor("#ffb6ab"), Color.parseColor("#7daeff"), Color.parseColor("#9ba2b9"),
            Color.parseColor("#bad0ab"), Color.parseColor("#88cdaf"), Color.parseColor("#cfabf1"),
            Color.parseColor("#ff656d"), Color.parseColor("#f4b38a"), Color.parseColor("#f8dd87"),
            Color.parseColor("#7682d5"), Color.parseColor("#5c6f84"), Color.parseColor("#8ccaff"),
            Color.parseColor("#ea9b85"), Color.parseColor("#a281a0")};


    /**
     * Maps a category name to its item records; getData puts an entry for each category that has
     * at least one record in the range.
     */
    private HashMap<String, List<UPRecordItemModel>> hashMap = new HashMap<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_zhichu_details);
        ButterKnife.bind(this, getContentView());
        // The guard keeps a second creation from registering again, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initView needs the bound buttons, and initData must create entityList,
        // the calendars and the adapters before setMonthData uses them; month loads first to match
        // clickItem's default of 2.
        initView();
        initData();
        setMonthData();
    }

    /** 数据初始化 */
    private void initData(){
        // getArguments() must hold "position", or this line fails.
        type = getArguments().getInt("position") + 1;
        entityList = new ArrayList<>();
        calendarDay = Calendar.getInstance();
        calendarMonth = Calendar.getInstance();
        calendarYear = Calendar.getInstance();
        listData = new ArrayList<>();
        adapter = new CommonAdapter<RecordModle>(getContext(),listData,R.layout.list_record_item) {
            @Override
            public void bindData(int position, ViewHolder holder, final RecordModle data) {
                ImageView icon = (ImageView) holder.get(R.id.iv_icon);
                TextView tv_item_title = (TextView) holder.get(R.id.tv_item_title);
                TextView tv_money = (TextView) holder.get(R.id.tv_money);
                TextView tv_item_desc = (TextView) holder.get(R.id.tv_item_desc);
                RelativeLayout ll_view = (RelativeLayout) holder.get(R.id.ll_view);
                ProgressBar progressbar = (ProgressBar) holder.get(R.id.progressbar);


                int res;
                // Spending rows get a minus sign and the icon name "img_" + id, income rows a plus
                // sign and "img_s" + id; an id already containing "img" is used as is. For id "3":
                // spending looks up "img_3", income "img_s3".
                if (type == 1) {
                    tv_money.setText("－¥" + CountUtil.getDecimalFormat(data.getMoney()));
                    if (data.getIconId().contains("img")) {
                        res = getResources().getIdentifier(data.getIconId(),"drawable", Config.PACKAGE);
                    } else {
                        res = getResources().getIdentifier("img_" + data.getIconId(),"drawable", Config.PACKAGE);
                    }

                } else {
                    tv_money.setText("＋¥" + CountUtil.getDecimalFormat(data.getMoney()));
                    if (data.getIconId().contains("img")) {
                        res = getResources().getIdentifier(data.getIconId(),"drawable", Config.PACKAGE);
                    } else {
                        res = getResources().getIdentifier("img_s" + data.getIconId(),"drawable", Config.PACKAGE);
                    }

                }
                icon.setImageResource(res);
                // Share is money × 100 / totalMoney: money 25 against a total of 200 gives 12.5
                // for the text, and the progress bar gets 12 after the int cast. A non-numeric
                // amount throws NumberFormatException, caught here, and the row's description and
                // progress are then not updated.
                try{
                    String percent = CountUtil.getDecimalFormat(Double.parseDouble(data.getMoney()) * 100 / Double.parseDouble(totalMoney)+"");
                    tv_item_desc.setText(data.getDesc() + percent + "%");
                    progressbar.setProgress((int) (Double.parseDouble(data.getMoney()) * 100 / Double.parseDouble(totalMoney)));
                }catch (Exception e) {
                    e.printStackTrace();
                }
                tv_item_title.setText(data.getTypeName());
                // A row click opens RecordDetailsActivity for that category with the amount, type
                // and current range.
                ll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.i("chb222","data.getTypeName(): "+data.getTypeName()+"  totalMoney: "+totalMoney);
                        RecordDetailsActivity.startActivity(getActivity(), data.getTypeName(), data.getMoney(), type, startTime, endTime);
                    }
                });
            }
        };
        // Legend cell: a colour swatch for the row's position plus the category name and its
        // percentage, computed as in adapter.
        adapter2 = new CommonAdapter<RecordModle>(getContext(),listData,R.layout.list_record_item2) {
            @Override
            public void bindData(int position, ViewHolder holder,RecordModle modle) {
                View view = (View) holder.get(R.id.view);
                TextView tv_text =(TextView)holder.get(R.id.tv_text);
                try{
                    // Past the end of color, the swatch takes the colour the pie view reports at
                    // that position; any exception is caught and printed.
                    if (position >= color.length) {
                        view.setBackgroundColor(pieView.getColors()[position]);
                    }else {
                        view.setBackgroundColor(color[position]);
                    }
                    String percent = CountUtil.getDecimalFormat(Double.parseDouble(modle.getMoney()) * 100 / Double.parseDouble(totalMoney)+"");

                    tv_text.setText(modle.getTypeName()+percent + "%");
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
        };
        list_item.setAdapter(adapter);
        grid_view.setAdapter(adapter2);
    }

    private void initView() {
        // The month button starts selected to match clickItem's default.
        btn_moth.setSelected(true);
        btn_year.setOnClickListener(this);
        btn_week.setOnClickListener(this);
        btn_moth.setOnClickListener(this) ;
        // Setting a minimum of 1 after a maximum of 0 raises the maximum to 1, so the format shows
        // exactly one decimal: 0.125 formats as 12.5%.
        mPercentFormat = NumberFormat.getPercentInstance();
        mPercentFormat.setMaximumFractionDigits(0);
        mPercentFormat.setMinimumFractionDigits(1);
    }
    private void setWeekData() {
        entityList.clear();
        // Moves calendarDay to 00:00:00 of the same day before the week is computed from it.
        calendarDay.set(calendarDay.get(Calendar.YEAR), calendarDay.get(Calendar.MONTH),calendarDay.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        tv_text2.setText(DateUtil.getWeekDayStr(calendarDay));
        setWeekChart();
    }
    private NumberFormat mPercentFormat;
    /**
     * Bars are one per month of calendarMonth's year, labelled with the month number and "月"; the
     * detail range is the selected month.
     */
    private void setMonthData() {
        entityList.clear();
        chartList = NewRecordDBUtil.queryRecordYearModel(calendarMonth.get(Calendar.YEAR),Config.KEY_MONTH);
        for (NewRecordStatisticsModel model : chartList) {
            if (type == 1) {
                ChartEntity entity = new ChartEntity(model.getMonth()+"月", Float.parseFloat(model.getPayMoney()));
                entityList.add(entity);
            } else {
                ChartEntity entity = new ChartEntity(model.getMonth()+"月", Float.parseFloat(model.getIncomeMoney()));
                entityList.add(entity);
            }
        }
        int startYear = calendarMonth.get(Calendar.YEAR) ;
        // Calendar.MONTH is zero-based, so March is 2 here; the query and the label add 1, giving
        // "….3月".
        int startMoth = calendarMonth.get(Calendar.MONTH) ;
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        calendarStart.set(startYear,startMoth,1,0,0,0);
        calendarEnd.set(startYear,startMoth,1,0,0,0);
        // Adding one month to December rolls over to January of the next year, so the end is the
        // next month's first instant.
        calendarEnd.add(Calendar.MONTH,1);
        tv_text2.setText(DateUtil.getDateToString(calendarStart.getTimeInMillis(),DateUtil.pattern8)+"～"+DateUtil.getDateToString(calendarEnd.getTimeInMillis(),DateUtil.pattern8));
        startTime = calendarStart.getTimeInMillis();
        endTime = calendarEnd.getTimeInMillis();
        // listData now points to a new list; onRefresh passes it to the adapters.
        listData = getData(startTime, endTime,Config.KEY_TITLE_MONTH);

        // Total row for the selected month, used by onRefresh for the header amount and
        // totalMoney.
        List<NewRecordStatisticsModel> list = NewRecordDBUtil.queryRecordMonthModel(calendarMonth.get(Calendar.YEAR),calendarMonth.get(Calendar.MONTH)+1,Config.KEY_MONTH);
        onRefresh(list,startYear+"."+(startMoth+1)+"月");
    }

    /**
     * Bars are one per year found with Config.KEY_YEAR, labelled with the year and "年"; the detail
     * range is calendarYear's year.
     */
    private void setYearData() {
        entityList.clear();
        chartList = NewRecordDBUtil.queryRecordDayAllModel(Config.KEY_YEAR);
        for (NewRecordStatisticsModel model : chartList) {
            if (type == 1) {
                ChartEntity entity = new ChartEntity(model.getYear()+"年", Float.parseFloat(model.getPayMoney()));
                entityList.add(entity);
            } else {
                ChartEntity entity = new ChartEntity(model.getYear()+"年", Float.parseFloat(model.getIncomeMoney()));
                entityList.add(entity);
            }
        }
        int startYear = calendarYear.get(Calendar.YEAR) ;
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        // The range runs from the first instant of startYear to the first instant of the next
        // year.
        calendarStart.set(startYear,Calendar.JANUARY,1,0,0,0);
        calendarEnd.set(startYear,Calendar.JANUARY,1,0,0,0);
        calendarEnd.add(Calendar.YEAR,1);
        tv_text2.setText(DateUtil.getDateToString(calendarStart.getTimeInMillis(),DateUtil.pattern9)+"～"+DateUtil.getDateToString(calendarEnd.getTimeInMillis(),DateUtil.pattern9));
        startTime = calendarStart.getTimeInMillis();
        endTime = calendarEnd.getTimeInMillis();
        listData = getData(startTime, endTime,Config.KEY_TITLE_YEAR);

        // Total row for the selected year.
        List<NewRecordStatisticsModel> list = NewRecordDBUtil.queryRecordYearModel(calendarYear.get(Calendar.YEAR),Config.KEY_YEAR);
        onRefresh(list,startYear+"年");
    }


    /**
     * 根据calendarDay所在的星期设置统计数据
     */
    private void setWeekChart() {
        // 获取统计星期的日期数组
        List<String> weeks = DateUtil.getWeekDayList(calendarDay);
        // The range starts at the week start returned by DateUtil.getOneWeekDay for calendarDay.
        startTime = DateUtil.getOneWeekDay(calendarDay.getTimeInMillis());
        // The span is a fixed 7 × 24 h.
        endTime = startTime + DateUtils.DAY_IN_MILLIS * 7;
        listData = getData(startTime,endTime,Config.KEY_TITLE_WEEK);
        // Each week label is queried on its own; a label with no row gets a 0 bar, so the chart
        // always has one bar per label, and only the first row of a result is used.
        for (String week : weeks) {
            List<NewRecordStatisticsModel> list = NewRecordDBUtil.queryRecordWeekModel(calendarDay.get(Calendar.YEAR),startTime,endTime,Config.KEY_DAY,week);
            if (!list.isEmpty()) {
                if (type == 1) {
                    ChartEntity entity = new ChartEntity(week, Float.parseFloat(list.get(0).getPayMoney()));
                    entityList.add(entity);
                } else {
                    ChartEntity entity = new ChartEntity(week, Float.parseFloat(list.get(0).getIncomeMoney()));
                    entityList.add(entity);
                }
            } else {
                ChartEntity entity = new ChartEntity(week, 0f);
                entityList.add(entity);
            }
        }
        // Whole-week total row; the header label shows only the year.
        List<NewRecordStatisticsModel> list = NewRecordDBUtil.queryRecordWeekModel(calendarDay.get(Calendar.YEAR),startTime,endTime,Config.KEY_WEEK);
        onRefresh(list,calendarDay.get(Calendar.YEAR)+"年 ");
    }




    /**
     * Bars are replaced only when entityList has entries, so an empty result leaves the earlier
     * bars drawn.
     */
    private void onRefresh(List<NewRecordStatisticsModel> list ,String time) {
        LogUtil.d("chb222","list:"+list.size());
        if (!entityList.isEmpty()) {
            barChart.setData(entityList);
            barChart.startAnimation(2000);
        }
        // With a total row, totalMoney takes its spending or income amount; with none, the header
        // shows zero and totalMoney keeps its old value.
        if (!list.isEmpty()) {
            if (type == 1) {
                totalMoney = list.get(0).getPayMoney();
                tv_tips.setText("消费占比");
                tv_text.setText(""+time);
                tv_money.setText("支出 ¥"+CountUtil.getDecimalFormat(totalMoney));
            } else {
                tv_tips.setText("收入占比");
                totalMoney = list.get(0).getIncomeMoney();
                tv_text.setText(""+time);
                tv_money.setText("收入 ¥"+CountUtil.getDecimalFormat(totalMoney));

            }
        } else {
            if (type == 1) {
                tv_tips.setText("消费占比");
                tv_text.setText(""+time);
                tv_money.setText("支出 ¥0.00");
            } else {
                tv_tips.setText("收入占比");
                tv_text.setText(""+time);
                tv_money.setText("收入 ¥ 0.00");
            }

        }

        // With no categories, one placeholder record with money "0" and a single colour lets the
        // pie draw a blank ring; listData is then cleared so the list and grid show nothing.
        if (listData.isEmpty()) {
            RecordModle modle =new RecordModle(type,"0","","","","",0,"");
            listData.add(modle);
            color =new int[]{
                    Color.parseColor("#F8F8F8")
            };
            pieView.setData(  listData,  color,true);
            listData.clear();

        } else {
            color =new int[]{
                    Color.parseColor("#a4a1b2"),
                    Color.parseColor("#d09fad"),
                    Color.parseColor("#9ab7be"),
                    Color.parseColor("#ffb6ab"),
                    Color.parseColor("#7daeff"),
                    Color.parseColor("#9ba2b9"),
                    Color.parseColor("#bad0ab"),
                    Color.parseColor("#88cdaf"),
                    Color.parseColor("#cfabf1"),
                    Color.parseColor("#ff656d"),
                    Color.parseColor("#f4b38a"),
                    Color.parseColor("#f8dd87"),
                    Color.parseColor("#7682d5"),
                    Color.parseColor("#5c6f84"),
                    Color.parseColor("#8ccaff"),
                    Color.parseColor("#ea9b85"),
                    Color.parseColor("#a281a0")
            };

            pieView.setData(  listData,  color,true);

        }

        // Style is set, then the pie is given listData and color again, which after the empty
        // branch is the cleared list.
        pieView.setArcIntervalAngle(0f);
        pieView.setDisplayDigits(2);
        pieView.setAnimStyle(1);

        pieView.setData(  listData,  color,true);

        // Adapters take the new list; their bindData reads totalMoney, set above.
        adapter.setData(listData);
        adapter2.setData(listData);


    }

    /**
     * 根据传如的开始与结束时间查询数据集合
     */
    private List<RecordModle> getData(long startTime, long endTime, int keyTitle) {
        List<RecordModle> temMoneyEndList = new ArrayList<>();
        try {

            List<NewRecordStatisticsModel> temMoneyList;//数据库中原始类型数据集合
            temMoneyList = NewRecordDBUtil.queryRecordWeekModel(startTime, endTime,keyTitle);
            temMoneyEndList = new ArrayList<>();
            /*
              经过汇总相同的统计类型数据的总额，生成new的集合
             */
            for (NewRecordStatisticsModel temMoney : temMoneyList) {
                //统计显示的数据
                List<UPRecordItemModel> queryRecordItemModel = NewRecordDBUtil.queryRecordItemModel(temMoney.getTypeName(),startTime,endTime,type);
                if (!queryRecordItemModel.isEmpty()) {
                    hashMap.put(temMoney.getTypeName(), queryRecordItemModel);

                    RecordModle moneyModel = new RecordModle();
                    moneyModel.setTypeName(temMoney.getTypeName());
                    moneyModel.setIconId(queryRecordItemModel.get(0).getIconId());
                    moneyModel.setSize(queryRecordItemModel.size());
                    if (type == 1) {
                        moneyModel.setMoney(temMoney.getPayMoney());
                        // For 3 records the description reads "消费3笔    占比", and adapter appends
                        // the percentage.
                        moneyModel.setDesc("消费"+queryRecordItemModel.size()+"笔"+"    占比");
                    } else {
                        moneyModel.setMoney(temMoney.getIncomeMoney());
                        moneyModel.setDesc("收入"+queryRecordItemModel.size()+"笔"+"    占比");
                    }
                    temMoneyEndList.add(moneyModel);
                }

            }
            //经过排序的生成新的可以在ListView显示的数据集合
            Collections.sort(temMoneyEndList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return temMoneyEndList;
    }


    @Override
    public void onClick(View view) {
        // Each button press vibrates before the period switch.
        VibratorUtil.instance().click();
        switch (view.getId()) {
            case R.id.btn_week:         //点击周按钮
                clickItem = 1;
                onclicItem();
                break;
            case R.id.btn_moth:         //点击月按钮
                clickItem = 2;
                onclicItem();
                break;
            case R.id.btn_year:         //点击年按钮
                clickItem = 3;
                onclicItem();
                break;
        }
    }
    /**
     * Exactly one of the three buttons is left selected, then that period's loader runs.
     */
    private void onclicItem() {
        if (clickItem == 1) {
            btn_week.setSelected(true);
            btn_moth.setSelected(false);
            btn_year.setSelected(false);
            setWeekData();
        } else if (clickItem == 2) {
            btn_week.setSelected(false);
            btn_moth.setSelected(true);
            btn_year.setSelected(false);
            setMonthData();
        } else {

            btn_week.setSelected(false);
            btn_moth.setSelected(false);
            btn_year.setSelected(true);
            setYearData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //订阅方法，响应事件
    public void onEventBus(final EventBusInfo info) {
        // The check passes when the event code is contained in the literal "updata", such as
        // "updata" itself; the view then reloads whichever period is selected.
        if ("updata".contains(info.getCode())) {
            if (clickItem == 1) {
                setWeekData();

            } else if (clickItem == 2) {
                setMonthData();
            } else {
                setYearData();
            }
        }
    }

    /** 点击显示时间 */
    public void onClickDate(View view) {
        // The picker's result is cast to Calendar and stored in the calendar of the current
        // period, whose loader then runs.
        PopWindowUtil.showWheelTime2(getActivity(), view, clickItem - 1, new ResultListener() {
            @Override
            public void onResultLisener(Object result) {
                if (clickItem == 1) {
                    calendarDay = (Calendar) result;
                    setWeekData();
                } else if (clickItem == 2) {
                    calendarMonth = (Calendar) result;
                    setMonthData();
                } else {
                    calendarYear = (Calendar) result;
                    setYearData();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        //解除注册EventBus
        if (EventBus.getDefault() != null) {
            // Pairs with the registration in onCreateViewLazy so EventBus no longer delivers to
            // this fragment after it is destroyed.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
