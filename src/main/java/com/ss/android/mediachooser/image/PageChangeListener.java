/*
 * Keeps the fragment in step with the pager. For each selected page it logs a flip, stores the
 * index, refreshes the label and the select mark, then clears the adapter's holders and resets the
 * skip flag. Scroll callbacks are ignored.
 */
package com.ss.android.mediachooser.image;

import android.support.v4.view.ViewPager;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;
import com.ss.android.mediachooser.ExtJsonProvider;

import org.json.JSONObject;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    final ImagePreviewFragment owner;

    PageChangeListener(ImagePreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 18094, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 18094, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // onViewCreated sets skipPageCallback before jumping to a non-zero start page. That
            // jump is not logged, and currentIndex already holds its position.
            if (!this.owner.skipPageCallback) {
                JSONObject extJson = null;
                if (this.owner.getActivity() instanceof ExtJsonProvider) {
                    // extJson stays null when the host lacks ExtJsonProvider, unlike the fragment's
                    // extraJson, which defaults to an empty object.
                    extJson = ((ExtJsonProvider)this.owner.getActivity()).toJson();
                }

                EventLogger.onEvent(this.owner.getActivity(), this.owner.eventName, "flip", 0L, 0L, extJson);
                this.owner.currentIndex = position;
                UIUtils2.setText(this.owner.pageIndicator, this.owner.currentIndex + 1 + "/" + this.owner.imageList.size());
                // Mode 3 hides the select controls, so the mark is left alone there.
                if (this.owner.previewFrom != 3) {
                    this.owner.updateSelectState(false, this.owner.selectedList.contains(this.owner.imageList.get(this.owner.currentIndex)));
                }
            }

            // These two steps run on every selection, skipped or not, so the flag suppresses
            // exactly one callback.
            this.owner.adapter.clearHolders();
            this.owner.skipPageCallback = false;
        }
    }
}
