/*
 * Manages one set of categories stored through NewIconDBUtil and shows them as a grid of icon
 * tiles. The type extra passed to startActivity decides which set initView labels and initData
 * loads. initData appends a '添加' tile after the query, so that tile is always last. Tapping a tile
 * or the bottom button opens the PopWindowUtil editor through showCustomRecord, and the right-hand
 * button toggles isShow so that bindData shows delete icons. Every change reloads or trims models,
 * refreshes the adapter and posts a 'custom' EventBus event.
 */
package com.fenvoria.pigmoney.activity;

import android.content.Context;
import android.content.Intent;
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

public class CustomTypeActivity2 extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.cancel)
    LinearLayout cancel;
    @BindView(R.id.btn_right)
    LinearLayout btn_right;
    @BindView(R.id.btn_custom)
    LinearLayout btn_custom;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_custom)
    TextView tv_custom;
    @BindView(R.id.grid_view)
    GridView grid_view;

    /**
     * Category rows for the current type plus the trailing '添加' tile. The delete handler removes
     * rows from this list, and showCustomRecord replaces it with a fresh query.
     */
    private List<NewIconModel> models;
    private CommonAdapter<NewIconModel> adapter;
    /**
     * 1 selects the 支出 set and any other value selects the 收入 set. It is read once in initView and
     * reused by every query and popup.
     */
    private int type;

    /**
     * Only the type int travels in the intent, so the categories are always queried fresh when the
     * screen opens.
     */
    public static void startActivity(Context context,int type){
        Intent intent = new Intent(context, CustomTypeActivity2.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * Edit-mode flag: while it is true, bindData shows a delete icon on every tile except '添加'.
     */
    private boolean isShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom2);
        // Binding must come before initView, which registers listeners on the bound views.
        // initView must come before initData because it sets type.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        cancel.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        btn_custom.setOnClickListener(this);
        // A missing extra defaults to 1, so the screen falls back to the 支出 set.
        type = getIntent().getIntExtra("type",1);
        if(type==1){
            title.setText("支出分类管理");
            tv_custom.setText("添加支出分类");
        }else{
            tv_custom.setText("添加收入分类");
            title.setText("收入分类管理");
        }

    }

    @Override
    protected void initData() {
        models = NewIconDBUtil.queryAll(type);
        // The '添加' tile is never stored. Its name is what bindData and the click handler compare
        // against to tell it apart from real categories.
        models.add(new NewIconModel("添加","img_add_rec","","","","",2));
        adapter = new CommonAdapter<NewIconModel>(this,models,R.layout.list_custom_item) {
            @Override
            public void bindData(int position, ViewHolder holder, final NewIconModel data) {
                LinearLayout rlItem = (LinearLayout)holder.get(R.id.rlItem);
                ImageView icon = (ImageView) holder.get(R.id.icon);
                TextView title = (TextView) holder.get(R.id.tv_zb);
                ImageView iv_delete = (ImageView) holder.get(R.id.iv_delete);
                title.setText(data.getName());
                if(isShow){  //编辑状态
                    if("添加".equals(data.getName())){
                        iv_delete.setVisibility(View.GONE);
                    }else{
                        iv_delete.setVisibility(View.VISIBLE);
                    }

                }else{
                    iv_delete.setVisibility(View.GONE);
                }

                if("添加".equals(data.getName())){
                    icon.setImageResource(getResources().getIdentifier(data.getIconId(),"drawable", Config.PACKAGE));
                }else{
                    icon.setImageResource(getResources().getIdentifier(data.getIconId(),"drawable",Config.PACKAGE));
                }

                // Nothing is deleted until the dialog's callback fires. The row is then removed
                // from both the database and models, so the grid updates without a re-query.
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        DialogUtil.showDeleteDialog(mContext, "是否确认删除？", new ResultListener() {
                            @Override
                            public void onResultLisener(Object object) {
                                NewIconDBUtil.deleteData(data);
                                models.remove(data);
                                adapter.notifyDataSetChanged();
                                EventBus.getDefault().post(new EventBusInfo("","custom"));
                            }
                        });

                    }
                });

                rlItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        // null makes the popup create a new category, while passing the row opens
                        // that row for editing.
                        if("添加".equals(data.getName())){
                            showCustomRecord(null);
                        }else{
                            showCustomRecord(data);
                        }
                    }
                });
            }
        };
        grid_view.setAdapter(adapter);
    }
    private void showCustomRecord(NewIconModel data){
        PopWindowUtil.showCustomRecord(this,btn_custom,data,type, new ResultListener() {
            @Override
            public void onResultLisener(Object object) {
                // The list is re-queried rather than patched, because the popup may have added or
                // edited a row. The '添加' tile therefore has to be appended again each time.
                models = NewIconDBUtil.queryAll(type);
                models.add(new NewIconModel("添加","img_add_rec","","","","",2));
                adapter.setData(models);
                EventBus.getDefault().post(new EventBusInfo("","custom"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        switch (v.getId()){
            case R.id.cancel:
                finish();
                break;
            case R.id.btn_right:
                // Toggling only redraws the grid; each tile decides its own delete-icon visibility
                // in bindData.
                if(isShow){
                    isShow = false;
                }else{
                    isShow = true;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_custom:
                showCustomRecord(null);
                break;
        }

    }

}
