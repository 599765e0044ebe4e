/*
 * Click handler whose only default action is to close the album list of the fragment it was built
 * with. A handler on patchRedirect, found through PatchProxy, can take the call over instead.
 */
package com.ss.android.mediachooser;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ButtonClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    final MediaChooserFragment chooser;

    ButtonClickListener(MediaChooserFragment mediaChooserFragment) {
        this.chooser = mediaChooserFragment;
    }

    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 17897, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 17897, new Class[]{View.class}, Void.TYPE);
        } else {
            this.chooser.hideAlbumList(true);
        }
    }
}
