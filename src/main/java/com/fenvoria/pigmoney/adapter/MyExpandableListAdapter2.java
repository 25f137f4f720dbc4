/*
 * Shows money records grouped by day in an expandable list and deletes them from the database on
 * request. Each group is a NewRecordStatisticsModel, and the list at the same index in mChildList
 * holds that day's records, so the two lists must stay index-aligned. Group rows show the date,
 * weekday and the sum of their children; child rows take sign, colour and icon from the record
 * type and wire the row, edit and delete buttons. A delete removes the row from mChildList at
 * once; a DeleteRecordTask then updates the database in the background and, when done, calls the
 * delete listener and posts an EventBus message.
 */
package com.fenvoria.pigmoney.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.RecordDataActivity;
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
import com.fenvoria.pigmoney.utils.Utils;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.swipe.SwipeExpandableListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyExpandableListAdapter2 extends BaseExpandableListAdapter {
    private Context mContext;
    private List<NewRecordStatisticsModel> mGroupList;
    /**
     * mChildList.get(i) is the record list for mGroupList.get(i); getChildrenCount, getChild,
     * delete and DeleteRecordTask all index it by group position.
     */
    private List<List<UPRecordItemModel>> mChildList;
    public OnChildItemClickListener linListener;
    public OnChildItemDeleteListener deleteLinListener;
    /**
     * Picks the label on the group total: 1 shows it as spending (支出), and any other value shows
     * it as income (收入).
     */
    private int type;
    private int version;
    /**
     * Filled in by the delete button just before DeleteRecordTask is made. The task takes the record
     * and group position from these fields when it is made, not from its parameters.
     */
    private UPRecordItemModel newRecordItemModel;
    private int mGroupPosition;
    private int mChildPosition;
    /**
     * Both lists are kept by reference, not copied, so delete later removes items from the
     * caller's own child lists.
     */
    public void setData(List<NewRecordStatisticsModel> groupList,
                        List<List<UPRecordItemModel>> childList) {
        this.mGroupList = groupList;
        this.mChildList = childList;
        notifyDataSetChanged();
    }

    public MyExpandableListAdapter2(Context context,
                                    List<NewRecordStatisticsModel> groupList,
                                    List<List<UPRecordItemModel>> childList, int type) {
        mGroupList = groupList;
        mChildList = childList;
        mContext = context;
        this.type = type;

        version=  Utils.getAppVersionCode(context);
    }

    /**
     * Changes only the in-memory list; the group stays even when its list becomes empty, and
     * database work is left to DeleteRecordTask.
     */
    void delete(int groupPosition, int childPosition) {
        mChildList.get(groupPosition).remove(childPosition);
        notifyDataSetInvalidated();
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so nothing set on
        // another row carries over.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_bookking_item1, parent,
                false);
        TextView tvDate = view.findViewById(R.id.tv_date);
        TextView tvWeek = view.findViewById(R.id.tv_week);
        TextView tvMoneyUse = view.findViewById(R.id.tv_sz);

        try {
            // If anything below throws, such as a date that DateUtil.pattern2 cannot parse, the
            // catch leaves the remaining fields as inflated and the row is still returned.
            NewRecordStatisticsModel recordStatisticsModel = mGroupList.get(groupPosition);
            String date = recordStatisticsModel.getTime();
            tvDate.setText(date);
            tvWeek.setText(DateUtil.getWeek(DateUtil.getStringToDate(date,
                   DateUtil.pattern2)));
            //加和
            List<UPRecordItemModel> childList = mChildList.get(groupPosition);
           // The sum starts from the string "0" and adds each child's money with BigDecimalUtils,
           // e.g. children 12.5 and 7.5 give "0" → "12.5" → "20" before CountUtil formats it.
           String money="0";
            for (UPRecordItemModel itemModel : childList) {
                money  = BigDecimalUtils.add(money,itemModel.getMoney());
            }
            if (type == 1) {
                tvMoneyUse.setText("支出 ¥" + CountUtil.getDecimalFormat(money));
            } else {
                tvMoneyUse.setText("收入 ¥" + CountUtil.getDecimalFormat(money));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_bookking_item2, parent,
                false);
        final ImageView icon = view.findViewById(R.id.iv_icon);
        TextView tvMoney = view.findViewById(R.id.tv_item_money);
        TextView tvDesc = view.findViewById(R.id.tv_item_desc);
        TextView tvTitle = view.findViewById(R.id.tv_item_title);
        TextView btn_delete = view.findViewById(R.id.btn_delete);
        TextView btn_updata = view.findViewById(R.id.btn_updata);
        TextView tv_time = view.findViewById(R.id.tv_time);
        ImageView iv_tag = view.findViewById(R.id.iv_tag);
        RelativeLayout rlItem = view.findViewById(R.id.rlItem);

        try {
            // A missing or empty list for this group returns the bare inflated row with no record
            // bound.
            if (mChildList.get(groupPosition) == null || mChildList.get(groupPosition).isEmpty()) {
                return view;
            }
            final UPRecordItemModel recordItemModel = (UPRecordItemModel) getChild(groupPosition, childPosition);
            try {
                // 图标按名字从 drawable 资源中查找
                int iconId = 0;
                // Types 1 and 3 show in grey with a minus sign; type 4 and every other type show
                // in pink with a plus sign. For type 1 and the fallback branch, an icon name
                // containing "img" is used as given; otherwise type 1 prefixes "img_" ("x" becomes
                // "img_x") and the fallback prefixes "img_s" ("x" becomes "img_sx"). Types 3 and 4
                // use the name unchanged. getIdentifier returns 0 when no drawable matches.
                if (recordItemModel.getRecordType() == 1) {
                    tvMoney.setTextColor(Color.parseColor("#333333"));
                    tvMoney.setText("－¥" + CountUtil.getDecimalFormat(recordItemModel.getMoney()));
                    if (recordItemModel.getIconId().contains("img")) {
                        iconId = mContext.getResources().getIdentifier(recordItemModel.getIconId(), "drawable", Config.PACKAGE);
                    } else {
                        iconId = mContext.getResources().getIdentifier("img_" + recordItemModel.getIconId(), "drawable", Config.PACKAGE);
                    }
                } else if (recordItemModel.getRecordType() == 3) {
                    tvMoney.setTextColor(Color.parseColor("#333333"));
                    tvMoney.setText("－¥" + CountUtil.getDecimalFormat(recordItemModel.getMoney()));
                    iconId = mContext.getResources().getIdentifier(recordItemModel.getIconId(), "drawable", Config.PACKAGE);
                } else if (recordItemModel.getRecordType() == 4) {
                    tvMoney.setTextColor(Color.parseColor("#f3677f"));
                    tvMoney.setText("＋¥" + CountUtil.getDecimalFormat(recordItemModel.getMoney()));
                    iconId = mContext.getResources().getIdentifier(recordItemModel.getIconId(), "drawable", Config.PACKAGE);
                } else {
                    tvMoney.setTextColor(Color.parseColor("#f3677f"));
                    tvMoney.setText("＋¥" + CountUtil.getDecimalFormat(recordItemModel.getMoney()));
                    if (recordItemModel.getIconId().contains("img")) {
                        iconId = mContext.getResources().getIdentifier(recordItemModel.getIconId(), "drawable", Config.PACKAGE);
                    } else {
                        iconId = mContext.getResources().getIdentifier("img_s" + recordItemModel.getIconId(), "drawable", Config.PACKAGE);
                    }
                }
                icon.setImageResource(iconId);
                // The account whose name matches the record's account name supplies the tag badge,
                // drawn from its icon name plus "_tag" ("x" gives "x_tag"); a failure here is
                // caught apart so the main icon stays set.
                NewIconModel iconModel = NewIconDBUtil.getIconModel(recordItemModel.getAccountName(), 4);
                if (iconModel != null) {
                    try {
                        int tagIconId = mContext.getResources().getIdentifier(iconModel.getIconId() + "_tag", "drawable", Config.PACKAGE);
                        iv_tag.setBackgroundResource(tagIconId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvDesc.setText(recordItemModel.getDesc());
            tvTitle.setText(recordItemModel.getTitle());
            // The record's creation time is shown formatted with DateUtil.pattern7.
            tv_time.setText(DateUtil.getDateToString(recordItemModel.getCreatTime(), DateUtil.pattern7));

            // Records whose type name equals Config.TYPE_TRANSFER get no edit button; they can
            // only be opened or deleted.
            if (Config.TYPE_TRANSFER.equals(recordItemModel.getTypeName())) {
                btn_updata.setVisibility(View.GONE);
            } else {
                btn_updata.setVisibility(View.VISIBLE);
            }
            // The row click hands the record to linListener when one is set; without one, taps on
            // the row do nothing.
            rlItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (linListener != null) {
                        linListener.itemClickListener(recordItemModel);
                    }
                }
            });
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row is stored before the task is made, and each tap's task runs
                    // to its end. The row leaves the list first, so the task sees whether its
                    // day is now empty.
                    newRecordItemModel=recordItemModel;
                    mGroupPosition=groupPosition;
                    mChildPosition=childPosition;
                    delete(groupPosition, childPosition);
                    deleteRecordTask = new DeleteRecordTask();
                    deleteRecordTask.execute();
                }
            });
            btn_updata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit vibrates, redraws the list and opens RecordDataActivity with this
                    // record.
                    VibratorUtil.instance().click();
                    MyExpandableListAdapter2.this.notifyDataSetChanged();
                    RecordDataActivity.startActivity2(mContext, recordItemModel);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnChildItemDeleteListener {
        public void deleteListener();
    }

    public void setOnChildItemDeleteListener(OnChildItemDeleteListener linListener) {
        this.deleteLinListener = linListener;
    }

    public interface OnChildItemClickListener {
        public void itemClickListener(UPRecordItemModel item);
    }

    public void setOnChildItemClickListener(OnChildItemClickListener linListener) {
        this.linListener = linListener;
    }
    /**
     * Expands each group whose child list is non-null and non-empty; empty days stay collapsed,
     * and any exception is caught and printed.
     */
    public void showChildView(SwipeExpandableListView expandableListView) {
        try {
            for (int i = 0; i < getGroupCount(); i++) {
                // 是否有子item
                if (mChildList.get(i) != null) {
                    if (!mChildList.get(i).isEmpty()) {
                        //展开item
                        expandableListView.expandGroup(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Holds the latest task started by a delete tap; each tap replaces it with a new task.
     */
    private DeleteRecordTask deleteRecordTask;
    /**
     * 异步删除记录
     *
     */
    private final class DeleteRecordTask extends AsyncTask<Integer, Void, List<String>> {
        // The record and day this task deletes, taken when the task is made, so a later tap can't
        // change them.
        private final UPRecordItemModel newRecordItemModel = MyExpandableListAdapter2.this.newRecordItemModel;
        private final int mGroupPosition = MyExpandableListAdapter2.this.mGroupPosition;

        @Override
        protected List<String> doInBackground(Integer... params) {
            VibratorUtil.instance().click();
            // For a transfer, the database rows are found by matching, not by the list: accounts
            // by name with kind 4, and records by the tapped record's creation time.
            if (Config.TYPE_TRANSFER.equals(newRecordItemModel.getTypeName())) {
                List<NewIconModel> inItemModels = NewIconDBUtil.queryName(newRecordItemModel.getAccountName(), 4);
                List<UPRecordItemModel> recordItemModels = NewRecordDBUtil.queryRecordItemModel(newRecordItemModel.getCreatTime());
                NewIconModel outItem;
                // When no account matches the record's account name, the transfer branch deletes
                // no record and changes no balance.
                if (!inItemModels.isEmpty()) {
                    List<NewIconModel> outModels = NewIconDBUtil.queryName(newRecordItemModel.getText1(), 4);
                    NewIconModel inItem = inItemModels.get(0);
                    String inBalance =inItem.getMoney();
                    String inInitMoney = inItem.getInitMoney();
                    // With no account matching getText1, its balance stays at "0" and outItem is
                    // null, so the loops below skip it and it is not written back.
                    String outBalance ="0";
                    String outInitMoney = "0";
                    if (!outModels.isEmpty()) {
                        outItem = outModels.get(0);
                        outBalance = outItem.getMoney();
                        outInitMoney = outItem.getInitMoney();
                    } else {
                        outItem = null;
                    }
                    // Example for a tapped type-3 record whose time matches a type 3 and a type 4
                    // record of 50 each: the account named by getAccountName goes from 100 to 150,
                    // the one named by getText1 from 200 to 150, and both records are deleted.
                    // Initial money moves the same way.
                    if (newRecordItemModel.getRecordType() == 3) {
                        for (UPRecordItemModel recordItemModel : recordItemModels) {
                            if (recordItemModel.getRecordType() == 3) {
                                inBalance  =BigDecimalUtils.add(inBalance,recordItemModel.getMoney());
                                inInitMoney  =BigDecimalUtils.add(inInitMoney,recordItemModel.getMoney());
                            }
                            if (recordItemModel.getRecordType() == 4) {
                                if (outItem != null) {
                                    outBalance  =BigDecimalUtils.sub(outBalance,recordItemModel.getMoney());
                                    outInitMoney  =BigDecimalUtils.sub(outInitMoney,recordItemModel.getMoney());
                                }
                            }
                            NewRecordDBUtil.deleteData(recordItemModel);
                        }
                    } else if (newRecordItemModel.getRecordType() == 4) {
                        for (UPRecordItemModel recordItemModel : recordItemModels) {
                            if (recordItemModel.getRecordType() == 3) {
                                if (outItem != null) {
                                    outBalance  =BigDecimalUtils.add(outBalance,recordItemModel.getMoney());
                                    outInitMoney  =BigDecimalUtils.add(outInitMoney,recordItemModel.getMoney());
                                }
                            }
                            if (recordItemModel.getRecordType() == 4) {
                                inBalance  =BigDecimalUtils.sub(inBalance,recordItemModel.getMoney());
                                inInitMoney  =BigDecimalUtils.sub(inInitMoney,recordItemModel.getMoney());
                            }
                            NewRecordDBUtil.deleteData(recordItemModel);
                        }
                    }
                    // Both accounts are written back only after every matched record has been
                    // processed, once per account.
                    inItem.setMoney(inBalance);
                    inItem.setInitMoney(inInitMoney);
                    NewIconDBUtil.updateData(inItem);
                    if (outItem != null) {
                        outItem.setMoney(outBalance);
                        outItem.setInitMoney(outInitMoney);
                        NewIconDBUtil.updateData(outItem);
                    }
                }
            } else {
                // The record has already left its child list, so the day's statistics row is
                // deleted when that list is now empty.
                NewRecordStatisticsModel recordStatisticsModel = mGroupList.get(mGroupPosition);

                // The statistics row was read from mGroupList before this call; removing it when
                // the day is empty deletes only the database row, not the group in mGroupList.
                CountUtil.deleteRecord(newRecordItemModel);
                if (mChildList.get(mGroupPosition).isEmpty()) {
                    // 删除空数据
                    NewRecordDBUtil.deleteData(recordStatisticsModel);
                }
            }
            // The result is unused; onPostExecute does not read it.
            return null;
        }

        @Override
        protected void onPostExecute(List<String> result) {
            if (deleteLinListener != null) {
                deleteLinListener.deleteListener();
            }
            EventBus.getDefault().post(new EventBusInfo("","updata"));
        }
    }
}
