/*
 * Forwards the typed text and picked image path to ReportPresenter when the submit button is
 * tapped.
 */
package com.ss.android.smallgame.mine.view

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.smallgame.R

class SubmitClickListener constructor(private var activity: ReportSubmitActivity): View.OnClickListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.isSupport(arrayOf(v), this, patchRedirect, false, 21279, arrayOf(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(v), this, patchRedirect, false, 21279, arrayOf(View::class.java), Void.TYPE)
            return
        }
        // A tap with neither an image nor text does nothing. This check runs whatever the button's
        // clickable state is.
        if (TextUtils.isEmpty(activity.imagePath) && TextUtils.isEmpty(activity.findViewById<EditText>(R.id.et_submit)!!.text)) {
            return
        }
        // The text is sent exactly as typed. submitReport tries to upload an image whenever
        // imagePath is non-null.
        activity.reportPresenter.submitReport(activity.userId, activity.type, activity.findViewById<EditText>(R.id.et_submit)!!.text.toString(), activity.imagePath)
    }
}
