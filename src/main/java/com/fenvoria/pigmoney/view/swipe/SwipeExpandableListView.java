package com.fenvoria.pigmoney.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * The ExpandableListView of the record lists, without a swipe gesture: rows keep their buttons in view.
 */
public class SwipeExpandableListView extends ExpandableListView {

    public SwipeExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
