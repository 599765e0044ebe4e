/*
 * Loads one bucket's media items off the UI thread and publishes them to the chooser fragment. In
 * the background, loadMedia reads the bucket through AlbumHelper, keeps only videos of at least
 * one second in video mode, and sets video validity and selected flags. It then waits briefly on
 * the activity's readyLatch. On the UI thread, showMedia copies the result into the fragment's
 * mediaList, updates the empty state and the title, footer and tip views, sets isReady and gives
 * the list to mediaAdapter.
 */
package com.ss.android.mediachooser;

import android.os.AsyncTask;
import android.view.View;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.common.util.EventLogger;
import com.ss.android.mediachooser.album.AlbumHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MediaLoadTask extends AsyncTask<Integer, Void, List<AlbumHelper.MediaInfo>> {

    public static ChangeQuickRedirect patchRedirect;

    final MediaChooserFragment chooser;

    MediaLoadTask(MediaChooserFragment mediaChooserFragment) {
        this.chooser = mediaChooserFragment;
    }

    /**
     * AsyncTask's background entry point; all of the work is done in loadMedia.
     */
    public List<AlbumHelper.MediaInfo> doInBackground(Integer[] bucketIds) {
        return loadMedia(bucketIds);
    }

    public List<AlbumHelper.MediaInfo> loadMedia(Integer... bucketIds) {
        if (PatchProxy.isSupport(new Object[]{bucketIds}, this, patchRedirect, false, 17899, new Class[]{Integer[].class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{bucketIds}, this, patchRedirect, false, 17899, new Class[]{Integer[].class}, List.class);
        }
        List<AlbumHelper.MediaInfo> bucketMedia = null;
        // With no bucket id, or a fragment whose view is no longer valid, the result is null.
        // showMedia turns a null result into the empty state.
        if (bucketIds.length < 1 || !this.chooser.isViewValid()) {
            return null;
        }
        // Only the first id is used; any further ids are ignored.
        int bucketId = bucketIds[0].intValue();
        // MEDIA_ALL, VIDEO_ALL and IMAGE_ALL are the whole-library buckets. Any other value is a
        // specific bucket id, read through the bucket type of the current mode.
        if (bucketId == AlbumHelper.BUCKET_ID_MEDIA_ALL) {
            bucketMedia = AlbumHelper.BucketType.MEDIA_ALL.getBucketData(this.chooser.getActivity(), bucketId);
        } else if (bucketId == AlbumHelper.BUCKET_ID_VIDEO_ALL) {
            bucketMedia = AlbumHelper.BucketType.VIDEO_ALL.getBucketData(this.chooser.getActivity(), bucketId);
        } else if (bucketId == AlbumHelper.BUCKET_ID_IMAGE_ALL) {
            bucketMedia = AlbumHelper.BucketType.IMAGE_ALL.getBucketData(this.chooser.getActivity(), bucketId);
        } else {
            int mediaChooserMode = this.chooser.mediaChooserConfig.getMediaChooserMode();
            if (mediaChooserMode == 4) {
                bucketMedia = AlbumHelper.BucketType.MEDIA.getBucketData(this.chooser.getActivity(), bucketId);
            } else if (mediaChooserMode == 1) {
                bucketMedia = AlbumHelper.BucketType.IMAGE.getBucketData(this.chooser.getActivity(), bucketId);
            } else if (mediaChooserMode == 2) {
                bucketMedia = AlbumHelper.BucketType.VIDEO.getBucketData(this.chooser.getActivity(), bucketId);
            }
            // If the mode is not 4, 1 or 2, or the typed lookup returned null, the bucket is read
            // again as MEDIA.
            if (bucketMedia == null) {
                bucketMedia = AlbumHelper.BucketType.MEDIA.getBucketData(this.chooser.getActivity(), bucketId);
            }
        }
        List videos = new ArrayList();
        videos.clear();
        // Copying the result means the clear and addAll of the duration filter change only this
        // list, not the one AlbumHelper returned.
        List<AlbumHelper.MediaInfo> mediaList = bucketMedia != null ? new ArrayList<>(bucketMedia) : bucketMedia;
        // In video mode only videos of at least one second are listed
        if (!(this.chooser.mediaChooserConfig == null || this.chooser.mediaChooserConfig.getMediaChooserMode() != 2 || mediaList == null)) {
            for (int i = 0; i < mediaList.size(); i++) {
                // Non-video items are dropped as well. For example, a duration of 999 is left out
                // and one of 1000 is kept.
                if ((mediaList.get(i) instanceof AlbumHelper.VideoInfo) && ((AlbumHelper.VideoInfo) mediaList.get(i)).getDuration() >= 1000) {
                    videos.add(mediaList.get(i));
                }
            }
            mediaList.clear();
            mediaList.addAll(videos);
        }
        if (mediaList != null) {
            // A snapshot of the currently selected media attachments, compared against each loaded
            // item below.
            List attachments = new ArrayList(this.chooser.attachmentHolder.getAttachments().getMediaAttachments());
            for (AlbumHelper.MediaInfo mediaInfo : mediaList) {
                if (mediaInfo instanceof AlbumHelper.VideoInfo) {
                    boolean valid;
                    // Only video items get their valid flag set here, from isVideoAllowed with the
                    // fragment's config. Image items keep whatever flag they already had.
                    if (AlbumHelper.isVideoAllowed(this.chooser.getContext(), this.chooser.mediaChooserConfig, (AlbumHelper.VideoInfo) mediaInfo, false)) {
                        valid = true;
                    } else {
                        valid = false;
                    }
                    mediaInfo.setValid(valid);
                }
                // Mark items that are already among the selected attachments
                String showImagePath = mediaInfo.getShowImagePath();
                Iterator it = attachments.iterator();
                while (it.hasNext()) {
                    Attachment attachment = (Attachment) it.next();
                    // A null show path ends the scan at once, so such an item is never marked. A
                    // match sets select without ending the loop, and select is never cleared here.
                    if (showImagePath == null) {
                        break;
                    }
                    if (showImagePath.equals(attachment.getAttachmentPath())) {
                        mediaInfo.setSelect(true);
                    }
                }
            }
        }
        try {
            // Waits up to 500 ms for the activity's readyLatch. A timeout or an interrupt is
            // swallowed, and the list is returned either way.
            this.chooser.getChooserActivity().readyLatch.await(500, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
        }
        return mediaList;
    }

    public void onPostExecute(List<AlbumHelper.MediaInfo> list) {
        showMedia(list);
    }

    public void showMedia(List<AlbumHelper.MediaInfo> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, 17900, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, 17900, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null result or an invalid view only sets the action bar's empty state. mediaList and
        // the adapter keep their previous content.
        super.onPostExecute(list);
        if (list == null || !this.chooser.isViewValid()) {
            this.chooser.actionBar.setEmpty(true);
            return;
        }
        this.chooser.mediaList.clear();
        this.chooser.mediaList.addAll(list);
        // The empty flag is updated only when the current bucket is VIDEO_ALL or IMAGE_ALL.
        if (this.chooser.currentBucketId == AlbumHelper.BUCKET_ID_VIDEO_ALL || this.chooser.currentBucketId == AlbumHelper.BUCKET_ID_IMAGE_ALL) {
            this.chooser.actionBar.setEmpty(this.chooser.mediaList.size() == 0);
        }
        // "local_album_none" is logged only for an empty list in mode 1 while isReady is still
        // false. isReady is set to true below, so only the first such load logs it.
        if (!(this.chooser.mediaList.size() != 0 || this.chooser.mediaChooserConfig.getMediaChooserMode() != 1 || this.chooser.isReady)) {
            EventLogger.onEvent(this.chooser.getActivity(), this.chooser.eventName, "local_album_none", 0, 0, this.chooser.eventExtra);
        }
        // An empty list shows titleView and hides footerView, and a non-empty list does the
        // reverse. In mode 2, footer and tip are then hidden regardless.
        UIUtils2.setViewVisibility(this.chooser.titleView, this.chooser.mediaList.size() == 0 ? View.VISIBLE : View.GONE);
        UIUtils2.setViewVisibility(this.chooser.footerView, this.chooser.mediaList.size() == 0 ? View.GONE : View.VISIBLE);
        if (this.chooser.mediaChooserConfig.getMediaChooserMode() == 2) {
            UIUtils2.setViewVisibility(this.chooser.footerView, View.GONE);
            UIUtils2.setViewVisibility(this.chooser.tipView, View.GONE);
        }
        // isReady and loadMediaList come after mediaList is refilled, and the adapter receives
        // that same list object last.
        this.chooser.isReady = true;
        this.chooser.loadMediaList();
        this.chooser.mediaAdapter.setList(this.chooser.mediaList);
    }
}
