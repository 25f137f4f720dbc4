package com.fenvoria.pigmoney.fragment;

/**
 *      支出fragment: the income fragment's grid over the expense categories
 */
public class ZhichuFragment extends ShouruFragment {

    public ZhichuFragment() {
        type = 1;
    }
}
