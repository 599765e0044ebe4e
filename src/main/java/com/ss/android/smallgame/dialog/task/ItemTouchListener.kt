/*
 * Turns a short press on a task row's button into a reward animation. ACTION_DOWN stores the time,
 * and an ACTION_UP less than 300 ms later calls the adapter's showRewardAnimation with the item
 * and its row view.
 */
package com.ss.android.smallgame.dialog.task

import android.view.MotionEvent
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.task.bean.TaskDisplayItem

class ItemTouchListener internal constructor(private val adapter: TaskItemAdapter, private val item: TaskDisplayItem, private val itemView: View) : View.OnTouchListener {
    /**
     * Starts at 0, so an ACTION_UP with no earlier ACTION_DOWN gives a gap far above 300 ms and
     * triggers nothing.
     */
    private var touchDownTime: Long = 0

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any?>(v, event), this, changeQuickRedirect, false, 20554, arrayOf<Class<*>>(View::class.java, MotionEvent::class.java), Boolean::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(v, event), this, changeQuickRedirect, false, 20554, arrayOf<Class<*>>(View::class.java, MotionEvent::class.java), Boolean::class.java) as Boolean
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis()
        } else if (event.action == MotionEvent.ACTION_UP) {
            if (System.currentTimeMillis() - touchDownTime < 300) {
                adapter.showRewardAnimation(item, itemView)
            }
        }
        // Returning false leaves the event unconsumed, so the button still handles its own
        // touches.
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
