/*
 * Shows the players the user recently played with as a two-column grid of cards. Each card has an
 * avatar, gender icon, online dot, game name, score and an invite button. onCreate wires the back
 * button, the grid and the footer, then subscribes to FriendManager's invite list so that
 * RecentListObserver feeds every update into RecentAdapter. Binding a card attaches
 * AvatarClickListener and InviteClickListener, which both use the adapter's context and
 * parseScore. onResume and onStop log page entry and time spent on the page.
 */
package com.ss.android.smallgame.recent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils2;
import com.bytedance.router.annotation.RouteUri;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.BaseActivity;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.common.BaseItemAdapter;
import com.ss.android.smallgame.common.GridSpacingItemDecoration;
import com.ss.android.smallgame.common.ItemViewHolder;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.friend.model.RecentPlayer;
import com.ss.android.smallgame.utils.ThemeUtils;
import com.ss.android.widget.ColorfulPoint;
import com.ss.android.widget.a.HeaderFooterAdapter;

@RouteUri("//SGRecentActivity")
public class SGRecentActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-visible so RecentListObserver can push lists into it.
     */
    RecentAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Millisecond timestamp of the last onResume, used by onStop to compute the stay time.
     */
    private long startTime;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 21368, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 21368, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.sg_recent_activity);
        findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(R.id.title_text)).setText(R.string.sg_recent_title);
        this.recyclerView = findViewById(R.id.recycler_view);
        // A span count of 2 lays the cards out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // The spacing is 4dp converted to pixels for this screen's density, e.g. 12px at density
        // 3.
        this.recyclerView.addItemDecoration(new GridSpacingItemDecoration((int) UIUtils2.dip2Px(this, 4.0f), 2, false, true));
        this.adapter = new RecentAdapter(this);
        // The adapter is wrapped so a footer view follows the items; the recycler gets the
        // wrapper, not RecentAdapter itself.
        HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(this.adapter);
        headerFooterAdapter.setFooter(LayoutInflater.from(this).inflate(R.layout.sg_recent_footer, this.recyclerView, false));
        this.recyclerView.setAdapter(headerFooterAdapter);
        // This is registered last, so the adapter already exists when the first list arrives.
        FriendManager.getInstance().observeInviteList(this, new RecentListObserver(this));
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21369, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21369, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        EventLogger.onEvent("enter_page", new JsonParamsBuilder().put("tab_name", "game_invite").put("position", "recent_games").getJson());
        // Reset on every resume so each stay_page event covers only the latest visible period.
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21370, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21370, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Stay time is the milliseconds since the last onResume, cast to int; e.g. resumed at
        // 1,000,000 and stopped at 1,045,000 gives 45000.
        EventLogger.onEvent("stay_page", new JsonParamsBuilder().put("tab_name", "game_invite").put("position", "recent_games").put("stay_time", Integer.valueOf((int) (System.currentTimeMillis() - this.startTime))).getJson());
    }

    /**
     * Holds one card's views. onlinePoint is not looked up in the item view but passed in by the
     * adapter.
     */
    static class RecentViewHolder extends ItemViewHolder {
        public ImageView avatarView;
        public View inviteButton;
        public TextView infoView;
        public TextView nameView;
        public ColorfulPoint onlinePoint;
        public TextView scoreView;
        public TextView statusView;

        public RecentViewHolder(View view, ColorfulPoint colorfulPoint) {
            super(view);
            this.nameView = view.findViewById(R.id.name_text);
            this.onlinePoint = colorfulPoint;
            this.inviteButton = view.findViewById(R.id.invite_button);
            this.avatarView = view.findViewById(R.id.avatar_image);
            this.infoView = view.findViewById(R.id.info_text);
            // scoreView is the game_text view and shows the game name; statusView is the
            // score_text view and shows the score text, as bindItem sets them.
            this.scoreView = view.findViewById(R.id.game_text);
            this.statusView = view.findViewById(R.id.score_text);
        }
    }

    /**
     * Adapter for the card grid. Its items are RecentPlayer objects, and each bind wires both
     * click listeners to this adapter.
     */
    static class RecentAdapter extends BaseItemAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set by the latest createFooterView call and handed to every holder created afterwards;
         * null until that call runs.
         */
        private ColorfulPoint pointView;

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            // Delegates to createHolder so the holder receives the adapter's pointView.
            return createHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The cast requires every holder to come from createHolder.
            bindItem((RecentViewHolder) viewHolder, i);
        }

        public RecentAdapter(Context context) {
            super(context, 2);
        }

        @Override
        public View createContentView(ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, 21373, new Class[]{ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, 21373, new Class[]{ViewGroup.class}, View.class);
            }
            return LayoutInflater.from(this.context).inflate(R.layout.sg_recent_item_content, viewGroup, false);
        }

        @Override
        public View createFooterView(ViewGroup viewGroup) {
            if (PatchProxy.isSupport(new Object[]{viewGroup}, this, changeQuickRedirect, false, 21374, new Class[]{ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, changeQuickRedirect, false, 21374, new Class[]{ViewGroup.class}, View.class);
            }
            // The superclass footer is cast to RelativeLayout, so that footer layout must keep
            // this root type or a ClassCastException follows.
            RelativeLayout relativeLayout = (RelativeLayout) super.createFooterView(viewGroup);
            this.pointView = new ColorfulPoint(this.context);
            // -2 is WRAP_CONTENT in both directions. Rule 11 is ALIGN_PARENT_RIGHT, which pins the
            // dot to the footer's right edge.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(11);
            // Both margins are 10dp, so at density 2.0 that is 20px on the right and 20px on top.
            float density = this.context.getResources().getDisplayMetrics().density;
            layoutParams.rightMargin = (int) (10.0f * density);
            layoutParams.topMargin = (int) (density * 10.0f);
            relativeLayout.addView(this.pointView, layoutParams);
            return relativeLayout;
        }

        public RecentViewHolder createHolder(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21375, new Class[]{View.class}, RecentViewHolder.class)) {
                return (RecentViewHolder) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 21375, new Class[]{View.class}, RecentViewHolder.class);
            }
            return new RecentViewHolder(view, this.pointView);
        }

        public void bindItem(RecentViewHolder recentViewHolder, int i) {
            if (PatchProxy.isSupport(new Object[]{recentViewHolder, new Integer(i)}, this, changeQuickRedirect, false, 21376, new Class[]{RecentViewHolder.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{recentViewHolder, new Integer(i)}, this, changeQuickRedirect, false, 21376, new Class[]{RecentViewHolder.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // Reads the RecentPlayer at position i and its friend, whose fields fill the card.
            RecentPlayer recentPlayer = (RecentPlayer) this.items.get(i);
            GameUser gameUser = recentPlayer.friend;
            // The avatar is set only when a URL is present.
            if (!TextUtils.isEmpty(gameUser.avatarUrl)) {
                recentViewHolder.image.setImageURI(Uri.parse(gameUser.avatarUrl));
            }
            recentViewHolder.nameView.setText(gameUser.name);
            float density = this.context.getResources().getDisplayMetrics().density;
            int genderResId = ThemeUtils.getGenderResId(gameUser.gender);
            // A zero resource id means no icon. The else branch clears the icon so a reused card
            // does not keep the previous row's one.
            if (genderResId != 0) {
                Drawable drawable = this.context.getResources().getDrawable(genderResId);
                // setCompoundDrawables needs explicit bounds: a 12dp square, e.g. 36px at density
                // 3.
                drawable.setBounds(0, 0, (int) (12.0f * density), (int) (density * 12.0f));
                recentViewHolder.nameView.setCompoundDrawables(null, null, drawable, null);
            } else {
                recentViewHolder.nameView.setCompoundDrawables(null, null, null, null);
            }
            // Online state 0 hides the dot; any other value shows it in the color ThemeUtils gives
            // for that state. Both branches set visibility because holders are reused.
            if (gameUser.onlineState == 0) {
                recentViewHolder.onlinePoint.setVisibility(View.GONE);
            } else {
                recentViewHolder.onlinePoint.setVisibility(View.VISIBLE);
                recentViewHolder.onlinePoint.setColor(ThemeUtils.getBackgroundColor(gameUser.onlineState));
            }
            recentViewHolder.scoreView.setText(recentPlayer.gameName);
            recentViewHolder.statusView.setText(recentPlayer.score);
            // The whole card opens the profile, and the listener keeps the bind position i for
            // event logging.
            recentViewHolder.itemView.setOnClickListener(new AvatarClickListener(this, gameUser, recentPlayer, i));
            new ScoreComparator(this);
            ((RelativeLayout.LayoutParams) recentViewHolder.nameView.getLayoutParams()).rightMargin = (int) (60.0f * density);
            // The invite button has its own listener, built with the row's player, user and
            // holder.
            recentViewHolder.inviteButton.setOnClickListener(new InviteClickListener(this, recentPlayer, gameUser, recentViewHolder));
        }

        public int[] parseScore(String scoreText) {
            if (PatchProxy.isSupport(new Object[]{scoreText}, this, changeQuickRedirect, false, 21377, new Class[]{String.class}, int[].class)) {
                return (int[]) PatchProxy.accessDispatch(new Object[]{scoreText}, this, changeQuickRedirect, false, 21377, new Class[]{String.class}, int[].class);
            }
            // Starts as [0, 0]. A parse failure leaves any entry not yet set at 0 and logs the
            // exception instead of throwing; null text also gives [0, 0].
            int[] scores = new int[2];
            try {
                // Drops the last character, then splits on the separator character between the two
                // numbers; e.g. "3胜2" plus one trailing character gives [3, 2]. Text with no
                // separator makes parts[1] throw after scores[0] is set, so only the second score
                // stays 0.
                String[] parts = scoreText.substring(0, scoreText.length() - 1).split("胜");
                scores[0] = Integer.parseInt(parts[0]);
                scores[1] = Integer.parseInt(parts[1]);
            } catch (Exception e) {
                Logger.debug("", "" + e);
            }
            return scores;
        }
    }
}
