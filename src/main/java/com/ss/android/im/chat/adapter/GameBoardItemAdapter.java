/*
 * ArrayAdapter that shows a list of GameBean entries as game tiles, each with a download-progress
 * overlay. getView reuses a tagged ViewHolder, wires a tap on the tile to the
 * GameItemClickListener, and looks up the game's GameSyncInfo in a status map keyed by
 * String.valueOf(mGameID). That map is the one passed to the constructor and is kept by reference,
 * so status the owner writes into it shows on the next getView. ViewHolder.bindData then turns the
 * bean and its status into the name, the icon and the overlay's visibility.
 */
package com.ss.android.im.chat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.common.ui.SectorProgressView;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.im.R;
import com.ss.android.image.AsyncImageView;

import java.util.HashMap;
import java.util.List;

public class GameBoardItemAdapter extends ArrayAdapter<GameBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Per-game download state: an mStatus of 1 or 2 shows the overlay and any other value hides
     * it, while mDownloadProgress is read as a percentage when mStatus is 2.
     */
    public static class GameSyncInfo {
        public int mStatus;
        public int mDownloadProgress;
    }
    /**
     * Caches the tile's child views and is stored as the row view's tag, so recycled rows skip
     * findViewById.
     */
    private static class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        View itemView;
        AsyncImageView gameImageView;
        TextView gameTextView;
        SectorProgressView progressView;
        ImageView progressBg;
        View gameItemLayout;

        public ViewHolder(View view) {
            itemView = view;
            gameItemLayout = itemView.findViewById(R.id.layout_game_item);
            gameImageView = itemView.findViewById(R.id.iv_game_item_img);
            gameTextView = itemView.findViewById(R.id.iv_game_item_text);
            progressView = itemView.findViewById(R.id.game_download_progress);
            progressBg = itemView.findViewById(R.id.game_download_mengceng);
        }

        /**
         * Every branch sets the visibility of both overlay views, because a recycled row may still
         * show the previous game's overlay.
         */
        private void bindData(GameBean gameBean, GameSyncInfo info) {
            if (PatchProxy.isSupport(new Object[]{gameBean, info}, this, changeQuickRedirect, false, 16815, new Class[]{GameBean.class, GameSyncInfo.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{gameBean, info}, this, changeQuickRedirect, false, 16815, new Class[]{GameBean.class, GameSyncInfo.class}, Void.TYPE);
                return;
            }
            if (gameBean != null) {
                gameTextView.setText(gameBean.mGameName);
                // Games tagged "random" use a bundled drawable as both image and placeholder;
                // others load mGameIcon by URL.
                if ("random".equals(gameBean.getmTag())) {
                    gameImageView.setPlaceHolderImage(R.drawable.sg_im_random);
                    gameImageView.setImageResource(R.drawable.sg_im_random);
                } else {
                    gameImageView.setUrl(gameBean.mGameIcon);
                }
            } else {
                // A null bean clears the image and name so a reused row shows nothing stale.
                gameImageView.setImageDrawable(null);
                gameTextView.setText("");
            }
            if (info != null) {
                // Status 1 shows the overlay with zero progress.
                if (info.mStatus == 1) {
                    Logger.debug("111222", "开始下载");
                    progressBg.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setProgerss(0);
                } else if (info.mStatus == 2) {
                    Logger.debug("111222", "正在下载:" + info.mDownloadProgress);
                    progressBg.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    // Scales the percentage to a 0–1 fraction, e.g. 45 becomes 0.45.
                    progressView.setProgerss((float) (info.mDownloadProgress*1.0/100));
                } else if (info.mStatus == 3) {
                    Logger.debug("111222", "下载失败");
                    progressView.setVisibility(View.INVISIBLE);
                    progressBg.setVisibility(View.INVISIBLE);
                } else if (info.mStatus == 4) {
                    Logger.debug("111222", "下载完成");
                    progressView.setVisibility(View.INVISIBLE);
                    progressBg.setVisibility(View.INVISIBLE);
                } else {
                    Logger.debug("111222", "取消下载");
                    progressView.setVisibility(View.INVISIBLE);
                    progressBg.setVisibility(View.INVISIBLE);
                }
            } else {
                // Without a status entry the overlay is hidden.
                progressView.setVisibility(View.INVISIBLE);
                progressBg.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Overwritten in the constructor by the caller's map.
     */
    private HashMap<String, GameSyncInfo> mGameStatus = new HashMap<>();
    /**
     * Set through setOnEmojiItemClickListener; taps are ignored while it is null.
     */
    GameItemClickListener mListener;

    public GameBoardItemAdapter(Context context, int resource, List<GameBean> objects, HashMap<String, GameSyncInfo> status) {
        super(context, resource, objects);
        this.mGameStatus = status;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 16813, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 16813, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder holder;
        // A holder is inflated and tagged only for a new row, since a recycled convertView already
        // carries one in its tag.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.chat_game_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        final GameBean item = getItem(position);
        // The listener is set again on each getView so a reused row reports the item now at this
        // position, not the one it showed before.
        holder.gameItemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16814, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16814, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (mListener != null && item != null) {
                    mListener.onGameItemClicked(item);
                }
            }
        });
        // The status key is the game id as a string; a null item or a missing entry passes null,
        // which hides the overlay.
        holder.bindData(item, item != null && mGameStatus.get(String.valueOf(item.mGameID)) != null ? mGameStatus.get(String.valueOf(item.mGameID)) : null);
        return convertView;
    }

    /**
     * Package-private; code in this package uses it to register the GameItemClickListener.
     */
    void setOnEmojiItemClickListener(GameItemClickListener listener) {
        mListener = listener;
    }
}
