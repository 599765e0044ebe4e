/*
 * Maps each chat message class to the holder class and the layout used to show it, and turns that
 * map into RecyclerView view types. getViewType returns a message class's index in the static
 * ArrayMap, and getViewHolder takes that index back through valueAt, inflates the stored layout
 * and builds the holder by reflection. The map is filled once in the static block and never
 * changed afterwards, so an index stays valid for the whole process.
 */
package com.ss.android.im.chat.vh;

import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.model.FriendChatMsg;
import com.ss.android.im.chat.model.FriendGameChatMsg;
import com.ss.android.im.chat.model.FriendImageChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.chat.model.MineGameChatMsg;
import com.ss.android.im.chat.model.MineImageChatMsg;
import com.ss.android.im.chat.model.ReportNotifyMsg;
import com.ss.android.im.chat.model.SysChatMsg;
import com.ss.android.im.chat.model.UnknownFriendChatMsg;
import com.ss.android.im.chat.model.UnknownMineChatMsg;

public class ChatMsgViewHolderHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ArrayMap orders entries by key hash, not by insertion, so view type numbers follow that
     * order rather than the order of the puts below.
     */
    private static final ArrayMap<Class<? extends ChatMsg>, Pair> sMap = new ArrayMap<>();

    static {
        // Keys are message classes, not layouts: SysChatMsg and ReportNotifyMsg share a layout but
        // get different holders and view types.
        sMap.put(SysChatMsg.class, new Pair(SysChatMsgVH.class, R.layout.chat_message_of_system));
        sMap.put(MineChatMsg.class, new Pair(MineMsgVH.class, R.layout.chat_message_of_sender));
        sMap.put(FriendChatMsg.class, new Pair(FriendChatMsgVH.class, R.layout.chat_message_of_receiver));
        sMap.put(UnknownFriendChatMsg.class, new Pair(UnknownFriendChatMsgVH.class, R.layout.chat_message_of_receiver));
        sMap.put(UnknownMineChatMsg.class, new Pair(UnknownMineChatMsgVH.class, R.layout.chat_message_of_sender));
        sMap.put(MineImageChatMsg.class, new Pair(MineImgMsgVH.class, R.layout.item_mine_image_layout));
        sMap.put(FriendImageChatMsg.class, new Pair(FriendImgMsgVH.class, R.layout.item_friend_image_layout));
        sMap.put(MineGameChatMsg.class, new Pair(MineGameMsgVH.class, R.layout.chat_message_of_mine_game));
        sMap.put(FriendGameChatMsg.class, new Pair(FriendGameMsgVH.class, R.layout.chat_message_of_friend_game));
        sMap.put(ReportNotifyMsg.class, new Pair(ReportNotifyVH.class, R.layout.chat_message_of_system));
    }

    private static class Pair {
        Class<? extends ChatMsgVH> clazz;
        int layoutId;

        Pair(Class<? extends ChatMsgVH> clazz, int layoutId) {
            this.clazz = clazz;
            this.layoutId = layoutId;
        }
    }

    public static int getViewType(Class<? extends ChatMsg> clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, null, changeQuickRedirect, true, 17149, new Class[]{Class.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{clazz}, null, changeQuickRedirect, true, 17149, new Class[]{Class.class}, Integer.TYPE)).intValue();
        }
        // Matching is by exact class, so an unregistered class, even a subclass of a registered
        // one, yields a negative index.
        return sMap.indexOfKey(clazz);
    }

    public static ChatMsgVH getViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, null, changeQuickRedirect, true, 17150, new Class[]{ViewGroup.class, Integer.TYPE}, ChatMsgVH.class)) {
            return (ChatMsgVH) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, null, changeQuickRedirect, true, 17150, new Class[]{ViewGroup.class, Integer.TYPE}, ChatMsgVH.class);
        }
        ChatMsgVH vh;
        // viewType must be a value returned by getViewType, because valueAt reads by index and
        // does no key lookup.
        Pair pair = sMap.valueAt(viewType);
        // attachToRoot is false because RecyclerView attaches the view itself, while parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(pair.layoutId, parent, false);
        try {
            // Each holder class needs a constructor taking exactly one View; any reflection
            // failure is printed and rethrown as an IllegalStateException.
            vh = pair.clazz.getDeclaredConstructor(View.class).newInstance(view);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
        return vh;
    }
}
