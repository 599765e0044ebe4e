/*
 * Click handler for one report row: it passes its bean to the adapter's listener when that
 * listener is set.
 */
package com.ss.android.report

import android.view.View

class ReportClickListener(private val adapter: ReportAdapter, private val bean: ReportItemBean) :
        View.OnClickListener {
    override fun onClick(view: View?) {
        if (adapter?.listener != null) {
            adapter?.listener?.onItemSelected(bean)
        }
    }
}
