/*
 * Screen listing incoming friend requests, each row with an accept button and a tap that opens the
 * requester's profile. onCreate registers FriendListObserver with FriendManager and requests the
 * unread invite count, and initParams asks for a friend reload. Each list update flows through
 * showFriendRequests into FriendRequestAdapter. Accept taps reach acceptRequest, which logs,
 * updates the accept counters and calls FriendManager. Row taps show loadingDialog and check
 * friendship before routing to the profile page. onResume and onStop bracket a visit with
 * enter_page and stay_page events.
 */
package com.ss.android.smallgame.friend.request;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.frameworks.fragment.BaseLayoutFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.image.AsyncImageView;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.dialog.GameLoginDialog;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.friend.model.NotifyItem;
import com.ss.android.smallgame.utils.ScreenUtils2;
import com.ss.android.widget.dialog.InfoDialog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestFragment extends BaseLayoutFragment {
    /**
     * Shared patch slot passed to every PatchProxy guard in this class.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 未接收的好友请求数
     */
    int unacceptedNum = 0;
    /**
     * 已接收的好友请求数
     */
    private int acceptedNum = 0;
    /**
     * 是否接收好友标识。
     */
    private int acceptFlag = 0;
    /**
     * Set on the first resume after each stop. onStop measures stay_time from this value.
     */
    private long startTime;
    /**
     * loading dialog
     */
    InfoDialog loadingDialog;
    /**
     * Shown when there are requests and hidden in favour of emptyView when the list is empty or
     * null.
     */
    private RecyclerView recyclerView;
    private FriendRequestAdapter adapter;
    private TextView emptyView;

    /**
     * The layout must contain request_list, empty_text, back_button and title_text, which initView
     * and initData look up by id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.sg_fragment_friend_request;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 20773, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 20773, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // showFriendRequests, reached from this observer, uses the views created in initView, so
        // list updates are expected only after the view is built.
        FriendManager.getInstance().observeFriendStatuses(this, new FriendListObserver(this));
        FriendManager.getInstance().fetchInviteUnreadCount();
    }

    @Override
    public void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 20774, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 20774, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // recyclerView and adapter must be assigned here before any list update reaches
        // showFriendRequests.
        recyclerView = view.findViewById(R.id.request_list);
        // The adapter converts its dp sizes with this context's screen density once, at
        // construction.
        adapter = new FriendRequestAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        emptyView = view.findViewById(R.id.empty_text);

        view.findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20775, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20775, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // enter_page is logged on every resume, while the timer below starts only on the first
        // resume after a stop.
        JSONObject jsonObject = new JsonParamsBuilder()
                .put("tab_name", "my_friend")
                .put("position", "friend_request")
                .getJson();
        EventLogger.logEvent("enter_page", jsonObject);
        // Only the accept counters are reset per visit, so each stay_page event counts only
        // accepts made since the first resume after the last stop. unacceptedNum is left alone
        // because the observer recomputes it.
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
            this.acceptFlag = 0;
            this.acceptedNum = 0;
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20776, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20776, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // stay_time is the milliseconds since startTime, cast to int; example: startTime 1000 and
        // a current time of 6500 give 5500.
        JSONObject requestParam = new JsonParamsBuilder()
                .put("tab_name", "my_friend")
                .put("position", "friend_request")
                .put("stay_time", Integer.valueOf((int) (System.currentTimeMillis()
                        - this.startTime)))
                .put("unaccepted_num", Integer.valueOf(this.unacceptedNum))
                .put("accepted_num", Integer.valueOf(this.acceptedNum))
                .put("is_accept", Integer.valueOf(this.acceptFlag)).getJson();
        EventLogger.logEvent("stay_page", requestParam);
        // Zeroing startTime lets the next onResume start a new visit and reset the accept
        // counters.
        this.startTime = 0;
    }

    @Override
    public void initParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20777, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20777, new Class[0], Void.TYPE);
        } else {
            // This only asks FriendManager to reload; in this class the list reaches the screen
            // solely through the observer registered in onCreate.
            FriendManager.getInstance().reloadFriends();
        }
    }

    void showFriendRequests(List<NotifyItem> notifyItems) {
        if (PatchProxy.isSupport(new Object[]{notifyItems}, this, patchRedirect, false, 20778, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{notifyItems}, this, patchRedirect, false, 20778, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // CollectionUtils.isEmpty covers both null and an empty list; either shows the empty text
        // and leaves the adapter's previous items untouched.
        if (CollectionUtils.isEmpty(notifyItems)) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // The adapter keeps this list object itself and redraws every row.
            adapter.setItems(notifyItems);
        }
    }

    @Override
    public void initData(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, patchRedirect, false, 20779, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, patchRedirect, false, 20779, new Class[]{View.class, Bundle.class}, Void.TYPE);
        } else {
            // The dialog is created once and reused; ProfileClickListener shows it and
            // ProfileCallback dismisses it, so both depend on it existing after this point.
            if (loadingDialog == null) {
                loadingDialog = new InfoDialog(getActivity());
            }
            ((TextView) view.findViewById(R.id.title_text))
                    .setText(R.string.sg_friend_request_title);
        }
    }

    @Override
    public void initListeners(View view) {

    }

    /**
     * Logs click_avatar_profile after ProfileCallback finishes the friendship check, with order
     * set to the row's bind-time position and marked set to the check result (false when the check
     * failed). Nothing is logged when there is no current user. is_heterosexual is 0 when
     * StringUtils.equal finds the genders equal and 1 otherwise, and is_ai is always 0 here.
     */
    final void reportAvatarClick(GameUser friend, int order, boolean marked) {
        // The boolean is boxed as a Byte holding 1 or 0 for the patch dispatch.
        if (PatchProxy.isSupport(new Object[]{friend, new Integer(order), new Byte(marked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20780, new Class[]{GameUser.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{friend, new Integer(order), new Byte(marked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 20780, new Class[]{GameUser.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        GameUser currentUser = GameAccountManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            JSONObject requestParam = new JsonParamsBuilder()
                    .put("user_id", String.valueOf(friend.userId))
                    .put("user_gender", Integer.valueOf(ScreenUtils2.getGenderCode(friend.gender)))
                    .put("is_ai", Integer.valueOf(0))
                    .put("is_heterosexual", Integer.valueOf(StringUtils.equal(friend.gender, currentUser.gender) ? 0 : 1))
                    .put("order", Integer.valueOf(order))
                    .put("is_friend", Integer.valueOf(marked ? 1 : 0))
                    .put("position", "friend_request")
                    .getJson();
            EventLogger.logEvent("click_avatar_profile", requestParam);
        }
    }

    /**
     * Adapter that binds NotifyItem rows and handles accepts. As an inner class, it exposes the
     * fragment through its fragment field, so the listeners and callbacks can reach the fragment's
     * counters, loadingDialog and event logging.
     */
    class FriendRequestAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Starts empty, so getItemCount is 0 before the first update; setItems replaces it with
         * the caller's list.
         */
        private List<NotifyItem> items = new ArrayList<>();

        // the owning fragment, reached by the listeners and callbacks of this package
        final FriendRequestFragment fragment = FriendRequestFragment.this;

        Context context;

        public FriendRequestAdapter(Context context) {
            this.context = context;

            // dp values are turned into pixels once with the screen density and truncated;
            // example: density 3 gives iconSize 36, smallPadding 39, largePadding 60 and
            // buttonPaddingV 18.
            iconSize = (int) (12 * context.getResources().getDisplayMetrics().density);
            smallPadding = (int) (13 * context.getResources().getDisplayMetrics().density);
            largePadding = (int) (20 * context.getResources().getDisplayMetrics().density);
            buttonPaddingV = (int) (6 * context.getResources().getDisplayMetrics().density);
        }

        public void setItems(List<NotifyItem> notifyItems) {
            if (PatchProxy.isSupport(new Object[]{notifyItems}, this, patchRedirect, false, 20783, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{notifyItems}, this, patchRedirect, false, 20783, new Class[]{List.class}, Void.TYPE);
                return;
            }
            // A null list is ignored and the current rows stay.
            if (notifyItems != null) {
                this.items = notifyItems;

                this.notifyDataSetChanged();
            }
        }

        /**
         * createHolder and bindHolder carry the real work behind their own patch guards; the
         * RecyclerView overrides below only delegate to them.
         */
        public FriendViewHolder createHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 20784, new Class[]{ViewGroup.class, Integer.TYPE}, FriendViewHolder.class)) {
                return (FriendViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, patchRedirect, false, 20784, new Class[]{ViewGroup.class, Integer.TYPE}, FriendViewHolder.class);
            }
            View view = LayoutInflater.from(context).inflate(R.layout.sg_item_friend_request, parent, false);
            return new FriendViewHolder(view);
        }

        public void bindHolder(FriendViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 20785, new Class[]{FriendViewHolder.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, patchRedirect, false, 20785, new Class[]{FriendViewHolder.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            // Nothing is bound when the item has no friend.
            NotifyItem item = items.get(position);
            GameUser user = item.friend;
            if (user != null) {
                holder.avatar.setImageURI(Uri.parse(user.avatarUrl));
                // Any gender other than the exact string female, null included, gets the male
                // icon.
                int iconId = "female".equals(user.gender) ? R.drawable.sg_icon_female :
                        R.drawable.sg_icon_male;
                holder.nameView.setText(user.name);
                Drawable icon = context.getResources().getDrawable(iconId);
                // Bounds must be set because setCompoundDrawables draws with the drawable's own
                // bounds, unlike its WithIntrinsicBounds variant.
                icon.setBounds(0, 0, iconSize, iconSize);
                holder.nameView.setCompoundDrawables(null, null, icon, null);
                // 1: request, 2: accepted
                boolean isFriendShip = item.status == 2;
                // Accepted rows show the fixed already-friend text; pending rows show the item's
                // desc, or a default text when desc is null or empty.
                String desp = isFriendShip ? getString(R.string.sg_already_friend_desc) :
                        TextUtils.isEmpty(item.desc) ? getString(R.string.sg_friend_request_default_desc) : item.desc;

                holder.descView.setText(desp);
                // Accepted rows get a disabled grey button with the smaller horizontal padding;
                // pending rows get an enabled white-text accept button with the larger padding.
                holder.actionButton.setEnabled(!isFriendShip);
                holder.actionButton.setText(isFriendShip ?
                        R.string.sg_already_friend_button : R.string.sg_accept_button);
                holder.actionButton.setTextColor(isFriendShip ? 0xFF999999 : 0xFFFFFFFF);
                int paddingH = isFriendShip ? smallPadding : largePadding;
                holder.actionButton.setPadding(paddingH, buttonPaddingV,
                        paddingH, buttonPaddingV);

                // Fresh listeners are attached on every bind, so a recycled holder acts on this
                // row's user and item rather than a previous row's.
                holder.actionButton.setOnClickListener(new AcceptClickListener(this,
                        user, item));
                // position is captured at bind time and later sent as the order field of the
                // avatar click event.
                holder.itemView.setOnClickListener(new ProfileClickListener(this,
                        user, position));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((FriendViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the current items list unless a patch supplies it.
            return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20786, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20786, new Class[0], Integer.TYPE)).intValue() : items.size();
        }

        private int iconSize;
        private int smallPadding;
        private int largePadding;
        private int buttonPaddingV;

        /**
         * Handles an accept tap. When signed in, it logs accept_friend, sets acceptFlag,
         * increments acceptedNum and asks FriendManager to accept the invite by msgId. Otherwise
         * it opens the login dialog and leaves the counters alone. The counters change before the
         * server answers, so a failed accept still counts in the next stay_page event.
         */
        final void acceptRequest(GameUser user, NotifyItem item, View v) {
            if (GameAccountManager.getInstance().isLoggedIn()) {
                boolean isHeterosexual = false;
                GameUser currentUser = GameAccountManager.getInstance().getCurrentUser();
                // is_heterosexual is 1 only when the current user has a non-empty gender that
                // differs from the requester's; an unknown current gender gives 0. Example:
                // current male and requester female give 1.
                if (currentUser != null && !TextUtils.isEmpty(currentUser.gender) && !currentUser.gender.equals(user.gender)) {
                    isHeterosexual = true;
                }
                JSONObject jsonObject = new JsonParamsBuilder()
                        .put("user_id", String.valueOf(user.userId))
                        .put("user_gender", Integer.valueOf("female".equals(user.gender) ? 2 : 1))
                        .put("is_heterosexual", Integer.valueOf(isHeterosexual ? 1 : 0))
                        .put("position", "friend_request")
                        .getJson();
                EventLogger.logEvent("accept_friend", jsonObject);
                FriendRequestFragment.this.acceptFlag = 1;
                FriendRequestFragment.this.acceptedNum++;
                FriendManager.getInstance().acceptInvite(item.msgId,
                        new FriendAddCallback(this));
            } else {
                GameLoginDialog.showLoginDialog(getActivity(), getString(R.string.sg_login_to_accept_tip), "user", "friend_request", "accept_request");
            }
        }
    }

    /**
     * Holds the four row views, looked up once per inflated row, so binding does no view lookups.
     */
    private static class FriendViewHolder extends RecyclerView.ViewHolder {
        public AsyncImageView avatar;
        public TextView nameView;
        public TextView descView;
        public TextView actionButton;


        public FriendViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name_text);
            descView = itemView.findViewById(R.id.desc_text);
            actionButton = itemView.findViewById(R.id.action_button);
        }
    }
}
