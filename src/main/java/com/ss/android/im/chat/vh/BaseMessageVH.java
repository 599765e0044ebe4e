/*
 * Generic subclass of ChatMsgVH that only passes its item view to the base constructor.
 */
package com.ss.android.im.chat.vh;

import android.view.View;

public class BaseMessageVH<T> extends ChatMsgVH {
    public BaseMessageVH(View itemView) {
        super(itemView);
    }
}
