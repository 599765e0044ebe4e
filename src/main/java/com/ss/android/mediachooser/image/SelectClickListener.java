/*
 * Toggles the selection of the image on screen. A selected image is removed. In multi-select mode
 * an unselected one is refused with a toast at the limit. Otherwise it is added, replacing any
 * earlier pick in single-select mode. Each path updates the mark and the count badge, then the
 * badge text is rewritten.
 */
package com.ss.android.mediachooser.image;

import android.view.View;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.mediachooser.R;

public class SelectClickListener implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final ImagePreviewFragment owner;

    SelectClickListener(ImagePreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 18092, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 18092, new Class[]{View.class}, Void.TYPE);
        } else {
            String imagePath = this.owner.imageList.get(this.owner.currentIndex);
            if (this.owner.selectedList.contains(imagePath)) {
                this.owner.selectedList.remove(imagePath);
                this.owner.updateSelectState(false, false);
                // If images remain selected the badge pops. Removing the last one shrinks the
                // badge away.
                this.owner.animateSelectCount(this.owner.selectedList.size() != 0);
            } else if (this.owner.multiSelect && this.owner.selectedList.size() == this.owner.maxImageCount) {
                Toast.makeText(this.owner.getActivity(), String.format(this.owner.getString(R.string.max_image_count_tip), new Object[]{Integer.valueOf(this.owner.maxImageCount)}), Toast.LENGTH_SHORT).show();
                this.owner.selectButton.setSelected(false);
                this.owner.updateSelectState(false, false);
            } else {
                if (!this.owner.multiSelect) {
                    this.owner.selectedList.clear();
                }

                this.owner.updateSelectState(true, true);
                this.owner.animateSelectCount(true);
                this.owner.selectedList.add(imagePath);
            }

            this.owner.updateConfirmEnabled();
            // An empty selection still shows "1", because the badge is shrinking out with that
            // text as set in animateSelectCount.
            this.owner.selectCountText.setText(String.valueOf(this.owner.selectedList.size() > 0 ? this.owner.selectedList.size() : 1));
        }
    }
}
