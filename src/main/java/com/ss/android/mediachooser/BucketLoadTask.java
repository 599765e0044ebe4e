/*
 * Loads the photo-album buckets for the chooser on a background thread and hands them to the
 * owning fragment's album list. The mode in the fragment's config picks which buckets to load. On
 * the main thread, empty buckets are dropped, the fragment's albumList is refilled, and the
 * adapter gets the new list.
 */
package com.ss.android.mediachooser;

import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.mediachooser.album.AlbumHelper;

import java.util.List;

public class BucketLoadTask extends AsyncTask<Void, Void, List<AlbumHelper.BucketInfo>> {
	public static ChangeQuickRedirect changeQuickRedirect;

	final MediaChooserFragment fragment;

	BucketLoadTask(MediaChooserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public List<AlbumHelper.BucketInfo> doInBackground(Void... params) {
		return loadBuckets(params);
	}

	public List<AlbumHelper.BucketInfo> loadBuckets(Void... params) {
		// If PatchProxy reports a replacement for this method, the call is dispatched to it and
		// the loading below is skipped.
		if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 17903, new Class[]{Void[].class}, List.class)) {
			return (List<AlbumHelper.BucketInfo>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 17903, new Class[]{Void[].class}, List.class);
		}
		// A null result here makes showBuckets return without touching the album list.
		if (!fragment.isViewValid()) {
			return null;
		}
		int mode = fragment.mediaChooserConfig.getMediaChooserMode();
		// Mode 1 loads image buckets, mode 2 loads video buckets, and mode 4 or any other value
		// loads all buckets.
		List<AlbumHelper.BucketInfo> buckets = mode == 4 ? AlbumHelper.loadAllBuckets(fragment.getActivity())
				: (mode == 1 ? AlbumHelper.loadImageBuckets(fragment.getActivity(), true)
				: (mode == 2 ? AlbumHelper.loadVideoBuckets(fragment.getActivity(), true)
				: AlbumHelper.loadAllBuckets(fragment.getActivity())));
		return buckets;
	}

	@Override
	public void onPostExecute(List<AlbumHelper.BucketInfo> buckets) {
		showBuckets(buckets);
	}

	public void showBuckets(List<AlbumHelper.BucketInfo> buckets) {
		if (PatchProxy.isSupport(new Object[]{buckets}, this, changeQuickRedirect, false, 17904, new Class[]{List.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{buckets}, this, changeQuickRedirect, false, 17904, new Class[]{List.class}, Void.TYPE);
			return;
		}
		super.onPostExecute(buckets);
		// Null covers both the early return from loadBuckets and a failed load, and the view is
		// checked again because it may have gone away while loading.
		if (buckets == null || !fragment.isViewValid()) {
			return;
		}
		fragment.albumList.clear();
		for (int index = 0; index < buckets.size(); index++) {
			// A bucket whose count is 0 is left out, so the album list shows only buckets holding
			// media.
			if (buckets.get(index).getCount() != 0) {
				fragment.albumList.add(buckets.get(index));
			}
		}
		fragment.albumAdapter.setList(fragment.albumList);
	}
}
