/*
 * Holds one shared instance with two lists and two boolean flags, created lazily on the first
 * getInstance call through a nested holder object. The constructor clears both lists and both
 * flags through reset, and markDirty and setFlag only set the flags.
 */
package com.ss.android.article.base.queue

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedList

/**
 * singleton
 */
class PendingQueues private constructor() {

    private val pending: LinkedList<Any> = LinkedList<Any>()

    private val done: LinkedList<Any> = LinkedList<Any>()

    private var isDirty = false

    private var isFlag = false

    /**
     * This runs after the four field initializers above, since Kotlin runs initializers and init
     * blocks in textual order, so reset receives the created lists.
     */
    init {
        reset(pending, done)
    }

    private fun reset(pending: LinkedList<Any>?, done: LinkedList<Any>?) {
        if (PatchProxy.isSupport(arrayOf(pending, done), this, changeQuickRedirect, false, 11306, arrayOf<Class<*>>(LinkedList::class.java, LinkedList::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(pending, done), this, changeQuickRedirect, false, 11306, arrayOf<Class<*>>(LinkedList::class.java, LinkedList::class.java), Void.TYPE)
            return
        }
        pending?.clear()
        done?.clear()
        isDirty = false
        isFlag = false
    }

    fun markDirty() {
        isDirty = true
    }

    fun setFlag(flag: Boolean) {
        isFlag = flag
    }

    /**
     * The JVM creates INSTANCE once, when Holder is first used, so concurrent first calls all get
     * the same instance.
     */
    private object Holder {
        private val INSTANCE = PendingQueues()

        fun getInstance(): PendingQueues {
            return Holder.INSTANCE
        }
    }

    companion object {
        private val TAG = PendingQueues::class.java.name

        fun getInstance(): PendingQueues {
            // A redirect from PatchProxy replaces the lookup; otherwise the holder's instance is
            // returned.
            if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 11310, arrayOf<Class<*>>(), PendingQueues::class.java)) {
                return PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 11310, arrayOf<Class<*>>(), PendingQueues::class.java) as PendingQueues
            }
            return Holder.getInstance()
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
