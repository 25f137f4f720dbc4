/*
 * Shows the income categories (type 2) from NewIconDBUtil as a grid, with an extra "编辑" cell at
 * the end that opens CustomTypeActivity2 instead of being selected. The chosen cell's index is
 * kept in item and highlighted. When the host RecordDataActivity has a title, the cell with that
 * name is highlighted and becomes item instead. A "custom" EventBus event reloads the list and
 * resets the choice, and getDatas hands the chosen icon id and name to the caller.
 */
package com.fenvoria.pigmoney.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.CustomTypeActivity2;
import com.fenvoria.pigmoney.activity.RecordDataActivity;
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.util.NewIconDBUtil;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.StringUtils;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.shizhefei.fragment.LazyFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *      收入fragment
 */
public class ShouruFragment extends LazyFragment {

    @BindView(R.id.grid_view)
    GridView grid_view;

    private CommonAdapter<NewIconModel> adapter;
    private RecordDataActivity activity;
    private List<NewIconModel> infos;
    /**
     * Index into infos of the chosen category; it is set by taps, by a title match in bindData,
     * and reset to 0 by a reload.
     */
    private int item = 0;
    /**
     * The kind of the categories listed: 2 income, 1 expense (ZhichuFragment).
     */
    protected int type = 2;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_zhichu);
        ButterKnife.bind(this, getContentView());

        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded by isRegistered because EventBus throws when the same subscriber is
            // registered twice.
            EventBus.getDefault().register(this);
        }

        initView();
        initData();
    }

    private void initData() {
        // 查出数据
        infos = NewIconDBUtil.queryAll(type);
        // The edit cell is appended after the query, so it is always last and infos is never empty
        // after this.
        infos.add(new NewIconModel("编辑", "img_add_rec", "", "", "", "", type));

        adapter = new CommonAdapter<NewIconModel>(getContext(), infos, R.layout.list_img_item) {
            @Override
            public void bindData(final int position, ViewHolder holder, final NewIconModel data) {
                LinearLayout rlItem = (LinearLayout) holder.get(R.id.rlItem);
                TextView tv_name = (TextView) holder.get(R.id.tv_name);
                ImageView icon = (ImageView) holder.get(R.id.icon);

                LinearLayout ll_view = (LinearLayout) holder.get(R.id.ll_view);

                tv_name.setText(data.getName());
                // The icon is found by drawable name; a name with no match gives 0, which leaves
                // the cell without a background image.
                int drawable = getActivity().getResources().getIdentifier(data.getIconId(), "drawable", Config.PACKAGE);
                icon.setBackgroundResource(drawable);

                // With no title, the stored item decides the highlight. With a title, the cell
                // whose name equals it is highlighted and item moves there, so getDatas returns
                // that category even before any tap.
                if (StringUtils.isEmpty(activity.getStrTitle())) {
                    if (item == position) {
                        ll_view.setBackgroundResource(R.drawable.shape_item_press);
                    } else {
                        ll_view.setBackgroundResource(R.drawable.shape_item_normal);
                    }
                } else {
                    if (data.getName().equals(activity.getStrTitle())) {
                        item = position;
                        ll_view.setBackgroundResource(R.drawable.shape_item_press);
                    } else {
                        ll_view.setBackgroundResource(R.drawable.shape_item_normal);
                    }
                }

                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        activity.setStrTitle();
                        if ("编辑".equals(data.getName())) {
                            //编辑
                            CustomTypeActivity2.startActivity(getActivity(), type);
                        } else {
                            // Only normal cells change the selection; notifyDataSetChanged rebinds
                            // every cell so the old highlight clears.
                            item = position;
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        grid_view.setAdapter(adapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo event) {
        // The check runs on the literal, so it matches when the code is "custom" or any substring
        // of it.
        if ("custom".contains(event.getCode())) {
            // The old index may point at a different category after the reload, so the choice goes
            // back to the first cell.
            item = 0;
            //更新收入数据
            infos = NewIconDBUtil.queryAll(type);
            //自定义和管理最后提供
            infos.add(new NewIconModel("编辑", "img_add_rec", "", "", "", "", type));
            adapter.setData(infos);
        }
    }

    private void initView() {
        // The host is cast, so this fragment only works inside RecordDataActivity; bindData and
        // the click handler read its title.
        activity = (RecordDataActivity) getActivity();
    }

    /**
     * Returns {iconId, name} of infos[item]. With no stored categories infos holds only the edit
     * cell, so item 0 yields {"img_add_rec", "编辑"}.
     */
    public String[] getDatas() {
        String[] str = new String[2];
        if (!infos.isEmpty()) {
            str[0] = infos.get(item).getIconId();
            str[1] = infos.get(item).getName();
        } else {
            str[0] = "";
            str[1] = "";
        }
        return str;
    }

    @Override
    public void onDestroy() {
        // Matches the register in onCreateViewLazy, so events stop reaching a destroyed fragment.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
