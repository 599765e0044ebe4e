/*
 * Animates chat messages as they are added to the list. Each new item starts a quarter of its
 * height lower and fully transparent, then slides up and fades in over the add duration with the
 * base animator's interpolator. Change animations are declined. When an add animation ends, the
 * base listener's end handling runs first and then the optional end listener is notified.
 */
package com.ss.android.im.chat.list;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SendTextAnimator extends BaseItemAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnAnimatorEndListener {
        void onEnd();
    }

    /**
     * May be null, in which case nothing is notified; it fires once per finished add, so three
     * added items give three calls.
     */
    OnAnimatorEndListener onAnimatorEndListener;

    public void setListener(OnAnimatorEndListener listener) {
        onAnimatorEndListener = listener;
    }

    @Override
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 16970, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, 16970, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE);
            return;
        }
        // Worked: an item 80 px tall starts 20 px below its resting place; an unmeasured item with
        // height 0 gets no offset and only fades in.
        ViewCompat.setTranslationY(holder.itemView, holder.itemView.getHeight() * 0.25f);
        ViewCompat.setAlpha(holder.itemView, 0.0f);
    }

    @Override
    public void animateRemoveImpl(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void animateAddImpl(final RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 16971, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, 16971, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE);
            return;
        }
        // Targets translation 0 and alpha 1, undoing the start state that preAnimateAddImpl set.
        ViewCompat.animate(holder.itemView).translationY(0.0f).alpha(1.0f)
                .setDuration(getAddDuration()).setInterpolator(mInterpolator)
                .setListener(new DefaultAddVpaListener(holder) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationEnd(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16972, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16972, new Class[]{View.class}, Void.TYPE);
                            return;
                        }
                        // Super runs first, so the base class's end handling for this holder is
                        // done before the listener reacts.
                        super.onAnimationEnd(view);
                        if (onAnimatorEndListener != null) {
                            onAnimatorEndListener.onEnd();
                        }
                    }
                }).start();
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // Returning false means no change animation is scheduled, so changed items are not
        // animated by this class.
        return false;
    }
}
