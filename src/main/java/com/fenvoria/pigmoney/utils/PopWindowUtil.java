/*
 * Builds the app's bottom sheets and drop-down dialogs. Each static method inflates a layout,
 * shows it in a PopupWindow and wires its buttons to database helpers, preferences or a
 * ResultListener callback. Most sheets go through showPop, which dims the host window to half
 * alpha and restores it on dismiss, and many store their window in the shared popupWindow field so
 * that a later sheet or helper can close it. Pickers that open on top of another sheet, such as
 * the date wheels, the account list and the image grid, keep a local window, so the sheet beneath
 * stays registered. Several flows pass data through static fields: imgId runs from the image grid
 * to the custom-record and savings-plan forms, dayNum and startCalendar run between the plan
 * forms, the wheel picker and the insertData helpers, and model and model2 stay inside the
 * transfer form. A form must therefore be opened, which sets up its fields, before its pickers and
 * confirm button are used.
 */
package com.fenvoria.pigmoney.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.AddAccountActivity;
import com.fenvoria.pigmoney.activity.BackupHistoryActivity;
import com.fenvoria.pigmoney.activity.BaseActivity;
import com.fenvoria.pigmoney.activity.RecordDataActivity;
import com.fenvoria.pigmoney.activity.SaveMoneyActivity;
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.AlarmModel;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.util.AlarmDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewSaveDBUtil;
import com.fenvoria.pigmoney.imageeditlibrary.picchooser.SelectPictureActivity;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.response.AppDataInfo;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.view.MyGridView;
import com.fenvoria.pigmoney.view.RoundImageView;
import com.fenvoria.pigmoney.view.wheel.DateTimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so the whole process has one set of shared fields, and every dialog
 * opened from any activity reads and writes the same values.
 */
public class PopWindowUtil {
    /**
     * startCalendar holds the last confirmed date or the start of a plan form. The wheel pickers
     * replace it, showSelectMoldeType reads it, and insertData2 and insertData3 move it forward in
     * place. mCalendar is the transfer date, which is reset to now each time the transfer form
     * opens.
     */
    private static Calendar startCalendar,mCalendar;
    /**
     * This is the window that most sheets register in. Methods that open a new sheet usually
     * dismiss it first when it is showing. Confirm buttons and the insertData helpers dismiss
     * whatever window it holds at that moment.
     */
    private static PopupWindow popupWindow;
    /**
     * These are the alarm form flags. isTTS follows the switch icon and is reset to false on each
     * open, or loaded from the alarm being edited. isLoop is set to true on each open and is
     * stored with the alarm.
     */
    private static boolean isTTS,isLoop;
    /**
     * imgId is the numeric icon index picked in showSelectImg2, and 0 means that no picture has
     * been chosen. mPosition is the tab chosen in showWheelTime3, with values 0, 1 or 2. dayNum is
     * a plan length counted in days, weeks or months, depending on which form set it last.
     */
    private static int imgId,mPosition,dayNum;
    /**
     * model is the source account and model2 the target account of the transfer form. They are
     * filled from the first two type-4 rows and replaced by the account pickers.
     */
    private static NewIconModel model,model2;
    /**
     * This is the icon name list for the custom category form. It is chosen by expense or income
     * type and handed to the image grid when the icon is tapped.
     */
    private static List<String> infos;

