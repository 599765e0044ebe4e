/*
 * A TextView that renders emoji through EmojiTextViewHelper. Every constructor calls init, which
 * installs the helper's transformation method only if EmojiManager reported itself initialized at
 * that moment. setFilters and setAllCaps go through the same lazily created helper whether or not
 * that check passed, so the helper can exist even when emoji rendering was never switched on. The
 * helper is created once per view and then reused.
 */
package com.ss.android.im.chat.emoji;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.support.text.emoji.widget.EmojiTextViewHelper;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SGEmojiTextView extends TextView {
    public SGEmojiTextView(Context context) {
        super(context);
        init();
    }

    public SGEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SGEmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @RequiresApi
    public SGEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, 16861, new Class[] {}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, 16861, new Class[] {}, Void.TYPE);

        } else {
            // This runs after the super constructor has finished, so the value stored here is not
            // overwritten by the mInitialized field initializer.
            mInitialized = EmojiManager.getInstance().mIsInited;
            if(mInitialized) {
                getEmojiTextViewHelper().updateTransformationMethod();
            }
        }

    }

    @Override
    public void setFilters(InputFilter[] filters) {
        if (PatchProxy.isSupport(new Object[] {filters}, this, changeQuickRedirect, false, 16862, new Class[] {InputFilter[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {filters}, this, changeQuickRedirect, false, 16862, new Class[] {InputFilter[].class}, Void.TYPE);

        } else {
            // Lets the helper add its emoji input filter to the caller's filters before they are
            // passed to the base class.
            super.setFilters(getEmojiTextViewHelper().getFilters(filters));
        }
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        if (PatchProxy.isSupport(new Object[] {new Byte(allCaps ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 16863, new Class[] {Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {new Byte(allCaps ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, 16863, new Class[] {Boolean.TYPE}, Void.TYPE);

        } else {
            super.setAllCaps(allCaps);
            // The base class is updated first, and then the helper is told, so that it can keep
            // its transformation method in place when all-caps changes.
            getEmojiTextViewHelper().setAllCaps(allCaps);
        }
    }

    private EmojiTextViewHelper getEmojiTextViewHelper() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, 16864, new Class[] {}, EmojiTextViewHelper.class)) {
            return (EmojiTextViewHelper)PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, 16864, new Class[] {}, EmojiTextViewHelper.class);
        } else {
            // The helper is built on first use from any of init, setFilters or setAllCaps, and
            // that same instance is reused afterwards.
            if (mEmojiTextViewHelper == null) {
                mEmojiTextViewHelper = new EmojiTextViewHelper(this);
            }
            return mEmojiTextViewHelper;
        }
    }

    private EmojiTextViewHelper mEmojiTextViewHelper;
    private boolean mInitialized = false;

    public static ChangeQuickRedirect changeQuickRedirect;
}
