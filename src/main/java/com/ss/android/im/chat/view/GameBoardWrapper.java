/*
 * Adapts a ChatGameBoard to the keyboard PanelView contract, so a PanelViewManager can switch
 * between it and other input panels. setWrapperManager must come first: it stores the manager and
 * runs init, which hides the board and makes taps on the game button ask the manager to select
 * this panel. The manager then drives reactOnShow and reactOnHide. These toggle the board, the
 * icon's selected state and the button label, report visibility changes to the show listener, and
 * return focus to the edit field.
 */
package com.ss.android.im.chat.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;
import com.ss.android.article.base.utils.keyboard.PanelView;
import com.ss.android.article.base.utils.keyboard.PanelViewManager;
import com.ss.android.emoji.view.EmojiEditText;

public class GameBoardWrapper implements PanelView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used without a null check in reactOnShow and reactOnHide, so setGameBoardShowListener must
     * be called before the first visibility change.
     */
    private GameBoardShowListener gameBoardShowListener;
    /**
     * Assigned in setWrapperManager before init attaches the click listener that reads it, so that
     * listener always finds it set.
     */
    PanelViewManager wrapperManager;
    private Context mContext;
    private EmojiEditText mEmojiEdit;
    ChatGameBoard mGameBoard;
    private View mGameLayout;
    private TextView mGameIcon;
    private TextView mGameTv;
    /**
     * Label text for mGameTv when the board is shown (selectedText) and hidden (unSelectedText).
     */
    private String selectedText;
    private String unSelectedText;

    public interface GameBoardShowListener {
        void onVisibilityChanged(boolean visible);
    }

    public GameBoardWrapper(Context context, EmojiEditText emojiEditText, ChatGameBoard chatGameBoard, View view, TextView textView, TextView textView2) {
        // Passes empty labels, so when mGameTv is non-null its text is cleared on both show and
        // hide.
        this(context, emojiEditText, chatGameBoard, view, textView, textView2, "", "");
    }

    public GameBoardWrapper(Context context, EmojiEditText emojiEditText, ChatGameBoard chatGameBoard, View gameLayout, TextView gameIcon, TextView gameTv, String selectedText, String unSelectedText) {
        this.mContext = context;
        this.mEmojiEdit = emojiEditText;
        this.mGameBoard = chatGameBoard;
        this.mGameLayout = gameLayout;
        this.mGameIcon = gameIcon;
        this.mGameTv = gameTv;
        this.selectedText = selectedText;
        this.unSelectedText = unSelectedText;
    }

    @Override // com.ss.android.article.base.utils.keyboard.PanelView
    public void setWrapperManager(PanelViewManager panelViewManager) {
        if (PatchProxy.isSupport(new Object[]{panelViewManager}, this, changeQuickRedirect, false, 17260, new Class[]{PanelViewManager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{panelViewManager}, this, changeQuickRedirect, false, 17260, new Class[]{PanelViewManager.class}, Void.TYPE);
            return;
        }
        this.wrapperManager = panelViewManager;
        // init must run after wrapperManager is assigned, because the click listener it installs
        // calls the manager.
        init();
    }

    @Override // com.ss.android.article.base.utils.keyboard.PanelView
    public int getVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17261, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17261, new Class[0], Integer.TYPE)).intValue();
        }
        // The panel's visibility is the board's own.
        return this.mGameBoard.getVisibility();
    }

    @Override // com.ss.android.article.base.utils.keyboard.PanelView
    public boolean isSelected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17262, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17262, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // The selection state lives on the game icon: reactOnShow sets it and reactOnHide clears
        // it.
        return this.mGameIcon.isSelected();
    }

    public void setGameBoardShowListener(GameBoardShowListener gameBoardShowListener) {
        this.gameBoardShowListener = gameBoardShowListener;
    }

    @Override // com.ss.android.article.base.utils.keyboard.PanelView
    public void reactOnShow(int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 17263, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 17263, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        TextView textView = this.mGameTv;
        if (textView != null) {
            textView.setText(this.selectedText);
        }
        // 0 is View.VISIBLE, so the listener is told only when the board goes from hidden to
        // shown, and repeated shows do not fire it again.
        if (this.mGameBoard.getVisibility() != 0) {
            this.gameBoardShowListener.onVisibilityChanged(true);
        }
        this.mGameIcon.setSelected(true);
        // The height is applied before the board becomes visible, so its first layout uses it;
        // ChatGameBoard ignores heights at or below its minimum.
        this.mGameBoard.setHeight(height);
        this.mGameBoard.setVisibility(View.VISIBLE);
        // Focus goes back to the edit field, so the text input stays the active target while the
        // board is open.
        this.mEmojiEdit.requestFocus();
    }

    @Override // com.ss.android.article.base.utils.keyboard.PanelView
    public void reactOnHide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17264, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17264, new Class[0], Void.TYPE);
            return;
        }
        TextView textView = this.mGameTv;
        if (textView != null) {
            textView.setText(this.unSelectedText);
        }
        // The listener is told only when the board was actually visible, so hiding an already
        // hidden board reports nothing.
        if (this.mGameBoard.getVisibility() == 0) {
            this.gameBoardShowListener.onVisibilityChanged(false);
        }
        // With View.GONE the board takes no space while hidden.
        this.mGameBoard.setVisibility(View.GONE);
        this.mGameIcon.setSelected(false);
        this.mEmojiEdit.requestFocus();
    }

    public boolean isAboveThisView(float y) {
        if (PatchProxy.isSupport(new Object[]{new Float(y)}, this, changeQuickRedirect, false, 17265, new Class[]{Float.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Float(y)}, this, changeQuickRedirect, false, 17265, new Class[]{Float.TYPE}, Boolean.TYPE)).booleanValue();
        }
        int[] location = new int[2];
        this.mEmojiEdit.getLocationOnScreen(location);
        // The check compares a raw screen y with the top edge of the edit field, not of the board.
        // With the field's top at 1500, y = 1200 or 1500 gives true and 1600 gives false.
        return y <= ((float) location[1]);
    }

    @Override // com.ss.android.article.base.utils.keyboard.PanelView
    public void setHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 17266, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(height)}, this, changeQuickRedirect, false, 17266, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Forwarded as-is; ChatGameBoard keeps its old height when the value is at or below
            // its minimum.
            this.mGameBoard.setHeight(height);
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17267, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17267, new Class[0], Void.TYPE);
            return;
        }
        // The board starts hidden, so the first tap on the game layout asks the manager to show
        // it.
        this.mGameBoard.setVisibility(View.GONE);
        this.mGameLayout.setOnClickListener(new ClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ss.android.account.utils.ClickListener
            public void doClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17268, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17268, new Class[]{View.class}, Void.TYPE);
                } else {
                    // The second argument says whether the board is on screen right now (it and
                    // every ancestor visible). The manager decides from that whether to show or
                    // hide.
                    GameBoardWrapper.this.wrapperManager.select(GameBoardWrapper.this, GameBoardWrapper.this.mGameBoard.isShown());
                }
            }
        });
    }
}
