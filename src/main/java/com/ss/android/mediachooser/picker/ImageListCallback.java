/*
 * Handles the network result for a page of searched images and writes it into the host fragment's
 * state. A non-null body is stored as the fragment's response, and its img_list is appended to the
 * adapter's data. The loading flag is cleared and the activity's page title is set to the returned
 * term, and a no-more-images footer is shown when has_more is false. A null body goes to
 * onFailure, which clears both flags and shows the error state.
 */
package com.ss.android.mediachooser.picker;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.mediachooser.R;
import com.ss.android.mediachooser.response.WDIcImageResponse;

public class ImageListCallback implements Callback<WDIcImageResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImageSearchFragment host;

    ImageListCallback(ImageSearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onResponse(Call<WDIcImageResponse> call, SsResponse<WDIcImageResponse> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, 18042, new Class[]{Call.class, SsResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, 18042, new Class[]{Call.class, SsResponse.class}, Void.TYPE);
        } else if (response != null && this.host.isViewValid()) {
            if (response.body() == null) {
                onFailure(call, null);
                return;
            }
            // initialLoad ends true only when this page had images; an empty img_list sets it back
            // to false. LoadMoreScrollListener reads it to choose between showing loading and
            // fetching more.
            this.host.initialLoad = true;
            this.host.response = response.body();
            if (CollectionUtils.isEmpty(this.host.response.img_list)) {
                this.host.initialLoad = false;
            }
            // Appends rather than replaces, so each page adds to the images already shown.
            this.host.adapter.getData().addAll(this.host.response.img_list);
            this.host.adapter.notifyDataSetChanged();
            this.host.loading = false;
            this.host.getChooserActivity().pageTitle = this.host.response.term;
            if (!this.host.response.has_more) {
                this.host.contentHelper.showFooter(R.string.no_more_images);
            }
        }
    }

    @Override
    public void onFailure(Call<WDIcImageResponse> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, false, 18043, new Class[]{Call.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, false, 18043, new Class[]{Call.class, Throwable.class}, Void.TYPE);
        } else if (this.host.isViewValid()) {
            this.host.initialLoad = false;
            this.host.loading = false;
            this.host.contentHelper.showError();
        }
    }
}
