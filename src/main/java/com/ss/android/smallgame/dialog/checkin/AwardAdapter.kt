/*
 * Binds each accumulative check-in award tier to a row view, using BaseListAdapter for list
 * handling and the sg_item_award layout by default. bindItem builds one rounded background
 * drawable per bind and sets the count text and font. It then picks one of three styles in
 * priority order: received, claimable, locked. The same drawable goes to the chosen style method
 * and, for claimable rows, to an AwardClickListener, which later recolours that instance in place.
 * Each style method rewrites the root background, icon, count colour and label, so those views
 * keep no values from the row's previous item.
 */
package com.ss.android.smallgame.dialog.checkin

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.bytedance.common.utility.UIUtils2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.ui.view.RoundedBackgroundDrawable
import com.ss.android.smallgame.R
import com.ss.android.widget.SquareImageView
import com.ss.android.widget.StrokeTextView
import com.tt.miniapp.chooser.view.SquareFrameLayout
import java.util.ArrayList

class AwardAdapter(items: MutableList<CheckInBean.AwardOfAccumulativeCheckInBean> = ArrayList(), layout: Int = R.layout.sg_item_award) :
        BaseListAdapter<CheckInBean.AwardOfAccumulativeCheckInBean>(items, layout) {

    companion object {
        /**
         * Starts as null. Each method passes it to PatchProxy.isSupport before running its own
         * body.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun bindItem(item: CheckInBean.AwardOfAccumulativeCheckInBean, convertView: View, position: Int) {
        // If PatchProxy reports a redirect for this method, the call is dispatched there with the
        // same arguments and the body below is skipped. The same guard opens every method in these
        // files except those of EmptyResponseCallback.
        if (PatchProxy.isSupport(arrayOf(item, convertView, position), this, AwardAdapter.changeQuickRedirect, false, 20456, arrayOf(CheckInBean.AwardOfAccumulativeCheckInBean::class.java, View::class.java, Int::class.javaPrimitiveType), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(item, convertView, position), this, AwardAdapter.changeQuickRedirect, false, 20456, arrayOf(CheckInBean.AwardOfAccumulativeCheckInBean::class.java, View::class.java, Int::class.javaPrimitiveType), Void.TYPE)
            return
        }
        // The corner radius is 10 dp converted to pixels for the view's density. A new drawable
        // per bind means no two rows share one, which matters because AwardClickListener recolours
        // the instance it holds.
        val drawable = RoundedBackgroundDrawable(UIUtils2.dpToPx(convertView.context, 10f))
        // Grey is the starting tint. applyCanGetStyle replaces it with pink, and the other two
        // styles set the same grey again.
        drawable.setColorFilter(Color.parseColor("#FFEDEDED"), PorterDuff.Mode.SRC_IN)
        val itemLayout = convertView.findViewById<SquareFrameLayout>(R.id.root)!!
        itemLayout.setBackground(drawable)
        // The number becomes text by string concatenation, so a number of 50 shows as "50".
        convertView.findViewById<StrokeTextView>(R.id.tv_count)!!.text = "" + item.number
        // The typeface is loaded from the app's assets on every bind. The font file must be
        // present there, or createFromAsset throws.
        convertView.findViewById<StrokeTextView>(R.id.tv_count)!!.typeface =
                Typeface.createFromAsset(convertView.context.assets, "fonts/DINAlternateBold.ttf")
        // Clears the icon frame background so a recycled row drops the highlight frame. Only
        // applyCanGetStyle and AwardClickListener set that frame.
        convertView.findViewById<SquareFrameLayout>(R.id.fl_icon)!!.setBackground(null)
        // isHasGot is checked first, so a tier marked both received and claimable gets the
        // received style.
        if (item.isHasGot) {
            applyHasGotStyle(convertView, drawable)
        } else if (item.isCanGet) {
            applyCanGetStyle(convertView, drawable)
        } else {
            applyLockedStyle(item, convertView, drawable)
        }
        // The listener depends only on isCanGet, so a tier that is both received and claimable is
        // still clickable. Rows that are not claimable have their listener cleared here.
        if (item.isCanGet) {
            convertView.setOnClickListener(AwardClickListener(adapter = this, itemView = convertView, bean = item, drawable = drawable))
        } else {
            convertView.setOnClickListener(null)
        }
    }

    /**
     * Styles a tier not yet reached: grey background, plain award icon and amber count. The grey
     * label is formatted with the tier's accumulateDays as the number of days needed.
     */
    private fun applyLockedStyle(item: CheckInBean.AwardOfAccumulativeCheckInBean, convertView: View, drawable: RoundedBackgroundDrawable) {
        if (PatchProxy.isSupport(arrayOf(item, convertView, drawable), this, AwardAdapter.changeQuickRedirect, false, 20458, arrayOf(CheckInBean.AwardOfAccumulativeCheckInBean::class.java, View::class.java, RoundedBackgroundDrawable::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(item, convertView, drawable), this, AwardAdapter.changeQuickRedirect, false, 20458, arrayOf(CheckInBean.AwardOfAccumulativeCheckInBean::class.java, View::class.java, RoundedBackgroundDrawable::class.java), Void.TYPE)
            return
        }
        drawable.setColorFilter(Color.parseColor("#FFEDEDED"), PorterDuff.Mode.SRC_IN)
        val itemLayout = convertView.findViewById<SquareFrameLayout>(R.id.root)!!
        itemLayout.setBackground(drawable)
        convertView.findViewById<SquareImageView>(R.id.iv_icon)!!.setImageResource(R.drawable.sg_ic_award)
        convertView.findViewById<StrokeTextView>(R.id.tv_count)!!.setTextColor(Color.parseColor("#FFFFA900"))
        convertView.findViewById<TextView>(R.id.tv_name)!!.text =
                convertView.context.getString(R.string.sg_award_days_required, item.accumulateDays)
        convertView.findViewById<TextView>(R.id.tv_name)!!.setTextColor(Color.parseColor("#FF707070"))
    }

    /**
     * Received style: grey background, received icon, and muted grey count and label text. The
     * label does not depend on the tier's values.
     */
    fun applyHasGotStyle(convertView: View, drawable: RoundedBackgroundDrawable) {
        if (PatchProxy.isSupport(arrayOf(convertView, drawable), this, AwardAdapter.changeQuickRedirect, false, 20459, arrayOf(View::class.java, RoundedBackgroundDrawable::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(convertView, drawable), this, AwardAdapter.changeQuickRedirect, false, 20459, arrayOf(View::class.java, RoundedBackgroundDrawable::class.java), Void.TYPE)
            return
        }
        drawable.setColorFilter(Color.parseColor("#FFEDEDED"), PorterDuff.Mode.SRC_IN)
        val itemLayout = convertView.findViewById<SquareFrameLayout>(R.id.root)!!
        itemLayout.setBackground(drawable)
        convertView.findViewById<SquareImageView>(R.id.iv_icon)!!.setImageResource(R.drawable.sg_ic_award_received)
        convertView.findViewById<StrokeTextView>(R.id.tv_count)!!.setTextColor(Color.parseColor("#FF9D9D9D"))
        convertView.findViewById<TextView>(R.id.tv_name)!!.text = convertView.context.getString(R.string.sg_award_received)
        convertView.findViewById<TextView>(R.id.tv_name)!!.setTextColor(Color.parseColor("#FFB3B3B3"))
    }

    /**
     * Claimable style: tints the drawable pink and puts the available frame behind the icon, with
     * a pink label. This pink tint is what AwardClickListener resets to grey on a tap.
     */
    fun applyCanGetStyle(convertView: View, drawable: RoundedBackgroundDrawable) {
        if (PatchProxy.isSupport(arrayOf(convertView, drawable), this, AwardAdapter.changeQuickRedirect, false, 20457, arrayOf(View::class.java, RoundedBackgroundDrawable::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(convertView, drawable), this, AwardAdapter.changeQuickRedirect, false, 20457, arrayOf(View::class.java, RoundedBackgroundDrawable::class.java), Void.TYPE)
            return
        }
        drawable.setColorFilter(Color.parseColor("#FFFF4A6D"), PorterDuff.Mode.SRC_IN)
        convertView.findViewById<SquareFrameLayout>(R.id.fl_icon)!!.setBackgroundResource(R.drawable.sg_bg_award_available)
        val itemLayout = convertView.findViewById<SquareFrameLayout>(R.id.root)!!
        itemLayout.setBackground(drawable)
        convertView.findViewById<SquareImageView>(R.id.iv_icon)!!.setImageResource(R.drawable.sg_ic_award)
        convertView.findViewById<StrokeTextView>(R.id.tv_count)!!.setTextColor(Color.parseColor("#FFFFA900"))
        convertView.findViewById<TextView>(R.id.tv_name)!!.text = convertView.context.getString(R.string.sg_award_available)
        convertView.findViewById<TextView>(R.id.tv_name)!!.setTextColor(Color.parseColor("#FFFF4A6D"))
    }
}
