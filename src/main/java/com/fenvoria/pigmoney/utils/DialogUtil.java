/*
 * Builds and shows the app's modal dialogs (VIP prompt, permission guide, payment choice, logout,
 * account cancellation, delete, save result, exit, agreement and progress) and reports the user's
 * choice to a ResultListener. Eight of the show methods inflate their layout through getView,
 * which creates a CustomDialog and stores it in the static field dialog. The agreement dialog uses
 * getView2 in the same slot, and the progress dialog uses getView3 with the separate dialog2 slot.
 * Button handlers dismiss through these static fields rather than through a captured reference.
 * clsoeDialog() dismisses and clears both slots.
 */
package com.fenvoria.pigmoney.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.activity.VipActivity;
import com.fenvoria.pigmoney.constant.Config;
import com.fenvoria.pigmoney.listener.ResultListener;
import com.fenvoria.pigmoney.listener.SpanClickable;
import com.fenvoria.pigmoney.utils.notify.MobileInfoUtil;
import com.fenvoria.pigmoney.utils.notify.NotificationPermissionUtil;
import com.fenvoria.pigmoney.utils.notify.SettingsCompat;

public class DialogUtil {
    /**
     * Slot filled by getView and getView2; handlers dismiss whatever dialog is stored here when
     * they are tapped.
     */
    private static Dialog dialog;
    /**
     * Description view of the current progress dialog, kept so showProgress(String) can change its
     * text later; clsoeDialog() nulls it with dialog2.
     */
    public static TextView tv_desc;
    /**
     * Separate slot for the progress dialog built by getView3, so a progress dialog can be shown
     * while dialog is also showing.
     */
    private static Dialog dialog2;

