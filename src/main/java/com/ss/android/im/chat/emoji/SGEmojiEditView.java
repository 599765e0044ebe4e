/*
 * An edit text that sends key handling and its input connection through EmojiEditTextHelper, but
 * only when EmojiManager reported itself initialized at the moment the view was built. Each
 * constructor takes a snapshot of that state in inited and then wraps the current key listener
 * once. After that, setKeyListener and onCreateInputConnection check inited to choose between the
 * helper path and the plain one. Views built before EmojiManager is initialized stay on the plain
 * path for their whole life, because inited is never read again from EmojiManager.
 */
package com.ss.android.im.chat.emoji;

import android.content.Context;
import android.support.text.emoji.widget.EmojiEditTextHelper;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.ui.BaseEditText;

public class SGEmojiEditView extends BaseEditText {

    public SGEmojiEditView(Context context) {
        super(context);
        // The field initializer for inited runs only after the super constructor returns, so any
        // setKeyListener call made during super construction takes the plain path. init then wraps
        // whatever listener is in place by then.
        inited = EmojiManager.getInstance().mIsInited;
        if(inited) {
            init();
        }
    }

    public SGEmojiEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inited = EmojiManager.getInstance().mIsInited;
        if(inited) {
            init();
        }
    }

    public SGEmojiEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inited = EmojiManager.getInstance().mIsInited;
        if(inited) {
            init();
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, 16857, new Class[] {}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, 16857, new Class[] {}, Void.TYPE);

            return;
        }
        // Calling super here avoids the override, which would wrap the listener a second time now
        // that inited is true.
        super.setKeyListener(getHelper().getKeyListener(getKeyListener()));
    }

    private boolean inited = false;

    @Override
    public void setKeyListener(KeyListener input) {
        if (PatchProxy.isSupport(new Object[] {input}, this, changeQuickRedirect, false, 16858, new Class[] {KeyListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {input}, this, changeQuickRedirect, false, 16858, new Class[] {KeyListener.class}, Void.TYPE);

        } else if(inited){
            // Each new listener is wrapped by the helper so that emoji spans are handled correctly
            // when the user deletes text.
            super.setKeyListener(getHelper().getKeyListener(input));
        } else {super.setKeyListener(input);}
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (PatchProxy.isSupport(new Object[] {outAttrs}, this, changeQuickRedirect, false, 16859, new Class[] {EditorInfo.class}, InputConnection.class)) {
            return (InputConnection)PatchProxy.accessDispatch(new Object[] {outAttrs}, this, changeQuickRedirect, false, 16859, new Class[] {EditorInfo.class}, InputConnection.class);
        } else {
            InputConnection ic = super.onCreateInputConnection(outAttrs);
            // The helper wraps the connection from the base class only when inited is true;
            // otherwise the base connection is returned unchanged.
            return inited?getHelper().onCreateInputConnection(ic, outAttrs):ic;
        }
    }

    private EmojiEditTextHelper getHelper() {
        if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, 16860, new Class[] {}, EmojiEditTextHelper.class)) {
            return (EmojiEditTextHelper)PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, 16860, new Class[] {}, EmojiEditTextHelper.class);
        } else {
            // Lazily creates one helper per view and reuses it, so the key listener and the input
            // connection share the same helper.
            if (mHelper == null) {
                mHelper = new EmojiEditTextHelper(this);
            }
            return mHelper;
        }
    }

    private EmojiEditTextHelper mHelper;
    public static ChangeQuickRedirect changeQuickRedirect;
}