    /**
     * 顶部文字提示
     * @param context
     */
    public static void showPopView(final Activity context, View view, String title, int position){
        // The whole activity window is dimmed to half alpha. The dismiss listener sets it back to
        // 1, so every way of closing this popup undoes the dimming.
        backgroundAlpha(context, 0.5f);
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_text, null);
        PopupWindow pw = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });
        // The popup is shown below the anchor view and sized to its content, rather than placed at
        // the bottom of the screen like the other sheets.
        pw.showAsDropDown(view);

        TextView tv_content = (TextView) popView.findViewById(R.id.tv_content);
        LinearLayout ll_view = (LinearLayout) popView.findViewById(R.id.ll_view);
        // The background is looked up by name, so position selects one of the img_savamoney
        // drawables; for example, 3 gives img_savamoney3. A name with no drawable yields 0, and
        // setBackgroundResource(0) clears the background.
        int img = context.getResources().getIdentifier("img_savamoney" + position, "drawable", Config.PACKAGE);
        tv_content.setText(title);
        ll_view.setBackgroundResource(img);
    }

    /**
     * 选择时间周期类型
     * @param context
     * @param pview
     * @param listener
     */
    public static void showSelectTimeType(final Activity context, View pview, final ResultListener listener) {
        // This is a full-screen window holding a panel at the bottom. The panel slides up from one
        // own height below its place to its place in 200 ms on an accelerating curve.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_data_list, null);
        PopupWindow pw = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable());
        pw.setBackgroundDrawable(new ColorDrawable());
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        mHiddenAction.setDuration(200);
        pw.showAtLocation(pview, Gravity.BOTTOM, 0, 0);
        popView.startAnimation(mHiddenAction);

        // Resets the shared start date to now, so anything that reads startCalendar afterwards
        // sees the current time until another picker replaces it.
        startCalendar = Calendar.getInstance();
        TextView tv_year = (TextView) popView.findViewById(R.id.tv_year);
        TextView tv_week = (TextView) popView.findViewById(R.id.tv_week);
        TextView tv_month = (TextView) popView.findViewById(R.id.tv_month);

        // Tapping rlItem closes the window without calling the listener, so the caller keeps its
        // previous choice.
        RelativeLayout rlItem = (RelativeLayout) popView.findViewById(R.id.rlItem);
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        // Each option reports a fixed code: 1 for tv_year, 2 for tv_week and 3 for tv_month.
        // showPlanSavaMoney maps these codes to 365 days, 52 weeks and 12 months.
        tv_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                if (listener != null) {
                    listener.onResultLisener(1);
                }
                pw.dismiss();
            }
        });
        tv_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                if (listener != null) {
                    listener.onResultLisener(2);
                }
                pw.dismiss();
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                if (listener != null) {
                    listener.onResultLisener(3);
                }
                pw.dismiss();
            }
        });
    }

    /**
     * 选择账单类型-账户
     * @param context
     * @param pview
     * @param listener
     */
    public static void showSelectAccount(final Activity context, View pview, final ResultListener listener) {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_data_list4, null);
        // showPop returns a new window held in a local variable that shares the field's name. This
        // list therefore does not replace the sheet stored in the static popupWindow.
        final PopupWindow popupWindow = showPop(context,popView,pview);

        TextView btn_add = (TextView) popView.findViewById(R.id.btn_add);
        ListView list_item= (ListView) popView.findViewById(R.id.list_item);
        LinearLayout cancel = (LinearLayout) popView.findViewById(R.id.cancel);
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                IntentUtils.startActivity(context, AddAccountActivity.class);
                popupWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                popupWindow.dismiss();
            }
        });

        // Type-4 rows of the icon table are the money accounts. The same query feeds the transfer
        // form and its account picker.
        List<NewIconModel> list = NewIconDBUtil.queryAll(4);
        list_item.setAdapter(new CommonAdapter<NewIconModel>(context,list,R.layout.list_account) {
            @Override
            public void bindData(int position, ViewHolder holder, NewIconModel data) {
                RelativeLayout ll_view = (RelativeLayout) holder.get(R.id.ll_view);
                ImageView iv_icon = (ImageView) holder.get(R.id.iv_icon);
                TextView tv_item_title = (TextView) holder.get(R.id.tv_item_title);
                TextView tv_item_money = (TextView) holder.get(R.id.tv_item_money);
                TextView btn_updata = (TextView) holder.get(R.id.btn_updata);
                // iconId holds a drawable name, which is resolved to a resource id each time a row
                // is bound.
                int img = context.getResources().getIdentifier(data.getIconId(), "drawable", Config.PACKAGE);
                iv_icon.setImageResource(img);
                // The shared row layout has an edit button, which is hidden here because this list
                // only selects an account.
                btn_updata.setVisibility(View.GONE);
                tv_item_title.setText(data.getName());
                tv_item_money.setText("¥ " + data.getMoney());
                // The row whose name equals the account_name preference is drawn in pink, and
                // every other row in dark grey. Both branches set the colour, so a recycled row
                // never keeps the highlight of a previous account.
                if (data.getName().equals(PrefManager.getPrefString("account_name", ""))) {
                    tv_item_title.setTextColor(Color.parseColor("#F7BFC2"));
                    tv_item_money.setTextColor(Color.parseColor("#F7BFC2"));
                } else {
                    tv_item_title.setTextColor(Color.parseColor("#333333"));
                    tv_item_money.setTextColor(Color.parseColor("#333333"));
                }
                ll_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is saved before the listener runs, so the next time this list
                        // opens the chosen row is highlighted.
                        PrefManager.setPrefString("account_name", data.getName());
                        VibratorUtil.instance().click();
                        if (listener != null) {
                            listener.onResultLisener(data);
                        }
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }
    /**
     * 滑动选择 年份月份
     *
     * @param context
     * @param pview
     */
    public static void showWheelTime(final Activity context, View pview, final TextView tv_start, final TextView tv_end, final String title, final int type, final int modle) {
        // This wheel picks the start of a savings plan. It writes the chosen start into tv_start
        // and, for plan types 1 to 4, writes a matching end date into tv_end. modle selects the
        // date format and whether the day wheel is shown.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_wheel_time, null);
        PopupWindow pw = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable());
        pw.setBackgroundDrawable(new ColorDrawable());
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        mHiddenAction.setDuration(200);
        pw.showAtLocation(pview, Gravity.BOTTOM, 0, 0);
        popView.startAnimation(mHiddenAction);
        TextView btn_sure = (TextView) popView.findViewById(R.id.btn_sure);
        TextView btn_cancel = (TextView) popView.findViewById(R.id.btn_cancel);
        TextView tv_title = (TextView) popView.findViewById(R.id.tv_title);
        TextView tv_day = (TextView) popView.findViewById(R.id.tv_day);
        RelativeLayout rlItem = (RelativeLayout) popView.findViewById(R.id.rlItem);
        DateTimePickerView start_time = (DateTimePickerView) popView.findViewById(R.id.start_time);
        // picked collects wheel changes, and the shared startCalendar is replaced only when the
        // user confirms.
        final Calendar picked = Calendar.getInstance();
        tv_title.setText(title);
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        // initTimeWheel centres the range on now, 20 years each way, and hides the hour and minute
        // wheels. The two checks below repeat that hiding.
        initTimeWheel(start_time,picked);
        if (start_time.getMinutePickerView() != null) {
            start_time.getMinutePickerView().setVisibility(View.GONE);
        }
        if (start_time.getHourPickerView() != null) {
            start_time.getHourPickerView().setVisibility(View.GONE);
        }
        // Mode 3 is a month-level pick, so the day wheel and its label are hidden, and tv_start is
        // formatted with the same mode when the user confirms.
        if (modle == 3) {
            if (start_time.getDayPickerView() != null) {
                start_time.getDayPickerView().setVisibility(View.GONE);
                tv_day.setVisibility(View.GONE);
            }
        }
        start_time.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar date) {
                // Only the instant is copied into picked, so picked stays the object created
                // above, which the sure button reads.
                picked.setTime(date.getTime());
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                pw.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // Only a confirmed pick becomes the shared start, so a cancelled wheel leaves the
                // shown start in place.
                startCalendar = picked;
                // The end date is computed on a copy, so adding the plan length does not move
                // startCalendar, which tv_start shows below.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(startCalendar.getTimeInMillis());
                if (type == 1) {
                    // End-date offsets per plan type: 1 adds 365 days, 2 adds 364 days (52 weeks ×
                    // 7), 3 adds 12 months, and 4 adds the fixed-amount plan's period as last
                    // chosen: 365 days, 52 weeks or 12 months.
                    calendar.add(Calendar.DAY_OF_YEAR, 365);
                    tv_end.setText(DateUtil.getDateString(calendar));
                } else if (type == 2) {
                    calendar.add(Calendar.DAY_OF_YEAR, 364);
                    tv_end.setText(DateUtil.getDateString(calendar));
                } else if (type == 3) {
                    calendar.add(Calendar.MONTH, 12);
                    tv_end.setText(DateUtil.getDateString2(calendar,type));
                } else if (type == 4) {
                    calendar.add(dayNum == 52 ? Calendar.WEEK_OF_YEAR : dayNum == 12 ? Calendar.MONTH : Calendar.DAY_OF_YEAR, dayNum);
                    tv_end.setText(DateUtil.getDateString(calendar));
                }
                // tv_start is written last and uses modle as the format mode, so a caller passing
                // 3 gets a month-level string.
                tv_start.setText(DateUtil.getDateString2(startCalendar, modle));
                pw.dismiss();
            }
        });
    }

    /**
     * 滑动选择日期
     *
     * @param context
     * @param pview
     * @param listener
     */
    public static void showWheelTime(final Activity context, View pview, final ResultListener listener) {
        // This is a plain date picker that hands the confirmed Calendar to the listener. The
        // transfer form uses it for its date, and because the window is local, the form stays
        // registered in popupWindow.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_wheel_time, null);
        PopupWindow pw = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.showAsDropDown(pview);
        pw.setBackgroundDrawable(new ColorDrawable());
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        mHiddenAction.setDuration(200);
        pw.showAtLocation(pview, Gravity.BOTTOM, 0, 0);
        popView.startAnimation(mHiddenAction);
        TextView btn_sure = (TextView) popView.findViewById(R.id.btn_sure);
        TextView btn_cancel = (TextView) popView.findViewById(R.id.btn_cancel);
        DateTimePickerView start_time = (DateTimePickerView) popView.findViewById(R.id.start_time);
        startCalendar = Calendar.getInstance();
        // The lower bound is 20 years before today at midnight. The upper bound passes month index
        // 12, which a lenient GregorianCalendar rolls into January of year 2101.
        Calendar start = new GregorianCalendar(startCalendar.get(Calendar.YEAR) - 20, startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), 0, 0);
        Calendar end = new GregorianCalendar(2100, 12, 12, 0, 0);
        start_time.setStartDate(start);
        start_time.setEndDate(end);
        RelativeLayout rlItem = (RelativeLayout) popView.findViewById(R.id.rlItem);
        start_time.setSelectedDate(startCalendar);
        start_time.setType(2);
        if (start_time.getMinutePickerView() != null) {
            start_time.getMinutePickerView().setVisibility(View.GONE);
        }
        if (start_time.getHourPickerView() != null) {
            start_time.getHourPickerView().setVisibility(View.GONE);
        }
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        // Here every wheel change replaces the shared startCalendar with the picker's Calendar,
        // and the sure button passes that shared value on. Cancel leaves startCalendar at the last
        // wheel position.
        start_time.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar date) {
                startCalendar = date;
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                pw.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                if (listener != null) {
                    listener.onResultLisener(startCalendar);
                }
                pw.dismiss();
            }
        });
    }

    /**
     * 滑动选择时间
     *
     * @param context
     * @param pview
     * @param listener
     */
    public static void showWheelTime2(final Activity context, View pview,final int type, final ResultListener listener) {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_wheel_time2, null);

        // This uses the showPop sheet but keeps the window local, so a caller's sheet in
        // popupWindow stays in place.
        final PopupWindow popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        TextView btn_sure = (TextView) popView.findViewById(R.id.btn_sure);
        TextView btn_cancel = (TextView) popView.findViewById(R.id.btn_cancel);
        TextView tv_item2 = (TextView) popView.findViewById(R.id.tv_item2);
        TextView tv_item3 = (TextView) popView.findViewById(R.id.tv_item3);
        DateTimePickerView start_time = (DateTimePickerView) popView.findViewById(R.id.start_time);
        startCalendar = Calendar.getInstance();
        Calendar start = new GregorianCalendar(startCalendar.get(Calendar.YEAR) - 20, startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), 0, 0);
        Calendar end = new GregorianCalendar(2100, 12, 12, 0, 0);
        start_time.setStartDate(start);
        start_time.setEndDate(end);
        RelativeLayout rlItem = (RelativeLayout) popView.findViewById(R.id.rlItem);
        start_time.setSelectedDate(startCalendar);
        start_time.setType(2);
        // The year, month and day wheels wrap around at their ends.
        start_time.getYearPickerView().setCyclic(true);
        start_time.getMonthPickerView().setCyclic(true);
        start_time.getDayPickerView().setCyclic(true);
        if (start_time.getMinutePickerView() != null) {
            start_time.getMinutePickerView().setVisibility(View.GONE);
        }
        if (start_time.getHourPickerView() != null) {
            start_time.getHourPickerView().setVisibility(View.GONE);
        }
        // type 1 picks a month, so the day wheel and the third label are hidden. type 2 picks a
        // year, so the month and day wheels and the second and third labels are hidden. Any other
        // type keeps the full date.
        if (type == 1) {
            tv_item3.setVisibility(View.GONE);
            if (start_time.getDayPickerView() != null) {
                start_time.getDayPickerView().setVisibility(View.GONE);
            }
        } else if (type == 2) {
            tv_item2.setVisibility(View.GONE);
            tv_item3.setVisibility(View.GONE);
            if (start_time.getMonthPickerView() != null) {
                start_time.getMonthPickerView().setVisibility(View.GONE);
            }
            if (start_time.getDayPickerView() != null) {
                start_time.getDayPickerView().setVisibility(View.GONE);
            }
        }
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        start_time.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar date) {
                startCalendar = date;
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                popupWindow.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                if (listener != null) {
                    // The listener gets the Calendar that the wheel last reported, or the now
                    // instance set above if the wheel never moved.
                    listener.onResultLisener(startCalendar);
                }
                popupWindow.dismiss();
            }
        });
    }
    /**
     * 滑动选择 详细记账时间选择
     *
     * @param context
     * @param pview
     * @param listener
     */
    public static void showWheelTime3(final Activity context, View pview, final ResultListener listener) {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_wheel_time2, null);
        // mPosition restarts at tab 0 on every open, which matches the first tab that setViewItem
        // marks as selected.
        mPosition = 0;
        final PopupWindow popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        LinearLayout ll_select = (LinearLayout) popView.findViewById(R.id.ll_select);
        TextView btn_sure = (TextView) popView.findViewById(R.id.btn_sure);
        TextView btn_cancel = (TextView) popView.findViewById(R.id.btn_cancel);
        DateTimePickerView start_time = (DateTimePickerView) popView.findViewById(R.id.start_time);
        startCalendar = Calendar.getInstance();
        // ll_select is the tab row of pop_wheel_time2. It is made visible only in this variant of
        // the picker.
        ll_select.setVisibility(View.VISIBLE);
        // setViewItem wires the three tabs to this picker. Their clicks change which wheels are
        // visible and store the tab in mPosition.
        setViewItem(context,popView,start_time);
        Calendar start = new GregorianCalendar(startCalendar.get(Calendar.YEAR) - 20, startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), 0, 0);
        Calendar end = new GregorianCalendar(2100, 12, 12, 0, 0);
        start_time.setStartDate(start);
        start_time.setEndDate(end);
        start_time.setSelectedDate(startCalendar);
        start_time.setType(2);
        start_time.getYearPickerView().setCyclic(true);
        start_time.getMonthPickerView().setCyclic(true);
        start_time.getDayPickerView().setCyclic(true);
        if (start_time.getMinutePickerView() != null) {
            start_time.getMinutePickerView().setVisibility(View.GONE);
        }
        if (start_time.getHourPickerView() != null) {
            start_time.getHourPickerView().setVisibility(View.GONE);
        }
        start_time.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar date) {
                startCalendar = date;
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                popupWindow.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // The result is a two-element array. Index 0 holds the Calendar and index 1 the
                // boxed tab index: 0 for a full date, 1 for year and month, 2 for year only.
                Object[] obj = new Object[]{startCalendar, mPosition};
                if (listener != null) {
                    listener.onResultLisener(obj);
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 选择账本分类
     * @param context
     * @param pview
     * @param listener
     */
    public static void showRecordType(final Activity context, View pview, final ResultListener listener) {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_data_list2, null);
        // The window is stored in the shared field without first closing a sheet that may already
        // be registered there.
        popupWindow = showPop(context,popView,pview);

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        ListView list_item= (ListView) popView.findViewById(R.id.list_item);

        // Type-3 rows are the ledger categories, and each row shows its drawable and name.
        List<NewIconModel> list = NewIconDBUtil.queryAll(3);
        list_item.setAdapter(new CommonAdapter<NewIconModel>(context,list,R.layout.list_type_item) {
            @Override
            public void bindData(int position, ViewHolder holder, final NewIconModel data) {
                TextView tv_date = (TextView) holder.get(R.id.tv_date);

                ImageView iv_icon = (ImageView) holder.get(R.id.iv_icon);
                int img = context.getResources().getIdentifier(data.getIconId(), "drawable", Config.PACKAGE);
                iv_icon.setImageResource(img);
                tv_date.setText(data.getName());

                // Only the name text is clickable. Choosing it passes the NewIconModel itself to
                // the listener and closes the shared window.
                tv_date.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        if (listener != null) {
                            listener.onResultLisener(data);
                        }
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 选择分类图片
     * @param context
     * @param pview
     * @param typeView
     */
    public static void showSelectImg2(final Activity context, View pview,final ImageView typeView, List<String> list,final int type) {
        // This icon grid records a choice in the static imgId and in typeView's background, and
        // returns nothing. Callers read imgId later, when they save.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_select_img3, null);
        final PopupWindow pw = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable());
        pw.setBackgroundDrawable(new ColorDrawable());
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        mHiddenAction.setDuration(200);
        pw.showAtLocation(pview, Gravity.BOTTOM, 0, 0);
        popView.startAnimation(mHiddenAction);
        MyGridView grid_view = (MyGridView) popView.findViewById(R.id.grid_view);
        RelativeLayout rlItem = (RelativeLayout) popView.findViewById(R.id.rlItem);
        LinearLayout btn_cancel = (LinearLayout) popView.findViewById(R.id.btn_cancel);
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
        grid_view.setAdapter(new CommonAdapter<String>(context,list,R.layout.list_img_item2) {
            @Override
            public void bindData(int position, ViewHolder holder, final String data) {
                LinearLayout rlItem = (LinearLayout) holder.get(R.id.rlItem);
                ImageView icon = (ImageView) holder.get(R.id.icon);
                // Each list entry is a numeric string. type 1 shows icon_zb plus the number, type
                // 2 shows img_s plus the number, and any other type shows img_ plus the number.
                if (type == 1) {
                    int img = context.getResources().getIdentifier("icon_zb" + data, "drawable", Config.PACKAGE);
                    icon.setBackgroundResource(img);
                } else if (type == 2){
                    int img = context.getResources().getIdentifier("img_s" + data, "drawable", Config.PACKAGE);
                    icon.setBackgroundResource(img);
                }else {
                    int img = context.getResources().getIdentifier("img_" + data, "drawable", Config.PACKAGE);
                    icon.setBackgroundResource(img);
                }

                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // Integer.parseInt means every entry must be a plain integer. Save checks
                        // treat imgId 0 as "no picture", so a pick only counts when its index is
                        // non-zero.
                        imgId = Integer.parseInt(data);
                        // The preview uses a second drawable family: icon_zbm plus the number for
                        // type 1, and the grid name with an n suffix for the other types. For
                        // example, entry 7 of type 2 gives img_s7n.
                        if (type == 1) {
                            int img = context.getResources().getIdentifier("icon_zbm" + data, "drawable", Config.PACKAGE);
                            typeView.setBackgroundResource(img);
                        } else if (type == 2) {
                            int img = context.getResources().getIdentifier("img_s" + data + "n", "drawable", Config.PACKAGE);
                            typeView.setBackgroundResource(img);
                        } else {
                            int img = context.getResources().getIdentifier("img_" + data + "n", "drawable", Config.PACKAGE);
                            typeView.setBackgroundResource(img);
                        }

                        pw.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Limits timePicker to 20 years on either side of the given date, with both bounds at midnight
     * on the same month and day. It then selects that date and hides the hour and minute wheels.
     * For year Y, the range runs from Y−20 to Y+20.
     */
    public static void initTimeWheel(DateTimePickerView timePicker, Calendar startCalendar) {
        Calendar start = new GregorianCalendar(startCalendar.get(Calendar.YEAR) - 20, startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), 0, 0);
        Calendar end = new GregorianCalendar(startCalendar.get(Calendar.YEAR) + 20, startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH), 0, 0);
        timePicker.setStartDate(start);
        timePicker.setEndDate(end);
        timePicker.setSelectedDate(startCalendar);
        timePicker.setType(2);

        if (timePicker.getMinutePickerView() != null) {
            timePicker.getMinutePickerView().setVisibility(View.GONE);
        }
        if (timePicker.getHourPickerView() != null) {
            timePicker.getHourPickerView().setVisibility(View.GONE);
        }
    }
    /**
     * 底部分享
     * @param context
     * @param pview
     * @param path
     * @param type
     */
    public static void showShare(final Activity context, View pview,final String path, final  int type) {
        // Any sheet already registered is closed, and the share sheet takes its place in
        // popupWindow.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        popupWindow = showPop(context,popView,pview);

        popupWindow.setBackgroundDrawable(new ColorDrawable());

        LinearLayout btn_share_wechat = (LinearLayout) popView.findViewById(R.id.btn_share_wechat);
        LinearLayout btn_share_qq = (LinearLayout) popView.findViewById(R.id.btn_share_qq);

        btn_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // With type 1, path is sent as text; with any other type, it is sent as a file
                // path. The export flow passes 2 together with the path of the written file.
                if (type == 1) {
                    ShareUtils.wechatShareTxt(context,path);
                } else {
                    ShareUtils.wechatShareFile(context, path);
                }
                popupWindow.dismiss();
            }
        });
        btn_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                if (type == 1) {
                    ShareUtils.qqShareTxt(context,path);
                } else {
                    ShareUtils.shareQQFile(context,path);
                }
                popupWindow.dismiss();
            }
        });
    }
    /**
     * 点击中间按钮
     */
    public static void showMainBottom(final Activity context, final View pview) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_main_bottom, null);
        popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        LinearLayout btn_savamoney = (LinearLayout) popView.findViewById(R.id.btn_savamoney);
        LinearLayout btn_jizhang = (LinearLayout) popView.findViewById(R.id.btn_jizhang);
        LinearLayout btn_zz = (LinearLayout) popView.findViewById(R.id.btn_zz);
        // Each action closes this menu first. showSavaMoney and showTransferMoney then register
        // their own sheet in popupWindow, anchored to the same pview.
        btn_savamoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                popupWindow.dismiss();
                PopWindowUtil.showSavaMoney(context,pview);
            }
        });
        btn_jizhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                popupWindow.dismiss();
                RecordDataActivity.startActivity(context,null);
            }
        });
        btn_zz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                popupWindow.dismiss();
                PopWindowUtil.showTransferMoney(context,pview);
            }
        });
    }

    /**
     * 选择目标存钱时间周期
     *
     * @param context
     * @param pview
     */
    public static void showSelectMoldeType(final Activity context, View pview,final TextView tv_molde,final TextView tv_start) {
        // Chooses the period unit for the target and incremental plans. It writes 天 (day) or 月
        // (month) into tv_molde, which those forms read to choose between day and month
        // arithmetic. It also reformats tv_start from startCalendar in the matching mode.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_data_molde, null);
        PopupWindow pw = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable());
        pw.setBackgroundDrawable(new ColorDrawable());
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        mHiddenAction.setDuration(200);
        pw.showAtLocation(pview, Gravity.BOTTOM, 0, 0);
        popView.startAnimation(mHiddenAction);

        TextView tv_day = (TextView) popView.findViewById(R.id.tv_day);
        TextView tv_month = (TextView) popView.findViewById(R.id.tv_month);
        RelativeLayout rlItem = (RelativeLayout) popView.findViewById(R.id.rlItem);

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });

        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                tv_molde.setText("天");
                // Mode 0 formats a day-level start and mode 3 a month-level start. Both read the
                // shared startCalendar, which showPlanSavaMoney2 and showPlanSavaMoney3 set to now
                // when they open and the start wheel replaces on confirm.
                tv_start.setText(DateUtil.getDateString2(startCalendar,0));

                pw.dismiss();
            }
        });
        tv_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                tv_molde.setText("月");
                tv_start.setText(DateUtil.getDateString2(startCalendar,3));
                pw.dismiss();
            }
        });
    }

    /**
     * 账户钱款转账
     *
     * @param context
     * @param pview
     */
    public static void showTransferMoney(final Activity context, View pview) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_transfer_money, null);
        popupWindow = showPop(context,popView,pview);

        popupWindow.setBackgroundDrawable(new ColorDrawable());
        RelativeLayout btn_rl1 = (RelativeLayout) popView.findViewById(R.id.btn_rl1);
        RelativeLayout btn_rl2 = (RelativeLayout) popView.findViewById(R.id.btn_rl2);
        final TextView tv_account1 = (TextView) popView.findViewById(R.id.tv_account1);
        final TextView tv_account2 = (TextView) popView.findViewById(R.id.tv_account2);
        final TextView tv_money1 = (TextView) popView.findViewById(R.id.tv_money1);
        final TextView tv_money2 = (TextView) popView.findViewById(R.id.tv_money2);
        final TextView tv_start = (TextView) popView.findViewById(R.id.tv_start);
        final EditText ed_desc = (EditText) popView.findViewById(R.id.ed_desc);
        final EditText ed_money = (EditText) popView.findViewById(R.id.ed_money);
        final EditText ed_money2 = (EditText) popView.findViewById(R.id.ed_money2);
        ImageView btn_sure = (ImageView) popView.findViewById(R.id.btn_sure);
        ImageView iv_account = (ImageView) popView.findViewById(R.id.iv_account);
        ImageView iv_account2 = (ImageView) popView.findViewById(R.id.iv_account2);

        // The transfer date starts at now. It drives both the shown text and every date field
        // stored with the records.
        mCalendar = Calendar.getInstance();
        tv_start.setText(DateUtil.getDateToString(mCalendar.getTimeInMillis(),DateUtil.pattern2));

        // The form needs two accounts, so the first two type-4 rows become the source and the
        // target.
        List<NewIconModel> list = NewIconDBUtil.queryAll(4);
        if (list.size() > 1) {
            model = list.get(0);
            model2 = list.get(1);
            setTransferMoneyView(context,model,tv_account1,tv_money1,iv_account);
            setTransferMoneyView(context,model2,tv_account2,tv_money2,iv_account2);
        } else {
            //插入默认账户
            AppDataInfo.insertAccont();
            // After default accounts are inserted, the list is read again. If it still has fewer
            // than two rows, model and model2 keep the values that earlier calls left in them, and
            // the confirm checks stop the save only when they are null.
            List<NewIconModel> list2 = NewIconDBUtil.queryAll(4);
            if (list2.size() > 1) {
                model = list2.get(0);
                model2 = list2.get(1);
                setTransferMoneyView(context,model,tv_account1,tv_money1,iv_account);
                setTransferMoneyView(context,model2,tv_account2,tv_money2,iv_account2);
            }
        }
        tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // The date wheel and the account pickers use local windows, so popupWindow still
                // holds this form when its confirm button dismisses it.
                PopWindowUtil.showWheelTime(context,pview, new ResultListener() {
                    @Override
                    public void onResultLisener(Object obj) {
                        mCalendar = (Calendar) obj;
                        tv_start.setText(DateUtil.getDateToString(mCalendar.getTimeInMillis(),DateUtil.pattern2));
                    }
                });
            }
        });
        btn_rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // The picker's result replaces the static source account and refreshes its row.
                // The target row below works the same way through model2.
                PopWindowUtil.showAccountData(context,pview,new ResultListener() {
                    @Override
                    public void onResultLisener(Object obj) {
                        model = (NewIconModel) obj;
                        setTransferMoneyView(context,model,tv_account1,tv_money1,iv_account);
                    }
                });
            }
        });

        btn_rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                PopWindowUtil.showAccountData(context,pview,new ResultListener() {
                    @Override
                    public void onResultLisener(Object obj) {
                        model2 = (NewIconModel) obj;
                        setTransferMoneyView(context,model2,tv_account2,tv_money2,iv_account2);
                    }
                });
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // Any exception thrown while parsing amounts or writing rows is printed, and the
                // form stays open, because dismiss is the last step.
                try {
                    String money1 = ed_money.getText().toString();
                    String money2 = ed_money2.getText().toString();
                    String desc  = ed_desc.getText().toString();

                    // Checks run in order: source account, target account, then amount. Each
                    // failure shows a message and returns with the form still open.
                    if (model == null) {
                        ToastUtil.showShort("转出账户不能为空");
                        return;
                    }
                    if (model2 == null) {
                        ToastUtil.showShort("转入账户不能为空");
                        return;
                    }
                    if (StringUtils.isEmpty(money1)) {
                        ToastUtil.showShort("转账金额不能为空");
                        return;
                    }
                    // An empty fee field is treated as a fee of 0.
                    if (StringUtils.isEmpty(money2)) {
                        money2 = "0";
                    }
                    //修改转出账户和转入账户金额
                    model.setMoney(BigDecimalUtils.sub(BigDecimalUtils.sub(model.getMoney(),money1),money2));
                    // The source's current and initial balances both drop by the amount plus the
                    // fee, and the target's both rise by the amount alone. Example: source 100,
                    // target 50, amount 30 and fee 2 give source 68 and target 80.
                    model.setInitMoney(BigDecimalUtils.sub(BigDecimalUtils.sub(model.getInitMoney(),money1),money2));
                    NewIconDBUtil.updateData(model);

                    model2.setMoney(BigDecimalUtils.add(model2.getMoney(),money1));
                    model2.setInitMoney(BigDecimalUtils.add(model2.getInitMoney(),money1));
                    NewIconDBUtil.updateData(model2);

                    // Every stored date field comes from mCalendar. The month is shifted to
                    // 1-based, so March is stored as 3.
                    long itemTime = mCalendar.getTimeInMillis();
                    String itemDate = DateUtil.getDateToString(itemTime,DateUtil.pattern2);
                    String strWeek = DateUtil.getWeek(mCalendar);
                    int year = mCalendar.get(Calendar.YEAR);
                    int month = mCalendar.get(Calendar.MONTH) + 1;
                    int day  = mCalendar.get(Calendar.DATE);
                    int weekNum = DateUtil.getWeekNum(mCalendar);
                    //转账手续费
                    if (!StringUtils.isEmpty(money2) && !"0".equals(money2)) {
                        // A fee record is written only when the fee text is not exactly 0. It is
                        // record type 3, booked on the source account with the fee category and
                        // the icon_sxf icon.
                        UPRecordItemModel itemModel = new UPRecordItemModel(itemTime,itemTime,3,money2,Config.TYPE_TRANSFER,model.getName(),Config.TYPE_TRANSFER_SXF,itemDate
                                ,desc,model2.getName(),"","icon_sxf",year,month,day,0.0);
                        NewRecordDBUtil.insertData(itemModel);
                    }
                    //转入账户和转出账户添加转账记录
                    UPRecordItemModel itemModel1 = new UPRecordItemModel(itemTime,itemTime,3,money1,Config.TYPE_TRANSFER,model.getName(),"转入" + model2.getName(),itemDate
                            ,desc,model2.getName(),"","icon_zz",year,month,day,0.0);
                    // The transfer itself is stored twice. Record type 3 is booked on the source
                    // account and titled 转入 plus the target's name. Record type 4 is booked on the
                    // target account and titled with the source's name plus 转入.
                    NewRecordDBUtil.insertData(itemModel1);
                    UPRecordItemModel itemModel2 = new UPRecordItemModel(itemTime,itemTime,4,money1,Config.TYPE_TRANSFER,model2.getName(),model.getName() + "转入"
                            ,itemDate,desc,model.getName(),"","icon_zz",year,month,day,0.0);
                    NewRecordDBUtil.insertData(itemModel2);

                    //添加没有的账户每日统计
                    List<NewRecordStatisticsModel> list1 = NewRecordDBUtil.queryRecordDayModel(model.getName(),itemDate,Config.KEY_TYPE_ACCOUNT_DAY);
                    // A day statistics row with zero totals is added for each account that has
                    // none on the transfer date. Existing rows are left as they are.
                    if (list1.isEmpty()) {
                        NewRecordDBUtil.insertData(new NewRecordStatisticsModel(itemTime,year,month,day,strWeek,itemDate,model.getName(),Config.KEY_TYPE_ACCOUNT_DAY,"0","0",weekNum));
                    }
                    List<NewRecordStatisticsModel> list2 = NewRecordDBUtil.queryRecordDayModel(model2.getName(),itemDate,Config.KEY_TYPE_ACCOUNT_DAY);
                    if (list2.isEmpty()) {
                        NewRecordDBUtil.insertData(new NewRecordStatisticsModel(itemTime,year,month,day,strWeek,itemDate,model2.getName(),Config.KEY_TYPE_ACCOUNT_DAY,"0","0",weekNum));
                    }
                    // The form closes only after every balance and record write has succeeded.
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills one account row of the transfer form with the account name, the balance with a ¥
     * prefix and the icon drawable named by iconId. model must not be null.
     */
    public static void setTransferMoneyView(Activity context,NewIconModel model,TextView tv_account,TextView tv_money,ImageView iv_account) {
        tv_account.setText(model.getName());
        tv_money.setText("¥ " + model.getMoney());
        int img = context.getResources().getIdentifier(model.getIconId(), "drawable", Config.PACKAGE);
        iv_account.setBackgroundResource(img);
    }

    /**
     * 选择转账账户
     * @param context
     * @param pview
     * @param listener
     */
    public static void showAccountData(final Activity context, View pview, final ResultListener listener) {
        // This account picker for the transfer form uses its own window, so it never touches
        // popupWindow. It lists type-4 rows with their balances and hands the chosen NewIconModel
        // to the listener.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_data_list2, null);
        PopupWindow popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        mHiddenAction.setDuration(200);
        popupWindow.showAtLocation(pview, Gravity.BOTTOM, 0, 0);
        popView.startAnimation(mHiddenAction);
        ListView list_item= (ListView) popView.findViewById(R.id.list_item);

        List<NewIconModel> list = NewIconDBUtil.queryAll(4);
        list_item.setAdapter(new CommonAdapter<NewIconModel>(context,list,R.layout.list_account_item) {
            @Override
            public void bindData(int position, ViewHolder holder, final NewIconModel data) {
                TextView tv_date = (TextView) holder.get(R.id.tv_date);
                RelativeLayout rlItem = (RelativeLayout) holder.get(R.id.rlItem);
                TextView tv_money = (TextView) holder.get(R.id.tv_money);

                ImageView iv_icon = (ImageView) holder.get(R.id.iv_icon);
                int img = context.getResources().getIdentifier(data.getIconId(), "drawable", Config.PACKAGE);
                iv_icon.setImageResource(img);
                tv_date.setText(data.getName());
                tv_money.setText(data.getMoney());

                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        if (listener != null) {
                            listener.onResultLisener(data);
                        }
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }
    /**
     * 自定义封面
     * type 1 表示存钱计划 ，2表示详细账目
     */
    public static void showCustomImage(final Activity context, View pview, final int type) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_custom_image, null);
        popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        LinearLayout cancel = (LinearLayout) popView.findViewById(R.id.cancel);
        final RoundImageView iv_bg = (RoundImageView) popView.findViewById(R.id.iv_bg);
        TextView btn_custom = (TextView) popView.findViewById(R.id.btn_custom);
        TextView tv_title = (TextView) popView.findViewById(R.id.tv_title);
        GridView gridView = (GridView) popView.findViewById(R.id.grid_view);
        // output is either a one-character index of a built-in cover or, when longer, an image
        // path loaded with Glide. type 1 reads the extra_output_1 preference and other types read
        // extra_output_2, and both default to 1.
        String output =  "1";
        if (type == 1) {
            tv_title.setText("存钱封面");
            output =  PrefManager.getPrefString("extra_output_1","1");
        } else {
            tv_title.setText("记账封面");
            output = PrefManager.getPrefString("extra_output_2","1");
        }
        // Example: 4 loads img_main_middle_bg4 from mipmap, while a longer value, such as a stored
        // picture path, goes to Glide instead.
        if (output.length() == 1) {
            int img = context.getResources().getIdentifier("img_main_middle_bg" + output, "mipmap", Config.PACKAGE);
            iv_bg.setImageResource(img);
        } else {
            Glide.with(context).load(output).into(iv_bg);
        }

        btn_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                Intent intent = new Intent(context, SelectPictureActivity.class);
                intent.putExtra("type", type);
                // The chosen picture returns to the host activity's onActivityResult under request
                // code Config.resultCode, with type carried in the intent. The sheet closes at
                // once and does not wait for the result.
                context.startActivityForResult(intent, Config.resultCode);
                popupWindow.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                popupWindow.dismiss();
            }
        });

        // There are six built-in covers, named by the strings 1 to 6, so a grid position plus one
        // equals its entry.
        final List<String> list = new ArrayList<>();
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6");
        final CommonAdapter adapter = new CommonAdapter<String>(context,list,R.layout.list_custom_image) {
            @Override
            public void bindData(final int position, ViewHolder holder, final String data) {
                RoundImageView iv_icon = (RoundImageView) holder.get(R.id.iv_icon);
                ImageView iv_press = (ImageView) holder.get(R.id.iv_press);
                int img = context.getResources().getIdentifier("img_main_small_bg" + data, "mipmap", Config.PACKAGE);
                iv_icon.setImageResource(img);
                String string = "";
                if (type == 1) {
                    string = PrefManager.getPrefString("extra_output_1","");
                } else {
                    string = PrefManager.getPrefString("extra_output_2","");
                }

                // A tile is marked when the stored preference equals its position plus one. A
                // stored picture path is longer than one character and therefore marks no tile.
                if (string.equals("" + (position + 1))) {
                    iv_press.setVisibility(View.VISIBLE);
                } else {
                    iv_press.setVisibility(View.GONE);
                }
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VibratorUtil.instance().click();
                // Choosing a tile updates the large preview, stores the index and posts viewbg1 or
                // viewbg2 on the default EventBus. notifyDataSetChanged then moves the mark to the
                // chosen tile, and the sheet stays open.
                int img = context.getResources().getIdentifier("img_main_middle_bg" + list.get(position), "mipmap", Config.PACKAGE);
                iv_bg.setImageResource(img);
                if (type == 1) {
                    PrefManager.setPrefString("extra_output_1",list.get(position));
                    EventBus.getDefault().post(new EventBusInfo("","viewbg1"));
                } else {
                    PrefManager.setPrefString("extra_output_2",list.get(position));
                    EventBus.getDefault().post(new EventBusInfo("","viewbg2"));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    public static void showSavaMoney(final Activity context, View view) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_savemoney, null);
        popupWindow = showPop(context,popView,view);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        List<LinearLayout> list = new ArrayList<>();
        // Looks up ll_item1 to ll_item6 by resource name. Each one opens SaveMoneyActivity with
        // its 1-based index as the item extra, so the layout must contain all six ids.
        for (int i = 1;i<=6;i++) {
            LinearLayout ll_item = (LinearLayout) popView.findViewById(context.getResources().getIdentifier("ll_item" + i, "id", Config.PACKAGE));
            final int finalI = i;
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    Intent intent = new Intent(context, SaveMoneyActivity.class);
                    LogUtil.d(Config.LOG_CODE, "finalI : " + finalI);
                    intent.putExtra("item", finalI);
                    context.startActivity(intent);
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * 自定义账本
     * @param context
     * @param pview
     * @param listener
     */
    public static void showCustomRecord(final Activity context, final View pview, NewIconModel model,final ResultListener listener) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        // imgId is reset, so a save is refused until a picture is picked here or parsed from the
        // model being edited.
        imgId = 0;
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_custom_record, null);
        popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        TextView tv_title = (TextView) popView.findViewById(R.id.tv_title);
        final EditText ed_custom = (EditText) popView.findViewById(R.id.ed_custom);
        final ImageView ic_title = (ImageView) popView.findViewById(R.id.ic_title);
        ImageView btn_sure = (ImageView) popView.findViewById(R.id.btn_sure);
        // When editing, the icon name is icon_zb followed by a number, and removing the prefix
        // leaves the index; for example, icon_zb5 gives 5. If the remainder is not numeric, imgId
        // stays 0. The preview switches to the icon_zbm family.
        if (model != null) {
            tv_title.setText("修改自定义账本");
            ed_custom.setText(model.getName());
            if (!StringUtils.isEmpty(model.getIconId())) {
                try {
                    imgId = Integer.parseInt(model.getIconId().replace("icon_zb",""));
                    LogUtil.d("chb1111", "-getIconId--" + model.getIconId());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                int img = context.getResources().getIdentifier(model.getIconId().replace("icon_zb","icon_zbm"), "drawable", Config.PACKAGE);
                ic_title.setBackgroundResource(img);
            }
        }

        ic_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // The grid writes imgId and redraws ic_title. Grid type 1 selects the icon_zb
                // names.
                PopWindowUtil.showSelectImg2(context,pview,ic_title, AppDataInfo.getZBData(),1);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                String title = ed_custom.getText().toString();
                // Checks run in order: picture first, then name. A failed check shows a message
                // and keeps the sheet open.
                if (imgId == 0) {
                    ToastUtil.showShort("请选择配图");
                } else if (StringUtils.isEmpty(title)) {
                    ToastUtil.showShort("账本类型输入不能为空");
                } else {
                    if (model == null) {
                        // A new ledger type is inserted only when no type-3 row already has that
                        // name. On a duplicate, the message is shown, but the listener still runs
                        // and the sheet still closes.
                        if (!NewIconDBUtil.isExit(title, 3)) {
                            NewIconModel model = new NewIconModel();
                            model.setIconId("icon_zb" + imgId);
                            model.setName(title);
                            model.setType(3);
                            NewIconDBUtil.insertData(model);
                        } else {
                            ToastUtil.showShort("账本类型已存在，请重新输入");
                        }
                    } else {
                        // Records are looked up by the old name before the model is renamed. Each
                        // record then gets the new type name, so existing records follow the
                        // rename.
                        List<UPRecordItemModel> list = NewRecordDBUtil.queryRecordItemTypeModel(model.getName());
                        model.setIconId("icon_zb" + imgId);
                        model.setName(title);
                        NewIconDBUtil.updateData(model);
                        for (UPRecordItemModel model2 : list) {
                            model2.setTypeName(title);
                            NewRecordDBUtil.updateData(model2);
                        }
                    }
                    if (listener != null) {
                        listener.onResultLisener("");
                    }
                    popupWindow.dismiss();
                }
            }
        });
    }
    /**
     * 自定义记账分类
     * @param context
     * @param pview
     * @param listener
     */
    public static void showCustomRecord(final Activity context, final View pview, NewIconModel model, int type,final ResultListener listener) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        imgId = 0;
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_custom_record, null);
        popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        TextView tv_title = (TextView) popView.findViewById(R.id.tv_title);
        final EditText ed_custom = (EditText) popView.findViewById(R.id.ed_custom);
        final ImageView ic_title = (ImageView) popView.findViewById(R.id.ic_title);
        ImageView btn_sure = (ImageView) popView.findViewById(R.id.btn_sure);
        // type 1 is expense and uses the img_ list; any other type is income and uses the img_s
        // list. infos is static, so the image picker below reads the list chosen here.
        if (type == 1) {
            infos = AppDataInfo.getData();
            tv_title.setText("添加支出分类");
        } else {
            infos = AppDataInfo.getSRData();
            tv_title.setText("添加收入分类");
        }
        if (model != null) {
            try {
                // img_s is stripped before img_, because removing img_ first would leave s in
                // front of an income number. For example, img_s12 becomes 12 and img_7 becomes 7.
                imgId = Integer.parseInt(model.getIconId().replace("img_s","").replace("img_",""));
                // The edit title and the preview follow the stored model's type, not the type
                // argument.
                if (model.getType() == 1) {
                    tv_title.setText("修改支出分类");
                    int img = context.getResources().getIdentifier("img_" + imgId, "drawable", Config.PACKAGE);
                    ic_title.setBackgroundResource(img);
                } else {
                    int img = context.getResources().getIdentifier("img_s" + imgId, "drawable", Config.PACKAGE);
                    ic_title.setBackgroundResource(img);
                    tv_title.setText("修改收入分类");
                }
                ed_custom.setText(model.getName());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        ic_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // The grid family matches the form: grid type 3 shows img_ icons for expense, and
                // grid type 2 shows img_s icons for income.
                if (type == 1) {
                    PopWindowUtil.showSelectImg2(context,pview,ic_title,infos,3);
                } else {
                    PopWindowUtil.showSelectImg2(context,pview,ic_title,infos,2);
                }
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                String title = ed_custom.getText().toString();
                if (imgId == 0) {
                    ToastUtil.showShort("请选择配图");
                } else if (StringUtils.isEmpty(title)) {
                    ToastUtil.showShort("账本类型输入不能为空");
                } else {
                    String iconName = "";
                    // The icon name is rebuilt from imgId and the form type; for example, type 2
                    // with index 9 gives img_s9.
                    if (type == 1) {
                        iconName = "img_" + imgId;
                    } else {
                        iconName = "img_s" + imgId;
                    }
                    if (model == null) {
                        // The duplicate check looks only at rows of the same type, so an expense
                        // and an income category may share a name.
                        if (!NewIconDBUtil.isExit(title, type)) {
                            NewIconModel model = new NewIconModel();
                            model.setIconId(iconName);
                            model.setName(title);
                            model.setType(type);
                            NewIconDBUtil.insertData(model);
                        } else {
                            ToastUtil.showShort("账本类型已存在，请重新输入");
                        }
                    } else {
                        // Records are fetched by the old name before the rename. Each record then
                        // gets the new title and icon name.
                        List<UPRecordItemModel> list = NewRecordDBUtil.queryRecordItemNameModel(model.getName());
                        model.setIconId(iconName);
                        model.setName(title);
                        NewIconDBUtil.updateData(model);
                        for (UPRecordItemModel model2 : list) {
                            model2.setTitle(title);
                            model2.setIconId(iconName);
                            NewRecordDBUtil.updateData(model2);
                        }
                    }
                    if (listener != null) {
                        listener.onResultLisener("");
                    }
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 添加存钱计划
     * @param context
     * @param pview
     * @param type
     * @param newSaveMoneyModel
     * @param listener
     */
    public static void showPlanSavaMoney(final Activity context, final View pview, final int type, NewSaveMoneyModel newSaveMoneyModel, final ResultListener listener) {
        // Returns without opening when a registered sheet is already showing, so repeated taps do
        // not stack a second form.
        if(popupWindow != null && popupWindow.isShowing()){
            return;
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_plan_savemoney, null);
        popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // imgId 0 means that no picture has been chosen yet. The edit branch below replaces it
        // with the stored index.
        imgId = 0;
        RelativeLayout btn_starttime = (RelativeLayout) popView.findViewById(R.id.btn_starttime);
        RelativeLayout btn_endtime = (RelativeLayout) popView.findViewById(R.id.btn_endtime);
        final RelativeLayout rl_money = (RelativeLayout) popView.findViewById(R.id.rl_money);
        TextView tv_title = (TextView) popView.findViewById(R.id.tv_title);
        TextView tv_end_title = (TextView) popView.findViewById(R.id.tv_end_title);
        final TextView tv_end = (TextView) popView.findViewById(R.id.tv_end);
        final TextView tv_start = (TextView) popView.findViewById(R.id.tv_start);

        final TextView tv_desc = (TextView) popView.findViewById(R.id.tv_desc);
        final EditText ed_money = (EditText) popView.findViewById(R.id.ed_money);
        final EditText ed_plan = (EditText) popView.findViewById(R.id.ed_plan);
        final ImageView ic_title = (ImageView) popView.findViewById(R.id.ic_title);
        ImageView btn_sure = (ImageView) popView.findViewById(R.id.btn_sure);

        // The start text defaults to today, formatted for the plan type, and the start wheel
        // replaces it later.
        tv_start.setText(DateUtil.getDateString2(Calendar.getInstance(),type));
        // calendar becomes the default end: today plus 365 days for types 1 and 4, plus 364 days
        // for type 2, and plus 12 months for type 3. dayNum holds the matching count for the money
        // preview and for insertData.
        final Calendar calendar = Calendar.getInstance();
        if (newSaveMoneyModel == null) {
            btn_starttime.setVisibility(View.VISIBLE);
            btn_endtime.setVisibility(View.VISIBLE);
            rl_money.setVisibility(View.VISIBLE);
            if (type == 1) {
                dayNum = 365;
                tv_title.setText("365天存钱");
                ed_money.setText("1");
                calendar.add(Calendar.DAY_OF_YEAR,365);
                // Each preview uses its type's default starting money: 1 for types 1 and 2, 100
                // for type 3 and 5 for type 4.
                tv_desc.setText("365天\n可以存\n" + CountUtil.getTotalMoney(type, "1", dayNum) + "元");
            } else if (type == 2) {
                dayNum = 364;
                tv_title.setText("52周存钱");
                ed_money.setText("1");
                calendar.add(Calendar.DAY_OF_YEAR,364);
                tv_desc.setText("52周\n可以存\n" + CountUtil.getTotalMoney(type, "1", dayNum) + "元");
            } else if (type == 3){
                dayNum = 365;
                tv_title.setText("12月存钱");
                ed_money.setText("100");
                calendar.add(Calendar.MONTH,12);
                tv_desc.setText("12月\n可以存\n" + CountUtil.getTotalMoney(type, "100", dayNum) + "元");
            } else if (type == 4) {
                dayNum = 365;
                tv_title.setText("定额存钱");
                ed_money.setText("5");
                calendar.add(Calendar.DAY_OF_YEAR,365);
                tv_end_title.setText("每天（365天计算）");
                tv_desc.setText("定额" + dayNum + "天\n可以存\n" + CountUtil.getTotalMoney(type, "5", dayNum) + "元");
            }
            tv_end.setText(DateUtil.getDateString2(calendar,type));
        } else {
            // When editing, the date and money rows are hidden, because insertData stores only the
            // plan text and the picture for an existing plan.
            btn_starttime.setVisibility(View.GONE);
            btn_endtime.setVisibility(View.GONE);
            rl_money.setVisibility(View.GONE);
            ic_title.setImageResource(context.getResources().getIdentifier("img_" + newSaveMoneyModel.getIconId() + "n", "drawable", Config.PACKAGE));
            ed_money.setText(CountUtil.getDecimalFormat(newSaveMoneyModel.getStartMoney()));
            tv_end.setText(newSaveMoneyModel.getEndTime());
            tv_start.setText(newSaveMoneyModel.getStartTime());
            ed_plan.setText(newSaveMoneyModel.getPlan());
            // The stored icon id must be a plain integer. It becomes imgId, so the save passes the
            // picture check without a new pick.
            imgId = Integer.parseInt(newSaveMoneyModel.getIconId());
            if (type == 1) {
                dayNum = 365;
                tv_title.setText("365天存钱");
                tv_desc.setText("365天\n可以存\n" + newSaveMoneyModel.getTotalMoney() + "元");
            } else if (type == 2) {
                dayNum = 364;
                tv_title.setText("52周存钱");
                tv_end.setText(DateUtil.getDateString(calendar));
                tv_desc.setText("52周\n可以存\n" + newSaveMoneyModel.getTotalMoney() + "元");
            } else if (type == 3) {
                dayNum = 365;
                tv_title.setText("12月存钱");
                tv_desc.setText("12月\n可以存\n" + newSaveMoneyModel.getTotalMoney() + "元");
            } else if (type == 4) {
                dayNum = 365;
                tv_title.setText("定额存钱");
                tv_end_title.setText("每天（365天计算）");
                tv_desc.setText("定额" + dayNum + "天\n可以存\n" + newSaveMoneyModel.getTotalMoney() + "元");
            }
        }
        ed_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview is recomputed on every edit, and empty text leaves the last preview
                // in place. The label comes from type and dayNum; for example, type 4 after a
                // weekly choice has dayNum 52 and shows 定额52周.
                String money = ed_money.getText().toString();
                if (!StringUtils.isEmpty(money)) {
                    String period = type == 2 || dayNum == 52 ? "52周" : type == 3 || dayNum == 12 ? "12月" : "365天";
                    tv_desc.setText((type == 4 ? "定额" : "") + period + "\n可以存\n" + CountUtil.getTotalMoney(type, money, dayNum) + "元");
                }
            }
        });

        btn_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // type is passed both as the plan type and as the format mode, so the wheel
                // formats tv_start the way the default above did and also recomputes tv_end.
                PopWindowUtil.showWheelTime(context,pview,tv_start,tv_end,"开始时间",type,type);
            }
        });
        btn_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // Only the fixed-amount plan lets the period change. For the other types the end
                // follows the start, so a message points the user to the start date instead.
                if (type == 4) {
                    PopWindowUtil.showSelectTimeType(context,pview, new ResultListener() {
                        @Override
                        public void onResultLisener(Object obj) {
                            if (type == 4) {
                                Calendar calendar = Calendar.getInstance();
                                // The end is counted from the start text now shown, parsed with
                                // pattern2.
                                calendar.setTime(new Date(DateUtil.getStringToDate(tv_start.getText().toString(), DateUtil.pattern2)));
                                int data = (int) obj;
                                String typeTxt = "";
                                // dayNum takes the count in the chosen unit: 365 days, 52 weeks or
                                // 12 months. The weekly case adds 52 × 7 = 364 days.
                                // showWheelTime's type 4 branch later reads the same dayNum to
                                // choose its calendar unit.
                                if (data == 1) {
                                    typeTxt = "365天";
                                    dayNum = 365;
                                    tv_end_title.setText("每天（365天计算）");
                                    calendar.add(Calendar.DAY_OF_YEAR,dayNum);
                                } else if (data == 2) {
                                    typeTxt = "52周";
                                    dayNum = 52;
                                    tv_end_title.setText("每周（52周计算）");
                                    calendar.add(Calendar.DAY_OF_YEAR,dayNum * 7);
                                } else if (data == 3) {
                                    typeTxt = "12月";
                                    dayNum = 12;
                                    tv_end_title.setText("每月（12月计算）");
                                    calendar.add(Calendar.MONTH,dayNum);
                                }
                                tv_end.setText(DateUtil.getDateString(calendar));
                                String money = ed_money.getText().toString();
                                if (!StringUtils.isEmpty(money)) {
                                    tv_desc.setText("定额" + typeTxt + "\n可以存\n" + CountUtil.getTotalMoney(type, money, dayNum) + "元");
                                }
                            }
                        }
                    });
                } else {
                    ToastUtil.showShort("请修改开始时间");
                }
            }
        });
        // The icon grid shows the img_ list (grid type 3), and the chosen index is stored with the
        // plan.
        final List<String> list = AppDataInfo.getData();
        ic_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                PopWindowUtil.showSelectImg2(context,pview,ic_title,list,3);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // The save runs inside the callback given to CheckVipUtil.checkVip, so the form is
                // read only when that check calls back.
                CheckVipUtil.checkVip(new ResultListener() {
                    @Override
                    public void onResultLisener(Object obj) {
                        insertData(context,newSaveMoneyModel,pview,tv_end,tv_start,tv_desc,ed_plan,ed_money,type,listener);
                    }
                }, (BaseActivity) context);
            }
        });
    }
    /**
     * 添加存钱计划
     * @param context
     * @param pview
     * @param type
     * @param newSaveMoneyModel
     * @param listener
     */
    public static void showPlanSavaMoney2(final Activity context, final View pview, final int type, NewSaveMoneyModel newSaveMoneyModel,final ResultListener listener) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_plan_savemoney2, null);
        popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        RelativeLayout btn_starttime = (RelativeLayout) popView.findViewById(R.id.btn_starttime);
        RelativeLayout btn_endtime = (RelativeLayout) popView.findViewById(R.id.btn_modle);
        final RelativeLayout rl_money = (RelativeLayout) popView.findViewById(R.id.rl_money);
        EditText ed_keep_time = (EditText) popView.findViewById(R.id.ed_keep_time);
        final TextView tv_start = (TextView) popView.findViewById(R.id.tv_start);
        final TextView tv_end = (TextView) popView.findViewById(R.id.tv_modle);

        final EditText ed_money = (EditText) popView.findViewById(R.id.ed_money);
        final EditText ed_plan = (EditText) popView.findViewById(R.id.ed_plan);
        final ImageView ic_title = (ImageView) popView.findViewById(R.id.ic_title);
        ImageView btn_sure = (ImageView) popView.findViewById(R.id.btn_sure);

        // startCalendar starts at now, is replaced when a start date is confirmed, and insertData2
        // adds the duration to it.
        startCalendar = Calendar.getInstance();
        if (newSaveMoneyModel == null) {
            btn_starttime.setVisibility(View.VISIBLE);
            btn_endtime.setVisibility(View.VISIBLE);
            rl_money.setVisibility(View.VISIBLE);

            // A new target plan starts with no picture, a default duration of 30 and today as its
            // start.
            imgId = 0;
            dayNum = 30;
            tv_start.setText(DateUtil.getDateString(Calendar.getInstance()));
        } else {
            // When editing, the start, unit and money rows are hidden, because insertData2 changes
            // only the plan text and the picture of an existing plan.
            btn_starttime.setVisibility(View.GONE);
            btn_endtime.setVisibility(View.GONE);
            rl_money.setVisibility(View.GONE);
            imgId = Integer.parseInt(newSaveMoneyModel.getIconId());
            dayNum = newSaveMoneyModel.getDayNum();
            ed_keep_time.setText("" + dayNum);
            tv_start.setText(newSaveMoneyModel.getStartTime());
            ed_plan.setText(newSaveMoneyModel.getPlan());
            ic_title.setImageResource(context.getResources().getIdentifier("img_" + newSaveMoneyModel.getIconId() + "n", "drawable", Config.PACKAGE));
            ed_money.setText(CountUtil.getDecimalFormat(newSaveMoneyModel.getTotalMoney()));
        }

        btn_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // The unit label selects the wheel mode. 天 keeps the day wheel (mode 0); any other
                // label hides it (mode 3).
                if ("天".equals(tv_end.getText())) {
                    PopWindowUtil.showWheelTime(context,pview,tv_start,null,"开始时间", type,0);
                } else {
                    PopWindowUtil.showWheelTime(context,pview,tv_start,null,"开始时间", type,3);
                }

            }
        });
        btn_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // Changes the unit label and reformats the start text from startCalendar to match
                // it.
                PopWindowUtil.showSelectMoldeType(context,pview,tv_end,tv_start);
            }
        });
        final List<String> list = AppDataInfo.getData();
        ic_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                PopWindowUtil.showSelectImg2(context,pview,ic_title, list,3);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                CheckVipUtil.checkVip(new ResultListener() {
                    @Override
                    public void onResultLisener(Object obj) {
                        insertData2(context,newSaveMoneyModel,pview,tv_start,tv_end,ed_plan,ed_money,ed_keep_time,type,listener);
                    }
                }, (BaseActivity) context);
            }
        });
    }

    /**
     * 添加存钱计划
     * @param context
     * @param pview
     * @param type
     * @param newSaveMoneyModel
     * @param listener
     */
    public static void showPlanSavaMoney3(final Activity context, final View pview, final int type, NewSaveMoneyModel newSaveMoneyModel,final ResultListener listener) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_plan_savemoney3, null);
        popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        RelativeLayout btn_starttime = (RelativeLayout) popView.findViewById(R.id.btn_starttime);
        RelativeLayout btn_endtime = (RelativeLayout) popView.findViewById(R.id.btn_modle);
        final RelativeLayout rl_money = (RelativeLayout) popView.findViewById(R.id.rl_money);
        TextView tv_title = (TextView) popView.findViewById(R.id.tv_title);
        EditText ed_keep_time = (EditText) popView.findViewById(R.id.ed_keep_time);
        final TextView tv_start = (TextView) popView.findViewById(R.id.tv_start);
        final TextView tv_end = (TextView) popView.findViewById(R.id.tv_modle);
        final EditText ed_money = (EditText) popView.findViewById(R.id.ed_money);
        final EditText ed_plan = (EditText) popView.findViewById(R.id.ed_plan);
        final EditText ed_ratios = (EditText) popView.findViewById(R.id.ed_ratios);
        final ImageView ic_title = (ImageView) popView.findViewById(R.id.ic_title);
        ImageView btn_sure = (ImageView) popView.findViewById(R.id.btn_sure);
        tv_title.setText("递增存钱");
        startCalendar = Calendar.getInstance();
        if (newSaveMoneyModel == null) {
            btn_starttime.setVisibility(View.VISIBLE);
            btn_endtime.setVisibility(View.VISIBLE);
            rl_money.setVisibility(View.VISIBLE);

            imgId = 0;
            // A new incremental plan defaults to a duration of 100, and the increment ratio is
            // entered in ed_ratios.
            dayNum = 100;
            tv_start.setText(DateUtil.getDateString(Calendar.getInstance()));
        } else {
            btn_starttime.setVisibility(View.GONE);
            btn_endtime.setVisibility(View.GONE);
            rl_money.setVisibility(View.GONE);
            imgId = Integer.parseInt(newSaveMoneyModel.getIconId());
            dayNum = newSaveMoneyModel.getDayNum();
            ed_keep_time.setText("" + dayNum);

            // The stored ratio is an integer and is shown as its string form.
            ed_ratios.setText("" + newSaveMoneyModel.getRatios());
            tv_start.setText(newSaveMoneyModel.getStartTime());
            ed_plan.setText(newSaveMoneyModel.getPlan());
            ic_title.setImageResource(context.getResources().getIdentifier("img_" + newSaveMoneyModel.getIconId() + "n", "drawable", Config.PACKAGE));
            ed_money.setText(CountUtil.getDecimalFormat(newSaveMoneyModel.getStartMoney()));
            if ("天".equals(tv_end.getText())) {
                tv_end.setText("天");
            } else {
                tv_end.setText("月");
            }
        }

        btn_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                if ("天".equals(tv_end.getText())) {
                    PopWindowUtil.showWheelTime(context,pview,tv_start,null,"开始时间", type,0);
                } else {
                    PopWindowUtil.showWheelTime(context,pview,tv_start,null,"开始时间", type,3);
                }

            }
        });
        btn_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                PopWindowUtil.showSelectMoldeType(context,pview,tv_end,tv_start);
            }
        });
        final List<String> list = AppDataInfo.getData();
        ic_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                PopWindowUtil.showSelectImg2(context,pview,ic_title, list,3);
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                CheckVipUtil.checkVip(new ResultListener() {
                    @Override
                    public void onResultLisener(Object obj) {
                        // insertData3 also reads ed_ratios, because the computed total depends on
                        // the ratio.
                        insertData3(context,newSaveMoneyModel,pview,tv_start,tv_end,ed_plan,ed_money,ed_keep_time,ed_ratios,type,listener);
                    }
                }, (BaseActivity) context);
            }
        });
    }
    /**
     * 确定添加存钱项
     * @param context
     * @param pview
     */
    public static void showSureSavaMoney(final Activity context, View pview,final String totalMoney,final String desc,final int showType,final ResultListener listener) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_sure_savemoney, null);
        popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The listener receives 1 from the sure button and 2 from cancel, and it is called without
        // a null check, so it must be non-null. showType 1 shows the cancel button; the insertData
        // helpers pass 2, which leaves only sure.
        TextView tv_desc = (TextView) popView.findViewById(R.id.tv_desc);
        TextView tv_money = (TextView) popView.findViewById(R.id.tv_money);
        TextView btn_sure = (TextView) popView.findViewById(R.id.btn_sure);
        TextView btn_cancel = (TextView) popView.findViewById(R.id.btn_cancel);
        tv_desc.setText(desc);
        if (showType == 1) {
            btn_cancel.setVisibility(View.VISIBLE);
        }else {
            btn_cancel.setVisibility(View.GONE);
        }
        // The total is shown through CountUtil.getDecimalFormat with a ¥ prefix.
        tv_money.setText("¥" + CountUtil.getDecimalFormat(totalMoney));

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                listener.onResultLisener("2");
                popupWindow.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                listener.onResultLisener("1");
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 输入存入金额
     * @param context
     * @param pview
     */
    public static void showSureSavaMoney2(final Activity context, View pview,final ResultListener listener) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_sure_savemoney2, null);
        popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        final EditText ed_money = (EditText) popView.findViewById(R.id.ed_money);
        TextView btn_sure = (TextView) popView.findViewById(R.id.btn_sure);
        TextView btn_cancel = (TextView) popView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                popupWindow.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                String money = ed_money.getText().toString();
                // Empty input keeps the sheet open with a message. Otherwise the sheet closes
                // before the raw text reaches the listener, which must be non-null.
                if (StringUtils.isEmpty(money)) {
                    ToastUtil.showShort("输入金额不能为空");
                } else {
                    popupWindow.dismiss();
                    listener.onResultLisener(money);
                }

            }
        });
    }

    /**
     * 设置提醒
     * @param context
     * @param pview
     * @param listener
     */
    public static void showAlarm(final Activity context, View pview, final AlarmModel model, final ResultListener listener) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_alarm, null);
        popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        final EditText ed_time = (EditText) popView.findViewById(R.id.ed_time);
        final EditText ed_content = (EditText) popView.findViewById(R.id.ed_content);
        final ImageView iv_kg = (ImageView) popView.findViewById(R.id.iv_kg);
        TextView btn_sure = (TextView) popView.findViewById(R.id.btn_sure);
        TextView tv_type = (TextView) popView.findViewById(R.id.tv_type);
        TextView btn_updata = (TextView) popView.findViewById(R.id.btn_updata);
        TextView btn_delete = (TextView) popView.findViewById(R.id.btn_delete);
        RelativeLayout rl_view = (RelativeLayout) popView.findViewById(R.id.rl_view);
        // Each open resets the flags to voice off and repeat on. startCalendar becomes now and
        // supplies the hour and minute when the alarm is saved.
        isTTS = false;
        isLoop = true;
        startCalendar = Calendar.getInstance();
        // When editing, the update and delete row is shown and the add button is hidden. When
        // adding, the reverse applies.
        if (model != null) {
            rl_view.setVisibility(View.VISIBLE);
            btn_sure.setVisibility(View.GONE);
            ed_time.setText(model.getTime());
            // An update keeps the stored time unless a new one is picked.
            startCalendar.setTimeInMillis(DateUtil.getStringToDate(model.getTime(), DateUtil.pattern7));
            ed_content.setText(model.getContent());
            isTTS = model.getIsTTs();
            if (isTTS) {
                iv_kg.setBackgroundResource(R.mipmap.img_on);
            } else {
                iv_kg.setBackgroundResource(R.mipmap.img_off);
            }
        } else {
            btn_sure.setVisibility(View.VISIBLE);
            rl_view.setVisibility(View.GONE);
        }
        iv_kg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // A tap flips the static isTTS and its icon. The value is read only when the alarm
                // is saved.
                if (isTTS) {
                    isTTS = false;
                    iv_kg.setBackgroundResource(R.mipmap.img_off);
                } else {
                    isTTS = true;
                    iv_kg.setBackgroundResource(R.mipmap.img_on);
                }
            }
        });

        ed_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                PopWindowUtil.showWheelAlarmTime(context,pview, new ResultListener() {
                    @Override
                    public void onResultLisener(Object obj) {
                        // The picked time replaces startCalendar and is shown with pattern7, the
                        // same pattern used to parse stored times when editing.
                        startCalendar = (Calendar) obj;
                        ed_time.setText(DateUtil.getDateToString(startCalendar.getTimeInMillis(),DateUtil.pattern7));
                    }
                });
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                String content = ed_content.getText().toString();
                String time = ed_time.getText().toString();
                // Checks run in order: a time is present, no alarm is already stored with the same
                // time text, and content is present.
                if (StringUtils.isEmpty(time)) {
                    ToastUtil.showShort("提醒时间不能为空");
                } else if (AlarmDBUtil.queryTime(time) != null) {
                    ToastUtil.showShort("提醒时间已存在，请重新设置");
                } else if (StringUtils.isEmpty(content)) {
                    ToastUtil.showShort("提醒内容不能为空");
                } else {
                    // The creation time is stored in the model and reused as both the notification
                    // builder id and the notification id. The update path can therefore address
                    // the same notification through model.getCreatTime().
                    long creatTime = System.currentTimeMillis();
                    int hour = startCalendar.get(Calendar.HOUR_OF_DAY);
                    int minut = startCalendar.get(Calendar.MINUTE);
                    AlarmModel model = new AlarmModel(creatTime,time,hour,minut,"萌兔记账提醒","",content,isLoop,isTTS,0);
                    AlarmDBUtil.insertData(model);
                    // The alarm fires today at the chosen hour and minute, with seconds taken from
                    // the current time. Example: at 21:00, an 08:30 alarm has already passed, so
                    // 24*60*60*1000 = 86,400,000 ms is added and it fires at 08:30 the next day.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minut);
                    JPushLocalNotification ln = new JPushLocalNotification();
                    ln.setBuilderId(creatTime);
                    ln.setContent(content);
                    ln.setTitle("萌兔记账提醒");
                    ln.setNotificationId(creatTime);
                    if (Calendar.getInstance().getTimeInMillis() > calendar.getTimeInMillis()) {
                        ln.setBroadcastTime(calendar.getTimeInMillis()+24*60*60*1000);//设置通知时间
                    } else {
                        ln.setBroadcastTime(calendar.getTimeInMillis());//设置通知时间
                    }

                    // The whole alarm model is serialised with Gson into the notification extras.
                    Gson gson = new Gson();
                    String json = gson.toJson(model);
                    ln.setExtras(json);
                    JPushInterface.addLocalNotification(context, ln);
                    if (listener != null) {
                        listener.onResultLisener("");
                    }
                    popupWindow.dismiss();
                }
            }
        });
        btn_updata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                String content = ed_content.getText().toString();
                String time = ed_time.getText().toString();
                if (StringUtils.isEmpty(time)) {
                    ToastUtil.showShort("提醒时间不能为空");
                } else if (StringUtils.isEmpty(content)) {
                    ToastUtil.showShort("提醒内容不能为空");
                } else {
                    // The update reuses startCalendar, which holds the stored time unless a new
                    // one was picked. It rewrites the stored alarm, then reschedules with the same
                    // creation time and the same rule that moves a past time to the next day.
                    if (model != null) {
                        int hour = startCalendar.get(Calendar.HOUR_OF_DAY);
                        int minut = startCalendar.get(Calendar.MINUTE);
                        model.setIsLoop(isLoop);
                        model.setIsTTs(isTTS);
                        model.setContent(content);
                        model.setTime(time);
                        model.setHour(hour);
                        model.setMinut(minut);
                        AlarmDBUtil.updateData(model);
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                        calendar.set(Calendar.MINUTE, minut);
                        JPushLocalNotification ln = new JPushLocalNotification();
                        ln.setBuilderId(model.getCreatTime());
                        ln.setContent(content);
                        ln.setTitle("萌兔记账提醒");
                        ln.setNotificationId(model.getCreatTime());
                        if (Calendar.getInstance().getTimeInMillis() > calendar.getTimeInMillis()) {
                            ln.setBroadcastTime(calendar.getTimeInMillis() + 24 *60 *60 *1000);//设置通知时间
                        } else {
                            ln.setBroadcastTime(calendar.getTimeInMillis());//设置通知时间
                        }
                        Gson gson = new Gson();
                        String json = gson.toJson(model);
                        ln.setExtras(json);
                        JPushInterface.addLocalNotification(context, ln);
                    }
                    if (listener != null) {
                        listener.onResultLisener("");
                    }
                    popupWindow.dismiss();
                }
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                if (model != null) {
                    // Delete removes the stored alarm. The listener and dismiss run even when no
                    // model was given.
                    AlarmDBUtil.deleteData(model);
                }
                if (listener != null) {
                    listener.onResultLisener("");
                }
                popupWindow.dismiss();
            }
        });
    }

    //导出记录
    public static void showExportExcel(final Activity context, View pview) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_export_excel, null);
        popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        final TextView btn_export1 = (TextView) popView.findViewById(R.id.btn_export1);
        final TextView btn_export2 = (TextView) popView.findViewById(R.id.btn_export2);
        TextView tv_content = (TextView) popView.findViewById(R.id.tv_content);
        LinearLayout btn_cancel = (LinearLayout) popView.findViewById(R.id.btn_cancel);
        // The message text shows the export folder under the external storage directory.
        tv_content.setText("文件存放位置：“" + Environment.getExternalStorageDirectory().getPath() + "/萌兔记账" + "”");
        // The file name is a timestamp taken when the sheet opens, and its colons are replaced
        // with hyphens before it becomes the title.
        final String filename = DateUtil.getDateToString(System.currentTimeMillis(),DateUtil.pattern1);


        btn_export1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                String title = "萌兔记账" + filename.replace(":","-");
                // The savings export first checks that savings plans exist. With none, it shows a
                // message and writes nothing.
                List<NewSaveMoneyModel> list = NewSaveDBUtil.queryAllSavaList();
                popupWindow.dismiss();
                if (list.isEmpty()) {
                    ToastUtil.showLong("暂无数据导出");
                } else {
                    DialogUtil.showProgress(context,"正在导出记录，请稍等...");

                    // The export passes the written file path to the listener, and an empty result
                    // counts as failure. The result is handled on the UI thread because it touches
                    // views and toasts, and the progress dialog closes either way. On success, the
                    // share sheet opens with type 2, so the path is sent as a file.
                    ExcelUtils.exportSaveMoneyCsv(context, title, new ResultListener() {
                        @Override
                        public void onResultLisener(final Object data) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!StringUtils.isEmpty((String) data)) {
                                        popupWindow.dismiss();
                                        PopWindowUtil.showShare(context,pview, (String) data,2);
                                    } else {
                                        ToastUtil.showLong("导出失败");
                                    }
                                    DialogUtil.clsoeDialog();
                                }
                            });
                        }
                    });
                }
            }
        });

        btn_export2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                String title = "萌兔记账" + filename.replace(":","-");
                // The record export first checks the record table in the same way before writing.
                List<UPRecordItemModel> list = NewRecordDBUtil.queryAllRecordItem();
                popupWindow.dismiss();
                if (list.isEmpty()) {
                    ToastUtil.showLong("暂无数据导出");
                } else {
                    DialogUtil.showProgress(context,"正在导出记录，请稍等...");

                    ExcelUtils.exportCsv(context,title, new ResultListener() {
                        @Override
                        public void onResultLisener(final Object data) {
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!StringUtils.isEmpty((String) data)) {
                                        popupWindow.dismiss();
                                        PopWindowUtil.showShare(context,pview, (String) data,2);
                                    } else {
                                        ToastUtil.showLong("导出失败");
                                    }
                                    DialogUtil.clsoeDialog();
                                }
                            });
                        }
                    });
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 语音开关
     * @param context
     * @param pview
     */
    public static void showOnOffVoice(final Activity context, View pview) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_onoff_voice, null);
        popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        final ImageView iv_kg = (ImageView) popView.findViewById(R.id.iv_kg);
        LinearLayout btn_cancel = (LinearLayout) popView.findViewById(R.id.btn_cancel);
        // The isclick preference defaults to true. The switch icon shows its value, and each tap
        // flips both and saves at once.
        if (PrefManager.getPrefBoolean("isclick",true)) {
            iv_kg.setBackgroundResource(R.mipmap.img_on);
        } else {
            iv_kg.setBackgroundResource(R.mipmap.img_off);
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                popupWindow.dismiss();
            }
        });
        iv_kg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                if (PrefManager.getPrefBoolean("isclick",true)) {
                    iv_kg.setBackgroundResource(R.mipmap.img_off);
                    PrefManager.setPrefBoolean("isclick",false);
                } else {
                    iv_kg.setBackgroundResource(R.mipmap.img_on);
                    PrefManager.setPrefBoolean("isclick",true);
                }
            }
        });
    }
    /**
     * 选择备份模式
     * @param context
     * @param pview
     */
    public static void showBackUp(final BaseActivity context, View pview) {
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_backup, null);
        popupWindow = showPop(context,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        LinearLayout btn_export1 = (LinearLayout) popView.findViewById(R.id.btn_export1);
        LinearLayout btn_export2 = (LinearLayout) popView.findViewById(R.id.btn_export2);
        LinearLayout btn_cancel = (LinearLayout) popView.findViewById(R.id.btn_cancel);
        TextView tv_backup_time = (TextView) popView.findViewById(R.id.tv_backup_time);
        // longTime holds the time of the last successful backup. It is 0 when no backup has run,
        // and then the line is hidden.
        Long longTime = PrefManager.getPrefLong("longTime",0L);
        if (longTime != 0) {
            tv_backup_time.setVisibility(View.VISIBLE);
            tv_backup_time.setText("最近备份：" + DateUtil.getDateToString(longTime,DateUtil.pattern1));
        } else {
            tv_backup_time.setVisibility(View.GONE);
        }
        btn_export1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                popupWindow.dismiss();
                // The progress dialog opens before the permission request, and both upload
                // callbacks close it on the UI thread.
                DialogUtil.showProgress(context,"正在备份数据，请稍等...");
                PictureUtil.requestTakePermissions(context, new ResultListener() {
                    @Override
                    public void onResultLisener(Object obj) {
                        AliYunOssUploadUtil.getInstance(context).writeTxt(context, new AliYunOssUploadUtil.OnUploadFile() {
                            @Override
                            public void onUploadFileSuccess(Object o) {
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtil.clsoeDialog();
                                        // Only a successful upload stores a new time, which this
                                        // sheet shows the next time it opens.
                                        PrefManager.setPrefLong("longTime", System.currentTimeMillis());
                                        ToastUtil.showLong("备份成功");
                                    }
                                });

                            }

                            @Override
                            public void onUploadFileFailed(String s) {
                                context.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtil.clsoeDialog();
                                        ToastUtil.showLong("备份失败");
                                    }
                                });

                            }
                        });
                    }
                });
            }
        });
        btn_export2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                popupWindow.dismiss();
                // The backup history screen opens only after the permission callback has run.
                PictureUtil.requestTakePermissions(context, new ResultListener() {
                    @Override
                    public void onResultLisener(Object obj) {
                        IntentUtils.startActivity(context, BackupHistoryActivity.class);
                    }
                });
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                popupWindow.dismiss();
            }
        });
    }
    /**
     * 修改账户
     * @param activity
     * @param pview
     * @param title
     * @param model
     * @param listener
     */
    public static void showEiditAccount(final Activity activity, View pview, final String title, final String icon, final NewIconModel model, final ResultListener listener) {
        View popView = LayoutInflater.from(activity).inflate(R.layout.pop_data_list3, null);
        popupWindow = showPop(activity,popView,pview);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        ImageView iv_icon = (ImageView) popView.findViewById(R.id.iv_icon);
        TextView tv_name = (TextView) popView.findViewById(R.id.tv_name);
        TextView tv_tag = (TextView) popView.findViewById(R.id.tv_tag);
        TextView btn_left = (TextView) popView.findViewById(R.id.btn_left);
        TextView btn_right = (TextView) popView.findViewById(R.id.btn_right);

        final EditText ed_money = (EditText) popView.findViewById(R.id.ed_money);
        final EditText ed_name = (EditText) popView.findViewById(R.id.ed_name);
        // With no model, the sheet adds an account named by what the user types, showing the given
        // title and icon. With a model, it edits that account, and title must be the account's
        // current name, because the rename steps below use it to find records.
        if (model == null) {
            btn_left.setText("取消");
            btn_right.setText("添加");
            int img = activity.getResources().getIdentifier(icon, "drawable", Config.PACKAGE);
            tv_name.setText(title);
            iv_icon.setImageResource(img);
        } else {
            btn_left.setText("删除");
            btn_right.setText("修改");
            ed_name.setText(model.getName());
            tv_name.setText(model.getName());
            ed_money.setText(model.getMoney());
            iv_icon.setImageResource(activity.getResources().getIdentifier(model.getIconId(), "drawable", Config.PACKAGE));
        }
        ed_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // tv_tag is shown only while the money field has text.
                String money = ed_money.getText().toString();
                if (StringUtils.isEmpty(money)) {
                    tv_tag.setVisibility(View.GONE);
                } else {
                    tv_tag.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                String name = ed_name.getText().toString();
                String money = ed_money.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.showShort("账户名称不能为空");
                } else if (StringUtils.isEmpty(money)) {
                    ToastUtil.showShort("输入金额不能为空");
                } else {
                    // The amount is normalised through CountUtil.getDecimalFormat, and a
                    // NumberFormatException keeps the raw text.
                    try {
                        money = CountUtil.getDecimalFormat(money);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (model == null) {
                        // A new account is refused if a type-4 row already has the name. This path
                        // returns before the listener runs and keeps the sheet open.
                        if (NewIconDBUtil.isContainName(name,4)) {
                            ToastUtil.showShort("该金额账户已存在");
                            return;
                        } else {
                            // A new account starts with the same value as both its current and its
                            // initial balance.
                            NewIconModel model = new NewIconModel(name,icon,money,money,"","",4);
                            NewIconDBUtil.insertData(model);
                        }
                    } else {
                        try {
                            // The initial balance moves by the same difference as the balance,
                            // which is why it is computed before setMoney replaces the old value.
                            // Example: initial 100, balance 150 and a new balance of 200 give an
                            // initial balance of 100 + 200 − 150 = 150.
                            model.setInitMoney(BigDecimalUtils.sub(BigDecimalUtils.add(model.getInitMoney(),money),model.getMoney()));
                            model.setName(name);
                            model.setMoney(money);
                            NewIconDBUtil.updateData(model);
                            // The rename cascade runs only when the name has changed, and it finds
                            // rows by the old name held in title.
                            if (!title.equals(name)) {
                                //修改所有改名账户
                                List<UPRecordItemModel> list1 = NewRecordDBUtil.queryAccountTypeModel(title);
                                // Records booked on this account get the new account name.
                                for (UPRecordItemModel model2 : list1) {
                                    model2.setAccountName(name);
                                    NewRecordDBUtil.updateData(model2);
                                }

                                //修改相应的 转入或转出账户
                                List<UPRecordItemModel> list2 = NewRecordDBUtil.queryAccountTypeModel2(title);
                                // Transfer records that name this account as the other side get
                                // the new name in text1 and a rebuilt title: type 3 reads 转入 plus
                                // the name, and type 4 reads the name plus 转入, as the transfer
                                // form writes them. Rows of other types get text1 set in memory
                                // but are not written back.
                                for (UPRecordItemModel model2 : list2) {
                                    model2.setText1(name);
                                    if (model2.getRecordType() == 3) {
                                        model2.setTitle("转入" + name);
                                        NewRecordDBUtil.updateData(model2);
                                    } else if (model2.getRecordType() == 4) {
                                        model2.setTitle(name + "转入");
                                        NewRecordDBUtil.updateData(model2);
                                    }
                                }
                                //修改每日，每周，每月，每年及全部统计数据
                                List<NewRecordStatisticsModel> list3 = NewRecordDBUtil.queryRecordAccountTypeModel(title,Config.KEY_TYPE_ACCOUNT_DAY);
                                // Statistics rows for every period (day, week, month, year and
                                // all) carry the account name as typeName and are renamed in the
                                // same way.
                                if (!list3.isEmpty()) {
                                    for (NewRecordStatisticsModel model2 : list3) {
                                        model2.setTypeName(name);
                                        NewRecordDBUtil.updateData(model2);
                                    }
                                }
                                List<NewRecordStatisticsModel> list4 = NewRecordDBUtil.queryRecordAccountTypeModel(title,Config.KEY_TYPE_ACCOUNT_WEEK);
                                if (!list4.isEmpty()) {
                                    for (NewRecordStatisticsModel model2 : list4) {
                                        model2.setTypeName(name);
                                        NewRecordDBUtil.updateData(model2);
                                    }
                                }
                                List<NewRecordStatisticsModel> list5 = NewRecordDBUtil.queryRecordAccountTypeModel(title,Config.KEY_TYPE_ACCOUNT_MONTH);
                                if (!list5.isEmpty()) {
                                    for (NewRecordStatisticsModel model2 : list5) {
                                        model2.setTypeName(name);
                                        NewRecordDBUtil.updateData(model2);
                                    }
                                }

                                List<NewRecordStatisticsModel> list6 = NewRecordDBUtil.queryRecordAccountTypeModel(title,Config.KEY_TYPE_ACCOUNT_YEAR);
                                if (!list6.isEmpty()) {
                                    for (NewRecordStatisticsModel model2 : list6) {
                                        model2.setTypeName(name);
                                        NewRecordDBUtil.updateData(model2);
                                    }
                                }
                                List<NewRecordStatisticsModel> list7 = NewRecordDBUtil.queryRecordAccountTypeModel(title,Config.KEY_TYPE_ACCOUNT_ALL);
                                if (!list7.isEmpty()) {
                                    for (NewRecordStatisticsModel model2 : list7) {
                                        model2.setTypeName(name);
                                        NewRecordDBUtil.updateData(model2);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure in the edit path is printed, and the listener still
                            // receives 1.
                            e.printStackTrace();
                        }
                    }

                    if (listener != null) {
                        listener.onResultLisener("1");
                    }
                    popupWindow.dismiss();
                }
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                // The left button deletes only when editing; when adding, it acts as cancel. The
                // listener receives 2 in both cases.
                if (model != null) {
                    NewIconDBUtil.deleteData(model);
                }
                if (listener != null) {
                    listener.onResultLisener("2");
                }
                popupWindow.dismiss();
            }
        });
    }

    public static void showWheelAlarmTime(final Activity context, View pview,final ResultListener listener) {
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_wheel_time3, null);
        PopupWindow pw = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.showAsDropDown(pview);
        pw.setBackgroundDrawable(new ColorDrawable());
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        mHiddenAction.setDuration(200);
        pw.showAtLocation(pview, Gravity.BOTTOM, 0, 0);
        popView.startAnimation(mHiddenAction);
        TextView btn_sure = (TextView) popView.findViewById(R.id.btn_sure);
        TextView btn_cancel = (TextView) popView.findViewById(R.id.btn_cancel);
        DateTimePickerView start_time = (DateTimePickerView) popView.findViewById(R.id.start_time);
        RelativeLayout rlItem = (RelativeLayout) popView.findViewById(R.id.rlItem);
        // picked starts at now and is updated on every wheel change, and confirm passes this same
        // instance. showAlarm reads only its hour and minute.
        final Calendar picked = Calendar.getInstance();
        // Start and end share the same date fields and differ only in time, from 00:00 to 23:59.
        // The year, month and day wheels are hidden below, so only the hour and minute can be
        // chosen.
        Calendar start = new GregorianCalendar(0, 0,0,0,0);
        Calendar end = new GregorianCalendar(0, 0, 0, 23, 59);
        start_time.setStartDate(start);
        start_time.setEndDate(end);
        start_time.setSelectedDate(picked);
        start_time.setType(2);
        if (start_time.getYearPickerView() != null) {
            start_time.getYearPickerView().setVisibility(View.GONE);
        }
        if (start_time.getMonthPickerView() != null) {
            start_time.getMonthPickerView().setVisibility(View.GONE);
        }
        if (start_time.getDayPickerView() != null) {
            start_time.getDayPickerView().setVisibility(View.GONE);
        }
        // The hour and minute wheels wrap around at their ends.
        start_time.getHourPickerView().setCyclic(true);
        start_time.getMinutePickerView().setCyclic(true);

        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });

        start_time.setOnSelectedDateChangedListener(new DateTimePickerView.OnSelectedDateChangedListener() {
            @Override
            public void onSelectedDateChanged(Calendar date) {
                picked.setTime(date.getTime());
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                pw.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorUtil.instance().click();
                if (listener != null) {
                    listener.onResultLisener(picked);
                }
                pw.dismiss();
            }
        });
    }
    /**
     * Saves the fixed-schedule plan form. Checks run in order: picture, plan text, then starting
     * money. Each failure shows a message and keeps the form open.
     */
    private static void insertData(final Activity context, NewSaveMoneyModel newSaveMoneyModel, final View pview, final TextView tv_end, final TextView tv_start,final TextView tv_desc, EditText ed_plan, EditText ed_money, final int type, final ResultListener listener) {
        try {
            String plan = ed_plan.getText().toString();
            if (imgId == 0) {
                ToastUtil.showShort("请选择配图");
            } else if (StringUtils.isEmpty(plan)) {
                ToastUtil.showShort("存钱计划输入不能为空");
            } else {
                // Editing writes only the plan text and the picture, then closes the form and
                // notifies the listener.
                if (newSaveMoneyModel != null) {
                    newSaveMoneyModel.setPlan(plan);
                    newSaveMoneyModel.setIconId(imgId + "");
                    NewSaveDBUtil.updateData(newSaveMoneyModel);
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onResultLisener("");
                    }
                } else {
                    final NewSaveMoneyModel model = new NewSaveMoneyModel();
                    // creatTime serves as both the creation time and the update time.
                    long creatTime = System.currentTimeMillis();
                    model.setCreatTime(creatTime);
                    model.setDesc(tv_desc.getText().toString());
                    model.setEndTime(tv_end.getText().toString());
                    model.setStartTime(tv_start.getText().toString());
                    model.setIconId(imgId + "");
                    // dayNum is the static value that the form set last, so the stored count
                    // follows the most recent period choice.
                    model.setDayNum(dayNum);
                    model.setArchive("0");
                    model.setType(type);
                    model.setRatios(0);
                    model.setUpdataTime(creatTime);
                    String startMoney = ed_money.getText().toString();
                    if (StringUtils.isEmpty(startMoney)) {
                        ToastUtil.showShort("起始金额输入不能为空");
                    } else {
                        model.setPlan(plan);
                        model.setStartMoney(startMoney);
                        // The total comes from CountUtil.getTotalMoney with type, starting money
                        // and dayNum, the same inputs the form's preview uses.
                        final String totalMoney = CountUtil.getTotalMoney(type, startMoney, dayNum);
                        model.setTotalMoney(totalMoney);
                        // The form closes, and the confirmation sheet takes over popupWindow. The
                        // plan and its total are saved only if the answer is 1, and the listener
                        // runs either way.
                        popupWindow.dismiss();
                        showSureSavaMoney(context,pview,totalMoney,"目标金额",2,new ResultListener() {
                            @Override
                            public void onResultLisener(Object obj) {
                                if ("1".equals(obj)) {
                                    CountUtil.savaTotalMoney(totalMoney);
                                    NewSaveDBUtil.insertData(model);
                                }
                                if (listener != null) {
                                    listener.onResultLisener("");
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Target-amount plan: ed_money is the total, and the starting money is stored as "0". The end
     * date is startCalendar plus the entered duration in days or months, depending on the
     * "天"/"月" label; startCalendar is advanced in place once every field has passed its check.
     */
    private static void insertData2(final Activity context, NewSaveMoneyModel newSaveMoneyModel, final View pview, final TextView tv_start, TextView tv_end, EditText ed_plan, EditText ed_money, EditText ed_keep_time, final int type, final ResultListener listener) {
        try {
            String plan = ed_plan.getText().toString();
            if (imgId == 0) {
                ToastUtil.showShort("请选择配图");
            } else if (StringUtils.isEmpty(plan)) {
                ToastUtil.showShort("存钱计划输入不能为空");
            }else {
                if (newSaveMoneyModel != null) {
                    popupWindow.dismiss();
                    newSaveMoneyModel.setPlan(plan);
                    newSaveMoneyModel.setIconId(imgId + "");
                    NewSaveDBUtil.updateData(newSaveMoneyModel);
                    if (listener != null) {
                        listener.onResultLisener("");
                    }
                } else {
                    final NewSaveMoneyModel model = new NewSaveMoneyModel();
                    long creatTime = System.currentTimeMillis();
                    // The item id and the creation time are both the current time in milliseconds.
                    model.setItemid(creatTime);
                    model.setCreatTime(creatTime);
                    model.setStartTime(tv_start.getText().toString());
                    model.setIconId(imgId + "");
                    model.setType(type);
                    model.setArchive("0");
                    model.setRatios(0);
                    model.setUpdataTime(creatTime);
                    final String totalMoney = ed_money.getText().toString();
                    String keep_time = ed_keep_time.getText().toString();
                    if (StringUtils.isEmpty(keep_time)) {
                        ToastUtil.showShort("持续时间输入不能为空");
                    } else {
                        // A non-numeric duration throws NumberFormatException. The outer handler
                        // catches it, prints it and leaves the form open.
                        dayNum = Integer.parseInt(keep_time);
                        model.setDayNum(dayNum);
                        if (StringUtils.isEmpty(totalMoney)) {
                            ToastUtil.showShort("目标金额输入不能为空");
                        } else {
                            LogUtil.d("配图", "imgId: " + imgId);
                            model.setPlan(plan);
                            model.setTotalMoney(totalMoney);
                            model.setStartMoney("0");
                            // Example: a duration of 30 with the unit 天 ends 30 days after the
                            // start. With 月, it ends 30 months later and is formatted at month
                            // level.
                            if ("天".equals(tv_end.getText())){
                                model.setDesc("按天");
                                startCalendar.add(Calendar.DAY_OF_YEAR,dayNum);
                                model.setEndTime(DateUtil.getDateString(startCalendar));
                            }else {
                                model.setDesc("按月");
                                startCalendar.add(Calendar.MONTH,dayNum);
                                model.setEndTime(DateUtil.getDateString2(startCalendar,3));
                            }
                            // The form closes before the confirmation. Only an answer of 1 updates
                            // the saved total and inserts the plan, and the listener runs either
                            // way.
                            popupWindow.dismiss();
                            showSureSavaMoney(context,pview,totalMoney,"目标金额",2,new ResultListener() {
                                @Override
                                public void onResultLisener(Object obj) {
                                    try {
                                        if ("1".equals(obj)) {
                                            CountUtil.savaTotalMoney(totalMoney);
                                            NewSaveDBUtil.insertData(model);
                                        }
                                        if (listener != null) {
                                            listener.onResultLisener("");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Saves the incremental plan form. Checks run in order: picture, plan, duration, starting
     * money, then ratio. The outer handler catches only NumberFormatException from the duration or
     * ratio parse; other exceptions propagate.
     */
    private static void insertData3(final Activity context, NewSaveMoneyModel newSaveMoneyModel, final View pview, final TextView tv_start, TextView tv_end, EditText ed_plan, EditText ed_money, EditText ed_keep_time, EditText ed_ratios, final int type, final ResultListener listener) {
        try {
            String plan = ed_plan.getText().toString();
            if (imgId == 0) {
                ToastUtil.showShort("请选择配图");
            } else if (StringUtils.isEmpty(plan)) {
                ToastUtil.showShort("存钱计划输入不能为空");
            }else {
                if (newSaveMoneyModel != null) {
                    popupWindow.dismiss();
                    newSaveMoneyModel.setPlan(plan);
                    newSaveMoneyModel.setIconId(imgId + "");
                    NewSaveDBUtil.updateData(newSaveMoneyModel);
                    if (listener != null) {
                        listener.onResultLisener("");
                    }
                } else {
                    final NewSaveMoneyModel model = new NewSaveMoneyModel();
                    long creatTime = System.currentTimeMillis();
                    model.setItemid(creatTime);
                    model.setCreatTime(creatTime);
                    model.setStartTime(tv_start.getText().toString());
                    model.setIconId(imgId + "");
                    model.setType(type);
                    model.setUpdataTime(creatTime);
                    model.setArchive("0");
                    String startMoney = ed_money.getText().toString();
                    String keep_time = ed_keep_time.getText().toString();
                    String ratios = ed_ratios.getText().toString();
                    if (StringUtils.isEmpty(keep_time)) {
                        ToastUtil.showShort("持续时间输入不能为空");
                    } else {
                        dayNum = Integer.parseInt(keep_time);
                        model.setDayNum(dayNum);
                        if (StringUtils.isEmpty(startMoney)) {
                            ToastUtil.showShort("起始金额输入不能为空");
                        } else if (StringUtils.isEmpty(ratios)) {
                            ToastUtil.showShort("递增系数输入不能为空");
                        } else {
                            LogUtil.d("配图", "imgId: " + imgId);
                            model.setPlan(plan);
                            model.setStartMoney(startMoney);
                            // The ratio is parsed as an integer, so a decimal ratio throws and the
                            // form stays open.
                            model.setRatios(Integer.parseInt(ratios));
                            // The total comes from CountUtil.getTotalMoney with type, starting
                            // money, duration and ratio.
                            final String totalMoney = CountUtil.getTotalMoney(type, startMoney, dayNum, ratios);
                            model.setTotalMoney(totalMoney);
                            // As in insertData2, the end date is startCalendar moved forward in
                            // place by the duration in days or months, chosen by the unit label.
                            if ("天".equals(tv_end.getText())){
                                model.setDesc("按天");
                                startCalendar.add(Calendar.DAY_OF_YEAR,dayNum);
                                model.setEndTime(DateUtil.getDateString(startCalendar));
                            }else {
                                model.setDesc("按月");
                                startCalendar.add(Calendar.MONTH,dayNum);
                                model.setEndTime(DateUtil.getDateString2(startCalendar,3));
                            }
                            popupWindow.dismiss();
                            showSureSavaMoney(context,pview,totalMoney,"目标金额",2,new ResultListener() {
                                @Override
                                public void onResultLisener(Object obj) {
                                    try {
                                        if ("1".equals(obj)) {
                                            CountUtil.savaTotalMoney(totalMoney);
                                            NewSaveDBUtil.insertData(model);
                                        }
                                        if (listener != null) {
                                            listener.onResultLisener("");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    /**
     * Wires the three tabs of the wheel sheet. The views are found by name (tv_textN, btn_itemN
     * and tv_itemN for N from 1 to 3) and kept in three parallel lists indexed from 0.
     */
    private static void setViewItem(Activity context,View view,DateTimePickerView timePicker) {
        List<View> listTV = new ArrayList<>();
        List<View> list = new ArrayList<>();
        final List<View> list2 = new ArrayList<>();
        for (int i = 0; i < 3;i++) {
            View tv_text = view.findViewById(context.getResources().getIdentifier("tv_text" + (i + 1), "id", Config.PACKAGE));
            View btn_item = view.findViewById(context.getResources().getIdentifier("btn_item" + (i + 1), "id", Config.PACKAGE));
            View tv_item = view.findViewById(context.getResources().getIdentifier("tv_item" + (i + 1), "id", Config.PACKAGE));
            list2.add(tv_text);
            list.add(btn_item);
            listTV.add(tv_item);
            final int finalI = i;
            // Tab 0 starts selected, which matches the mPosition of 0 set by showWheelTime3.
            if (finalI == 0) {
                list2.get(0).setSelected(true);
                list.get(0).setSelected(true);
            }
            btn_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    // A tab click stores its index in mPosition, selects its own button and text,
                    // and deselects the others.
                    mPosition = finalI;
                    for (int j = 0; j < list2.size(); j++) {
                        if (j == finalI) {
                            list2.get(j).setSelected(true);
                            list.get(j).setSelected(true);
                        } else {
                            list2.get(j).setSelected(false);
                            list.get(j).setSelected(false);
                        }
                        // Label visibility: tab 0 shows all three labels. Tab 1 hides the label at
                        // index 2 and shows the one at index 1. Tab 2 hides the labels at indices 2
                        // and 1, from finalI - j for j = 0 and 1.
                        if (finalI == 0) {
                            listTV.get(j).setVisibility(View.VISIBLE);
                        } else if ((finalI == 2 && finalI - j > 0)) {
                            listTV.get(finalI - j).setVisibility(View.GONE);
                        } else if (finalI == 1 && finalI - j > 0) {
                            listTV.get(2).setVisibility(View.GONE);
                            listTV.get(1).setVisibility(View.VISIBLE);
                        }
                    }
                    // Wheel visibility per tab: tab 1 shows year and month, tab 2 shows only the
                    // year, and tab 0 shows all three.
                    if (finalI == 1) {
                        if (timePicker.getMonthPickerView() != null) {
                            timePicker.getMonthPickerView().setVisibility(View.VISIBLE);
                        }
                        if (timePicker.getDayPickerView() != null) {
                            timePicker.getDayPickerView().setVisibility(View.GONE);
                        }
                    } else if (finalI == 2) {
                        if (timePicker.getMonthPickerView() != null) {
                            timePicker.getMonthPickerView().setVisibility(View.GONE);
                        }
                        if (timePicker.getDayPickerView() != null) {
                            timePicker.getDayPickerView().setVisibility(View.GONE);
                        }
                    } else {
                        if (timePicker.getMonthPickerView() != null) {
                            timePicker.getMonthPickerView().setVisibility(View.VISIBLE);
                        }
                        if (timePicker.getDayPickerView() != null) {
                            timePicker.getDayPickerView().setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }
    /**
     * Parses money as a double. On a NumberFormatException it shows a message and returns 0, boxed
     * as a Double. A null string makes parseDouble throw NullPointerException, which this catch
     * does not cover.
     */
    public static Double getDoubleMoney(String money) {
        double imoney = 0;
        try {
            imoney = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            ToastUtil.showShort("金额输入有误，请重新输入");
            e.printStackTrace();
        }
        return imoney;
    }
    /**
     * Shared bottom-sheet setup: full width, content height, focusable, and closed by an outside
     * touch. It dims the host window before showing and restores it on dismiss, so every sheet
     * built here undoes its own dimming however it closes. The panel slides up in 200 ms, and the
     * window is returned for the caller to store or dismiss.
     */
    public static PopupWindow showPop(final Activity context,View popView,View pview) {
        final PopupWindow pw = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new ColorDrawable());
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(context, 1f);
            }
        });

        backgroundAlpha(context,0.5f);
        TranslateAnimation mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setInterpolator(new AccelerateInterpolator());
        mHiddenAction.setDuration(200);
        pw.showAtLocation(pview, Gravity.BOTTOM, 0, 0);
        popView.startAnimation(mHiddenAction);
        return pw;
    }

    /**
     * Sets the alpha in the activity window's attributes. 0.5 dims everything behind a sheet and 1
     * restores full opacity; values range from 0 to 1.
     */
    public static void backgroundAlpha(Activity context,float bgAlpha)
    {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }
}
