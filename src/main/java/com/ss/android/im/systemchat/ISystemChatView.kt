/*
 * Callbacks a system-chat screen implements to receive loaded message lists or a load failure.
 */
package com.ss.android.im.systemchat

import com.bytedance.frameworks.base.mvp.PresenterView

interface ISystemChatView : PresenterView {

    fun loadOldMessageSuccess(beans: List<SystemMessageBean>)

    fun loadNewMessageSuccess(beans: List<SystemMessageBean>)

    fun loadMessageFail()

}
