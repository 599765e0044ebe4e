/*
 * Runs when the retry button of the image search's no-data view is tapped. It brings the grid back
 * and sends the search again with the keyboard hidden, using the typed text or, when that is
 * blank, the page title.
 */
package com.ss.android.mediachooser.picker;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SearchClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect patchRedirect;
  final ImageSearchFragment host;

  SearchClickListener(ImageSearchFragment host) {
    this.host = host;
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 18034, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 18034, new Class[]{View.class}, Void.TYPE);
    } else {
      // The grid is shown first so the retry view goes away while the new request is pending.
      this.host.showContent();
      // An empty input falls back to searching by the page title
      if (!com.bytedance.common.utility.StringUtils.isEmpty(this.host.searchInput.getText().toString().trim())) {
        this.host.submitSearch(false, true);
      } else {
        this.host.submitSearch(true, true);
      }

    }
  }
}
