/*
 * Finds the six views of ProposalActivity by id under a root view, stores them into the activity's
 * fields, and sets those fields back to null on unbind. The one-argument constructor uses the
 * window's decor view as the root. Each description string names the field in the error raised
 * when a view is missing or of the wrong type.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;

public class ProposalActivity_ViewBinding implements Unbinder {
  private ProposalActivity target;

  public ProposalActivity_ViewBinding(ProposalActivity target) {
    // The layout must already be set, or the decor view holds none of these ids.
    this(target, target.getWindow().getDecorView());
  }

  public ProposalActivity_ViewBinding(ProposalActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.btn_realse = Utils.findRequiredViewAsType(source, R.id.btn_realse, "field 'btn_realse'", LinearLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ed_contact = Utils.findRequiredViewAsType(source, R.id.ed_contact, "field 'ed_contact'", EditText.class);
    target.ed_content = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
  }

  @Override
  public void unbind() {
    ProposalActivity target = this.target;
    // Unbinding works once. A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.title = null;
    target.btn_realse = null;
    target.tv_num = null;
    target.ed_contact = null;
    target.ed_content = null;
  }
}
