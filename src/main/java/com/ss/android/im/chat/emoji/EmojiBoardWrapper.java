/*
 * Connects an emoji board to a keyboard panel manager. setWrapperManager stores the manager and
 * runs init, which hides the board, links an EmojiHelper between the edit text and the board, and
 * makes the emoji button ask the manager to select this panel. The manager then drives reactOnShow
 * and reactOnHide: they swap the button's label, icon and selected state, size and show or hide
 * the board, and move focus back to the edit text. getVisibility and isSelected report the board's
 * visibility and the icon's state back to the manager. Most methods first offer their call to
 * PatchProxy, and when it reports support, the dispatched result replaces the body.
 */
package com.ss.android.im.chat.emoji;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.article.base.utils.keyboard.PanelView;
import com.ss.android.article.base.utils.keyboard.PanelViewManager;
import com.ss.android.emoji.view.EmojiEditText;

public class EmojiBoardWrapper implements PanelView {
    /**
     * Static redirect that PatchProxy.isSupport checks in each guarded method; when it reports no
     * support, the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = EmojiBoardWrapper.class.getSimpleName();
    private TextView mEmojiTv;
    private ImageView mEmojiIcon;
    private View mEmojiLayout;
    EmojiBoard mEmojiBoard;
    private EmojiEditText mEmojiEdit;
    private Context mContext;
    /**
     * Set by setWrapperManager just before init installs the click listener that calls select on
     * it.
     */
    PanelViewManager wrapperManager;
    /**
     * Labels shown in mEmojiTv while the board is shown or hidden; the shorter constructor sets
     * both to empty strings.
     */
    private String selectedText;
    private String unSelectedText;
    /**
     * userId and userGender reach the EmojiHelper only in init, so set them before
     * setWrapperManager or the helper never sees them; a gender left at 0 arrives as "0", an unset
     * id as null.
     */
    private String userId;
    private int userGender;

    public EmojiBoardWrapper(Context mContext, EmojiEditText mEmojiEdit, EmojiBoard mEmojiBoard,
                             View mEmojiLayout, ImageView mEmojiIcon, TextView mEmojiTv) {
        this(mContext, mEmojiEdit, mEmojiBoard, mEmojiLayout, mEmojiIcon, mEmojiTv, "", "");
    }

    /**
     * mEmojiTv may be null; every other view passed here is dereferenced without a check in init
     * and the panel callbacks.
     */
    public EmojiBoardWrapper(Context mContext, EmojiEditText mEmojiEdit, EmojiBoard mEmojiBoard,
                             View mEmojiLayout, ImageView mEmojiIcon, TextView mEmojiTv, String selectedText, String unSelectedText) {
        this.mContext = mContext;
        this.mEmojiEdit = mEmojiEdit;
        this.mEmojiBoard = mEmojiBoard;
        this.mEmojiLayout = mEmojiLayout;
        this.mEmojiIcon = mEmojiIcon;
        this.mEmojiTv = mEmojiTv;
        this.selectedText = selectedText;
        this.unSelectedText = unSelectedText;
    }


    @Override
    public void setWrapperManager(PanelViewManager wrapperManager) {
        if (PatchProxy.isSupport(new Object[]{wrapperManager}, this, changeQuickRedirect, false, 16829, new Class[]{PanelViewManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{wrapperManager}, this, changeQuickRedirect, false, 16829, new Class[]{PanelViewManager.class}, Void.TYPE);
            return;
        }
        this.wrapperManager = wrapperManager;
        // init runs on every call: each run builds another EmojiHelper, adding one more text
        // watcher to the edit text, and replaces the layout's click listener.
        init();
    }

    @Override
    public int getVisibility() {
        // Reads the board's own visibility, so it reflects init's GONE as well as the show and
        // hide callbacks.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16830, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16830, new Class[0], Integer.TYPE)).intValue() : this.mEmojiBoard.getVisibility();
    }

    @Override
    public boolean isSelected() {
        // The icon's selected flag is set true in reactOnShow and false in reactOnHide, so this
        // tells which of the two ran last.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16831, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16831, new Class[0], Boolean.TYPE)).booleanValue() : this.mEmojiIcon.isSelected();
    }

    @Override
    public void reactOnShow(int panelHeight) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(panelHeight)}, this, changeQuickRedirect, false, 16832, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(panelHeight)}, this, changeQuickRedirect, false, 16832, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (!(this.mEmojiTv == null)) {
            this.mEmojiTv.setText(this.selectedText);
        }
        this.mEmojiIcon.setSelected(true);
        this.mEmojiIcon.setImageResource(AppResourceIds.drawable.emoji_icon_selected);
        // The height is applied before the board becomes visible, so it appears at the panel
        // size.
        this.mEmojiBoard.setHeight(panelHeight);
        this.mEmojiBoard.setVisibility(View.VISIBLE);
        // Show and hide both end by focusing the edit text, so it stays the input target as the
        // panel switches.
        this.mEmojiEdit.requestFocus();
    }

    @Override
    public void reactOnHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16833, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16833, new Class[0], Void.TYPE);
            return;
        }
        if (!(this.mEmojiTv == null)) {
            this.mEmojiTv.setText(this.unSelectedText);
        }
        // With View.GONE the hidden board also gives up its layout space.
        this.mEmojiBoard.setVisibility(View.GONE);
        this.mEmojiIcon.setSelected(false);
        this.mEmojiIcon.setImageResource(AppResourceIds.drawable.emoji_icon_normal);
        this.mEmojiEdit.requestFocus();
    }

    // True when the given screen Y lies at or above the top of the edit text
    public boolean isAboveThisView(float rawY) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(rawY)}, this, changeQuickRedirect, false, 16834, new Class[]{Float.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Float.valueOf(rawY)}, this, changeQuickRedirect, false, 16834, new Class[]{Float.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // getLocationOnScreen fills [x, y] of the view's top-left corner, and screen Y grows
        // downward; with the top at 1200, a rawY of 1150 or 1200 gives true and 1201 gives false.
        int[] editTextPosition = new int[2];
        this.mEmojiEdit.getLocationOnScreen(editTextPosition);
        return rawY <= ((float) editTextPosition[1]);
    }

    @Override
    public void setHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(height)}, this, changeQuickRedirect, false, 16835, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(height)}, this, changeQuickRedirect, false, 16835, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Only resizes; unlike reactOnShow it leaves visibility and the icon untouched.
            this.mEmojiBoard.setHeight(height);
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16836, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16836, new Class[0], Void.TYPE);
            return;
        }
        // Starts hidden, so the board appears only once the manager calls reactOnShow.
        this.mEmojiBoard.setVisibility(View.GONE);
        // The helper is not stored here; it stays reachable through the watcher and click listener
        // it registers on the edit text and board.
        EmojiHelper.create(this.mContext, TAG).bindEditText(this.mEmojiEdit)
                .bindEmojiBoard(this.mEmojiBoard).setUserGender(String.valueOf(this.userGender)).setUserId(this.userId);
        this.mEmojiLayout.setOnClickListener(new ClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16837, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16837, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Passes whether the board is on screen now; isShown is false when the board
                    // or any ancestor is not visible, so a board inside a hidden parent counts as
                    // not shown.
                    EmojiBoardWrapper.this.wrapperManager.select(EmojiBoardWrapper.this, mEmojiBoard.isShown());
                }
            }
        });
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserGender() {
        return this.userGender;
    }

    public void setUserGender(int userGender) {
        this.userGender = userGender;
    }
}
