/*
 * Adds view inflation and a fixed setup sequence to BaseFragment. onCreateView inflates
 * getLayoutId(), then calls initView and then onPrepare. onViewCreated then runs initParams,
 * initData and initListeners in that order. Subclasses supply the layout and the four init steps,
 * and the cancelled flag is checked before each of the last three.
 */
package com.bytedance.frameworks.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseLayoutFragment extends BaseFragment {
    public static ChangeQuickRedirect layoutRedirect;
    /**
     * Cleared each time onCreateView builds a new view, so state from a previous view does not
     * carry over into the next setup sequence.
     */
    private boolean cancelled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedState}, this, layoutRedirect, false, 2690, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedState}, this, layoutRedirect, false, 2690, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        super.onCreateView(inflater, container, savedState);
        this.cancelled = false;
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // machinery adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        // onPrepare runs before the view is returned, so it sees the views set up by initView but
        // runs ahead of onViewCreated's initParams.
        onPrepare(savedState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedState) {
        if (PatchProxy.isSupport(new Object[]{view, savedState}, this, layoutRedirect, false, 2691, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedState}, this, layoutRedirect, false, 2691, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedState);
        // Each setup step runs only while the fragment has not been cancelled.
        if (!this.cancelled) {
            initParams();
            if (!this.cancelled) {
                initData(view, savedState);
                if (!this.cancelled) {
                    initListeners(view);
                }
            }
        }
    }

    // Called right after the layout has been inflated and initView has run.
    public void onPrepare(Bundle savedInstanceState) {
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initListeners(View view);

    public abstract void initData(View view, Bundle bundle);

    public abstract void initView(View view);

    public abstract void initParams();
}
