/*
 * Opens the image picker when the image area is tapped. It passes the activity's requestCode so
 * that ReportSubmitActivity.onActivityResult can tell the picked image apart from other results.
 */
package com.ss.android.smallgame.mine.view

import android.view.View
import com.bytedance.article.common.utils.TtCommonUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AlbumClickListener constructor(private var activity: ReportSubmitActivity): View.OnClickListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        if (PatchProxy.isSupport(arrayOf(v), this, patchRedirect, false, 21278, arrayOf(View::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(v), this, patchRedirect, false, 21278, arrayOf(View::class.java), Void.TYPE)
            return
        }
        // Permission handling is left to pickImageWithPermission. The null argument is passed as
        // it stands.
        TtCommonUtils.pickImageWithPermission(activity, null, activity.requestCode)
    }
}
