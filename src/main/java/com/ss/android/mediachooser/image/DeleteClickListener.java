/*
 * Deletes the page on screen and logs the delete. Deleting the only image ends the preview through
 * onActionClicked. Otherwise the same index is removed from both selectedList and imageList, so
 * both lists must hold the same paths in the same order. It then refreshes the adapter, moves the
 * pager and rewrites the "index/total" label.
 */
package com.ss.android.mediachooser.image;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;

public class DeleteClickListener implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final ImagePreviewFragment owner;

    DeleteClickListener(ImagePreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 18091, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 18091, new Class[]{View.class}, Void.TYPE);
        } else {
            int kOld = this.owner.currentIndex;
            EventLogger.onEvent(this.owner.getActivity(), this.owner.eventName, "post_photo_preview_delete", 0L, 0L, this.owner.extraJson);
            // Clears the selection and hands off with the delete button's id. In mode 3 that
            // returns the now empty selection.
            if (this.owner.currentIndex == 0 && this.owner.selectedList.size() == 1) {
                this.owner.selectedList.clear();
                this.owner.onActionClicked(this.owner.deleteButton.getId());
            } else {
                // Deleting the last page steps back one. With 3 pages on index 2, both lists drop
                // index 2 and the pager goes to index 1.
                if (this.owner.currentIndex == this.owner.selectedList.size() - 1) {
                    this.owner.selectedList.remove(this.owner.currentIndex);
                    this.owner.imageList.remove(this.owner.currentIndex);
                    this.owner.adapter.notifyDataSetChanged();
                    this.owner.viewPager.setCurrentItem(kOld - 1);
                } else if (this.owner.currentIndex >= 0 && this.owner.currentIndex < this.owner.selectedList.size() - 1) {
                    this.owner.selectedList.remove(this.owner.currentIndex);
                    this.owner.imageList.remove(this.owner.currentIndex);
                    this.owner.adapter.notifyDataSetChanged();
                    this.owner.viewPager.setCurrentItem(kOld);
                }

                this.owner.pageIndicator.setText(this.owner.currentIndex + 1 + "/" + this.owner.imageList.size());
            }

        }
    }
}
