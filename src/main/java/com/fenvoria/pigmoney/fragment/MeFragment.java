/*
 * Shows the profile tab: a header with the user's name, avatar and membership text, and a grid of
 * ten feature entries that each open a screen or popup or start a data-check task. On lazy view
 * creation it fills the header from cached preferences, builds the grid, then sends a login
 * request. The decoded JSON reply refreshes the header and rewrites those same preference keys, so
 * the next cached render starts from the latest server state. The fragment also listens on
 * EventBus for replies delivered elsewhere, which go into the same handler, or for a request to
 * log in again. It unregisters when destroyed.
 */
package com.fenvoria.pigmoney.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.BaseActivity;
import com.fenvoria.pigmoney.activity.CustomTypeActivity;
import com.fenvoria.pigmoney.activity.LoginActivity;
import com.fenvoria.pigmoney.activity.SaveMainActivity;
import com.fenvoria.pigmoney.activity.SettingActivity;
import com.fenvoria.pigmoney.activity.VipActivity;
import com.fenvoria.pigmoney.adapter.CommonAdapter;
import com.fenvoria.pigmoney.async.LoadDataTask;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.network.HttpManager;
import com.fenvoria.pigmoney.network.listener.HttpListener;
import com.fenvoria.pigmoney.network.parser.ResultData;
import com.fenvoria.pigmoney.response.EventBusInfo;
import com.fenvoria.pigmoney.utils.BaseCodeUtil;
import com.fenvoria.pigmoney.utils.DateUtil;
import com.fenvoria.pigmoney.utils.DialogUtil;
import com.fenvoria.pigmoney.utils.IntentUtils;
import com.fenvoria.pigmoney.utils.LogUtil;
import com.fenvoria.pigmoney.utils.PictureUtil;
import com.fenvoria.pigmoney.utils.PopWindowUtil;
import com.fenvoria.pigmoney.utils.PrefManager;
import com.fenvoria.pigmoney.utils.StringUtils;
import com.fenvoria.pigmoney.utils.VibratorUtil;
import com.fenvoria.pigmoney.view.MyGridView;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MeFragment extends LazyFragment implements View.OnClickListener{

    @BindView(R.id.grid_view)
    MyGridView grid_view;
    @BindView(R.id.iv_heard)
    ImageView iv_heard;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    private List<String>listData;
    private  CommonAdapter<String> adapter;
    /**
     * Selects which cover the custom-image popup edits: 1 for the savings cover, 2 for the
     * bookkeeping cover. It is set before the permission request and read inside its callback, so
     * it holds whichever cover was tapped last.
     */
    private int type;
    /**
     * Holds the most recent data-check task so that a repeated tap can cancel it before starting
     * another.
     */
    private LoadDataTask task;
    
   
    /**
     * Indexed by grid position. It must stay in the same order as the labels added in initData and
     * be no shorter than that list; there are ten of each.
     */
    private int[]icons={
            R.mipmap.img_me_bg,
            R.mipmap.img_save_main,
            R.mipmap.img_zbgl,
            R.mipmap.img_voice,
            R.mipmap.img_excel,
            R.mipmap.img_jzfm,
            R.mipmap.img_cqfm,
            R.mipmap.img_backup,
            R.mipmap.img_jy,
            R.mipmap.img_setting};

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_me);
        // Binding needs the content view set on the previous line, and it must come before
        // initView, which uses the bound views.
        ButterKnife.bind(this,getContentView());
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case the view is created again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        // Runs after the cached header is shown, so the screen first displays stored values and is
        // then corrected by the server reply.
        login();
    }

    /**
     * Renders the header only from stored preferences. A non-empty stored user id counts as logged
     * in.
     */
    private void initView(){
        rl_login.setOnClickListener(this);
        String user_id=PrefManager.getPrefString(Config.USER_ID,"");
        if(!StringUtils.isEmpty(user_id)){
            String userName=PrefManager.getPrefString(Config.USER_NAME,"");
            if(!StringUtils.isEmpty(userName)){
                tv_name.setText(userName);
            }
            String headerUrl=PrefManager.getPrefString(Config.USER_URL,"");
            if(!StringUtils.isEmpty(headerUrl)){
                // Falls back to the default avatar if the stored URL fails to load.
                Glide.with(getActivity()).load(headerUrl).circleCrop()
                        .error(R.mipmap.img_user_nornal).into(iv_heard);
            }
            String vip_status=PrefManager.getPrefString(Config.USER_VIP,"");
            // Status "2" gets a fixed permanent-membership text. Any other status shows the first
            // space-separated word of the stored description, for example "Gold member" shows
            // "Gold".
            if("2".equals(vip_status)){
                tv_desc.setText("您已开通永久会员");
            }else{
                String userDesc=PrefManager.getPrefString(Config.USER_DESC,"");
                if(!StringUtils.isEmpty(userDesc)){
                    tv_desc.setText(userDesc.split(" ")[0]);
                }
            }

        }else{
            // In the logged-out state the header shows placeholder texts and the default avatar,
            // cropped to a circle like a loaded one.
            tv_desc.setText("您还未开通VIP会员");
            tv_name.setText("未登录");
            Glide.with(getActivity()).load(R.mipmap.img_user_nornal).circleCrop().into(iv_heard);
        }
    }

    /**
     * The label strings double as the click dispatch keys below. Renaming one here without
     * changing its matching branch leaves that entry doing nothing when tapped.
     */
    private void initData(){
        listData=new ArrayList<>();
        listData.add("购买高级会员");
        listData.add("存钱计划");
        listData.add("账本分类");
        listData.add("按键音效");
        listData.add("导出Excel");
        listData.add("记账封面");
        listData.add("存钱封面");
        listData.add("数据备份");
        listData.add("校验数据");
        listData.add("更多设置");
        adapter=new CommonAdapter<String>(getContext(), listData, R.layout.list_setting_item) {
            @Override
            public void bindData(int position, final ViewHolder holder, final String data) {
                LinearLayout layout=holder.get(R.id.btn_item);
                TextView tv_text=holder.get(R.id.tv_text);
                ImageView iv_icon=holder.get(R.id.iv_icon);
                tv_text.setText(data);
                // Picks the icon by position, which relies on icons being in the same order as
                // listData.
                iv_icon.setBackgroundResource(icons[position]);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VibratorUtil.instance().click();
                        PrefManager.setPrefInt("NUM_PRE", 15);
                        if("存钱封面".equals(data)){
                            // type is stored on the fragment rather than captured in the listener,
                            // so the popup reads whatever value was set last when the callback
                            // fires.
                            type=1;
                            // The popup is opened from the listener passed to the permission
                            // helper, not directly from the tap.
                            PictureUtil.requestTakePermissions((BaseActivity)getActivity(), new ResultListener() {
                                @Override
                                public void onResultLisener(Object object) {
                                    PopWindowUtil.showCustomImage(getActivity(),grid_view,type);
                                }
                            });
                        }else if("存钱计划".equals(data)){
                            IntentUtils.startActivity(getActivity(),SaveMainActivity.class);
                        }else if("记账封面".equals(data)){
                            type=2;
                            PictureUtil.requestTakePermissions((BaseActivity)getActivity(), new ResultListener() {
                                @Override
                                public void onResultLisener(Object object) {
                                    PopWindowUtil.showCustomImage(getActivity(),grid_view,type);
                                }
                            });
                        }else if("账本分类".equals(data)){
                            IntentUtils.startActivity(getActivity(),CustomTypeActivity.class);
                        }else if("按键音效".equals(data)){
                            PopWindowUtil.showOnOffVoice(getActivity(),grid_view);
                        }else if("导出Excel".equals(data)) {
                            PictureUtil.requestTakePermissions((BaseActivity)getActivity(), new ResultListener() {
                                @Override
                                public void onResultLisener(Object object) {
                                    PopWindowUtil.showExportExcel(getActivity(), grid_view);
                                }
                            });
                        }else if("数据备份".equals(data)){
                            PictureUtil.requestTakePermissions((BaseActivity)getActivity(), new ResultListener() {
                                @Override
                                public void onResultLisener(Object object) {
                                    PopWindowUtil.showBackUp((BaseActivity)getActivity(), grid_view);
                                }
                            });
                        }else if("购买高级会员".equals(data)) {
                            // Buying membership needs a logged-in user. Without a stored user id
                            // the login screen opens instead.
                            String user_id=PrefManager.getPrefString(Config.USER_ID,"");
                            if(StringUtils.isEmpty(user_id)){
                                IntentUtils.startActivity(getActivity(), LoginActivity.class);
                            }else {
                                Intent intent = new Intent(getActivity(), VipActivity.class);
                                startActivity(intent);
                            }
                        }else if("更多设置".equals(data)){
                            IntentUtils.startActivity(getActivity(),SettingActivity.class);
                        }else if("校验数据".equals(data)){
                            LogUtil.i("chb000","-校验数据->");
                            DialogUtil.showProgress(getActivity(),"正在校对数据，请稍后...");
                            // Each tap starts a new task. An earlier one is cancelled first, so at
                            // most one task is tracked in the task field.
                            if(task==null){
                                task=new LoadDataTask();
                                task.execute();
                            }else{
                                task.cancel(true);
                                task=new LoadDataTask();
                                task.execute();
                            }
                        }
                    }
                });
                  
            }
        };
        grid_view.setAdapter(adapter);
    }

    /**
     * Sends the login request through HttpManager. A reply with a non-empty data string is decoded
     * by BaseCodeUtil and passed to onResult; empty replies are ignored, and decoding errors are
     * only printed.
     */
    private void login() {
        HttpManager.getInstance().login(new HttpListener() {
            @Override
            public void onSuccess(ResultData data, int respId) {
                try {
                    if (data != null && !StringUtils.isEmpty(data.getDataStr())) {
                        onResult(BaseCodeUtil.decode(data.getDataStr()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int error_no, Request request, int id) {
               
            }
        });
    }

    /**
     * Parses a decoded reply and updates the header on the UI thread. It is reached both from the
     * HTTP callback and from EventBus.
     */
    private void onResult(final String result) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.d("wx_login","--result--"+result);
                    // Code "1000" is the logged-in case. getString throws for any missing key, and
                    // the catch below then skips the rest of the update, including the preference
                    // writes.
                    if("1000".equals(jsonObject.getString("code"))){
                        jsonObject.getString("userid");
                        String userName = jsonObject.getString("userName");
                        String userHeardUrl = jsonObject.getString("userHeardUrl");
                        String vipStatus = jsonObject.getString("vipStatus");
                        String vip_desc = jsonObject.getString("vip_desc");
                        if("2".equals(vipStatus)){
                            tv_desc.setText("您已开通永久会员");
                        }else{
                            tv_desc.setText(vip_desc.split(" ")[0]);
                        }
                        // vipTime is optional. When present it is parsed with DateUtil.pattern1
                        // into a long stored under USER_TIME; when absent, 0 is stored so an
                        // earlier value is not left behind.
                        if(jsonObject.has("vipTime")){
                            String vipTime=jsonObject.getString("vipTime");
                            long time=DateUtil.getStringToDate(vipTime,DateUtil.pattern1);
                            PrefManager.setPrefLong(Config.USER_TIME,time);
                        }else{
                            PrefManager.setPrefLong(Config.USER_TIME,0);
                        }
                        // These writes are what initView reads the next time the view is created.
                        PrefManager.setPrefString(Config.USER_VIP,vipStatus);
                        PrefManager.setPrefString(Config.USER_DESC,vip_desc);
                        PrefManager.setPrefString(Config.USER_NAME, userName);
                        PrefManager.setPrefString(Config.USER_URL, userHeardUrl);
                        tv_name.setText(userName);
                        if(!StringUtils.isEmpty(userHeardUrl)){
                            Glide.with(getActivity()).load(userHeardUrl).circleCrop()
                                    .error(R.mipmap.img_user_nornal).into(iv_heard);
                        }
                                    
                    }else{
                        // Any other code shows the logged-out header but leaves the stored
                        // preferences untouched.
                        tv_desc.setText("欢迎使用萌兔记账");
                        tv_name.setText("立即登录");
                        Glide.with(getActivity()).load(R.mipmap.img_user_nornal).error(R.mipmap.img_user_nornal).circleCrop().into(iv_heard);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        VibratorUtil.instance().click();
        // Only the login row is registered with this listener. Tapping it while a user id is
        // stored does nothing beyond the vibration.
        switch (v.getId()) {
            case R.id.rl_login:
                String user_id=PrefManager.getPrefString(Config.USER_ID,"");
                if(StringUtils.isEmpty(user_id)){
                    IntentUtils.startActivity(getActivity(), LoginActivity.class);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusInfo messageEvent){
       // The code is matched as a substring of "1000" first. A match treats the payload as a reply
       // string for onResult; otherwise a code contained in "1001" starts a new login.
       if("1000".contains(messageEvent.getCode())){
           onResult((String) messageEvent.getData());
       }else if("1001".contains(messageEvent.getCode())){
           login();
       }
    }

    @Override
    public void onDestroy() {
        // Unregisters so that EventBus stops delivering events that would update the views of a
        // destroyed fragment.
        if (EventBus.getDefault()!= null) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
