/*
 * Binds a list of AlbumHelper.BucketInfo entries to rows that show a cover thumbnail, a name, an
 * item count and a check icon marking one chosen row. onCreateViewHolder inflates
 * album_bucket_item and caches its views in a BucketViewHolder, and onBindViewHolder fills them
 * and starts a square, center-cropped thumbnail load whose failures are handled by an
 * AlbumImageListener. setSelectedPosition stores the chosen index and rebinds every row so that
 * only that index shows the icon. Each method first asks PatchProxy whether a redirect is
 * installed for it and, if so, hands the call to PatchProxy.accessDispatch instead of running its
 * body.
 */
package com.ss.android.mediachooser.album;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils2;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Request;
import com.ss.android.common.adapter.BaseAdapter;
import com.ss.android.common.adapter.BaseViewHolder;
import com.ss.android.common.app.AppContext;
import com.ss.android.image.drawee.FrescoInitializer;
import com.ss.android.image.drawee.PicassoDraweeBuilder;
import com.ss.android.image.ImageLoader;
import com.ss.android.mediachooser.R;
import com.ss.android.ui.util.ViewInflater;

import java.io.File;

public class AlbumBucketAdapter extends BaseAdapter<AlbumHelper.BucketInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index of the row that shows the check icon; -1 matches no position, so no row is checked
     * until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    /**
     * Edge length in pixels of the square thumbnail, computed once from 57 through UIUtils2.dip2Px
     * and truncated to int; both image loads in onBindViewHolder use it for width and height.
     */
    private int thumbSize = ((int) UIUtils2.dip2Px(AppContext.getContext(), 57.0f));

    /**
     * Holds the row's views, found once in onCreateViewHolder, so binding does not search the view
     * tree again; AlbumImageListener reads thumbView from it.
     */
    class BucketViewHolder extends BaseViewHolder {
        TextView countText;
        ImageView checkIcon;
        TextView nameText;
        SimpleDraweeView thumbView;

        private BucketViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(viewType), parent}, this, changeQuickRedirect, false, 17984, new Class[]{Integer.TYPE, ViewGroup.class}, BaseViewHolder.class)) {
            return (BaseViewHolder) PatchProxy.accessDispatch(new Object[]{new Integer(viewType), parent}, this, changeQuickRedirect, false, 17984, new Class[]{Integer.TYPE, ViewGroup.class}, BaseViewHolder.class);
        }
        View itemView = ViewInflater.inflate(parent, R.layout.album_bucket_item);
        BucketViewHolder holder = new BucketViewHolder(itemView);
        holder.thumbView = itemView.findViewById(R.id.bucket_cover);
        holder.nameText = itemView.findViewById(R.id.bucket_name);
        holder.countText = itemView.findViewById(R.id.bucket_count);
        holder.checkIcon = itemView.findViewById(R.id.bucket_selected);
        return holder;
    }

    @Override
    public void onBindViewHolder(int position, BaseViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), holder}, this, changeQuickRedirect, false, 17985, new Class[]{Integer.TYPE, BaseViewHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), holder}, this, changeQuickRedirect, false, 17985, new Class[]{Integer.TYPE, BaseViewHolder.class}, Void.TYPE);
            return;
        }
        // The cast holds because onCreateViewHolder only ever creates BucketViewHolder instances.
        BucketViewHolder bucketViewHolder = (BucketViewHolder) holder;
        AlbumHelper.BucketInfo item = getItem(position);
        bucketViewHolder.itemView.getResources();
        bucketViewHolder.nameText.setText(item.getName());
        // Joining with an empty string turns the int count into text, so setText gets a
        // CharSequence and does not treat the number as a resource id.
        bucketViewHolder.countText.setText("" + item.getCount());
        // Both branches set visibility because recycled rows keep their old state.
        if (position == this.selectedPosition) {
            bucketViewHolder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            bucketViewHolder.checkIcon.setVisibility(View.GONE);
        }
        String imagePath = item.getImgPath();
        ImageLoader.setSizedImage(bucketViewHolder.thumbView, Uri.fromFile(new File(imagePath)).toString(), this.thumbSize, this.thumbSize);
        String uri = Uri.fromFile(new File(imagePath)).toString();
        // The controller is built only when the view exists, the URI is non-empty and the size is
        // positive; otherwise the row keeps what ImageLoader set.
        if (bucketViewHolder.thumbView != null && !StringUtils.isEmpty(uri) && this.thumbSize > 0) {
            // Resizing to thumbSize by thumbSize with centerCrop scales the image to cover the
            // square and trims the longer side, e.g. a 400x200 photo at size 114 is scaled to
            // 228x114 and then cropped to 114x114.
            Request request = new Request.Builder(Uri.parse(uri)).resize(this.thumbSize, this.thumbSize).centerCrop().build();
            // Passing the view's current controller lets the builder reuse it when a recycled row
            // is bound again; a new AlbumImageListener tied to this holder shows the failure
            // drawable in this row if the load fails.
            AbstractDraweeController controller = ((PicassoDraweeBuilder) ((PicassoDraweeBuilder) ((PicassoDraweeBuilder) FrescoInitializer.getBuilder().setImageRequest(request)).setOldController(bucketViewHolder.thumbView.getController())).setControllerListener(new AlbumImageListener(this, bucketViewHolder))).build();
            bucketViewHolder.thumbView.setController(controller);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        if (PatchProxy.isSupport(new Object[]{new Integer(selectedPosition)}, this, changeQuickRedirect, false, 17986, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(selectedPosition)}, this, changeQuickRedirect, false, 17986, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.selectedPosition = selectedPosition;
        // Rebinding all rows clears the icon from the row chosen before and shows it on the new
        // one; an index that no row has, such as -1, hides it everywhere.
        notifyDataSetChanged();
    }
}
