/*
 * Supplies a RecyclerView adapter over a caller-owned mutable list, where every row inflates the
 * one layout given at construction and subclasses only fill rows in bindItem. RecyclerView's
 * create call goes through createItemViewHolder, and its bind call looks up the item by position
 * before handing it and the row view to bindItem.
 */
package com.ss.android.smallgame.dialog.checkin

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Adapter that inflates the same layout for every item and leaves the binding to [bindItem].
 */
abstract class BaseListAdapter<T>(
    private val items: MutableList<T>,
    private val layoutResId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder<in T>(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as ViewHolder<T>, position)
    }

    open fun createItemViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder<T> {
        val v = LayoutInflater.from(parent?.context)
            .inflate(layoutResId, parent, false)
        return ViewHolder(v)
    }

    open fun bindItemViewHolder(holder: ViewHolder<T>?, position: Int) {
        holder?.let {
            val item = items[position]
            bindItem(item, holder.itemView, position)
        }
    }

    abstract fun bindItem(item: T, view: View, position: Int)

    override fun getItemCount(): Int {
        return items.size
    }

    fun addItems(list: List<T>) {
        items.addAll(list)
        // This is a full refresh, so every visible row is rebound and re-runs bindItem.
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    interface Consumer<in T> {
        fun accept(t: T)
    }
}
