/*
 * Logs a "preview" event and opens the image preview for the fragment's selected paths when the
 * view it is set on is clicked. It passes the fragment, its event name, the configured image limit
 * and the multi-select flag to the preview launcher, then hides the album list.
 */
package com.ss.android.mediachooser;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;

public class PreviewClickListener implements android.view.View.OnClickListener {
	public static ChangeQuickRedirect changeQuickRedirect;

	final MediaChooserFragment fragment;

	PreviewClickListener(MediaChooserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17905, new Class[]{View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17905, new Class[]{View.class}, Void.TYPE);
			return;
		}
		// The event carries the fragment's own event name and extra data, so the preview counts
		// under the same screen as the other chooser events.
		EventLogger.onEvent(fragment.getActivity(), fragment.eventName, "preview", 0l, 0l, fragment.eventExtra);

		MediaPreviewLauncher launcher = MediaPreviewLauncher.getInstance();
		// The preview starts at index 0 of the selected paths, and the fragment is passed in along
		// with its extra JSON string.
		launcher.showImagePreview(null,
				fragment.getSelectedPaths(false), 0,
				fragment.mediaChooserConfig.getMaxImageSelectCount(),
				fragment,
				2,
				fragment.eventName, 0,
				fragment.mediaChooserConfig.isMultiSelect(),
				fragment.getExtraJsonString());
		fragment.hideAlbumList(false);
	}
}
