/*
 * An EditText that keeps the cursor pinned at the end of its text and swallows quick repeated
 * taps, so text cannot be selected or edited in the middle. Its only state is the time of the last
 * touch-down.
 */
package com.ss.android.game.account.ui.login.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 禁止选择的editText，用于验证码输入框
 */
public class VerifyInternalEditText extends AppCompatEditText {
    public static ChangeQuickRedirect patchRedirect;
    private long lastTapTime = 0;

    public VerifyInternalEditText(Context context) {
        super(context);
    }


    public VerifyInternalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public VerifyInternalEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        if (PatchProxy.isSupport(new Object[]{new Integer(start), new Integer(end)}, this, patchRedirect, false, 16536, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(start), new Integer(end)}, this, patchRedirect, false, 16536, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        super.onSelectionChanged(start, end);
        // Any selection is replaced by a caret at the end; for text "12", a selection of 0..1
        // becomes 2..2.
        setSelection(getText().length());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        long currentTapTime;
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, 16537, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, 16537, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Action 0 is MotionEvent.ACTION_DOWN; all other actions go straight to the superclass.
        switch (event.getAction()) {
            case 0:
                currentTapTime = System.currentTimeMillis();
                // A down within 500 ms of the previous down is consumed and never reaches
                // EditText's own handling. The time is updated either way, so downs at 0, 300 and
                // 700 ms swallow both later ones, since each is within 500 ms of the one before.
                // The first down passes, because lastTapTime starts at 0.
                if (currentTapTime - this.lastTapTime < 500) {
                    this.lastTapTime = currentTapTime;
                    return true;
                }
                this.lastTapTime = currentTapTime;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
