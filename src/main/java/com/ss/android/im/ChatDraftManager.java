/*
 * Stores one draft per session name in the letters-session database and tells registered listeners
 * when a stored draft changes. Reads and writes go straight to IMLettersSessionDBHandle. putDraft
 * compares the new text with the stored text and writes and notifies only when they differ.
 * Listeners sit in an in-memory list owned by each instance, and the unpatched inst creates a new
 * instance on every call. So a listener hears only the putDraft calls made through the same
 * instance it registered on.
 */
package com.ss.android.im;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.db.IMLettersSessionDBHandle;

import java.util.ArrayList;
import java.util.List;

public final class ChatDraftManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Listeners are called in registration order. Duplicates are kept, so a listener added twice
     * is called twice per change, and ArrayList.remove drops only its first copy.
     */
    private List<DraftChangeListener> draftChangeListeners = new ArrayList();
    private IMLettersSessionDBHandle mIMLettersSessionDBHandle;

    public interface DraftChangeListener {
        void onChange(String sessionName, @Nullable String draft);
    }

    private ChatDraftManager(Context context) {
        this.mIMLettersSessionDBHandle = IMLettersSessionDBHandle.inst(context);
    }

    public static ChatDraftManager inst(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16630, new Class[]{Context.class}, ChatDraftManager.class) ? (ChatDraftManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16630, new Class[]{Context.class}, ChatDraftManager.class) : new ChatDraftManager(context);
    }

    /**
     * Returns what the database handle gives for the session. putDraft reads a null result as
     * meaning no stored draft yet.
     */
    @Nullable
    public String queryDraft(@NonNull String sessionName) {
        return PatchProxy.isSupport(new Object[]{sessionName}, this, changeQuickRedirect, false, 16631, new Class[]{String.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{sessionName}, this, changeQuickRedirect, false, 16631, new Class[]{String.class}, String.class) : this.mIMLettersSessionDBHandle.getLettersDraftBySessionName(sessionName);
    }

    public void putDraft(@NonNull String sessionName, String draft) {
        if (PatchProxy.isSupport(new Object[]{sessionName, draft}, this, changeQuickRedirect, false, 16632, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionName, draft}, this, changeQuickRedirect, false, 16632, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // Example: stored null means the insert path runs. Stored "hi" with new "hi" returns with
        // no write and no notification. Stored "hi" with new "" updates and notifies. A null draft
        // never equals a stored string, so replacing a stored draft with null is written and
        // notified.
        String lettersDraftBySessionName = this.mIMLettersSessionDBHandle.getLettersDraftBySessionName(sessionName);
        if (lettersDraftBySessionName == null) {
            this.mIMLettersSessionDBHandle.insertOrUpdateLettersDraft(sessionName, draft);
        } else if (!lettersDraftBySessionName.equals(draft)) {
            this.mIMLettersSessionDBHandle.updateLettersDraft(sessionName, draft);
        } else {
            return;
        }
        notifyDraftChange(sessionName, draft);
    }

    private void notifyDraftChange(String sessionName, String draft) {
        if (PatchProxy.isSupport(new Object[]{sessionName, draft}, this, changeQuickRedirect, false, 16633, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionName, draft}, this, changeQuickRedirect, false, 16633, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // This loop iterates the live list, so a listener must not register or unregister from
        // inside onChange. Doing so changes the list mid-loop, and ArrayList's iterator then
        // throws ConcurrentModificationException.
        for (DraftChangeListener listener : this.draftChangeListeners) {
            listener.onChange(sessionName, draft);
        }
    }

    public void registerDraftChangeListener(DraftChangeListener draftChangeListener) {
        if (PatchProxy.isSupport(new Object[]{draftChangeListener}, this, changeQuickRedirect, false, 16634, new Class[]{DraftChangeListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{draftChangeListener}, this, changeQuickRedirect, false, 16634, new Class[]{DraftChangeListener.class}, Void.TYPE);
            return;
        }
        this.draftChangeListeners.add(draftChangeListener);
    }

    public void unregisterDraftChangeListener(DraftChangeListener draftChangeListener) {
        if (PatchProxy.isSupport(new Object[]{draftChangeListener}, this, changeQuickRedirect, false, 16635, new Class[]{DraftChangeListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{draftChangeListener}, this, changeQuickRedirect, false, 16635, new Class[]{DraftChangeListener.class}, Void.TYPE);
            return;
        }
        this.draftChangeListeners.remove(draftChangeListener);
    }
}
