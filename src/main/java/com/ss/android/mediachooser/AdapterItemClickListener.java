/*
 * Handles a tap on a row of the album list. The row's position is passed to the chooser fragment's
 * selectAlbum, and then the album list is hidden. Every piece of state it touches belongs to the
 * fragment given to the constructor.
 */
package com.ss.android.mediachooser;

import android.view.View;
import android.widget.AdapterView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AdapterItemClickListener implements AdapterView.OnItemClickListener {

    public static ChangeQuickRedirect patchRedirect;

    final MediaChooserFragment chooser;

    AdapterItemClickListener(MediaChooserFragment mediaChooserFragment) {
        this.chooser = mediaChooserFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // When PatchProxy.isSupport reports a handler on patchRedirect for this method,
        // accessDispatch runs that handler instead and the default steps below are skipped.
        if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(position), new Long(id)}, this, patchRedirect, false, 17898, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(position), new Long(id)}, this, patchRedirect, false, 17898, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        // The adapter position is passed unchanged as the album index. The selection is made
        // before hideAlbumList is called.
        this.chooser.selectAlbum(position);
        this.chooser.hideAlbumList(true);
    }
}
