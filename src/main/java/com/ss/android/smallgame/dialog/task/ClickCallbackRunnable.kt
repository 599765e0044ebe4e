/*
 * Hands a task item to the adapter's click listener when run; showRewardAnimation schedules it 700
 * ms after a short tap on the item's button.
 */
package com.ss.android.smallgame.dialog.task

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.task.bean.TaskDisplayItem

class ClickCallbackRunnable internal constructor(private val adapter: TaskItemAdapter, private val item: TaskDisplayItem) : Runnable {

    override fun run() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 20557, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 20557, arrayOf<Class<*>>(), Void.TYPE)
        } else if (adapter.clickListener != null) {
            adapter.clickListener?.accept(item)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
