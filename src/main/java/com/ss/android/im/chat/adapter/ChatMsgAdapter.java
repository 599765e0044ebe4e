/*
 * RecyclerView adapter that renders a list of ChatMsg items and picks each view holder from the
 * message's class through ChatMsgViewHolderHelper. The owner supplies the list with setData, the
 * item callback and the two avatar URIs. Each bind pushes into the holder the message, the
 * night-mode flag, the avatars and a decision on whether to show a timestamp. The avatar and
 * night-mode setters trigger a full rebind. Most methods first pass through a PatchProxy guard,
 * which can take over the call and return its own result.
 */
package com.ss.android.im.chat.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.util.PrivateLetterUtils;
import com.ss.android.im.chat.vh.ChatMsgVH;
import com.ss.android.im.chat.vh.ChatMsgViewHolderHelper;
import com.ss.android.im.chat.view.MessageItemCallback;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgAdapter extends RecyclerView.Adapter<ChatMsgVH> {
    /**
     * Patch hook handed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts empty, so getItemCount is 0 until setData swaps in the caller's list.
     */
    private List<ChatMsg> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Handed to a holder only when onCreateViewHolder creates it, so set it before the first
     * layout; holders created earlier keep the old value.
     */
    private MessageItemCallback callback;

    /**
     * Both avatar URIs go to every holder on bind and stay null until their setters run.
     */
    private Uri myAvatarUri;
    private Uri friendAvatarUri;

    public ChatMsgAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ChatMsgVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // If a patch accepts this call through PatchProxy, its result is returned and the body
        // below is skipped; the same guard opens the other patched methods.
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16801, new Class[]{ViewGroup.class, Integer.TYPE}, ChatMsgVH.class)) {
            return (ChatMsgVH) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 16801, new Class[]{ViewGroup.class, Integer.TYPE}, ChatMsgVH.class);
        }
        // The helper builds the holder for the view type that getItemViewType derived from the
        // message class.
        ChatMsgVH vh = ChatMsgViewHolderHelper.getViewHolder(parent, viewType);
        vh.setChatItemCallback(callback);
        return vh;
    }

    @Override
    public void onBindViewHolder(ChatMsgVH holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16802, new Class[]{ChatMsgVH.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 16802, new Class[]{ChatMsgVH.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        ChatMsg chatMsg = mList.get(position);
        if (chatMsg == null) {
            PrivateLetterUtils.log("data is null");
        }
        holder.bind(chatMsg);

        // night mode
        holder.setNightMode(AppContext.getInstance().isNightMode());

        // avatar
        holder.setAvatar(myAvatarUri, friendAvatarUri);

        // Gap to the previous message, taken as an absolute value so the order of the two creation
        // times doesn't matter; it stays 0 for the first row.
        long time_delta = 0;
        if (position > 0) {
            ChatMsg left = mList.get(position - 1);
            time_delta = Math.abs(chatMsg.getCreationTime() - left.getCreationTime());
        }

        // The first row always shows a timestamp, and later rows show one only when the gap
        // exceeds 120000 in getCreationTime units. Example: previous 1,000,000 and this 1,150,000
        // give 150,000, so it is shown, while a gap of exactly 120000 is hidden. showTimeStamp is
        // told whether this is the first row.
        boolean need_show_time = (position == 0 || time_delta > 120000l);
        if (need_show_time) {
            holder.showTimeStamp(position == 0);
        } else {
            holder.hideTimeStamp();
        }

    }

    /**
     * Keeps the caller's list by reference, not a copy, and sends no notification, so the caller
     * must notify afterward.
     */
    public void setData(List<ChatMsg> list) {
        mList = list;
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16803, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16803, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // The view type comes from the runtime class of the message, so messages of the same class
        // share a view type.
        return ChatMsgViewHolderHelper.getViewType(mList.get(position).getClass());
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16804, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16804, new Class[0], Integer.TYPE)).intValue();
        }
        return mList.size();
    }

    public void setMessageItemCallback(MessageItemCallback callback){
        this.callback = callback;
    }

    public void setFriendAvatarUri(Uri friendAvatarUri) {
        if (PatchProxy.isSupport(new Object[]{friendAvatarUri}, this, changeQuickRedirect, false, 16805, new Class[]{Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{friendAvatarUri}, this, changeQuickRedirect, false, 16805, new Class[]{Uri.class}, Void.TYPE);
            return;
        }
        // Stores the URI and rebinds every row so visible holders pick up the new avatar;
        // setMyAvatarUri does the same for the current user.
        this.friendAvatarUri = friendAvatarUri;
        notifyDataSetChanged();
    }

    public void setMyAvatarUri(Uri myAvatarUri) {
        if (PatchProxy.isSupport(new Object[]{myAvatarUri}, this, changeQuickRedirect, false, 16806, new Class[]{Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{myAvatarUri}, this, changeQuickRedirect, false, 16806, new Class[]{Uri.class}, Void.TYPE);
            return;
        }
        this.myAvatarUri = myAvatarUri;
        notifyDataSetChanged();
    }

    /**
     * The flag is not stored; the full rebind makes onBindViewHolder reread night mode from
     * AppContext.
     */
    public void setNightMode(boolean isNightMode){
        if (PatchProxy.isSupport(new Object[]{new Byte(isNightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16807, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isNightMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16807, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        notifyDataSetChanged();
    }

    public long getEarlistClientMsgId(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16808, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16808, new Class[0], Long.TYPE)).longValue();
        }
        // Returns the client message id of the item at index 0, or -1 when the list is empty.
        return mList.isEmpty() ? -1 : mList.get(0).getClientMsgId();
    }

    @Override
    public void onViewRecycled(ChatMsgVH holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 16809, new Class[]{ChatMsgVH.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, 16809, new Class[]{ChatMsgVH.class}, Void.TYPE);
            return;
        }
        // Calls unbind on each holder RecyclerView recycles, pairing it with the bind done in
        // onBindViewHolder.
        super.onViewRecycled(holder);
        holder.unbind();
    }

    /**
     * Adds nothing beyond the patch guard; the default attach and detach behaviour runs.
     */
    @Override
    public void onViewAttachedToWindow(ChatMsgVH holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 16810, new Class[]{ChatMsgVH.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, 16810, new Class[]{ChatMsgVH.class}, Void.TYPE);
            return;
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(ChatMsgVH holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 16811, new Class[]{ChatMsgVH.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, false, 16811, new Class[]{ChatMsgVH.class}, Void.TYPE);
            return;
        }
        super.onViewDetachedFromWindow(holder);
    }
}
