/*
 * Shows a list of items in a RecyclerView with one layout for every row: each holder wraps a view
 * inflated from layoutId, and binding hands the item at the row's position, together with that
 * view, to the subclass's bindItemView. The framework overrides only forward to
 * createItemViewHolder and bindItem, and the row count is the size of items.
 */
package com.ss.android.common.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

abstract class BaseListAdapter<T>(private val layoutId: Int, private val items: List<T>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItemViewHolder is the only source of holders in this
        // adapter.
        bindItem(holder as ViewHolder<T>, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun createItemViewHolder(group: ViewGroup?, i: Int): ViewHolder<T> {
        if (PatchProxy.isSupport(arrayOf<Any?>(group, java.lang.Integer.valueOf(i)), this, changeQuickRedirect, false, 14020, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), ViewHolder::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(group, java.lang.Integer.valueOf(i)), this, changeQuickRedirect, false, 14020, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), ViewHolder::class.java) as ViewHolder<T>
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's params are resolved against it. The viewType argument is ignored.
        val view = LayoutInflater.from(group?.context).inflate(layoutId, group, false)
        return ViewHolder<T>(view)
    }

    override fun getItemCount(): Int {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, false, 14022, arrayOf<Class<*>>(), Int::class.java)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, false, 14022, arrayOf<Class<*>>(), Int::class.java) as Int
        }
        return items.size
    }

    abstract fun bindItemView(t: T, view: View)

    fun bindItem(holder: ViewHolder<in T>?, i: Int) {
        if (PatchProxy.isSupport(arrayOf<Any?>(holder, java.lang.Integer.valueOf(i)), this, changeQuickRedirect, false, 14021, arrayOf<Class<*>>(ViewHolder::class.java, Int::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(holder, java.lang.Integer.valueOf(i)), this, changeQuickRedirect, false, 14021, arrayOf<Class<*>>(ViewHolder::class.java, Int::class.java), Void.TYPE)
            return
        }
        if (holder == null)
            return

        // i must lie in 0 until items.size or the lookup throws; for a list of 3 items, positions
        // 0 to 2 are valid.
        val item = items[i]
        val view = holder.itemView
        bindItemView(item, view)
    }

    /**
     * T is not used by the holder, which only wraps the inflated row view.
     */
    class ViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
