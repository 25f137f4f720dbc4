/*
 * Stand-in for LazyFragment of the com.shizhefei ViewPagerIndicator library, which no registry
 * serves: a Fragment whose real view is built (onCreateViewLazy, which calls setContentView) only
 * when the fragment first becomes visible to the user. Written from this app's callers.
 */
package com.shizhefei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class LazyFragment extends Fragment {
    private LayoutInflater inflater;
    private FrameLayout root;
    private View contentView;
    private Bundle savedInstanceState;
    private boolean isInit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        root = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint()) {
            init();
        }
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && root != null) {
            init();
        }
    }

    private void init() {
        if (!isInit) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
    }

    /** Builds the real view; subclasses call setContentView here. */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /** Called when a view that onCreateViewLazy built is destroyed. */
    protected void onDestroyViewLazy() {
    }

    public void setContentView(int layoutResId) {
        root.removeAllViews();
        contentView = inflater.inflate(layoutResId, root, false);
        root.addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        root = null;
        contentView = null;
    }
}
