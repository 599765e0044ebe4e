/*
 * Reacts to each panel switch in PanelViewManager on behalf of EmojiKeyboardWrapper. A switch to a
 * view that is already visible restores the container weight and hides that view; otherwise the
 * wrapper shows the new panel at keyboard height, pinning and later releasing the container's
 * weight when the panel path is enabled. Each show is reported as a click event tagged with the
 * wrapper's click position.
 */
package com.ss.android.article.base.utils.keyboard;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.event.EventReporter;

public class ToggleListener implements PanelViewManager.StateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EmojiKeyboardWrapper owner;

    ToggleListener(EmojiKeyboardWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(boolean selected) {
        if (PatchProxy.isSupport(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12168, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12168, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Returns before onShow and before the event report, so re-selecting a visible panel only
        // collapses it.
        if (owner.wrapperManager.getCurrentView().getVisibility() == View.VISIBLE) {
            ((LinearLayout.LayoutParams) owner.panelContainer.getLayoutParams()).weight = 1;
            owner.wrapperManager.getCurrentView().reactOnHide();
            return;
        }
        if (owner.panelEnabled) {
            owner.resetPanelWeight();
            if (owner.wrapperManager.getPreviousView() != null) {
                // selected carries select's retainState; the old panel is hidden only when the
                // switch did not retain state.
                if (!selected) {
                    owner.wrapperManager.getPreviousView().reactOnHide();
                }
            }
            owner.onShow();
            // Pinned first, then released 200 ms after onShow has resized the current view.
            owner.postWeightReset();
        } else {
            owner.onShow();
        }
        // Reached only on the two onShow paths, never after the early return.
        EventReporter.onEvent("click_expression_entrance", new JsonParamsBuilder().put("click_position", owner.clickPosition).getJson());
    }
}
