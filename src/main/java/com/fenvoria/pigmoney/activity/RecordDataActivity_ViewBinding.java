/*
 * Looks up each view field of a RecordDataActivity by resource id and assigns it, then sets those
 * fields back to null in unbind. The one-argument constructor searches the activity window's decor
 * view, so the activity's content view must already be set. Both constructors fill all fields at
 * once, and unbind works only once per binding.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.view.NoSlidingViewPager;

public class RecordDataActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards is the marker that the bindings were already
   * cleared.
   */
  private RecordDataActivity target;

  public RecordDataActivity_ViewBinding(RecordDataActivity target) {
    // The decor view holds the whole window hierarchy, so any id from the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public RecordDataActivity_ViewBinding(RecordDataActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different class. The
    // quoted text names the field in that error.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoSlidingViewPager.class);
    target.ll_day = Utils.findRequiredViewAsType(source, R.id.ll_day, "field 'll_day'", LinearLayout.class);
    target.ll_add = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'll_add'", LinearLayout.class);
    target.ll_reduce = Utils.findRequiredViewAsType(source, R.id.ll_reduce, "field 'll_reduce'", LinearLayout.class);
    target.ll_dot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'll_dot'", LinearLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.ll_sure = Utils.findRequiredViewAsType(source, R.id.ll_sure, "field 'll_sure'", LinearLayout.class);
    target.ed_input = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'ed_input'", EditText.class);
    // tv_result is looked up as an EditText, so the activity's field must accept an EditText.
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", EditText.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_sure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    target.btn_type = Utils.findRequiredViewAsType(source, R.id.btn_type, "field 'btn_type'", TextView.class);
    target.btn_account = Utils.findRequiredViewAsType(source, R.id.btn_account, "field 'btn_account'", LinearLayout.class);
    target.iv_account = Utils.findRequiredViewAsType(source, R.id.iv_account, "field 'iv_account'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecordDataActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a later call hits the check above.
    this.target = null;

    // Nulling every field drops the activity's references to its views once unbinding is done.
    target.cancel = null;
    target.viewPager = null;
    target.ll_day = null;
    target.ll_add = null;
    target.ll_reduce = null;
    target.ll_dot = null;
    target.ll_delete = null;
    target.ll_sure = null;
    target.ed_input = null;
    target.tv_result = null;
    target.tv_day = null;
    target.tv_sure = null;
    target.btn_type = null;
    target.btn_account = null;
    target.iv_account = null;
  }
}
