package com.fenvoria.pigmoney.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The ListView of the record lists, without a swipe gesture: rows keep their buttons in view.
 */
public class SwipeListView2 extends ListView {

    public SwipeListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
