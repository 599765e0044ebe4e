package com.ss.android.chat.sdk.idl.command17;

import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.response.BaseResponse;

/**
 * Server push cmd 17: a conversation changed; it carries nothing beyond the common fields, and the
 * SDK answers it by telling IChatObserver.onConversationNotify.
 */
public class Command17Response extends BaseResponse {
    public Command17Response() {
        super(IMEnum.IMCMD.CMD_GROUP_NOTIFY);
    }
}
