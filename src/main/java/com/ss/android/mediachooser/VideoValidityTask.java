/*
 * Rechecks, off the UI thread, the video items in the fragment's mediaList that are still marked
 * valid. AlbumHelper.isVideoFileValid checks each video path, and an item that fails is marked
 * invalid. Afterwards, on the UI thread, mediaAdapter is told to redraw. Non-video items and items
 * already marked invalid are left untouched.
 */
package com.ss.android.mediachooser;

import android.os.AsyncTask;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.mediachooser.album.AlbumHelper;

import java.util.ArrayList;

public class VideoValidityTask extends AsyncTask<Void, Void, Void> {

    public static ChangeQuickRedirect patchRedirect;

    final MediaChooserFragment chooser;

    VideoValidityTask(MediaChooserFragment mediaChooserFragment) {
        this.chooser = mediaChooserFragment;
    }

    public Void doInBackground(Void[] voidArr) {
        return verifyVideos(voidArr);
    }

    public Void verifyVideos(Void... voidArr) {
        if (PatchProxy.isSupport(new Object[]{voidArr}, this, patchRedirect, false, 17901, new Class[]{Void[].class}, Void.class)) {
            return (Void) PatchProxy.accessDispatch(new Object[]{voidArr}, this, patchRedirect, false, 17901, new Class[]{Void[].class}, Void.class);
        } else if (CollectionUtils.isEmpty(this.chooser.mediaList)) {
            return null;
        } else {
            // The loop runs over a copy of the list, so changes to mediaList itself do not disturb
            // it. The items themselves are shared, so setValid changes what the adapter shows.
            for (AlbumHelper.MediaInfo mediaInfo : new ArrayList<>(this.chooser.mediaList)) {
                if ((mediaInfo instanceof AlbumHelper.VideoInfo) && mediaInfo.isValid()) {
                    boolean valid;
                    // The outer check already requires isValid, so the outcome rests only on
                    // isVideoFileValid. An item can go from valid to invalid here, but never back.
                    if (!mediaInfo.isValid() || !AlbumHelper.isVideoFileValid(((AlbumHelper.VideoInfo) mediaInfo).getVideoPath())) {
                        valid = false;
                    } else {
                        valid = true;
                    }
                    mediaInfo.setValid(valid);
                }
            }
            return null;
        }
    }

    public void onPostExecute(Void voidR) {
        refreshList(voidR);
    }

    public void refreshList(Void voidR) {
        if (PatchProxy.isSupport(new Object[]{voidR}, this, patchRedirect, false, 17902, new Class[]{Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{voidR}, this, patchRedirect, false, 17902, new Class[]{Void.class}, Void.TYPE);
            return;
        }
        super.onPostExecute(voidR);
        // Rebinding makes the changed valid flags visible in the grid.
        this.chooser.mediaAdapter.notifyDataSetChanged();
    }
}
