package com.ss.android.im.chat.list;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Item animator base for the chat list: subclasses say how an added row starts (preAnimateAddImpl)
 * and animates in (animateAddImpl, ending through a DefaultAddVpaListener), and how a row is
 * removed. Moves and changes are applied at once.
 */
public abstract class BaseItemAnimator extends SimpleItemAnimator {
    private static final Map<RecyclerView.ViewHolder, BaseItemAnimator> OWNERS = new WeakHashMap<>();

    protected Interpolator mInterpolator = new DecelerateInterpolator();
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningAdds = new ArrayList<>();

    static BaseItemAnimator ownerOf(RecyclerView.ViewHolder holder) {
        synchronized (OWNERS) {
            return OWNERS.get(holder);
        }
    }

    protected void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    }

    protected abstract void animateAddImpl(RecyclerView.ViewHolder holder);

    protected abstract void animateRemoveImpl(RecyclerView.ViewHolder holder);

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAddImpl(holder);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        if (oldHolder != null) {
            dispatchChangeFinished(oldHolder, true);
        }
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            animateRemoveImpl(holder);
            dispatchRemoveFinished(holder);
        }
        pendingRemoves.clear();
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            synchronized (OWNERS) {
                OWNERS.put(holder, this);
            }
            runningAdds.add(holder);
            animateAddImpl(holder);
        }
        pendingAdds.clear();
    }

    void onAddAnimationEnd(RecyclerView.ViewHolder holder) {
        if (runningAdds.remove(holder)) {
            dispatchAddFinished(holder);
            dispatchFinishedWhenDone();
        }
    }

    private void dispatchFinishedWhenDone() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        ViewCompat.animate(holder.itemView).cancel();
        if (pendingAdds.remove(holder)) {
            holder.itemView.setAlpha(1f);
            holder.itemView.setTranslationY(0f);
            dispatchAddFinished(holder);
        }
        if (pendingRemoves.remove(holder)) {
            dispatchRemoveFinished(holder);
        }
        if (runningAdds.remove(holder)) {
            holder.itemView.setAlpha(1f);
            holder.itemView.setTranslationY(0f);
            dispatchAddFinished(holder);
        }
        dispatchFinishedWhenDone();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty() || !runningAdds.isEmpty();
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningAdds)) {
            endAnimation(holder);
        }
        dispatchAnimationsFinished();
    }
}
