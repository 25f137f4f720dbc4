/*
 * Binds a day-grouped list of money records to an expandable list. Each group row shows a day's
 * date, weekday and income and pay totals, and each child row shows one record with its icon,
 * signed amount, time and edit and delete buttons. A delete tap copies the record and its group
 * position into fields, removes the row from the in-memory list, then starts a background task
 * that changes the database and notifies the delete listener and the EventBus subscribers. Callers
 * must keep the group list and the child list aligned by index, and may swap both at once through
 * setData.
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
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.Utils;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.swipe.SwipeExpandableListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {
	private List<NewRecordStatisticsModel> mGroupList;// 组元素列表
	/**
	 * Parallel to mGroupList: index i holds the records of group i, so both lists must have the
	 * same length and order.
	 */
	private List<List<UPRecordItemModel>> mChildList;// 子元素列表
	private Context mContext;
	public OnChildItemDeleteListener deleteLinListener;
	public OnChildItemClickListener linListener;// 条目点击
	private DeleteRecordTask deleteRecordTask;
	/**
	 * Handoff fields written by the delete click and read once, when a DeleteRecordTask is
	 * constructed.
	 */
	private UPRecordItemModel newRecordItemModel;
	private int mGroupPosition;
	private int mChildPosition;
	private int version;

	public MyExpandableListAdapter(Context context,
		List<NewRecordStatisticsModel> mGroupList,
		List<List<UPRecordItemModel>> mChildList) {
		this.mGroupList=mGroupList;
		this.mChildList=mChildList;
		this.mContext=context;
		// The version code is kept and logged here.
		version=Utils.getAppVersionCode(context);
		LogUtil.i("----version----------",version);
	}

	/**
	 * Replaces both lists together and redraws, so callers can swap in a new day grouping without
	 * making a new adapter.
	 */
	public void setData(List<NewRecordStatisticsModel> mGroupList,
		List<List<UPRecordItemModel>> mChildList) {
		this.mGroupList=mGroupList;
		this.mChildList=mChildList;
		notifyDataSetChanged();
	}

	/**
	 * Removes only the child. The group stays even if it is now empty, and the background task
	 * decides whether to drop that day's statistics row.
	 */
	void delete(int groupPosition,int childPosition) {
		List<UPRecordItemModel> list=mChildList.get(groupPosition);
		list.remove(childPosition);
		notifyDataSetInvalidated();
	}

	public int getGroupCount() {
		return mGroupList.size();
	}

	/**
	 * Throws if the child list is shorter than the group list, since it indexes mChildList by
	 * group position.
	 */
	public int getChildrenCount(int groupPosition) {
		return mChildList.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {

		return mGroupList.get(groupPosition);
	}

	public Object getChild(int groupPosition,int childPosition) {
		return mChildList.get(groupPosition).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition,int childPosition) {
		return groupPosition + childPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition,int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition,boolean isExpanded,
		View convertView,ViewGroup parent) {
		// Inflates a fresh row on each call and does not reuse convertView, so no view state
		// carries over between rows.
		convertView=LayoutInflater.from(parent.getContext()).inflate(
			R.layout.list_bookking_item1,parent,false);
		TextView date=(TextView) convertView.findViewById(R.id.tv_date);
		TextView week=(TextView) convertView.findViewById(R.id.tv_week);
		TextView sz=(TextView) convertView.findViewById(R.id.tv_sz);
		try {
			NewRecordStatisticsModel groupModel=mGroupList.get(groupPosition);
			date.setText(groupModel.getTime());
			// The weekday is derived by parsing the group's time string with pattern2. If parsing
			// or formatting throws, the catch leaves the row with whatever text was already set.
			week.setText(DateUtil.getWeek(DateUtil.getStringToDate(groupModel.getTime(),DateUtil.pattern2)));
			sz.setText("收入 ¥"
				+ CountUtil.getDecimalFormat(mGroupList.get(groupPosition).getIncomeMoney())
				+ "   支出 ¥"
				+ CountUtil.getDecimalFormat(mGroupList.get(groupPosition).getPayMoney()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition,final int childPosition,
		boolean isLastChild,View convertView,ViewGroup parent) {
		convertView=LayoutInflater.from(parent.getContext()).inflate(
			R.layout.list_bookking_item2,parent,false);
		ImageView iv_icon=(ImageView) convertView.findViewById(R.id.iv_icon);
		TextView tv_item_desc=(TextView) convertView
			.findViewById(R.id.tv_item_desc);
		TextView tv_item_money=(TextView) convertView
			.findViewById(R.id.tv_item_money);
		TextView tv_item_title=(TextView) convertView
			.findViewById(R.id.tv_item_title);
		TextView delete=(TextView) convertView.findViewById(R.id.btn_delete);
		TextView updata=(TextView) convertView.findViewById(R.id.btn_updata);
		TextView time=(TextView) convertView.findViewById(R.id.tv_time);
		ImageView ivTag=(ImageView) convertView.findViewById(R.id.iv_tag);
		RelativeLayout rlItem=(RelativeLayout) convertView
			.findViewById(R.id.rlItem);
		try {
			// A null or empty day returns the bare inflated row, with no data and no click
			// handlers.
			if (mChildList.get(groupPosition)==null
				|| mChildList.get(groupPosition).isEmpty()) {
				return convertView;
			}

			final int iconId;
			final UPRecordItemModel model=(UPRecordItemModel) getChild(
				groupPosition,childPosition);
			try {
				// Record types 1 and 3 show a minus sign and type 4 shows a plus sign. Any other
				// type falls to the last branch, which also shows a plus sign.
				if (model.getRecordType()==1) {
					tv_item_money.setTextColor(Color.parseColor("#333333"));
					tv_item_money.setText("－"+"¥"+ CountUtil.getDecimalFormat(model.getMoney()));
					// An icon id with "img" in it is already a drawable name. Otherwise a prefix
					// is added, so for type 1 an id "food" resolves to "img_food".
					if(model.getIconId().contains("img")){
						iconId = mContext.getResources().getIdentifier(model.getIconId(),"drawable",
								Config.PACKAGE);
					}else{
						iconId = mContext.getResources().getIdentifier("img_"+ model.getIconId(),"drawable",
								Config.PACKAGE);
					}
				}else if (model.getRecordType()==3) {
					tv_item_money.setTextColor(Color.parseColor("#333333"));
					tv_item_money.setText("－"+"¥"+ CountUtil.getDecimalFormat(model.getMoney()));
					iconId = mContext.getResources().getIdentifier(model.getIconId(),"drawable",Config.PACKAGE);
				}else if (model.getRecordType()==4) {
					tv_item_money.setTextColor(Color.parseColor("#f82c4d"));
					tv_item_money.setText("＋"+"¥"+ CountUtil.getDecimalFormat(model.getMoney()));
					iconId = mContext.getResources().getIdentifier(model.getIconId(),"drawable",Config.PACKAGE);
				} else {
					tv_item_money.setTextColor(Color.parseColor("#f82c4d"));
					tv_item_money.setText("＋"+"¥"+ CountUtil.getDecimalFormat(model.getMoney()));
					if(model.getIconId().contains("img")){
						iconId = mContext.getResources().getIdentifier(model.getIconId(),"drawable",
								Config.PACKAGE);
					}else{
						// For the fallback types the prefix is "img_s", so the id "food" becomes
						// "img_sfood". Types 3 and 4 always use the id as given.
						iconId = mContext.getResources().getIdentifier("img_s"+ model.getIconId(),"drawable",
								Config.PACKAGE);
					}
				}
				iv_icon.setImageResource(iconId);

				// Looks up the record's account as a type-4 icon entry. When one exists, its icon
				// id plus "_tag" names the tag drawable for this row.
				NewIconModel iconModel=NewIconDBUtil.getIconModel(model.getAccountName(),4);
				if (iconModel!=null) {

					int tagIconId=mContext.getResources().getIdentifier(iconModel.getIconId()+"_tag","drawable",Config.PACKAGE);
					ivTag.setBackgroundResource(tagIconId);

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			tv_item_desc.setText(model.getDesc());
			tv_item_title.setText(model.getTitle());
			time.setText(DateUtil.getDateToString(model.getCreatTime(),
				DateUtil.pattern7));
			// Transfer records hide the edit button, so they can only be opened or deleted.
			if (Config.TYPE_TRANSFER.equals(model.getTypeName())) {
				updata.setVisibility(View.GONE);
			} else {
				updata.setVisibility(View.VISIBLE);
			}
			rlItem.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (linListener!=null) {
						linListener.itemClickListener(model);
					}
				}
			});
			delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The task takes these fields when it is made, not the click arguments, so
					// they must be set first. The row leaves the list first, so the task sees
					// whether its day is now empty.
					newRecordItemModel=model;
					mGroupPosition=groupPosition;
					mChildPosition=childPosition;
					delete(groupPosition,childPosition);
					deleteRecordTask=new DeleteRecordTask();
					deleteRecordTask.execute();
				}
			});
			// Opens the editor for this record. The list itself is only redrawn here, and the edit
			// happens in the launched activity.
			updata.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					VibratorUtil.instance().click();
					notifyDataSetChanged();
					RecordDataActivity.startActivity2(mContext,model);
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	public void setOnChildItemDeleteListener(OnChildItemDeleteListener listener) {
		this.deleteLinListener=listener;
	}

	public void setOnChildItemClickListener(OnChildItemClickListener listener) {
		this.linListener=listener;
	}

	public interface OnChildItemDeleteListener {
		void deleteListener();
	}

	public interface OnChildItemClickListener {
		void itemClickListener(UPRecordItemModel item);
	}

	/**
	 * Deletes the record chosen by the delete click that made it.
	 */
	private final class DeleteRecordTask extends AsyncTask<Integer,Void,List<String>> {
		// The record and day this task deletes, taken when the task is made, so a later tap can't
		// change them.
		private final UPRecordItemModel newRecordItemModel=MyExpandableListAdapter.this.newRecordItemModel;
		private final int mGroupPosition=MyExpandableListAdapter.this.mGroupPosition;

		@Override
		protected List<String> doInBackground(Integer... params) {
			// Runs off the main thread, so everything below reads the adapter's lists while the UI
			// thread may still change them.
			VibratorUtil.instance().click();
			if (Config.TYPE_TRANSFER.equals(newRecordItemModel.getTypeName())) {
				List<NewIconModel> list=NewIconDBUtil.queryName(newRecordItemModel.getAccountName(), 4);
				// A transfer is stored as several records that share one creation time. Every
				// record with that time is loaded so both sides can be reversed.
				List<UPRecordItemModel> recordList = NewRecordDBUtil.queryRecordItemModel(newRecordItemModel.getCreatTime());
				// If the named account is missing, nothing is deleted or updated.
				if (!list.isEmpty()) {
					List<NewIconModel> list1=NewIconDBUtil.queryName(newRecordItemModel.getText1(),4);
					NewIconModel iconModel = list.get(0);
					String oneIconMoney = iconModel.getMoney();
					String oneIconInitMoney = iconModel.getInitMoney();
					NewIconModel item;
					// When the second account (named by text1) is missing, these running totals
					// stay "0" and are never written back, because item is null.
					String item_money = "0";
					String item_InitMoney = "0";
					if(!list1.isEmpty()){
						item = list1.get(0);
						item_money = item.getMoney();
						item_InitMoney = item.getInitMoney();
					}else{
						item = null;
					}

					// Deleting from the type-3 side: each type-3 record's money is added back to
					// the first account, and each type-4 record's money is taken from the second
					// account. For example, a 50 transfer between accounts at 100 and 30 leaves
					// them at 150 and -20.
					if(newRecordItemModel.getRecordType()==3){
						for (UPRecordItemModel upRecordItemModel : recordList) {
							if(upRecordItemModel.getRecordType()==3){
								oneIconMoney = BigDecimalUtils.add(oneIconMoney, upRecordItemModel.getMoney());
								oneIconInitMoney = BigDecimalUtils.add(oneIconInitMoney, upRecordItemModel.getMoney());
							}
							if(upRecordItemModel.getRecordType()==4){
								if(item!=null){
									item_money = BigDecimalUtils.sub(item_money, upRecordItemModel.getMoney());
									item_InitMoney = BigDecimalUtils.sub(item_InitMoney, upRecordItemModel.getMoney());
								}
							}
							NewRecordDBUtil.deleteData(upRecordItemModel);
						}
					}else if(newRecordItemModel.getRecordType()==4){
						for (UPRecordItemModel upRecordItemModel : recordList) {
							if(upRecordItemModel.getRecordType()==3){
								if(item!=null){
									item_money = BigDecimalUtils.add(item_money, upRecordItemModel.getMoney());
									item_InitMoney = BigDecimalUtils.add(item_InitMoney, upRecordItemModel.getMoney());
								}
							}
							if(upRecordItemModel.getRecordType()==4){
								oneIconMoney = BigDecimalUtils.sub(oneIconMoney, upRecordItemModel.getMoney());
								oneIconInitMoney = BigDecimalUtils.sub(oneIconInitMoney, upRecordItemModel.getMoney());
							}
							NewRecordDBUtil.deleteData(upRecordItemModel);
						}
					}

					// Both money and initMoney are written back, even when the record type was
					// neither 3 nor 4 and the loops did not run.
					iconModel.setMoney(oneIconMoney);
					iconModel.setInitMoney(oneIconInitMoney);
					NewIconDBUtil.updateData(iconModel);
					if(item!=null){
						item.setMoney(item_money);
						item.setInitMoney(item_InitMoney);
						NewIconDBUtil.updateData(item);
					}
				}
			} else {
				// Reads the group before deleting the record. The click has already removed the
				// child, so an empty list here means that day had no records left.
				NewRecordStatisticsModel model=mGroupList.get(mGroupPosition);
				CountUtil.deleteRecord(newRecordItemModel);
				if (mChildList.get(mGroupPosition).isEmpty()) {
					NewRecordDBUtil.deleteData(model);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<String> result) {
			if (deleteLinListener!=null) {
				deleteLinListener.deleteListener();
			}
			// Broadcasts an "updata" event so that other screens holding these totals can refresh.
			EventBus.getDefault().post(new EventBusInfo("","updata"));

		}
	}

	/**
	 * Expands only groups that have children. Any exception stops the loop and leaves the
	 * remaining groups collapsed.
	 */
	public void showChildView(SwipeExpandableListView listView) {
		try {
			for (int i=0;i<getGroupCount();i++) {
				if (mChildList.get(i)==null || mChildList.get(i).isEmpty()) {
				} else {
					listView.expandGroup(i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
