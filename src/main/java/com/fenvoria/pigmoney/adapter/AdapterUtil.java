/*
 * Fills a swipe list of money records, grouping rows under date headers that show that day's
 * income and expense totals, and deletes records in the background. setAdapter must run first,
 * because both setData overloads call the adapter it creates; setData then points listData at the
 * rows shown. The row binder shares the fields strDate, mPosition and hashMap across rows. A
 * delete tap stores its row in itemModel and then starts a DeleteRecordTask. For transfers, that
 * task undoes the balances of both accounts in doInBackground, then in onPostExecute drops the
 * deleted rows from listData, refreshes the list and posts an EventBus event.
 */
package com.fenvoria.pigmoney.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.RecordDataActivity;
import com.fenvoria.pigmoney.activity.RecordItemDetailsActivity2;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.greendao.util.NewRecordDBUtil;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BigDecimalUtils;
import com.fenvoria.pigmoney.utils.CountUtil;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdapterUtil {
    private  List<UPRecordItemModel> listData;
    private  CommonAdapter adapter;
    /**
     * Set to the position of the most recent row bound with a date header.
     */
    private  int mPosition = -1;
    /**
     * The latest delete task. Each tap on delete starts a task of its own, which runs to the end.
     */
    private DeleteRecordTask deleteRecordTask;
    private UPRecordItemModel itemModel;
    /**
     * Date of the most recent header row, reset to empty by setAdapter and by the one-list
     * setData.
     */
    private  String strDate;
    /**
     * Extra daily statistics keyed by a row's time string, added to the database totals in type 3
     * headers; null until the two-argument setData stores one.
     */
    private HashMap<String, NewRecordStatisticsModel> hashMap;
    /**
     * Deletes one record off the UI thread; its Integer params are not read, and doInBackground
     * returns null, so the List<String> result carries nothing.
     */
    private final class DeleteRecordTask extends AsyncTask<Integer, Void, List<String>> {
        // The record this task deletes, taken when the task is made, so a later tap can't change it.
        private final UPRecordItemModel itemModel = AdapterUtil.this.itemModel;
        // The records deleted, which onPostExecute takes out of listData on the UI thread.
        private final List<UPRecordItemModel> removed = new ArrayList<>();

        @Override
        protected List<String> doInBackground(Integer... params) {
            VibratorUtil.instance().click();
            // A transfer is stored as records sharing one creation time, so all of them are
            // deleted together and two account balances are restored; any other record goes to
            // CountUtil.deleteRecord alone.
            if (Config.TYPE_TRANSFER.equals(itemModel.getTypeName())) {
                LogUtil.i("chb2222", "--itemModel.getCreatTime()-->"+ itemModel.getCreatTime() + "---typeName-->" + itemModel.getTypeName() +
                        "---getRecordType-->"+itemModel.getRecordType());



                    // infos is the account named by the record (icon kind 4), and list holds every
                    // record stored with the same creation time.
                    List<NewIconModel> infos = NewIconDBUtil.queryName(itemModel.getAccountName(), 4);
                    List<UPRecordItemModel> list = NewRecordDBUtil.queryRecordItemModel(itemModel.getCreatTime());

                    LogUtil.i("chb2222", "-infos1-->"+infos.size() + "---list-->" + list.size());
                    // If the record's account is not found, nothing is deleted or changed, and
                    // onPostExecute runs with removed empty.
                    if (!infos.isEmpty()) {
                        // text1 names the other account of the transfer; when it is not found,
                        // iconModel stays null and that side's balance is neither changed nor
                        // saved.
                        List<NewIconModel> infos1 = NewIconDBUtil.queryName(itemModel.getText1(), 4);
                        String money = infos.get(0).getMoney();
                        String initMoney = infos.get(0).getInitMoney();

                        String money1 = "0";
                        String initMoney1 = "0";
                        NewIconModel iconModel = null;
                        if(!infos1.isEmpty()){
                            iconModel = infos1.get(0);
                            money1 = iconModel.getMoney();
                            initMoney1 = iconModel.getInitMoney();
                        }

                        // Type 3 is the paying side, so its account gets back each type 3 amount
                        // and the other account loses each type 4 amount. For example, a transfer
                        // of 50 from an account holding 100 to one holding 80 is deleted as 100 +
                        // 50 = 150 and 80 − 50 = 30.
                        if (itemModel.getRecordType() == 3) {
                            for (UPRecordItemModel model : list) {
                                if (model.getRecordType() == 3) {
                                    money = BigDecimalUtils.add(money, model.getMoney());//加钱
                                    initMoney = BigDecimalUtils.add(initMoney, model.getMoney());//初始加钱
                                }
                                if (model.getRecordType() == 4) {//移除
                                    if(iconModel!=null){
                                        money1 = BigDecimalUtils.sub(money1, model.getMoney());//减钱
                                        initMoney1 = BigDecimalUtils.sub(initMoney1, model.getMoney());//初始减钱
                                    }

                                }
                                removed.add(model);
                                NewRecordDBUtil.deleteData(model);//删除数据
                            }
                        } else if (itemModel.getRecordType() == 4) {//转账-收款
                            // Mirror of the paying case: here accountName is the receiving
                            // account, so it loses each type 4 amount while the text1 account gets
                            // back each type 3 amount. A record type other than 3 or 4 deletes
                            // nothing, yet the unchanged balances are still saved below.
                            for (UPRecordItemModel model : list) {
                                if (model.getRecordType() == 3) {
                                    if(iconModel!=null){
                                        money1 = BigDecimalUtils.add(money1, model.getMoney());//加钱
                                        initMoney1 = BigDecimalUtils.add(initMoney1, model.getMoney());//初始加钱
                                    }

                                }
                                if (model.getRecordType() == 4) {
                                    money = BigDecimalUtils.sub(money, model.getMoney());//移除
                                    initMoney = BigDecimalUtils.sub(initMoney, model.getMoney());//移除
                                }
                                NewRecordDBUtil.deleteData(model);//删除数据
                                removed.add(model);
                            }
                        }
                        // Both money and initMoney move by the same amounts, and they are written
                        // back only after the loop has summed every record.
                        infos.get(0).setMoney(money);
                        infos.get(0).setInitMoney(initMoney);
                        NewIconDBUtil.updateData(infos.get(0));

                        if(iconModel!=null){
                            iconModel.setMoney(money1);
                            iconModel.setInitMoney(initMoney1);
                            NewIconDBUtil.updateData(iconModel);
                        }

                    }

            } else {
                // CountUtil.deleteRecord handles the deletion of a single non-transfer record.
                removed.add(itemModel);
                CountUtil.deleteRecord(itemModel);
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            // Runs on the UI thread, so the shown list is changed and redrawn only there, after
            // the database work has finished.
            listData.removeAll(removed);
            adapter.notifyDataSetChanged();
            // The event carries the deleted record with the tag "updata" for any subscriber that
            // needs to refresh.
            EventBus.getDefault().post(new EventBusInfo(itemModel, "updata"));
        }
    }
    /**
     * type chooses which daily statistics feed the headers and bookType narrows them; listData
     * starts as a fresh empty list until setData replaces it.
     */
    public  void setAdapter(final Context mContext, SwipeListView listView, final String bookType, final int type) {
        listData = new ArrayList<>();
        strDate = "";
        // bindData is called for each row as it is shown and fills the recycled row view from that
        // row's record.
        adapter = new CommonAdapter<UPRecordItemModel>(mContext, listData, R.layout.list_bookking_item2_2) {

            @Override
            public void bindData(final int position, ViewHolder holder, final UPRecordItemModel data) {
                final TextView tv_date = (TextView) holder.get(R.id.tv_date);
                final TextView tv_week = (TextView) holder.get(R.id.tv_week);
                final TextView tv_sz = (TextView) holder.get(R.id.tv_sz);
                final ImageView iv_icon = (ImageView) holder.get(R.id.iv_icon);
                final TextView tv_item_money = (TextView) holder.get(R.id.tv_item_money);
                final TextView tv_item_desc = (TextView) holder.get(R.id.tv_item_desc);
                final TextView tv_item_title = (TextView) holder.get(R.id.tv_item_title);
                TextView btn_delete = (TextView) holder.get(R.id.btn_delete);
                TextView btn_updata = (TextView) holder.get(R.id.btn_updata);

                final TextView tv_time = (TextView) holder.get(R.id.tv_time);

                final ImageView ivTag = (ImageView) holder.get(R.id.iv_tag);

                final RelativeLayout rlItem = (RelativeLayout) holder.get(R.id.rlItem);
               final RelativeLayout rlTitle = (RelativeLayout) holder.get(R.id.rlTitle);

                try {
                    // A header appears on the first row and whenever the date differs from the
                    // row above. This relies on rows being sorted by date.
                    if (position == 0 || !(data.getTime().equals(getItem(position - 1).getTime()))) {
                        mPosition = position;
                        strDate = data.getTime();
                        tv_date.setText(strDate);
                        List<NewRecordStatisticsModel> infos = new ArrayList<>();
                        // Type 1 reads totals for all records of the day, 2 by bookType and day, 3
                        // by bookType and account day plus hashMap, and 4 by bookType and title
                        // day; any other type leaves infos empty, so only the date is shown.
                        if (type == 1) {
                            infos = NewRecordDBUtil.queryRecordDayModel(data.getTime(), Config.KEY_DAY);
                        } else if (type == 2) {
                            infos = NewRecordDBUtil.queryRecordDayModel(bookType, data.getTime(), Config.KEY_TYPE_DAY);
                        } else if (type == 3) {
                            infos = NewRecordDBUtil.queryRecordDayModel(bookType, data.getTime(), Config.KEY_TYPE_ACCOUNT_DAY);
                            // Only a day present in the map is changed; for example, a database
                            // income of 100 and a map income of 20 show as 120.
                            if(!infos.isEmpty()&&hashMap!=null){
                                if( hashMap.get(data.getTime())!=null){
                                    infos.get(0).setIncomeMoney(BigDecimalUtils.add(infos.get(0).getIncomeMoney(),hashMap.get(data.getTime()).getIncomeMoney()));
                                    infos.get(0).setPayMoney(BigDecimalUtils.add(infos.get(0).getPayMoney(),hashMap.get(data.getTime()).getPayMoney()));
                                }
                            }

                        } else if (type == 4) {
                            infos = NewRecordDBUtil.queryRecordDayModel(bookType,data.getTime(), Config.KEY_TITLE_DAY);
                        }
                        // With no daily statistics, the week and totals text are left empty, as on a
                        // new row.
                        if (!infos.isEmpty()) {
                            // The weekday is worked out by parsing strDate with pattern2, so the
                            // record's time string has to follow that pattern.
                            tv_week.setText(DateUtil.getWeek(DateUtil.getStringToDate(strDate, DateUtil.pattern2)));
                            tv_sz.setText("收入 ¥" + CountUtil.getDecimalFormat(infos.get(0).getIncomeMoney()) +
                                    "   支出 ¥" + CountUtil.getDecimalFormat(infos.get(0).getPayMoney()));
                        } else {
                            tv_week.setText("");
                            tv_sz.setText("");
                        }
                        // Row views are reused, so both branches set the header visibility, or a
                        // reused row would keep the previous row's header.
                        rlTitle.setVisibility(View.VISIBLE);
                    } else {
                        rlTitle.setVisibility(View.GONE);
                    }

                    // a failure while showing amount, icon or tag still lets the rest of the row be filled
                    try {
                        // A missing drawable gives id 0 from getIdentifier. It is passed to the
                        // view unchanged.
                        // For pay (1) and income (else), an iconId without "img" gets a prefix.
                        // For example, "5" becomes "img_5" for pay and "img_s5" for income, while
                        // "img_5" is used as is.
                        if (data.getRecordType() == 1) {//支出

                            tv_item_money.setTextColor(Color.parseColor("#333333"));
                            tv_item_money.setText("－¥" + CountUtil.getDecimalFormat(data.getMoney()));
                            int drawable = 0;
                            if (data.getIconId().contains("img")) {
                                drawable = mContext.getResources().getIdentifier(data.getIconId(),
                                        "drawable", Config.PACKAGE);
                            } else {
                                drawable = mContext.getResources().getIdentifier("img_" + data.getIconId(),
                                        "drawable", Config.PACKAGE);
                            }
                            iv_icon.setImageResource(drawable);
                        } else if (data.getRecordType() == 3) {//转账
                            tv_item_money.setTextColor(Color.parseColor("#333333"));
                            tv_item_money.setText("－¥" + CountUtil.getDecimalFormat(data.getMoney()));
                            int drawable = mContext.getResources().getIdentifier(data.getIconId(),
                                    "drawable", Config.PACKAGE);
                            iv_icon.setImageResource(drawable);
                        } else if (data.getRecordType() == 4) {
                            tv_item_money.setTextColor(Color.parseColor("#f82c4d"));
                            tv_item_money.setText("＋¥" + CountUtil.getDecimalFormat(data.getMoney()));
                            int drawable = mContext.getResources().getIdentifier(data.getIconId(),
                                    "drawable", Config.PACKAGE);
                            iv_icon.setImageResource(drawable);
                        } else {
                            tv_item_money.setTextColor(Color.parseColor("#f82c4d"));
                            tv_item_money.setText("＋¥" + CountUtil.getDecimalFormat(data.getMoney()));
                            int drawable = 0;
                            if (data.getIconId().contains("img")) {
                                drawable = mContext.getResources().getIdentifier(data.getIconId(),
                                        "drawable", Config.PACKAGE);
                            } else {
                                drawable = mContext.getResources().getIdentifier("img_s" + data.getIconId(),
                                        "drawable", Config.PACKAGE);
                            }
                            iv_icon.setImageResource(drawable);
                        }
                        // The tag image name is the account's iconId plus "_tag"; with no account
                        // found, the tag view is not touched.
                        NewIconModel iconModel = NewIconDBUtil.getIconModel(data.getAccountName(), 4);
                        if (iconModel != null) {
                            ivTag.setBackgroundResource(mContext.getResources().getIdentifier(iconModel.getIconId() + "_tag", "drawable", Config.PACKAGE));
                        }
                    } catch (Exception e1) {
                        LogUtil.i("chb222", "-11-e-" + e1.toString());
                        e1.printStackTrace();
                    }
                    // These run even when the amount or icon block above failed, since that
                    // failure is caught on its own.
                    tv_item_desc.setText(data.getDesc());
                    tv_item_title.setText(data.getTitle());
                    // The time of day comes from the creation time formatted with pattern7.
                    tv_time.setText(DateUtil.getDateToString(data.getCreatTime(), DateUtil.pattern7));
                    // Transfers cannot be edited, only deleted. Their balances are undone as a
                    // pair by DeleteRecordTask.
                    if (Config.TYPE_TRANSFER.equals(data.getTypeName())) {
                        btn_updata.setVisibility(View.GONE);
                    } else {
                        btn_updata.setVisibility(View.VISIBLE);
                    }
                    // Listeners are set again on every bind so that each one acts on this row's
                    // record and not on an earlier row that used the same view.
                    rlItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VibratorUtil.instance().click();
                            RecordItemDetailsActivity2.startActivity(mContext, data);
                        }
                    });
                    btn_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The task takes the shared itemModel field when it is made, so it must
                            // be set first.
                            itemModel = data;
                            // An AsyncTask can be executed only once, hence a new instance per
                            // tap.
                            deleteRecordTask = new DeleteRecordTask();
                            deleteRecordTask.execute();
                        }
                    });
                    btn_updata.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VibratorUtil.instance().click();
                            // Opens the record in RecordDataActivity through startActivity2 so it
                            // can be edited.
                            RecordDataActivity.startActivity2(mContext, data);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.i("chb222", "--e-" + e.toString());
                    e.printStackTrace();
                }
            }
        };
        listView.setAdapter(adapter);
    }
    /**
     * listData is pointed at the new list so deletions remove from it.
     */
    public  void setData(List<UPRecordItemModel> list) {
        listData = list;
        // Clearing strDate sets the header tracking back to its start for the new list.
        strDate = "";
        adapter.setData(list);
    }
    /**
     * The map is read only when type is 3.
     */
    public  void setData(List<UPRecordItemModel> list,HashMap<String, NewRecordStatisticsModel> hashMap) {
        listData = list;
        // Later binds read this map, and passing null turns off the type 3 addition; strDate is
        // left as it was by this overload.
        this.hashMap = hashMap;
        adapter.setData(list);
    }
}
