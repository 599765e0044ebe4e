/*
 * Lets ReportResponseCallback close the report screen after a successful submission.
 */
package com.ss.android.smallgame.mine.view

import com.bytedance.frameworks.base.mvp.PresenterView

interface ReportView : PresenterView {
    fun close()
}
