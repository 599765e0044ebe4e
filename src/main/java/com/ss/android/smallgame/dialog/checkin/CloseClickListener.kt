/*
 * Sends a tap on the close button to the dialog's animated dismiss.
 */
package com.ss.android.smallgame.dialog.checkin

import android.view.View

class CloseClickListener(private val dialog: CheckInDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
