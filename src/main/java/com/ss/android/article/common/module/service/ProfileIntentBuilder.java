/*
 * Builds an Intent that opens the native profile screen, collecting extras in a Bundle through
 * chained setters. build() sets the target class and fixed display extras, copies the collected
 * extras on top, and posts an enter event on the MessageBus before returning. Each method first
 * asks PatchProxy and returns the patched result when a patch handles it.
 */
package com.ss.android.article.common.module.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.messagebus.MessageBus;

public class ProfileIntentBuilder {
    /**
     * Collects userId, use_swipe and from_page; the whole Bundle is copied onto the Intent in
     * build().
     */
    private Bundle extras;
    private Context context;
    public static ChangeQuickRedirect quickRedirect;

    public ProfileIntentBuilder(Context context) {
        this.context = context;
        this.extras = new Bundle();
    }

    /**
     * Equivalent to the constructor; a null context is accepted here but makes build() return
     * null.
     */
    public static ProfileIntentBuilder create(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, 12807, new Class[]{Context.class}, ProfileIntentBuilder.class) ? (ProfileIntentBuilder) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, 12807, new Class[]{Context.class}, ProfileIntentBuilder.class) : new ProfileIntentBuilder(context);
    }

    public ProfileIntentBuilder setUserId(long userId) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId)}, this, quickRedirect, false, 12808, new Class[]{Long.TYPE}, ProfileIntentBuilder.class)) {
            return (ProfileIntentBuilder) PatchProxy.accessDispatch(new Object[]{new Long(userId)}, this, quickRedirect, false, 12808, new Class[]{Long.TYPE}, ProfileIntentBuilder.class);
        }
        this.extras.putLong("userId", userId);
        return this;
    }

    public ProfileIntentBuilder setUseSwipe(boolean value) {
        if (PatchProxy.isSupport(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 12814, new Class[]{Boolean.TYPE}, ProfileIntentBuilder.class)) {
            return (ProfileIntentBuilder) PatchProxy.accessDispatch(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 12814, new Class[]{Boolean.TYPE}, ProfileIntentBuilder.class);
        }
        this.extras.putBoolean("use_swipe", value);
        return this;
    }

    /**
     * Null or empty values are skipped, so an earlier non-empty from_page is kept rather than
     * cleared.
     */
    public ProfileIntentBuilder setFromPage(String fromPage) {
        if (PatchProxy.isSupport(new Object[]{fromPage}, this, quickRedirect, false, 12821, new Class[]{String.class}, ProfileIntentBuilder.class)) {
            return (ProfileIntentBuilder) PatchProxy.accessDispatch(new Object[]{fromPage}, this, quickRedirect, false, 12821, new Class[]{String.class}, ProfileIntentBuilder.class);
        }
        if (!TextUtils.isEmpty(fromPage)) {
            this.extras.putString("from_page", fromPage);
        }
        return this;
    }

    /**
     * Reads userId and mediaid from the extras, using 0 for any absent key, and posts the event
     * built from those two values.
     */
    private void sendEnterEvent() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 12826, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 12826, new Class[0], Void.TYPE);
        } else {
            MessageBus.post(com.ss.android.article.common.helper.ProfileEventFactory.create(this.extras.getLong("userId", 0), this.extras.getLong("mediaid", 0)));
        }
    }

    public Intent build() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 12828, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 12828, new Class[0], Intent.class);
        }
        // Without a context the target class cannot be set, so nothing is built and no enter event
        // is posted.
        if (this.context == null) {
            return null;
        }
        Intent intent = new Intent();
        intent.setClassName(this.context, "com.ss.android.article.base.feature.user.detail.NativeProfileActivity");
        intent.putExtra("hide_status_bar", false);
        // The color comes from a global app setting read at build time, not when the builder was
        // created.
        intent.putExtra("back_button_color", AppContext.getInstance().shouldUseBlackBackButton() ? "black" : "white");
        if (this.extras != null) {
            // Copied after the fixed extras, so a caller-set key with the same name would override
            // them.
            intent.putExtras(this.extras);
        }
        // Posted on every successful build, whether or not the caller starts the Intent.
        sendEnterEvent();
        return intent;
    }
}