    public static Dialog showVipStatus(Context context, String str) {
        try {
            // Dismisses and clears both slots first, so getView's "already showing" check cannot
            // stop this prompt from replacing the current dialog.
            clsoeDialog();
            View view = getView(context, R.layout.dialog_open_vip);
            TextView btn_right = view.findViewById(R.id.btn_right);
            TextView tv_content = view.findViewById(R.id.tv_content);

            tv_content.setText(str);

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    dialog.dismiss();
                    // The context is cast to Activity only when the button is tapped, so callers
                    // must pass an Activity.
                    IntentUtils.startActivity((Activity) context, VipActivity.class);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block even if wiring failed, so the caller still gets whatever dialog
        // is in the slot.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Unlike showVipStatus this does not clear the slot first, so if a getView dialog is already
     * showing, getView returns null and findViewById throws inside the try. The existing dialog is
     * then returned.
     */
    public static Dialog showPermiss(Context context) {
        try {
            View view = getView(context, R.layout.dialog_permisss);
            RelativeLayout rl_tz = view.findViewById(R.id.rl_tz);//通知栏
            RelativeLayout rl_zqd = view.findViewById(R.id.rl_zqd);//自启动
            RelativeLayout rl_notify = view.findViewById(R.id.rl_notify);//横幅通知
            ImageView iv_tz = view.findViewById(R.id.iv_tz);
            // The overlay permission is only logged; no row in this dialog depends on it.
            LogUtil.d("showPermiss", "canDrawOverlays: " + SettingsCompat.canDrawOverlays(context));
            // The icon shows the notification-listener state at the moment the dialog opens.
            if (NotificationPermissionUtil.isNotificationListenersEnabled(context)) {
                iv_tz.setBackgroundResource(R.mipmap.img_on);
            } else {
                iv_tz.setBackgroundResource(R.mipmap.img_off);
            }

            //通知栏
            rl_tz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row when access is already granted just refreshes the icon;
                    // otherwise it opens the system notification-access screen.
                    if (NotificationPermissionUtil.isNotificationListenersEnabled(context)) {
                        iv_tz.setBackgroundResource(R.mipmap.img_on);
                    } else {
                        NotificationPermissionUtil.gotoNotificationAccessSetting(context);
                    }
                }
            });

            //自启动
            rl_zqd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobileInfoUtil.jumpStartInterface(context);
                }
            });

            //横幅通知
            rl_notify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From Android 8.0 the app-notification settings screen reads the package from
                    // the EXTRA_APP_PACKAGE key.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android 8.0引导
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                        context.startActivity(intent);
                    } else {
                        // Before 8.0 the same screen is addressed with the "app_package" and
                        // "app_uid" extras instead.
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        intent.putExtra("app_package", context.getApplicationContext().getPackageName());
                        intent.putExtra("app_uid", context.getApplicationInfo().uid);
                        context.startActivity(intent);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 支付类型 1.仅支付宝，2.仅微信，其他.微信 + 支付宝
     */
    public static Dialog showPayVip(Context context, String str, String payType, ResultListener lisener) {
        try {
            View view = getView(context, R.layout.dialog_pay_vip);
            TextView btn_right = view.findViewById(R.id.btn_right);
            TextView tv_content = view.findViewById(R.id.tv_content);
            ImageView iv_alipay = view.findViewById(R.id.iv_alipay);
            ImageView iv_wechat = view.findViewById(R.id.iv_wechat);
            RelativeLayout rl_wx_type = view.findViewById(R.id.rl_wx_type);
            RelativeLayout rl_ali_type = view.findViewById(R.id.rl_ali_type);
            LinearLayout btn_wechat = view.findViewById(R.id.btn_wechat);
            LinearLayout btn_alipay = view.findViewById(R.id.btn_alipay);

            tv_content.setText("支付金额：" + str + "元");

            // payType "1" hides the WeChat row and forces Alipay (Config.payType = 2). "2" hides
            // the Alipay row and forces WeChat (1). Any other value keeps the previous
            // Config.payType, so the last choice is preselected.
            if ("1".equals(payType)) {
                rl_wx_type.setVisibility(View.GONE);
                Config.payType = 2;
            } else if ("2".equals(payType)) {
                rl_ali_type.setVisibility(View.GONE);
                Config.payType = 1;
            }

            // Config.payType 1 marks WeChat and any other value marks Alipay, matching the values
            // the two row handlers below store.
            if (Config.payType == 1) {
                iv_wechat.setBackgroundResource(R.mipmap.img_pay_select_press);
                iv_alipay.setBackgroundResource(R.mipmap.img_pay_select_normal);
            } else {
                iv_wechat.setBackgroundResource(R.mipmap.img_pay_select_normal);
                iv_alipay.setBackgroundResource(R.mipmap.img_pay_select_press);
            }

            //微信
            btn_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    iv_wechat.setBackgroundResource(R.mipmap.img_pay_select_press);
                    iv_alipay.setBackgroundResource(R.mipmap.img_pay_select_normal);
                    // Writes straight into the global Config.payType, so the choice persists into
                    // later payment dialogs.
                    Config.payType = 1;
                }
            });

            //支付宝
            btn_alipay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    iv_wechat.setBackgroundResource(R.mipmap.img_pay_select_normal);
                    iv_alipay.setBackgroundResource(R.mipmap.img_pay_select_press);
                    Config.payType = 2;
                }
            });

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    dialog.dismiss();
                    // Hands the listener the int Config.payType, not a string, after the dialog is
                    // dismissed.
                    if (lisener != null)
                        lisener.onResultLisener(Config.payType);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }


    /**
     * Confirm sends an empty string to the listener. Cancel and close buttons, if the layout has
     * them, were wired by getView to dismiss only.
     */
    public static Dialog showExitLogin(Context context, ResultListener lisener) {
        try {
            View view = getView(context, R.layout.dialog_exit_login);
            TextView btn_right = view.findViewById(R.id.btn_right);

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    dialog.dismiss();
                    if (lisener != null)
                        lisener.onResultLisener("");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Reuses the logout layout and only swaps its title and description, so the confirm behaviour
     * matches showExitLogin.
     */
    public static Dialog showZXLogin(Context context, ResultListener lisener) {
        try {
            View view = getView(context, R.layout.dialog_exit_login);
            TextView btn_right = view.findViewById(R.id.btn_right);
            TextView tv_title = view.findViewById(R.id.tv_title);
            // This local variable shadows the static tv_desc, so the progress-text reference is
            // left untouched.
            TextView tv_desc = view.findViewById(R.id.tv_desc);

            tv_title.setText("注销账户");
            tv_desc.setText("注销账户将会清空您的所有数据信息，是否确认注销？");

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    dialog.dismiss();
                    if (lisener != null)
                        lisener.onResultLisener("");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Uses the dialog2 slot through getView3, so it does not dismiss or block dialogs held in
     * dialog. If a progress dialog is already showing, getView3 returns null, the lookup throws
     * inside the try, and the existing dialog2 is returned unchanged.
     */
    public static Dialog showProgress(Context context, String desc) {
        try {
            LogUtil.i("chb000", "-showProgress dialog2->" + dialog2);
            LogUtil.i("chb000", "-showProgress dialog->" + dialog);

            // getView3 does not call clsoeDialog(View), so the progress layout gets no close
            // handlers and stays up until clsoeDialog() is called.
            View view = getView3(context, R.layout.dialog_progress);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_desc.setText(desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If dialog2 was never created, for example because inflation failed, this line throws
        // outside the try.
        dialog2.setCancelable(false);
        dialog2.setCanceledOnTouchOutside(false);
        return dialog2;
    }

    /**
     * Updates the text of the open progress dialog. It is a no-op after clsoeDialog() has cleared
     * tv_desc.
     */
    public static void showProgress(String desc) {
        if (null != tv_desc)
            tv_desc.setText(desc);
    }

    /**
     * 删除提醒
     */
    public static Dialog showDeleteDialog(Context context, String str, ResultListener lisener) {
        try {
            View view = getView(context, R.layout.dialog_delete_data);
            TextView btn_right = view.findViewById(R.id.btn_right);
            // The content view id is tc_content in this layout, not tv_content.
            TextView tv_content = view.findViewById(R.id.tc_content);
            tv_content.setText(str);

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    dialog.dismiss();
                    // The listener receives "1" only when deletion is confirmed.
                    if (lisener != null)
                        lisener.onResultLisener("1");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 提醒保存结果对话框
     */
    public static Dialog showSaveSuccess(Context context, String title, String path) {
        try {
            View view = getView(context, R.layout.dialog_save_success);
            ImageView icon = view.findViewById(R.id.icon);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView btn_right = view.findViewById(R.id.btn_right);
            TextView tv_content = view.findViewById(R.id.tv_content);
            // An empty path means failure. The title text decides the wording: a title containing
            // "保存" gets the save-failed message, and any other title gets the import-failed
            // message.
            if (StringUtils.isEmpty(path)) {
                icon.setBackgroundResource(R.mipmap.img_save_fail);
                tv_title.setText(title);
                if (title.contains("保存")) {
                    tv_content.setText("文件保存失败，请重新尝试");
                } else {
                    tv_content.setText("文件导入失败，请重新尝试");
                }
            } else {
                icon.setBackgroundResource(R.mipmap.img_save_success);
                tv_title.setText(title);
                tv_content.setText("文件保存目录：" + path);

                // Only a successful save triggers this report call.
                CheckVipUtil.onReport();
            }

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // No cancelable flags are set here; getView already set both to false before showing.
        return dialog;
    }


    /**
     * 退出提醒
     */
    public static Dialog showExitTips(Context context, ResultListener lisener) {
        try {
            View view = getView(context, R.layout.dialog_exit_tips);
            TextView btn_right = view.findViewById(R.id.btn_right);
            // The listener fires with an empty string after dismissal; leaving without confirming
            // is handled by the generic close handlers.
            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    dialog.dismiss();
                    if (lisener != null)
                        lisener.onResultLisener("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }


    /**
     * Checkbox state for the agreement dialog. It is static, so it is reset to false each time
     * that dialog is built.
     */
    private static boolean isSelect;

    /**
     * 协议弹框
     */
    public static Dialog showAgreementTips(Activity context, ResultListener lisener) {
        try {
            // getView2 skips clsoeDialog(View), so the only ways out are the cancel and confirm
            // handlers below.
            View view = getView2(context, R.layout.dialog_agreement_tips);

            TextView btn_right = view.findViewById(R.id.btn_right);
            TextView btn_cancle = view.findViewById(R.id.btn_cancle);
            TextView tv_3 = view.findViewById(R.id.tv_3);
            TextView tv_6 = view.findViewById(R.id.tv_6);
            TextView tv_4 = view.findViewById(R.id.tv_4);
            String tv4 = tv_4.getText().toString();
            SpannableString span10 = new SpannableString(tv4);
            // Underlines from "我们的产品" up to, but not including, "；以上SDK" in the layout text. If
            // either marker is absent, indexOf gives -1, setSpan throws, and the catch skips all
            // wiring below.
            span10.setSpan(new UnderlineSpan(), tv4.indexOf("我们的产品"), tv4.indexOf("；以上SDK"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_4.setText(span10);
            LinearLayout btn_select = view.findViewById(R.id.btn_select);
            ImageView iv_select = view.findViewById(R.id.iv_select);

            String str_two = "为了更好的为您提供服务,请您仔细阅读《用户服务协议》及《隐私政策》。";
            SpannableString span = new SpannableString(str_two);
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#F7BFC2"));
            ForegroundColorSpan span3 = new ForegroundColorSpan(Color.parseColor("#F7BFC2"));
            // The offsets are fixed to str_two. Index 18 is 《 and index 25 is 》, so 18–26 covers
            // 《用户服务协议》; 27–33 covers 《隐私政策》 up to the final 。. Editing the sentence requires
            // recounting these numbers.
            span.setSpan(span2, 18, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(span3, 27, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //可点击文字点击事件
            span.setSpan(new SpanClickable(context, "用户服务协议", ""), 18, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Each clickable span uses the same range as its colour span, so the tappable area
            // equals the coloured text.
            span.setSpan(new SpanClickable(context, "隐私政策", ""), 27, 33, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod routes touches on the text to its clickable spans; the highlight
            // colour is the translucent grey shown while a link is pressed.
            tv_3.setMovementMethod(LinkMovementMethod.getInstance());
            tv_3.setHighlightColor(Color.parseColor("#36969696"));
            tv_3.setText(span);

            String str_three = "我已阅读并同意用户协议及隐私政策。";
            SpannableString span4 = new SpannableString(str_three);
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#F7BFC2"));
            ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor("#F7BFC2"));
            // In str_three, 7–11 is "用户协议" and 12–16 is "隐私政策", leaving the 及 at index 11
            // uncoloured. Only colour is applied, so this line is not clickable.
            span4.setSpan(color1, 7, 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span4.setSpan(color2, 12, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_6.setText(span4);

            btn_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Declining closes the dialog and finishes the host Activity.
                    context.finish();
                }
            });

            // Starts unchecked on every show, so a previous acceptance never pre-ticks the box.
            isSelect = false;
            iv_select.setBackgroundResource(R.mipmap.img_select_all_normal);
            btn_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSelect) {
                        isSelect = true;
                        iv_select.setBackgroundResource(R.mipmap.img_select_all_press);
                    } else {
                        isSelect = false;
                        iv_select.setBackgroundResource(R.mipmap.img_select_all_normal);
                    }
                }
            });

            btn_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm works only while the box is ticked; otherwise a toast asks the user
                    // to tick it and the dialog stays open.
                    if (isSelect) {
                        dialog.dismiss();
                        // Stores false under "agreement" before notifying. The listener is called
                        // without a null check, so callers must supply one.
                        PrefManager.setPrefBoolean("agreement", false);
                        lisener.onResultLisener("");
                    } else {
                        ToastUtil.showLong("请勾选“我已阅读并同意用户协议及隐私协议");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Shrinks the text from the first "元" to the end to 57% size, and for type 1 also greys it.
     * For "12元/月", indexOf gives 2, so "元/月" (2–5) is styled. Other types return the plain text. A
     * string without "元" makes indexOf -1 and setSpan throw.
     */
    private static SpannableString getText(String str, int type) {
        SpannableString span7 = new SpannableString(str);
        if (type == 0) {
            span7.setSpan(new RelativeSizeSpan(0.57f), str.indexOf("元"), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else if (type == 1) {
            span7.setSpan(new RelativeSizeSpan(0.57f), str.indexOf("元"), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span7.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), str.indexOf("元"), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return span7;
    }

    /**
     * Returns null without touching anything while a dialog in the slot is showing; callers then
     * fail inside their try and return the showing dialog. Otherwise it replaces the slot with a
     * new, non-cancelable dialog and sets its content.
     */
    private static View getView(Context context, int res) {
        if (dialog != null && dialog.isShowing()) {
            return null;
        }
        View view = View.inflate(context, res, null);
        dialog = new CustomDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set after show(), which is when the dialog's window is ready to take
        // it.
        dialog.getWindow().setContentView(view);
        // Wires the optional left and close buttons of every getView layout to dismiss.
        clsoeDialog(view);
        return view;
    }

    /**
     * Same as getView but builds with create2 and adds no close wiring, leaving dismissal to the
     * caller's own handlers.
     */
    private static View getView2(Context context, int res) {
        if (dialog != null && dialog.isShowing()) {
            return null;
        }
        View view = View.inflate(context, res, null);
        dialog = new CustomDialog.Builder(context).create2();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(view);
        return view;
    }

    /**
     * Same steps as getView2, but on the dialog2 slot, so progress dialogs neither block nor are
     * blocked by dialog.
     */
    private static View getView3(Context context, int res) {
        if (dialog2 != null && dialog2.isShowing()) {
            return null;
        }
        View view = View.inflate(context, res, null);
        dialog2 = new CustomDialog.Builder(context).create2();
        dialog2.setCanceledOnTouchOutside(false);
        dialog2.setCancelable(false);
        dialog2.show();
        dialog2.getWindow().setContentView(view);
        return view;
    }

    /**
     * Either view may be absent from a layout; findViewById then gives null and that handler is
     * skipped. Both handlers dismiss the current contents of dialog, not dialog2.
     */
    private static void clsoeDialog(View view) {
        TextView btn_left = view.findViewById(R.id.btn_left);
        LinearLayout close = view.findViewById(R.id.close);

        if (btn_left != null) {
            btn_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    dialog.dismiss();
                }
            });
        }

        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VibratorUtil.instance().click();
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Dismisses and forgets both slots, so the next getView or getView3 call always builds a fresh
     * dialog. Exceptions from dismiss are caught so a single failure does not escape.
     */
    public static void clsoeDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            if (dialog2 != null) {
                dialog2.dismiss();
                // tv_desc is cleared together with dialog2 so that showProgress(String) stops
                // writing to a view that is no longer shown.
                tv_desc = null;
                dialog2 = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
