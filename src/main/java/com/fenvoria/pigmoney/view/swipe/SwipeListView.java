package com.fenvoria.pigmoney.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The ListView of the record lists, without a swipe gesture: rows keep their buttons in view.
 */
public class SwipeListView extends ListView {

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
