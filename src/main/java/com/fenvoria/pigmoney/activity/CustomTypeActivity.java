/*
 * Shows the icon records that NewIconDBUtil.queryAll(3) returns in a grid, with an add tile named
 * "新增账本" built in memory and appended last. Tapping a tile opens PopWindowUtil.showCustomRecord,
 * passing null for the add tile and the record otherwise. That popup's callback reloads the grid
 * through onResultData. The right-hand button toggles isShow, which shows a delete icon on every
 * tile except the add tile. Confirming a delete removes the record from the database and from the
 * list. Both the reload and the delete post an EventBusInfo carrying "custom".
 */
package com.fenvoria.pigmoney.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.DialogUtil;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.VibratorUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomTypeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.cancel) LinearLayout cancel;
    @BindView(R.id.tv_title) TextView title;
    @BindView(R.id.btn_right) LinearLayout btn_right;
    @BindView(R.id.grid_view) GridView grid_view;

    /**
     * isShow is read in bindData, so a change takes effect only after notifyDataSetChanged rebinds
     * the tiles.
     */
    private boolean isShow = false;
    private CommonAdapter<NewIconModel> adapter;
    private List<NewIconModel> models;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        title.setText("账本分类管理");
        cancel.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        models = NewIconDBUtil.queryAll(3);
        // The add tile is never saved to the database. It is recognised only by its name, so a
        // stored record with the same name would also behave as the add tile.
        models.add(new NewIconModel("新增账本", "img_add_rec", "", "", "", "", 2));
        adapter = new CommonAdapter<NewIconModel>(CustomTypeActivity.this, models, R.layout.list_custom_item) {
            @Override
            public void bindData(final int position, ViewHolder holder, final NewIconModel model) {
                LinearLayout linearLayout = (LinearLayout) holder.get(R.id.rlItem);
                ImageView imageView = (ImageView) holder.get(R.id.icon);
                TextView tvName = (TextView) holder.get(R.id.tv_zb);
                ImageView iv_delete = (ImageView) holder.get(R.id.iv_delete);

                // The icon is found by its drawable name in Config.PACKAGE; getIdentifier returns
                // 0 when no drawable has that name.
                imageView.setImageResource(CustomTypeActivity.this.getResources().getIdentifier(model.getIconId(), "drawable", Config.PACKAGE));
                tvName.setText(model.getName());

                // Every branch sets the visibility explicitly, so each bind leaves the icon
                // matching the current isShow and the tile's name.
                if(isShow) {
                    if("新增账本".equals(model.getName())) {
                        iv_delete.setVisibility(View.GONE);
                    }else {
                        iv_delete.setVisibility(View.VISIBLE);
                    }
                }else {
                    iv_delete.setVisibility(View.GONE);
                }

                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        DialogUtil.showDeleteDialog(CustomTypeActivity.this.mContext, "是否确认删除该账本类型？", new ResultListener() {
                            @Override
                            public void onResultLisener(Object result) {
                                // The record leaves the database first, then the in-memory list,
                                // and then the grid is refreshed from that list.
                                NewIconDBUtil.deleteData(model);
                                models.remove(model);
                                adapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new EventBusInfo("", "custom"));
                            }
                        });
                    }
                });

                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // The add tile passes null to showCustomRecord instead of a record; both
                        // branches reload the grid through the same callback.
                        if("新增账本".equals(model.getName())) {
                            PopWindowUtil.showCustomRecord(CustomTypeActivity.this, grid_view, null, new ResultListener() {
                                @Override
                                public void onResultLisener(Object result) {
                                    onResultData();
                                }
                            });
                        }else {
                            PopWindowUtil.showCustomRecord(CustomTypeActivity.this, grid_view, model, new ResultListener() {
                                @Override
                                public void onResultLisener(Object result) {
                                    onResultData();
                                }
                            });
                        }

                    }
                });
            }
        };
        grid_view.setAdapter(adapter);
    }

    /**
     * Rebuilds the list from a fresh query and appends the add tile again, so it stays last. The
     * models field is replaced here, so later deletes remove from the new list that the adapter
     * now holds.
     */
    private void onResultData(){
        models = NewIconDBUtil.queryAll(3);
        models.add(new NewIconModel("新增账本", "img_add_rec", "", "", "", "", 2));
        adapter.setData(models);
        EventBus.getDefault().post(new EventBusInfo("", "custom"));
    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_right:
                // Flips delete mode; notifyDataSetChanged then rebinds every tile so that the
                // delete icons appear or disappear.
                if(isShow) {
                    isShow = false;
                }else {
                    isShow = true;
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
