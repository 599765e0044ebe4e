/*
 * Base RecyclerView holder for one chat message: bind stores the message that getData returns, and
 * showTimeStamp and hideTimeStamp drive the date TextView looked up in the item view at
 * construction. Night mode is first read from AppContext in the constructor. setNightMode changes
 * it only when the value differs, and then calls refreshTheme with mApplyingNightMode raised, so
 * the base refreshTheme keeps the passed value instead of re-reading the global setting. Several
 * methods first offer the call to PatchProxy and run their own body only when no redirect is
 * supported.
 */
package com.ss.android.im.chat.vh;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.view.MessageItemCallback;
import com.ss.android.im.util.DateUtil;

public class ChatMsgVH<T extends ChatMsg> extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by bind; while it is null, showTimeStamp returns without touching the date view.
     */
    private T mData;
    protected MessageItemCallback mMessageItemCallback;
    protected boolean isNightMode;
    /**
     * True only for the duration of setNightMode's call to refreshTheme.
     */
    private boolean mApplyingNightMode;

    protected TextView date;

    public ChatMsgVH(View itemView) {
        super(itemView);
        isNightMode = AppContext.getInstance().isNightMode();
        date = (TextView) findViewById(R.id.date);
    }

    public void bind(T data) {
        this.mData = data;
    }

    public void setChatItemCallback(MessageItemCallback chatItemCallback) {
        this.mMessageItemCallback = chatItemCallback;
    }

    /**
     * Empty here; an overriding holder supplies any release work.
     */
    public void unbind() {
    }

    public T getData() {
        return mData;
    }

    public View findViewById(int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 17142, new Class[]{Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 17142, new Class[]{Integer.TYPE}, View.class);
        }
        return itemView.findViewById(id);
    }

    public Context getContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17143, new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17143, new Class[0], Context.class);
        }
        return itemView.getContext();
    }

    public Resources getResources() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17144, new Class[0], Resources.class)) {
            return (Resources) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17144, new Class[0], Resources.class);
        }
        return getContext().getResources();
    }

    public void setNightMode(boolean nightMode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(nightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17145, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(nightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17145, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (nightMode != isNightMode) {
            isNightMode = nightMode;
            mApplyingNightMode = true;
            refreshTheme();
            mApplyingNightMode = false;
        }
    }

    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17146, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17146, new Class[0], Void.TYPE);
        } else if (!mApplyingNightMode) {
            // Outside setNightMode, a refresh resynchronizes isNightMode with the app-wide setting
            // from AppContext.
            isNightMode = AppContext.getInstance().isNightMode();
        }
    }

    /**
     * Empty here; an overriding holder supplies any avatar handling.
     */
    public void setAvatar(Uri myAvatar, Uri friendAvatar) {

    }

    public void showTimeStamp(boolean isFirst) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17147, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isFirst ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17147, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (getData() == null) {
            return;
        } else {
            date.setVisibility(View.VISIBLE);

            long createTime = getData().getCreationTime();
            // values below this bound are treated as seconds and converted to milliseconds
            if (createTime > 0 && createTime < 32503651200L) {
                // A stored 1500000000 becomes 1500000000000, while zero, negative values and
                // values at or above the bound pass through unchanged.
                createTime = createTime * 1000;
            }
            date.setText(DateUtil.formatChatTime(createTime));

            // The cast requires date's parent to be a LinearLayout, and the top margin is written
            // into this existing params object.
            LinearLayout.LayoutParams timeViewP = (LinearLayout.LayoutParams) date.getLayoutParams();
            int margin;
            // The first shown message takes its own top margin resource, and every other one takes
            // the not-first value.
            if (isFirst) {
                margin = getResources().getDimensionPixelOffset(R.dimen.time_stamp_margin_top_first);
            } else {
                margin = getResources().getDimensionPixelOffset(R.dimen.time_stamp_margin_top_not_first);
            }
            timeViewP.setMargins(timeViewP.leftMargin, margin, timeViewP.rightMargin, timeViewP.bottomMargin);
        }

    }

    public void hideTimeStamp() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17148, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17148, new Class[0], Void.TYPE);
            return;
        }
        date.setVisibility(View.GONE);
    }

}
