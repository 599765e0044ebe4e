/*
 * Closes the report screen without submitting when the back icon is tapped.
 */
package com.ss.android.smallgame.mine.view

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BackClickListener constructor(private var activity: ReportSubmitActivity): View.OnClickListener {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.isSupport(arrayOf(v), this, patchRedirect, false, 21277, arrayOf(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(v), this, patchRedirect, false, 21277, arrayOf(View::class.java), Void.TYPE)
            return
        }
        // Finishing the activity discards any typed text and picked image.
        activity.finish()
    }
}
