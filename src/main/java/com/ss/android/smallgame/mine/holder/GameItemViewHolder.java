/*
 * Binds one game tile in a list of small games: updateDownload fills in or blanks the name and
 * icon, then moves a sector progress overlay through the download status carried by a GameState. A
 * click on the tile container goes through ItemClickListener to onItemClick. The game passed to
 * the last updateDownload is kept, so a later click reports that same game, or null for a blank
 * tile.
 */
package com.ss.android.smallgame.mine.holder;

import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.article.common.ui.SectorProgressView;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.BaseGameBean;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.image.AsyncImageView;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.main.adapter.GameAdapter.GameState;
import com.ss.android.smallgame.main.callback.GameCallback;
import com.ss.android.smallgame.main.viewholder.BaseViewHolder;

public class GameItemViewHolder extends BaseViewHolder<GameBean, GameCallback> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private SectorProgressView progressView;
    private ImageView downloadIcon;
    private AsyncImageView iconView;
    private TextView nameView;
    private ConstraintLayout rootLayout;
    private BaseGameBean game;

    public GameItemViewHolder(View itemView) {
        super(itemView);
        progressView = itemView.findViewById(R.id.progress_view);
        downloadIcon = itemView.findViewById(R.id.download_icon);
        iconView = itemView.findViewById(R.id.game_icon);
        nameView = itemView.findViewById(R.id.game_name);
        rootLayout = itemView.findViewById(R.id.game_container);
        rootLayout.setOnClickListener(new ItemClickListener(this));
    }

    /**
     * Hands the stored game to the callback held in data. A blank tile passes null, and nothing
     * happens while data is unset.
     */
    final void onItemClick(View view) {
        if (data != null) {
            data.onGameSelected(game);
        }
    }

    public void updateDownload(final BaseGameBean game, GameState gameState) {
        // If PatchProxy reports a redirect through changeQuickRedirect, accessDispatch handles the
        // call and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{game, gameState}, this, changeQuickRedirect, false, 21213, new Class[]{BaseGameBean.class, GameState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{game, gameState}, this, changeQuickRedirect, false, 21213, new Class[]{BaseGameBean.class, GameState.class}, Void.TYPE);
        } else {
            this.game = game;
            if (game != null) {
                nameView.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);
                // Resource 0 clears the empty-slot background that an earlier null bind may have
                // left on this reused view.
                rootLayout.setBackgroundResource(0);
                nameView.setText(game.getmGameName());
                // A failure while parsing or loading the icon URI is only printed, so the name
                // still shows, just without an image.
                try {
                    iconView.setImageURI(Uri.parse(game.getmGameIcon()));
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            } else {
                // Blank slot: INVISIBLE keeps the name and icon in the layout so the tile stays
                // the same size, and the selection drawable fills the tile.
                iconView.setVisibility(View.INVISIBLE);
                nameView.setVisibility(View.INVISIBLE);
                rootLayout.setBackgroundResource(R.drawable.mine_game_item_selection);
            }
            // A null state leaves the progress overlay and download icon exactly as the previous
            // bind left them.
            if (gameState != null) {
                // status: 1 started, 2 downloading, 3 failed, 4 finished, anything else cancelled
                if (gameState.status == 1) {
                    Logger.d("womendejia", "开始下载");
                    downloadIcon.setVisibility(View.VISIBLE);
                    progressView.setVisibility(View.VISIBLE);
                    progressView.setProgerss(0F);
                } else if (gameState.status == 2) {
                    Logger.d("womendejia", "正在下载:" + gameState.progress);
                    // Only the fraction changes here; the views are visible only if status 1
                    // already showed them. A progress of 45 becomes 45 * 1.0 / 100 = 0.45.
                    progressView.setProgerss((float) (gameState.progress * 1.0 / 100));
                } else if (gameState.status == 3) {
                    Logger.d("womendejia", "下载失败");
                    // Failed, finished and cancelled all hide both overlay views; only the log
                    // text differs.
                    progressView.setVisibility(View.GONE);
                    downloadIcon.setVisibility(View.GONE);
                } else if (gameState.status == 4) {
                    Logger.d("womendejia", "下载完成");
                    progressView.setVisibility(View.GONE);
                    downloadIcon.setVisibility(View.GONE);
                } else {
                    Logger.d("womendejia", "取消下载");
                    progressView.setVisibility(View.GONE);
                    downloadIcon.setVisibility(View.GONE);
                }
            }
        }
    }


}
