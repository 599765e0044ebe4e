/*
 * Supplies ViewPager pages, each showing one image from a list of http URLs or local file paths.
 * instantiateItem inflates a page, wraps it in a PhotoViewHolder and starts a screen-sized
 * request. It then hands load callbacks to a PhotoLoadListener, which reveals the photo and
 * reports the outcome to loadListener. The holder is the page key, matched to its view by
 * isViewFromObject and removed by destroyItem. setPrimaryItem tracks the current page and
 * broadcasts a background-change event, while positionStable decides whether notifyDataSetChanged
 * keeps or rebuilds pages.
 */
package com.ss.android.mediachooser.image;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Request;
import com.ss.android.article.common.view.CircularProgressBar;
import com.ss.android.common.eventbus.EventCenter;
import com.ss.android.image.AsyncImageView;
import com.ss.android.image.DraweeImageViewTouch;
import com.ss.android.image.drawee.FrescoInitializer;
import com.ss.android.image.drawee.PicassoDraweeBuilder;
import com.ss.android.mediachooser.R;
import com.ss.android.ui.util.ViewInflater;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
  public static ChangeQuickRedirect patchRedirect;
  private List<String> imagePaths = new ArrayList<>();
  /**
   * Zero means no placeholder background is set on new pages.
   */
  private int placeholderResId = 0;
  /**
   * -1 means no page has been primary yet, so the first setPrimaryItem call always records its
   * page.
   */
  private int primaryPosition = -1;
  private PhotoViewHolder primaryHolder;
  private boolean positionStable = true;
  /**
   * One entry is added per instantiated page, destroyItem leaves it in place, and only
   * clearHolders empties the list. The weak references still let the holders themselves be
   * collected.
   */
  private ArrayList<WeakReference<PhotoViewHolder>> holders =
      new ArrayList<WeakReference<PhotoViewHolder>>();

  private View.OnClickListener clickListener;

  /**
   * PhotoLoadListener calls this when a page finishes loading or fails; it may stay null.
   */
  LoadStateListener loadListener;

  public void setOnItemClickListener(View.OnClickListener listener) {
    this.clickListener = listener;
  }

  public ImagePagerAdapter(ArrayList<String> imagePaths) {
    // Keeps the caller's list itself, not a copy, so later changes to that list change what
    // getCount and instantiateItem see.
    this.imagePaths = imagePaths;
  }

  @Override public int getCount() {
    // When PatchProxy.isSupport reports a redirect for this method, accessDispatch's result is
    // returned and the body below is skipped; the other methods open with the same guard.
    if (PatchProxy.isSupport(new Object[] {}, this, patchRedirect, false, 18060, new Class[] {},
        Integer.TYPE)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[] {}, this, patchRedirect, false,
          18060, new Class[] {}, Integer.TYPE)).intValue();
    } else {
      return imagePaths.size();
    }
  }

  @Override public Object instantiateItem(ViewGroup container, final int position) {
    if (PatchProxy.isSupport(new Object[] { container, new Integer(position) }, this, patchRedirect,
        false, 18061, new Class[] { ViewGroup.class, Integer.TYPE }, Object.class)) {
      return PatchProxy.accessDispatch(new Object[] { container, new Integer(position) }, this,
          patchRedirect, false, 18061, new Class[] { ViewGroup.class, Integer.TYPE }, Object.class);
    } else {
      View itemView = ViewInflater.inflate(container, R.layout.item_image_preview);
      final PhotoViewHolder holder = new PhotoViewHolder(itemView);
      holders.add(new WeakReference<>(holder));
      holder.photoView.setFitToWidth(true);
      // The photo stays hidden, with the progress bar showing, until PhotoLoadListener receives
      // the full image.
      holder.photoView.setVisibility(View.INVISIBLE);
      if (placeholderResId != 0) {
        holder.photoView.setBackgroundResource(placeholderResId);
      }
      holder.progressBar.setVisibility(View.VISIBLE);
      holder.progressBar.setProgress(0.0f);
      String imagePath = imagePaths.get(position);
      DisplayMetrics metrics = container.getContext().getResources().getDisplayMetrics();
      final int screenWidth = metrics.widthPixels;
      int screenHeight = metrics.heightPixels;
      Uri uri;
      // Anything starting with http, including https, is loaded as a URL; every other path is
      // treated as a local file.
      if (!TextUtils.isEmpty(imagePath) && imagePath.startsWith("http")) {
        uri = Uri.parse(imagePath);
      } else {
        uri = Uri.fromFile(new File(imagePath));
      }
      // Resizing to the display size keeps the decoded bitmap no larger than the screen, and
      // centerInside preserves the aspect ratio.
      Request request = new Request.Builder(uri).centerInside().resize(screenWidth, screenHeight).build();
      PicassoDraweeBuilder draweeBuilder = (PicassoDraweeBuilder) FrescoInitializer.getBuilder()
          .setAutoPlayAnimations(true)
          .setImageRequest(request)
          .setOldController(holder.photoView.getController());
      holder.photoView.setController(draweeBuilder.build());
      // Replacing the hierarchy sends the pipeline's progress, image and failure callbacks to
      // PhotoLoadListener, which updates this holder's views.
      holder.photoView.setHierarchy(new PhotoLoadListener(this, holder, position));
      container.addView(holder.itemView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      // The holder, not the view, is the page key that destroyItem, isViewFromObject and
      // setPrimaryItem receive.
      return holder;
    }
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    if (PatchProxy.isSupport(new Object[] { container, new Integer(position), object }, this,
        patchRedirect, false, 18063, new Class[] { ViewGroup.class, Integer.TYPE, Object.class },
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { container, new Integer(position), object }, this,
          patchRedirect, false, 18063, new Class[] { ViewGroup.class, Integer.TYPE, Object.class },
          Void.TYPE);
      return;
    }
    PhotoViewHolder holder = (PhotoViewHolder) object;
    container.removeView(holder.itemView);
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    PhotoViewHolder holder = (PhotoViewHolder) object;
    return view == holder.itemView;
  }

  @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
    if (PatchProxy.isSupport(new Object[] { container, new Integer(position), object }, this,
        patchRedirect, false, 18064, new Class[] { ViewGroup.class, Integer.TYPE, Object.class },
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { container, new Integer(position), object }, this,
          patchRedirect, false, 18064, new Class[] { ViewGroup.class, Integer.TYPE, Object.class },
          Void.TYPE);
      return;
    }
    // ViewPager calls this repeatedly for the same page, so the event is sent only when the
    // primary position actually changes.
    if (primaryPosition == position) return;
    if (!(object instanceof PhotoViewHolder)) return;
    primaryPosition = position;
    primaryHolder = (PhotoViewHolder) object;
    //notify that the primary page has changed
    EventCenter.dispatch(ImagePreviewFragment.changeBackgroundEvent);
  }

  @Override public int getItemPosition(Object object) {
    if (PatchProxy.isSupport(new Object[] { object }, this, patchRedirect, false, 18065,
        new Class[] { Object.class }, Integer.TYPE)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[] { object }, this, patchRedirect,
          false, 18065, new Class[] { Object.class }, Integer.TYPE)).intValue();
    } else {
      if (positionStable) return super.getItemPosition(object);
      // POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged,
      // which refreshes pages after the path list changed in place.
      return POSITION_NONE;
    }
  }

  public void setPositionStable(boolean positionStable) {
    this.positionStable = positionStable;
  }

  public void clearHolders() {
    if (PatchProxy.isSupport(new Object[] {}, this, patchRedirect, false, 18067, new Class[] {},
        Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] {}, this, patchRedirect, false, 18067,
          new Class[] {}, Void.TYPE);
      return;
    }
    holders.clear();
  }

  /**
   * As an inner class, it reads placeholderResId and clickListener when it is constructed, so a
   * listener set later does not reach pages already built.
   */
  public class PhotoViewHolder {
    public DraweeImageViewTouch photoView;
    AsyncImageView placeholderView;
    CircularProgressBar progressBar;
    View itemView;

    PhotoViewHolder(View itemView) {
      this.itemView = itemView;
      photoView = itemView.findViewById(R.id.photo_view);
      if (placeholderResId != 0) {
        photoView.setBackgroundResource(placeholderResId);
      }
      placeholderView = itemView.findViewById(R.id.placeholder_view);
      placeholderView.setVisibility(View.GONE);
      progressBar = itemView.findViewById(R.id.progress_bar);
      if (clickListener != null) {
        photoView.setMyOnClickListener(clickListener);
        placeholderView.setOnClickListener(clickListener);
        this.itemView.setOnClickListener(clickListener);
      }
    }
  }

  public interface LoadStateListener {
    /**
     * succeded is true once the full image is shown, and false on a failure or a null drawable.
     */
    void onLoadStateChanged(int position, boolean succeded);
  }
}
