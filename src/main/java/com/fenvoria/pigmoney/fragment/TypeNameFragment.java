/*
 * Shows spending or income statistics for one category name taken from the fragment arguments,
 * with a bar chart, a pie chart, a ranked list and a legend grid. The week, month and year buttons
 * choose a mode. Each set*Data method fixes a time range from that mode's own Calendar, fills
 * entityList for the bars, and rebuilds listData with getData by merging the range's item records
 * by title. It then passes a summary query to onRefresh, which writes the heading and total and
 * hands the same listData to the pie view and both adapters. Choosing a date through onClickDate,
 * or receiving an update event, reloads the current mode.
 */
package com.fenvoria.pigmoney.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.RecordDetailsActivity3;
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
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.DateUtil;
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
 * Description:统计表
 */

public class TypeNameFragment extends LazyFragment implements View.OnClickListener{

    @BindView(R.id.chart)
    BarChart barChart;
    @BindView(R.id.btn_week)
    TextView btn_week;
    @BindView(R.id.btn_moth)
    TextView btn_moth;
    @BindView(R.id.btn_year)
    TextView btn_year;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.pieView)
    PieView2 pieView;
    @BindView(R.id.list_item)
    SwipeListView list_item;
    @BindView(R.id.grid_view)
    MyGridView grid_view;

    /**
     * Bar entries, cleared and rebuilt by each set*Data call before onRefresh draws them. Week
     * mode adds one entry per weekday label, while month and year modes add one per database row.
     */
    private List<ChartEntity> entityList;
    /**
     * Rows behind the month or year bars; week mode queries each day on its own and leaves this
     * unchanged.
     */
    private List<NewRecordStatisticsModel> chartList;
    private int clickItem = 2; //1 周统计  2 月统计  3年统计
    /**
     * Each mode keeps its own selected time, so switching between week, month and year returns to
     * the date last picked for that mode.
     */
    private Calendar calendarDay,calendarMonth,calendarYear;
    /**
     * Start of the half-open range [startTime, endTime) that getData queries; both bounds are also
     * passed to the details screen when a list row is tapped.
     */
    private long startTime;
    private long endTime;
    private int type ; //1支出 2 收入
    private String typeName;
    /**
     * Merged rows for the current range. getData returns a new list each time, and onRefresh
     * passes that new instance to the pie view and both adapters.
     */
    private List<RecordModle> listData;
    /**
     * Total for the current range as a decimal string, used as the divisor of every row's
     * percentage. It is replaced only when onRefresh gets a non-empty summary list, so an empty
     * range keeps the earlier value.
     */
    private String totalMoney ="0"; //总金额
    private CommonAdapter<RecordModle> adapter;
    private CommonAdapter<RecordModle> adapter2;
    /**
     * Title-to-row map, recreated by each getData call to merge records that share a title.
     */
    private HashMap<String, RecordModle> hashMap = new HashMap<>();
    private NumberFormat mPercentFormat;
    /**
     * Pie slice colours and legend swatches. onRefresh swaps in a one-colour array when the range
     * has no records and restores the full palette otherwise.
     */
    private int[] color ={ Color.parseColor("#9f5474"),Color.parseColor("#e37e87"),Color.parseColor("#ff9cb3"),
            Color.parseColor("#71adbb"),Color.parseColor("#868f88"),Color.parseColor("#869500"),
            Color.parseColor("#c2b689"),Color.parseColor("#ff858a"),Color.parseColor("#8b7288"),
            Color.parseColor("#ea8aff"),Color.parseColor("#a281a0"),Color.parseColor("#a4a1b2"),
            Color.parseColor("#d09fad"),Color.parseColor("#9ab7be"),Color.parseColor("#ffb6ab"),
            Color.parseColor("#7daeff"),Color.parseColor("#9ba2b9"),Color.parseColor("#bad0ab"),
            Color.parseColor("#88cdaf"),Color.parseColor("#cfabf1"),Color.parseColor("#ff656d"),
            Color.parseColor("#f4b38a"),Color.parseColor("#f8dd87"),Color.parseColor("#7682d5"),
            Color.parseColor("#5c6f84"),Color.parseColor("#8ccaff"),Color.parseColor("#ea9b85"),
            Color.parseColor("#a281a0")};

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_zhichu_details);
        // The views must be bound before initView and initData use them.
        ButterKnife.bind(this, getContentView());
        // EventBus throws when a subscriber that is already registered registers again, so this
        // check keeps a repeated lazy create from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData creates the calendars and adapters that setMonthData needs, and month mode
        // loads first to match clickItem's default of 2 and the preselected month button.
        initView();
        initData();
        setMonthData();
    }


    private void initData() {
        // Tab position 0 gives type 1 and position 1 gives type 2. The arguments must contain
        // "position" and "typeName".
        type = getArguments().getInt("position")+1;
        typeName = getArguments().getString("typeName");
        entityList = new ArrayList<>();
        calendarDay =Calendar.getInstance();
        calendarMonth = Calendar.getInstance();
        calendarYear = Calendar.getInstance();
        listData = new ArrayList<>();
        // List rows show the signed amount, the icon, the record count and the share of the total,
        // and a tap opens the details for that title in the current range.
        adapter = new CommonAdapter<RecordModle>(getContext(),listData, R.layout.list_record_item) {
            @Override
            public void bindData(int position, ViewHolder viewHolder, final RecordModle data) {
                ImageView iv_icon = viewHolder.get(R.id.iv_icon);
                TextView tv_item_title = viewHolder.get(R.id.tv_item_title);
                TextView tv_money = viewHolder.get(R.id.tv_money);
                TextView tv_item_desc = viewHolder.get(R.id.tv_item_desc);
                RelativeLayout  ll_view = viewHolder.get(R.id.ll_view);
                ProgressBar  progressbar = viewHolder.get(R.id.progressbar);
                int iconId = 0;
                if (type == 1 ){
                    tv_money.setText("－¥"+ CountUtil.getDecimalFormat(data.getMoney()));
                    // Icon ids that contain "img" are used as resource names as they stand. Other
                    // ids get a prefix, so id "3" resolves to img_3 for spending or img_s3 for
                    // income; getIdentifier returns 0 when no drawable matches.
                    if(data.getIconId().contains("img")){ //自行添加的
                        iconId = getResources().getIdentifier(data.getIconId(), "drawable", Config.PACKAGE);
                    }else{//系统自带
                        iconId = getResources().getIdentifier("img_"+data.getIconId(), "drawable", Config.PACKAGE);
                    }
                }else{
                    tv_money.setText("＋¥"+CountUtil.getDecimalFormat(data.getMoney()));
                    if(data.getIconId().contains("img")){ //自行添加的
                        iconId = getResources().getIdentifier(data.getIconId(), "drawable", Config.PACKAGE);
                    }else{//系统自带
                        iconId = getResources().getIdentifier("img_s"+data.getIconId(), "drawable", Config.PACKAGE);
                    }
                }
                iv_icon.setImageResource(iconId);
                //设置占比
                try {
                    // Share of totalMoney as a percentage: 30 of 120 gives 25.0 and a progress of
                    // 25. A parse failure is caught, so the row still gets its title and click
                    // handler.
                    double percent = 100*Double.parseDouble(data.getMoney())/Double.parseDouble(totalMoney);
                    String itemDesc = data.getDesc() +data.getSize()+ "笔" + "    占比" +  CountUtil.getDecimalFormat(percent+"")+ "%";
                    tv_item_desc.setText(itemDesc);
                    progressbar.setProgress((int)percent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                tv_item_title.setText(data.getTypeName());
                ll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // startTime and endTime are read when the row is tapped, so they match the
                        // range shown at that moment.
                        RecordDetailsActivity3.startActivity(getActivity(),typeName,data.getTypeName(),data.getMoney(),type,startTime,endTime);
                    }
                });
            }

        };
        adapter2 = new CommonAdapter<RecordModle>(getContext(),listData, R.layout.list_record_item2) {
            @Override
            public void bindData(int position, ViewHolder viewHolder, final RecordModle modle) {
                View view = viewHolder.get(R.id.view);
                TextView tv_text = viewHolder.get(R.id.tv_text);
                try {
                    // Positions past the end of color fall back to the pie view's own colour array
                    // at the same index.
                    if(position >=color.length){
                        view.setBackgroundColor(pieView.getColors()[position]);
                    }else{
                        view.setBackgroundColor(color[position]);
                    }
                    // Same percentage calculation as the list rows, shown after the title.
                    double percent = 100*Double.parseDouble(modle.getMoney())/Double.parseDouble(totalMoney);
                    String num_percent = CountUtil.getDecimalFormat(percent+"");
                    tv_text.setText( modle.getTypeName() +num_percent +"%");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        };
        // Both adapters start on the same listData instance; onRefresh later gives them the
        // current one.
        list_item.setAdapter(adapter);
        grid_view.setAdapter(adapter2);
    }

    private void initView() {
        btn_moth.setSelected(true);
        btn_year.setOnClickListener(this);
        btn_week.setOnClickListener(this);
        btn_moth.setOnClickListener(this);
        // Setting a minimum of 1 fraction digit after a maximum of 0 raises the maximum to 1, so
        // this format shows one decimal place.
        mPercentFormat = NumberFormat.getPercentInstance();
        mPercentFormat.setMaximumFractionDigits(0);
        mPercentFormat.setMinimumFractionDigits(1);
    }

    private void setWeekData(){
        entityList.clear();
        // Resets the time of day to midnight, so the week is computed from the start of the
        // selected day.
        calendarDay.set(calendarDay.get(Calendar.YEAR),calendarDay.get(Calendar.MONTH),calendarDay.get(Calendar.DAY_OF_MONTH),0,0,0);
        tv_text2.setText(DateUtil.getWeekDayStr(calendarDay));
        setWeekChart(); //第一次进入设置 图表  点击周的时候。 选择时间
    }

    private void setMonthData(){
        entityList.clear();
        int queryYear = calendarMonth.get(Calendar.YEAR);
        int queryMonth = calendarMonth.get(Calendar.MONTH) ;
        // One row per month of the selected year, each labelled with its month number plus 月. The
        // amount is the pay or income field, depending on type.
        chartList = NewRecordDBUtil.queryRecordMonthModel(typeName, calendarMonth.get(Calendar.YEAR),Config.KEY_TYPE_MONTH);
        for (NewRecordStatisticsModel model : chartList){
            if(type ==1){
                entityList.add(new ChartEntity(model.getMonth()+"月",Float.parseFloat(model.getPayMoney())));
            }else{
                entityList.add(new ChartEntity(model.getMonth()+"月",Float.parseFloat(model.getIncomeMoney())));
            }
        }
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        // The range runs from day 1 of the selected month to day 1 of the next. Adding one month
        // to month index 11 rolls the end into January of the following year.
        calendarStart.set(queryYear, queryMonth, 1, 0, 0 ,0);
        calendarEnd.set(queryYear, queryMonth, 1, 0, 0 ,0);
        calendarEnd.add(Calendar.MONTH,1);
        tv_text2.setText(DateUtil.getDateToString(calendarStart.getTimeInMillis(), DateUtil.pattern8)+"～"+DateUtil.getDateToString(calendarEnd.getTimeInMillis(), DateUtil.pattern8));
        startTime = calendarStart.getTimeInMillis();
        endTime = calendarEnd.getTimeInMillis();
        // Calendar months are 0-based, so the month summary query and the heading both add 1 to
        // them.
        listData = getData(startTime,endTime);
        //查询该月的统计
        List<NewRecordStatisticsModel> mList = NewRecordDBUtil.queryRecordMonthModel(typeName, calendarMonth.get(Calendar.YEAR),calendarMonth.get(Calendar.MONTH)+1,Config.KEY_TYPE_MONTH);
        //设置图表和 收入 、支出月
        onRefresh(mList,queryYear+"."+(queryMonth+1)+"月");
    }

    private void setYearData(){
        entityList.clear();
        int queryYear = calendarYear.get(Calendar.YEAR);
        // One row per year that has records, each labelled with the year plus 年.
        chartList = NewRecordDBUtil.queryRecordMonthModel(typeName,Config.KEY_TYPE_YEAR);
        for (NewRecordStatisticsModel model : chartList){
            if(type ==1){
                entityList.add(new ChartEntity(model.getYear()+"年",Float.parseFloat(model.getPayMoney())));
            }else{
                entityList.add(new ChartEntity(model.getYear()+"年",Float.parseFloat(model.getIncomeMoney())));
            }
        }
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        // The range covers the whole selected year, from January 1 up to January 1 of the next
        // year.
        calendarStart.set(queryYear, Calendar.JANUARY, 1, 0, 0 ,0);
        calendarEnd.set(queryYear, Calendar.JANUARY, 1, 0, 0 ,0);
        calendarEnd.add(Calendar.YEAR,1);
        tv_text2.setText(DateUtil.getDateToString(calendarStart.getTimeInMillis(), DateUtil.pattern9)+"～"+DateUtil.getDateToString(calendarEnd.getTimeInMillis(), DateUtil.pattern9));
        startTime = calendarStart.getTimeInMillis();
        endTime = calendarEnd.getTimeInMillis();
        listData = getData(startTime,endTime);
        //查询该年的统计
        List<NewRecordStatisticsModel> mList = NewRecordDBUtil.queryRecordMonthModel(typeName, queryYear,Config.KEY_TYPE_YEAR);
        //设置图表和 收入 、支出
        onRefresh(mList,queryYear+"年");
    }


    private void setWeekChart(){
        List<String> weekDayList = DateUtil.getWeekDayList(calendarDay);
        // The week ends 7 × 86,400,000 = 604,800,000 ms after the start returned by
        // DateUtil.getOneWeekDay. The product fits in an int, so it does not overflow before it is
        // widened to long.
        startTime = DateUtil.getOneWeekDay(calendarDay.getTimeInMillis());
        endTime = startTime + 1000 * 60 * 60 * 24 * 7;
        listData = getData(startTime,endTime);
        // Runs one query per weekday label. A day with no row still gets a zero bar, so every
        // label appears on the chart.
        for (String weekDay : weekDayList){
            List<NewRecordStatisticsModel> mList = NewRecordDBUtil.queryRecordWeekModel(typeName, calendarDay.get(Calendar.YEAR),startTime,endTime,Config.KEY_TYPE_DAY, weekDay);
            if(!mList.isEmpty()){
                if(type ==1){
                    // Only the first row of each day's result is used.
                    entityList.add(new ChartEntity(weekDay,Float.parseFloat(mList.get(0).getPayMoney())));
                }else{
                    entityList.add(new ChartEntity(weekDay,Float.parseFloat(mList.get(0).getIncomeMoney())));
                }
            }else{
                entityList.add(new ChartEntity(weekDay,0f));
            }
        }
        //查询该周的统计
        List<NewRecordStatisticsModel> mList = NewRecordDBUtil.queryRecordWeekModel(typeName, calendarDay.get(Calendar.YEAR),startTime,endTime,Config.KEY_TYPE_WEEK);
        //设置图表和 收入 、支出
        onRefresh(mList,""+calendarDay.get(Calendar.YEAR)+"年 ");
    }

    /**
     * Draws the bars, writes the heading text passed in as item, and sets the total from the first
     * summary row. It then feeds listData to the pie view and both adapters.
     */
    private void onRefresh(List<NewRecordStatisticsModel> list,String item){
        //1设置图表
        if (!entityList.isEmpty()) {
            barChart.setData(entityList);
            barChart.startAnimation(2000);
        }
        //2设置收入、支出、时间
        if (!list.isEmpty()) {
            if(type == 1){
                // The first row holds the range total, which both adapters then use as the divisor
                // for row percentages.
                totalMoney = list.get(0).getPayMoney();
                tv_tips.setText("消费占比");
                tv_text.setText(""+item);
                tv_money.setText("支出 ¥"+ CountUtil.getDecimalFormat(totalMoney));
            }else{
                tv_tips.setText("收入占比");
                totalMoney = list.get(0).getIncomeMoney();
                tv_text.setText(""+item);
                tv_money.setText("收入 ¥"+ CountUtil.getDecimalFormat(totalMoney));
            }
        }else{
            if(type == 1){
                tv_tips.setText("消费占比");
                tv_text.setText(""+item);
                tv_money.setText("支出 ¥0.00");
            }else{
                tv_tips.setText("收入占比");
                tv_text.setText(""+item);
                tv_money.setText("收入 ¥ 0.00");
            }
        }
        // With no records, the pie view receives a single zero-amount placeholder in one colour.
        // The placeholder is then removed, so the list and grid get no rows.
        if(listData.isEmpty()){
            listData.add(new RecordModle(type,"0","","","","",0,""));
            color =new int[]{Color.parseColor("#F8F8F8")};
            pieView.setData(listData, color, true);
            listData.clear();
        }else{
            color =new int[]{ Color.parseColor("#9f5474"),Color.parseColor("#e37e87"),Color.parseColor("#ff9cb3"),
                    Color.parseColor("#71adbb"),Color.parseColor("#868f88"),Color.parseColor("#869500"),
                    Color.parseColor("#c2b689"),Color.parseColor("#ff858a"),Color.parseColor("#8b7288"),
                    Color.parseColor("#ea8aff"),Color.parseColor("#a281a0"),Color.parseColor("#a4a1b2"),
                    Color.parseColor("#d09fad"),Color.parseColor("#9ab7be"),Color.parseColor("#ffb6ab"),
                    Color.parseColor("#7daeff"),Color.parseColor("#9ba2b9"),Color.parseColor("#bad0ab"),
                    Color.parseColor("#88cdaf"),Color.parseColor("#cfabf1"),Color.parseColor("#ff656d"),
                    Color.parseColor("#f4b38a"),Color.parseColor("#f8dd87"),Color.parseColor("#7682d5"),
                    Color.parseColor("#5c6f84"),Color.parseColor("#8ccaff"),Color.parseColor("#ea9b85"),
                    Color.parseColor("#a281a0")};
            pieView.setData(listData, color, true);
        }
        // Display settings are applied before the final setData call so that the call uses them.
        pieView.setArcIntervalAngle(0); //间隔
        pieView.setDisplayDigits(2);
        pieView.setAnimStyle(1);
        pieView.setData(listData, color, true);

        // The adapters receive the current listData instance, which getData has replaced since
        // initData.
        adapter.setData(listData);
        adapter2.setData(listData);
    }

    /**
     * Groups item records in [startTime, endTime) for this typeName and type by title. The first
     * record of a title creates a row with count 1; each later one adds 1 to the count and adds
     * its money with BigDecimalUtils.add, so 12.5 and 7.5 under one title give size 2 and a total
     * of 20. A merged row keeps the icon of the last record seen. An exception during merging
     * yields an empty list.
     */
    private List<RecordModle> getData(long startTime,long endTime){
        List<RecordModle> mList = new ArrayList<RecordModle>();
        try {
            // A fresh map on each call keeps counts from an earlier range from leaking in.
            hashMap = new HashMap<String, RecordModle>();
            mList = new ArrayList<RecordModle>();
            List<UPRecordItemModel> list = NewRecordDBUtil.queryRecordItemModel2(typeName,startTime,endTime,type);
            //按标题合并记录
            for (UPRecordItemModel d : list) {
                RecordModle modle;
                if (!hashMap.containsKey(d.getTitle())) {
                    modle = new RecordModle();
                    modle.setTypeName(d.getTitle());
                    modle.setIconId(d.getIconId());
                    modle.setSize(1);
                    if (type == 1) {
                        modle.setMoney(d.getMoney());
                        modle.setDesc("消费");
                    }else {
                        modle.setMoney(d.getMoney());
                        modle.setDesc("收入");
                    }
                    hashMap.put(d.getTitle(), modle);
                }else{
                    modle = hashMap.get(d.getTitle());
                    modle.setTypeName(d.getTitle());
                    modle.setIconId(d.getIconId());
                    modle.setSize(modle.getSize()+1);
                    modle.setMoney(BigDecimalUtils.add(modle.getMoney(), d.getMoney()));
                }
            }
            // HashMap order is arbitrary, so the rows are then sorted by RecordModle's own
            // ordering.
            for (String key : hashMap.keySet()) {
                mList.add(hashMap.get(key));
            }
            Collections.sort(mList);
        }catch (Exception e){
            e.printStackTrace();
        }
        return mList;
    }

    @Override
    public void onClick(View v) {
        // Vibrates on every button tap, before the mode changes.
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.btn_week: //周统计
                clickItem = 1;
                onclicItem();
                break;
            case R.id.btn_moth: //月统计
                clickItem = 2;
                onclicItem();
                break;
            case R.id.btn_year: //年统计
                clickItem = 3;
                onclicItem();
                break;

        }
    }

    /**
     * Selects exactly one mode button and reloads that mode. Any value other than 1 or 2 falls
     * through to year mode.
     */
    private void onclicItem(){
        if(clickItem ==1){  //周统计
            btn_week.setSelected(true);
            btn_moth.setSelected(false);
            btn_year.setSelected(false);
            setWeekData();
        }else if(clickItem ==2){
            btn_week.setSelected(false);
            btn_moth.setSelected(true);
            btn_year.setSelected(false);
            setMonthData();
        }else{
            btn_week.setSelected(false);
            btn_moth.setSelected(false);
            btn_year.setSelected(true);
            setYearData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo message) { // 更新
        // Matches any code that is a substring of "updata", not only the exact string, and reloads
        // the current mode with its saved date.
        if ("updata".contains(message.getCode())) {
            if(clickItem ==1){  //周统计
                setWeekData();
            }else if(clickItem ==2){
                setMonthData();
            }else{
                setYearData();
            }
        }
    }


    /**
     * Opens a picker in mode clickItem-1 (0 week, 1 month, 2 year). The chosen Calendar replaces
     * only the current mode's calendar before that mode reloads; the cast assumes the result is a
     * Calendar.
     */
    public void onClickDate(View v) { //点击切换时间
        PopWindowUtil.showWheelTime2(getActivity(),v, clickItem-1, new ResultListener() {
            @Override
            public void onResultLisener(Object result) {
                if(clickItem ==1){  //周统计
                    calendarDay = (Calendar) result;
                    setWeekData();
                }else if(clickItem ==2){
                    calendarMonth =(Calendar) result;
                    setMonthData();
                }else{
                    calendarYear =(Calendar) result;
                    setYearData();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        // Unregisters to balance the registration made in onCreateViewLazy.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


}
