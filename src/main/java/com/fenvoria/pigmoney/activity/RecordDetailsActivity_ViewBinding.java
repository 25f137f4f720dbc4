/*
 * Looks up five view fields of a RecordDetailsActivity by id, then sets them back to null in
 * unbind. The one-argument constructor needs the content view to be set already.
 */
package com.fenvoria.pigmoney.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvoria.pigmoney.R;
import com.fenvoria.pigmoney.view.swipe.SwipeListView;

public class RecordDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private RecordDetailsActivity target;

  public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target) {
    // Searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public RecordDetailsActivity_ViewBinding(RecordDetailsActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or a view has a different class.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.list_item = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", SwipeListView.class);
  }

  @Override
  public void unbind() {
    RecordDetailsActivity target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.tv_title = null;
    target.tv_money = null;
    target.tv_desc = null;
    target.list_item = null;
  }
}
