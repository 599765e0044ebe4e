/*
 * Binds one report-reason row: the label comes from desc, the arrow icon's visibility comes from
 * type, and a ReportClickListener forwards taps to the dialog's listener.
 */
package com.ss.android.report

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.article.base.AppResourceIds.ArticleIdRes
import com.ss.android.article.base.AppResourceIds.ArticleLayoutRes
import com.ss.android.common.adapter.BaseListAdapter

class ReportAdapter(items:List<ReportItemBean>,val listener:ReportDialog.OnReportItemSelectedListener) : BaseListAdapter<ReportItemBean>(ArticleLayoutRes.item_report,items) {

    override fun bindItemView(bean: ReportItemBean, view: View) {
        bean.run {
            Log.i("jsmith---", "${bean.desc}--${bean.id}")
            val tvName = view.findViewById<TextView>(ArticleIdRes.tv_name)!!
            tvName.text = desc
            // Type 1 hides the arrow with INVISIBLE, so its space is kept. Type 2 shows it. Any
            // other type leaves the icon's visibility as it was.
            if (type == 1){
                val ivMore = view.findViewById<ImageView>(ArticleIdRes.iv_more)!!
                ivMore.visibility = View.INVISIBLE
            }else if (type == 2){
                val ivMore = view.findViewById<ImageView>(ArticleIdRes.iv_more)!!
                ivMore.visibility = View.VISIBLE
            }

            //点击事件
            view.setOnClickListener(ReportClickListener(this@ReportAdapter,this))

        }

    }
}
