/*
 * Butter Knife binding for AddAccountActivity. The constructor finds each of the nine annotated
 * views by id under a root view and stores it in the activity's field; unbind clears them again.
 * The one-argument form roots the lookups at the window's decor view.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;

// Generated code from Butter Knife. Do not modify!
public class AddAccountActivity_ViewBinding implements Unbinder {
  private AddAccountActivity target;

  public AddAccountActivity_ViewBinding(AddAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAccountActivity_ViewBinding(AddAccountActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, naming the field
    // from the quoted description.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.btn_cxk = Utils.findRequiredViewAsType(source, R.id.btn_cxk, "field 'btn_cxk'", RelativeLayout.class);
    target.btn_wx = Utils.findRequiredViewAsType(source, R.id.btn_wx, "field 'btn_wx'", RelativeLayout.class);
    target.btn_ali = Utils.findRequiredViewAsType(source, R.id.btn_ali, "field 'btn_ali'", RelativeLayout.class);
    target.btn_hb = Utils.findRequiredViewAsType(source, R.id.btn_hb, "field 'btn_hb'", RelativeLayout.class);
    target.btn_jb = Utils.findRequiredViewAsType(source, R.id.btn_jb, "field 'btn_jb'", RelativeLayout.class);
    target.btn_jdbt = Utils.findRequiredViewAsType(source, R.id.btn_jdbt, "field 'btn_jdbt'", RelativeLayout.class);
    target.btn_xyk = Utils.findRequiredViewAsType(source, R.id.btn_xyk, "field 'btn_xyk'", RelativeLayout.class);
    target.btn_xz = Utils.findRequiredViewAsType(source, R.id.btn_xz, "field 'btn_xz'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddAccountActivity target = this.target;
    // unbind works once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.btn_cxk = null;
    target.btn_wx = null;
    target.btn_ali = null;
    target.btn_hb = null;
    target.btn_jb = null;
    target.btn_jdbt = null;
    target.btn_xyk = null;
    target.btn_xz = null;
  }
}
