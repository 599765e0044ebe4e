/*
 * Starts the reward claim for one tapped task row. It is posted by TaskClickListener after a
 * delay, sends the bean's activeLevel through TaskRequests, and passes a TaskClaimCallback holding
 * this runnable so the callback can reach the row through parent.
 */
package com.ss.android.smallgame.dialog.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TaskClaimRunnable(val parent: TaskClickListener) : Runnable {
    override fun run() {
        if (!(PatchProxy.isSupport(arrayOf<Any>(), this, changeRedirect, false, 20549, arrayOf<Class<*>>(), Void.TYPE))) {
            TaskRequests.acceptActiveValueReward(parent.bean.activeLevel, TaskClaimCallback(this))
            return
        }
        PatchProxy.accessDispatch(arrayOf<Any>(), this, changeRedirect, false, 20549, arrayOf<Class<*>>(), Void.TYPE)
    }
    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
