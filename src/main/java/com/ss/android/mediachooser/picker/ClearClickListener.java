/*
 * Runs when the clear control next to the search box is tapped. It starts a fresh search by the
 * host fragment's page title with the keyboard shown, then puts the search button back to its
 * idle, disabled "search" label and empties the input field.
 */
package com.ss.android.mediachooser.picker;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.mediachooser.R;

public class ClearClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect patchRedirect;
  final ImageSearchFragment host;

  ClearClickListener(ImageSearchFragment host) {
    this.host = host;
  }

  @Override
  public void onClick(View v) {
    // When PatchProxy reports a redirect for this method, the call goes to accessDispatch and the
    // body below is skipped.
    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 18035, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 18035, new Class[]{View.class}, Void.TYPE);
    } else {
      // The search is sent before the input is emptied, so it uses the title keyword rather than
      // whatever text was typed.
      this.host.submitSearch(true, false);
      this.host.searchButton.clearFocus();
      this.host.searchButton.setEnabled(false);
      this.host.searchButton.setText(R.string.search);
      this.host.searchInput.setText("");
    }
  }
}
