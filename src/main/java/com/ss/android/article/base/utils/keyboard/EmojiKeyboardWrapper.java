/*
 * Coordinates an emoji input panel with the soft keyboard inside an Activity window. The Builder
 * collects the context, a PanelViewManager and three views, and the constructor sets the window's
 * soft-input mode and a default height, then attaches ToggleListener to the manager,
 * PanelTouchListener to the emoji panel and a layout listener to the anchor's parent. When a panel
 * is selected in the manager, ToggleListener calls onShow, which hides the keyboard and sizes the
 * current PanelView to the stored keyboard height. Touches on the panel call show and schedule
 * saveKeyboardHeight. While keyboard and panel swap, resetPanelWeight pins the container's height
 * and postWeightReset restores its weight 200 ms later.
 */
package com.ss.android.article.base.utils.keyboard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.article.base.utils.prefs.SharedPrefsHelper;

public class EmojiKeyboardWrapper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String tag = EmojiKeyboardWrapper.class.getSimpleName();
    /**
     * Must be an Activity: setupWindow, saveKeyboardHeight and getNavBarHeight all cast it to
     * Activity to reach its window.
     */
    Context context;
    String clickPosition;
    /**
     * Must sit in a LinearLayout, because resetPanelWeight and WeightResetTask cast its layout
     * params to LinearLayout.LayoutParams.
     */
    View panelContainer;
    private com.ss.android.emoji.view.EmojiInputView emojiPanel;

    /**
     * Keyboard height in pixels; it starts at defaultHeight, is measured by saveKeyboardHeight and
     * may be replaced from preferences in onShow.
     */
    float keyboardHeight;
    private View anchorView;
    boolean keyboardVisible;
    /**
     * Defaults to false, and while false show goes straight to the soft keyboard and
     * ToggleListener skips the weight pinning.
     */
    boolean panelEnabled;
    OverlapChecker overlapChecker;
    /**
     * Pixel value from UIUtils2.dip2Px for 275 dp; it doubles as the marker that
     * saveKeyboardHeight has not yet measured a height.
     */
    final float defaultHeight;
    PanelViewManager wrapperManager;

    private EmojiKeyboardWrapper(Context context, PanelViewManager wrapperManager,
                                 String clickPosition,
                                 View anchorView,
                                 com.ss.android.emoji.view.EmojiInputView emojiPanel,
                                 View panelContainer, OverlapChecker overlapChecker) {
        this.context = context;
        this.clickPosition = clickPosition;
        this.anchorView = anchorView;
        this.emojiPanel = emojiPanel;
        this.panelContainer = panelContainer;
        this.overlapChecker = overlapChecker;
        this.wrapperManager = wrapperManager;

        // Must be assigned before setupWindow, which copies it into keyboardHeight.
        defaultHeight = UIUtils2.dip2Px(context, 275.0F);
        setupWindow();
        // Runs last because it dereferences wrapperManager, emojiPanel and anchorView, all
        // assigned above.
        registerListeners();
    }

    private void setupWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12158, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12158, new Class[0], void.class);
            return;
        }
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);

        // Starting at defaultHeight makes saveKeyboardHeight's guard treat the height as not yet
        // measured.
        keyboardHeight = defaultHeight;
        // Assigned after the constructor stored its argument, so this DefaultOverlapChecker is the
        // one the wrapper keeps.
        overlapChecker = new DefaultOverlapChecker();
    }

    private void registerListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12159, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12159, new Class[0], void.class);
            return;
        }
        // The manager holds a single listener, so this replaces any listener set on it before.
        wrapperManager.setListener(new ToggleListener(this));
        emojiPanel.setOnTouchListener(new PanelTouchListener(this));
        ((View) anchorView.getParent()).addOnLayoutChangeListener(new ParentLayoutChangeListener(this));
    }

    /**
     * Measures the soft keyboard height once and stores it in the preferences.
     */
    final void saveKeyboardHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12160, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12160, new Class[0], void.class);
            return;
        }

        // Measures only while the height is still the default or zero; after any other value has
        // been stored in memory, later calls return here.
        if (keyboardHeight != defaultHeight && keyboardHeight != 0) {
            return;
        }
        Rect rect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // With the keyboard open, the visible frame ends at the keyboard's top, so decor height
        // minus frame bottom is the keyboard plus any bottom system bar, e.g. 1920 - 1100 = 820.
        keyboardHeight = ((Activity) context).getWindow().getDecorView().getHeight() - rect.bottom;
        // getRealMetrics needs API 17, so older versions keep the bar in the figure; e.g. 820 -
        // (1920 - 1794) = 694.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            keyboardHeight -= getNavBarHeight(((Activity) context));
        }
        // Stored truncated to int; onShow reads it back but ignores a stored 275.
        SharedPrefsHelper.getInstance().getSharedPreferences("has_upload_contacts").edit().putInt("zz_keyboard_height", (int) keyboardHeight).apply();
    }

    @TargetApi(17)
    private static int getNavBarHeight(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 12161, new Class[]{Activity.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 12161, new Class[]{Activity.class}, Integer.TYPE)).intValue();
        }
        // real display height minus the usable display height
        DisplayMetrics metrics = new DisplayMetrics();
        android.view.Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        // The usable height is read before getRealMetrics overwrites the same metrics object, so
        // these reads must stay in this order.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        return realHeight - usableHeight;
    }

    /**
     * Pins the container at its current pixel height and drops its weight to 0, so the
     * LinearLayout stops giving it leftover space while keyboard and panel change places;
     * postWeightReset restores the weight.
     */
    final void resetPanelWeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12162, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12162, new Class[0], void.class);
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                panelContainer.getLayoutParams();
        layoutParams.height = panelContainer.getHeight();
        layoutParams.weight = 0;
    }

    final void postWeightReset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12163, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12163, new Class[0], void.class);
        } else {
            // The weight returns to 1 after 200 ms, while the height pinned by resetPanelWeight
            // stays in place.
            emojiPanel.postDelayed(new WeightResetTask(this), 200);
        }
    }

    final void onShow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12164, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12164, new Class[0], void.class);
            return;
        }
        // The soft keyboard is hidden before the current PanelView is shown at keyboardHeight.
        KeyboardUtils.hideKeyboard(context);
        // A stored 275 counts as no value, since 275 is also the read default; any other stored
        // height, e.g. 694, replaces keyboardHeight.
        if (SharedPrefsHelper.getInstance().getSharedPreferences("has_upload_contacts").getInt("zz_keyboard_height", 275) != 275) {
            keyboardHeight = SharedPrefsHelper.getInstance().getSharedPreferences("has_upload_contacts").getInt("zz_keyboard_height", 275);
        }
        // Passed as whole pixels, so any fraction is truncated.
        wrapperManager.getCurrentView().reactOnShow(((int) keyboardHeight));
    }

    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12165, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12165, new Class[0], void.class);
            return;
        }
        // On the panel path nothing happens unless the current view is selected; with the path
        // disabled the soft keyboard is simply shown.
        if (panelEnabled) {
            if (wrapperManager.getCurrentView().isSelected()) {
                // Pin the container, hide the panel and show the keyboard; ShowRetryTask then
                // posts WeightResetTask, so the weight returns about 400 ms after this call.
                resetPanelWeight();
                hide();
                emojiPanel.postDelayed(new ShowRetryTask(this), 200);
            }
        } else {
            KeyboardUtils.showKeyboard(context);
        }
    }

    public void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12166, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12166, new Class[0], void.class);
        } else {
            // Hiding the panel is always paired with showing the soft keyboard here.
            wrapperManager.getCurrentView().reactOnHide();
            KeyboardUtils.showKeyboard(context);
        }
    }

    /**
     * Returns true only when the current view was selected and has just been told to hide; unlike
     * hide, it leaves the keyboard alone.
     */
    public boolean hideIfSelected() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12167, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12167, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean hideEmojiPanel = wrapperManager.getCurrentView().isSelected();
        if (hideEmojiPanel) {
            wrapperManager.getCurrentView().reactOnHide();
        }
        return hideEmojiPanel;
    }

    /**
     * Judges a view against a window height, given its new and old layout bounds; the default
     * implementation below uses only windowHeight.
     */
    public interface OverlapChecker {
        boolean checkOverlap(View view,
                             int windowHeight,
                             int left,
                             int top,
                             int right,
                             int bottom,
                             int oldLeft,
                             int oldTop,
                             int oldRight,
                             int oldBottom);
    }

    /**
     * Declared inner rather than static because it reads the enclosing wrapper's anchorView.
     */
    class DefaultOverlapChecker implements OverlapChecker {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean checkOverlap(View view, int windowHeight, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (PatchProxy.isSupport(new Object[]{view, new Integer(windowHeight), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, 12175, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, new Integer(windowHeight), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this, changeQuickRedirect, false, 12175, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)).booleanValue();
            }
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            // Anchor bottom in screen coordinates: y 1500 plus height 120 gives 1620, true for
            // windowHeight 1794, false for 1600, and false whenever the bottom is 0 or less.
            int bottomOfAnchor = location[1] + anchorView.getHeight();
            return bottomOfAnchor > 0 && bottomOfAnchor < windowHeight;
        }
    }

    /**
     * Call both withBasics and withViews before build, since the constructor casts context to
     * Activity and dereferences the manager, the emoji panel and the anchor's parent.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;
        private String clickPosition;
        private View anchorView;
        private com.ss.android.emoji.view.EmojiInputView emojiPanel;
        private View panelContainer;
        private OverlapChecker heightChecker;
        private PanelViewManager wrapperManager;

        public Builder withBasics(Context context, PanelViewManager wrapperManager,
                                  String clickPosition) {
            this.context = context;
            this.clickPosition = clickPosition;
            this.wrapperManager = wrapperManager;
            return this;
        }

        public Builder withViews(@NonNull View anchorView,
                                 @NonNull com.ss.android.emoji.view.EmojiInputView emojiPanel,
                                 @NonNull View panelContainer) {
            this.anchorView = anchorView;
            this.emojiPanel = emojiPanel;
            this.panelContainer = panelContainer;
            return this;
        }

        public EmojiKeyboardWrapper build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12174, new Class[0], EmojiKeyboardWrapper.class)) {
                return (EmojiKeyboardWrapper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12174, new Class[0], EmojiKeyboardWrapper.class);
            }
            return new EmojiKeyboardWrapper(context, wrapperManager,
                    clickPosition,
                    anchorView,
                    emojiPanel,
                    panelContainer,
                    heightChecker);
        }
    }
}
