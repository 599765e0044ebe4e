/*
 * Hosts the report form. It reads the reported userId and type from the launching intent and wires
 * the back, text, image and submit controls. It shows the picked image scaled and rotated, and
 * counts the characters left out of 500. The submit button turns purple and clickable when there
 * is text or an image. Submission goes to ReportPresenter, which calls close() once the server
 * accepts the report.
 */
package com.ss.android.smallgame.mine.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.article.activity.AbsActivity
import com.bytedance.article.common.utils.TtCommonUtils
import com.bytedance.common.utility.BitmapUtils
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils2
import com.bytedance.router.annotation.RouteUri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.smallgame.R
import com.ss.android.smallgame.mine.presenter.ReportPresenter
import java.io.File

@RouteUri("//ReportSubmitActivity")
class ReportSubmitActivity : AbsActivity<ReportPresenter>(), TextWatcher,
    ReportView {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Shared by AlbumClickListener's pick request and the match in onActivityResult, so both must
     * use this same value.
     */
    internal val requestCode = 1003
    /**
     * Stays 0 when the intent carries no "userId" extra, and that 0 is then sent in the report.
     */
    var userId: Long = 0
        private set
    var type: Int = 0
        private set
    /**
     * Starts empty and is set by decodeIntentBitmap from the picked URI. An empty value is read as
     * "no image" by afterTextChanged and SubmitClickListener.
     */
    var imagePath: String? = ""
        private set

    /**
     * This cast holds because createPresenter always builds a ReportPresenter unless the hook
     * returns something else.
     */
    internal val reportPresenter: ReportPresenter
        get() = presenter as ReportPresenter

    override fun getContentViewLayoutId(): Int {
        return R.layout.sg_activity_report_submit
    }

    override fun initViews() {

    }

    override fun initData() {
        if (PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, 21269, arrayOf(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, 21269, arrayOf(), Void.TYPE)
            return
        }
        userId = this.intent.getLongExtra("userId", 0).toLong()
        type = this.intent.getIntExtra("type", 0)
    }

    /**
     * Each findViewById uses !!, so the layout must contain all four ids or this throws.
     */
    override fun initActions() {
        if (PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, 21270, arrayOf(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, 21270, arrayOf(), Void.TYPE)
            return
        }
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(BackClickListener(this))
        findViewById<EditText>(R.id.et_submit)!!.addTextChangedListener(this)
        findViewById<ImageView>(R.id.iv_image)!!.setOnClickListener(AlbumClickListener(this))
        findViewById<TextView>(R.id.submit)!!.setOnClickListener(SubmitClickListener(this))
    }

    override fun createPresenter(context: Context?): ReportPresenter {
        return if (PatchProxy.isSupport(arrayOf(context), this, patchRedirect, false, 21268, arrayOf(Context::class.java), ReportPresenter::class.java)) {
            PatchProxy.accessDispatch(arrayOf(context), this, patchRedirect, false, 21268, arrayOf(Context::class.java), ReportPresenter::class.java) as ReportPresenter
        } else ReportPresenter(this)
    }

    override fun bindViews() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (PatchProxy.isSupport(arrayOf(requestCode, resultCode, data), this, patchRedirect, false, 21271, arrayOf(Integer.TYPE, Integer.TYPE, Intent::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(requestCode, resultCode, data), this, patchRedirect, false, 21271, arrayOf(Integer.TYPE, Integer.TYPE, Intent::class.java), Void.TYPE)
            return
        }
        super.onActivityResult(requestCode, resultCode, data)

        // Only handles the image pick started with this requestCode. A cancelled pick or a missing
        // Intent leaves the form unchanged.
        if (requestCode == this.requestCode && resultCode != Activity.RESULT_CANCELED && data != null) {
            val bitmap = decodeIntentBitmap(data)
            if (bitmap == null) {
                return
            }
            findViewById<ImageView>(R.id.iv_image)!!.setImageBitmap(bitmap)
            // A picked image alone is enough to submit, so the button is enabled even when the
            // text is empty.
            findViewById<TextView>(R.id.submit)!!.isClickable = true
            findViewById<TextView>(R.id.tv_left)!!.isClickable = true
            findViewById<TextView>(R.id.submit)!!.setTextColor(Color.parseColor("#6B58FF"))

        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        if (PatchProxy.isSupport(arrayOf(s), this, patchRedirect, false, 21272, arrayOf(Editable::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(s), this, patchRedirect, false, 21272, arrayOf(Editable::class.java), Void.TYPE)
            return
        }
        // The counter shows the characters left from 500. For example, 12 typed characters show
        // 488. The count is not clamped, so it goes negative if the text is longer than 500.
        if (s != null && s.length > 0) {
            findViewById<TextView>(R.id.tv_left)!!.setText((500 - s.length).toString())
            findViewById<TextView>(R.id.submit)!!.isClickable = true
            findViewById<TextView>(R.id.submit)!!.setTextColor(Color.parseColor("#6B58FF"))
        } else {
            findViewById<TextView>(R.id.tv_left)!!.setText(500.toString())
            // With no text, submit stays enabled only if an image path is already set. Otherwise
            // the button turns grey and unclickable.
            val hasImage = !StringUtils.isEmpty(imagePath)
            findViewById<TextView>(R.id.submit)!!.isClickable = hasImage
            findViewById<TextView>(R.id.submit)!!.setTextColor(Color.parseColor(if (hasImage) "#6B58FF" else "#999999"))
        }
    }

    override fun close() {
        if (PatchProxy.isSupport(arrayOf(), this, patchRedirect, false, 21273, arrayOf(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, patchRedirect, false, 21273, arrayOf(), Void.TYPE)
            return
        }
        finish()
    }

    /**
     * Returns null after a failure toast when the URI resolves to no path or to a file that does
     * not exist. Otherwise it decodes the file bounded to 300 by 300 and applies the rotation read
     * from the file.
     */
    fun decodeIntentBitmap(intent: Intent): Bitmap? {
        if (PatchProxy.isSupport(arrayOf(intent), this, patchRedirect, false, 21274, arrayOf(Intent::class.java), Bitmap::class.java)) {
            return PatchProxy.accessDispatch(arrayOf(intent), this, patchRedirect, false, 21274, arrayOf(Intent::class.java), Bitmap::class.java) as Bitmap?
        }
        var bitmap: Bitmap?
        var rotation: Int
        val imageUri = intent.data
        // imagePath is assigned here before the checks below run.
        imagePath = TtCommonUtils.getPathFromUri(this, imageUri)
        if (StringUtils.isEmpty(imagePath)) {
            UIUtils2.displayToastWithIcon(this, com.ss.android.image.R.drawable.ic_toast_fail, com.ss.android.image.R.string.image_load_failed)
            return null
        }
        if (!File(imagePath!!).exists()) {
            UIUtils2.displayToastWithIcon(this, com.ss.android.image.R.drawable.ic_toast_fail, com.ss.android.image.R.string.image_load_failed)
            return null
        }

        //width==height
        bitmap = BitmapUtils.decodeBitmap(imagePath!!, 300, 300)
        rotation = BitmapUtils.readRotation(imagePath!!)
        if (rotation != 0) {
            // A rotation of 0 keeps the decoded bitmap. Any other value replaces it with a rotated
            // one.
            bitmap = BitmapUtils.rotateBitmap(bitmap, rotation)
        }
        return bitmap
    }
}
