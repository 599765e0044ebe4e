/*
 * Fetches a page of system chat messages over the network and reports the result to the attached
 * view, choosing its old- or new-message callback from the request type. On success the same beans
 * are then marked read and saved to messageDao on a background HandleReadThread, so the view gets
 * them before the writes finish.
 */
package com.ss.android.im.systemchat

import android.content.Context
import com.bytedance.frameworks.base.mvp.AppLifecycleMonitor
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttnet.utils.RetrofitUtils
import com.j256.ormlite.dao.Dao
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.prefs.SettingsStore

class SystemChatPresentor(context: Context, val messageDao: Dao<SystemMessageBean, Int>) : AppLifecycleMonitor<ISystemChatView>(context) {

    // 0 is load old, otherwise load new
    fun requestData(time: Long, type: Int) {
        if (PatchProxy.isSupport(arrayOf(time, type), this, changeQuickRedirect, false, 17455, arrayOf(Long::class.java, Integer.TYPE), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(time, type), this, changeQuickRedirect, false, 17455, arrayOf(Long::class.java, Integer.TYPE), Void.TYPE)
            return
        }
        // The stored welcome_time is sent with each request, or 0 if none has been saved.
        val welcomeTime = SettingsStore.getInstance().getLong("welcome_time", 0L)
        // enqueue returns at once; onResponse or onFailure runs later, when the call completes.
        RetrofitUtils.createService("https://chat-api.example/", SystemChatApi::class.java)
                .getSystemChat(time, type, welcomeTime, 20)
                .enqueue(object : Callback<SystemChatResponse<List<SystemMessageBean>>> {

                    override fun onResponse(call: Call<SystemChatResponse<List<SystemMessageBean>>>, ssResponse: SsResponse<SystemChatResponse<List<SystemMessageBean>>>) {
                        // Inside the callback, this is the anonymous object, while
                        // changeQuickRedirect is the presenter's companion field.
                        if (PatchProxy.isSupport(arrayOf(call, ssResponse), this, changeQuickRedirect, false, 17456, arrayOf(Call::class.java, SsResponse::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatch(arrayOf(call, ssResponse), this, changeQuickRedirect, false, 17456, arrayOf(Call::class.java, SsResponse::class.java), Void.TYPE)
                            return
                        }
                        // With no view attached the result is dropped, and on success the beans
                        // are then not marked read either.
                        if (mvpView != null) {
                            // An HTTP error and a successful reply without data both fall through
                            // to loadMessageFail.
                            if (ssResponse.isSuccessful() && ssResponse.body().data != null) {
                                if (type == 0) {
                                    mvpView!!.loadOldMessageSuccess(ssResponse.body().data)
                                } else {
                                    mvpView!!.loadNewMessageSuccess(ssResponse.body().data)
                                }
                                // The thread sets isRead on the very bean objects just handed to
                                // the view.
                                HandleReadThread(messageDao, ssResponse.body().data).start()
                                return
                            }
                            mvpView!!.loadMessageFail()
                        }
                    }

                    // Failures of the call itself reach here and are reported the same way as a
                    // reply without data.
                    override fun onFailure(call: Call<SystemChatResponse<List<SystemMessageBean>>>, t: Throwable) {
                        if (PatchProxy.isSupport(arrayOf(call, t), this, changeQuickRedirect, false, 17457, arrayOf(Call::class.java, Throwable::class.java), Void.TYPE)) {
                            PatchProxy.accessDispatch(arrayOf(call, t), this, changeQuickRedirect, false, 17457, arrayOf(Call::class.java, Throwable::class.java), Void.TYPE)
                            return
                        }
                        if (mvpView != null) {
                            mvpView!!.loadMessageFail()
                        }
                    }
                })
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
