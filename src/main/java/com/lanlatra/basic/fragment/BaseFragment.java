package com.lanlatra.basic.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Inflates its layout, then calls onViewCreated() once the view exists and onInitView() once it is
 * in its window, or, with lazy loading, when the fragment is first shown. onFragmentVisible() runs each time
 * the fragment is resumed while shown.
 */
public class BaseFragment extends Fragment {

    /**
     * Runs posted work on the main thread, whatever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int layoutId;
    private boolean isViewCreated;
    private boolean isViewInitialized;
    private boolean lazyLoadEnabled;

    public BaseFragment(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        // Reset for each new view, so a recreated view gets onInitView again.
        isViewInitialized = false;
        onViewCreated();
        // Lazy loading must be set before this point, for example in the constructor; a later
        // change misses this choice.
        if (!isLazyLoadEnabled()) {
            // Once the view is in its window, so that what onInitView adds to it can show.
            view.post(this::initViewOnce);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With onHiddenChanged, onFragmentVisible runs only when the fragment is both resumed and
        // shown.
        if (!isHidden()) {
            // Before onFragmentVisible, so a lazy view is set up by then.
            initLazyView();
            onFragmentVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            initLazyView();
            onFragmentVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Until a new view exists, initViewOnce does nothing and isPageReady is false.
        isViewCreated = false;
    }

    private void initLazyView() {
        if (isLazyLoadEnabled()) {
            initViewOnce();
        }
    }

    private void initViewOnce() {
        // At most once per view, and never without one.
        if (isViewCreated && !isViewInitialized) {
            isViewInitialized = true;
            onInitView();
        }
    }

    protected void onViewCreated() {
    }

    protected void onInitView() {
    }

    protected void onFragmentVisible() {
    }

    protected boolean isLazyLoadEnabled() {
        return lazyLoadEnabled;
    }

    protected void setLazyLoadEnabled(boolean lazyLoadEnabled) {
        this.lazyLoadEnabled = lazyLoadEnabled;
    }

    protected void setOnClickListener(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    /** Whether onInitView() has run for the current view. */
    public boolean isPageReady() {
        return isViewCreated && isViewInitialized;
    }

    public boolean isViewCreated() {
        return isViewCreated;
    }

    /** Whether the page behind the status bar is dark, so that its icons should be light. */
    public boolean isDarkSkin() {
        return false;
    }

    protected void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    protected void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }

    public <T extends View> T findViewById(int id) {
        // Throws IllegalStateException when the fragment has no view.
        return requireView().findViewById(id);
    }
}
