/*
 * Holds and refreshes one game tile in a RecyclerView. create sizes the item view and builds the
 * holder, and the constructor finds the base views and pads and styles the overlay. updateView
 * paints the tile from a BaseGameBean, shows a lock panel for locked games, and shows a progress
 * sector and download icon driven by a GameState. The lock, progress and icon views are inflated
 * from ViewStubs the first time they are needed and kept for later binds of the recycled holder.
 */
package com.ss.android.smallgame.main.viewholder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.common.ui.SectorProgressView;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.BaseGameBean;
import com.ss.android.image.AsyncImageView;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.bridge.TypefaceCache;
import com.ss.android.smallgame.common.ItemViewHolder;
import com.ss.android.smallgame.main.adapter.GameAdapter.GameState;

public class GameViewHolder extends ItemViewHolder {
    /**
     * Forces the item to full parent width and the given pixel height before the holder is built.
     * If the view already has layout params, they must be RecyclerView.LayoutParams, or the cast
     * throws.
     */
    public static GameViewHolder create(Context context, View itemView, int height) {
        if (PatchProxy.isSupport(new Object[]{context, itemView, height}, null, changeQuickRedirect, true, 20980, new Class[]{Context.class, View.class, int.class}, GameViewHolder.class)) {
            return (GameViewHolder) PatchProxy.accessDispatch(new Object[]{context, itemView, height}, null, changeQuickRedirect, true, 20980, new Class[]{Context.class, View.class, int.class}, GameViewHolder.class);
        } else {
            // Existing params are edited in place, so any margins they carry are kept. New params
            // are created only when the view has none.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
            } else {
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                layoutParams.height = height;
            }
            itemView.setLayoutParams(layoutParams);

            return new GameViewHolder(context, itemView);
        }
    }

    private Context context;
    /**
     * The lock views start null and are set only after the lock stub is inflated. A null
     * lockContainer therefore means that stub has not been inflated yet.
     */
    private ViewGroup lockContainer;
    private TextView descView;
    private TextView nameView;
    private SectorProgressView progressView;
    private ImageView downloadIcon;
    private ImageView lockIcon;
    private AsyncImageView tagView;
    private TextView lockTimeView;
    private TextView lockTextView;

    public GameViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        descView = itemView.findViewById(R.id.gameDescription);
        nameView = itemView.findViewById(R.id.gameName);
        progressView = itemView.findViewById(R.id.gameProgress);
        downloadIcon = itemView.findViewById(R.id.gameDownloadIcon);
        tagView = itemView.findViewById(R.id.gameTag);
        // The overlay keeps its own padding and gains 2 dp extra at the bottom. For example,
        // density 3.0 adds 6 px, and density 1.5 adds 3 px, since the int cast truncates.
        int overlayPaddingLeft = overlayView.getPaddingLeft();
        int overlayPaddingRight = overlayView.getPaddingRight();
        int overlayPaddingTop = overlayView.getPaddingTop();
        int overlayPaddingBottom = overlayView.getPaddingBottom();
        int extraBottomPadding = (int) (2 * context.getResources().getDisplayMetrics().density);
        overlayView.setPadding(overlayPaddingLeft, overlayPaddingTop, overlayPaddingRight, overlayPaddingBottom + extraBottomPadding);
        // The overlay background is set here once, and updateView later tints it with each game's
        // colour.
        overlayView.setBackgroundResource(R.drawable.sg_game_overlay_background);
    }

    /**
     * The API 21 requirement matches setBackgroundTintList, which the overlay tint below relies
     * on.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void updateView(BaseGameBean gameBean, GameState gameState, boolean updateIcon) {
        if (PatchProxy.isSupport(new Object[]{gameBean, gameState, updateIcon ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 20981, new Class[]{BaseGameBean.class, GameState.class, boolean.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{gameBean, gameState, updateIcon ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 20981, new Class[]{BaseGameBean.class, GameState.class, boolean.class}, void.class);
        } else {
            // The bean section is skipped when the bean is null or its tag is exactly random. In
            // that case only the download state below is applied, and the tile keeps the text and
            // images from its previous bind.
            if (gameBean != null && !"random".equals(gameBean.getmTag())) {
                nameView.setText(gameBean.getmGameName());
                // A missing description clears the text left in a recycled view.
                descView.setText(gameBean.getmDescription());
                // Color.parseColor throws on a malformed colour string, and a null icon string
                // throws here too. The catch logs and moves on, so name and description stay
                // updated, but the icon, tag and tints after the failing call are skipped.
                try {
                    int color = Color.parseColor(gameBean.getColor());

                    // When the icon string is empty, no picture is loaded and the existing image
                    // is tinted with the game colour instead.
                    if (gameBean.getmGameIcon().equals("")) {
                        image.setColorFilter(color);
                    } else {
                        // With updateIcon false, the current picture and its colour filter are
                        // left as they are. This lets progress refreshes skip reloading the icon.
                        if (updateIcon) {
                            image.setColorFilter(null);
                            image.setImageURI(Uri.parse(gameBean.getmGameIcon()));
                        }
                    }
                    // Tags are matched ignoring case and load a bundled drawable through a res URI
                    // built from the package name and resource id. Any other tag hides the tag
                    // view but keeps its space, since it is set INVISIBLE rather than GONE.
                    if ("hot".equalsIgnoreCase(gameBean.getmTag())) {
                        this.tagView.setVisibility(View.VISIBLE);
                        this.tagView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.sg_tag_hot));
                    } else if ("new".equalsIgnoreCase(gameBean.getmTag())) {
                        this.tagView.setVisibility(View.VISIBLE);
                        this.tagView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.sg_tag_new));
                    } else if ("alone".equalsIgnoreCase(gameBean.getmTag())) {
                        this.tagView.setVisibility(View.VISIBLE);
                        this.tagView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.sg_tag_alone));
                    } else {
                        this.tagView.setVisibility(View.INVISIBLE);
                    }
                    if (backgroundView != null) {
                        ((GradientDrawable) background).setColor(color);
                    }
                    // Tinting the overlay here depends on the background set in the constructor.
                    overlayView.setBackgroundTintList(ColorStateList.valueOf(color));

                } catch (Throwable ex) {
                    Logger.log("error", "error happen");
                }

                // The lock stub is inflated only once per holder, guarded by lockContainer. Each
                // locked bind then shows the panel, the locked time as plain digits and the hint
                // text. For unlocked games, the panel is hidden only if it was ever inflated.
                if (gameBean.isLocked()) {
                    if (lockContainer == null) {
                        ((ViewStub) itemView.findViewById(R.id.lockStub)).inflate();
                        lockIcon = itemView.findViewById(R.id.lockIcon);
                        // The lock time is set in a font loaded through TypefaceCache once, when
                        // the panel is first inflated.
                        Typeface typeface = TypefaceCache.loadTypeface(context, "fonts/DINAlternateBold.ttf");
                        lockTimeView = itemView.findViewById(R.id.lockTime);
                        lockTimeView.setTypeface(typeface);
                        lockTextView = itemView.findViewById(R.id.lockText);
                        lockContainer = itemView.findViewById(R.id.lockContainer);
                    }
                    lockContainer.setVisibility(View.VISIBLE);
                    lockTimeView.setText(String.valueOf(gameBean.getLockedTime()));
                    lockTextView.setText(R.string.sg_lockHint);
                } else {
                    if (lockContainer != null) {
                        lockContainer.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // A non-null state ensures the progress view and download icon exist, inflating their
            // stubs when the constructor did not find them in the layout.
            if (gameState != null) {
                if (progressView == null) {
                    ((ViewStub) itemView.findViewById(R.id.progressStub)).inflate();
                    progressView = itemView.findViewById(R.id.gameProgress);
                }
                if (downloadIcon == null) {
                    ((ViewStub) itemView.findViewById(R.id.downloadIconStub)).inflate();
                    downloadIcon = itemView.findViewById(R.id.gameDownloadIcon);
                    // A newly inflated download icon is given the image's measured width at this
                    // moment, so the two line up.
                    ViewGroup.LayoutParams layoutParams = downloadIcon.getLayoutParams();
                    layoutParams.width = image.getMeasuredWidth();
                    downloadIcon.setLayoutParams(layoutParams);
                }
                // Status 1 shows both views with the sector at zero, and status 2 shows both with
                // the current progress. Status 3, status 4 and any other value hide both.
                if (gameState.status == 1) {
                    Logger.log("womendejia", "开始下载");
                    downloadIcon.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setProgerss(0);
                } else if (gameState.status == 2) {
                    Logger.log("womendejia", "正在下载:" + gameState.progress);
                    downloadIcon.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    // Progress is treated as a 0 to 100 value and scaled to a fraction. For
                    // example, progress 45 gives 0.45.
                    progressView.setProgerss((float) (gameState.progress * 1.0 / 100.0));
                } else if (gameState.status == 3) {
                    Logger.log("womendejia", "下载失败");
                    progressView.setVisibility(View.INVISIBLE);
                    downloadIcon.setVisibility(View.INVISIBLE);
                } else if (gameState.status == 4) {
                    Logger.log("womendejia", "下载完成");
                    progressView.setVisibility(View.INVISIBLE);
                    downloadIcon.setVisibility(View.INVISIBLE);
                } else {
                    Logger.log("womendejia", "取消下载");
                    progressView.setVisibility(View.INVISIBLE);
                    downloadIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no state, any progress and download views that exist are hidden, so a
                // recycled holder does not keep a stale download display.
                if (progressView != null) {
                    progressView.setVisibility(View.INVISIBLE);
                }
                if (downloadIcon != null) {
                    downloadIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
