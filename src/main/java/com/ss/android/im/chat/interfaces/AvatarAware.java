/*
 * Lets an IM view receive the avatar URIs of both chat participants.
 */
package com.ss.android.im.chat.interfaces;

import android.net.Uri;

public interface AvatarAware {

    /**
     * 设置对方的头像，IM 相关的控件需要
     */
    void setFriendAvatarUri(Uri uri);

    /**
     * 设置我自己的头像，IM 相关的控件需要
     */
    void setMyAvatarUri(Uri uri);
}
