/*
 * Sends a user report: when a path is given it first uploads that image on the calling thread and
 * reads the image URL from the JSON reply, then sends the report request asynchronously. The reply
 * is handled by ReportResponseCallback. That callback uses reportView and reportContext to reach
 * this presenter's attached view and context.
 */
package com.ss.android.smallgame.mine.presenter

import android.app.Activity
import android.content.Context
import com.bytedance.frameworks.base.mvp.AbsPresenter
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.mime.TypedFile
import com.bytedance.retrofit2.mime.TypedOutput
import com.bytedance.retrofit2.mime.TypedString
import com.bytedance.ttnet.utils.RetrofitUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.report.IReportApi
import com.ss.android.smallgame.mine.view.ReportView
import org.json.JSONObject
import java.io.File

class ReportPresenter(private val activity: Activity) : AbsPresenter<ReportView>(activity) {

    /**
     * Hook checked at the start of each method: when it handles the call for that method's key,
     * the call is routed to it and the rest of the method is skipped.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    internal val reportView: ReportView?
        get() = mvpView

    internal val reportContext: Context
        get() = context

    fun submitReport(userId: Long, type: Int, text: String, path: String?) {
        if (PatchProxy.isSupport(arrayOf(userId, type, text, path), this, patchRedirect, false, 21226, arrayOf(java.lang.Long.TYPE, Integer.TYPE, String::class.java, String::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(userId, type, text, path), this, patchRedirect, false, 21226, arrayOf(java.lang.Long.TYPE, Integer.TYPE, String::class.java, String::class.java), Void.TYPE)
            return
        }
        // Starts as an empty string, so a report with no path, or one whose upload fails, sends ""
        // as the image URL.
        var imgUrl: String? = ""
        if (path != null) {
            try {
                // uploadImage2 uses execute(), so submitReport waits here until the upload
                // returns.
                val responseCall = uploadImage2(File(path))
                if (responseCall != null && responseCall.isSuccessful()) {
                    val resultObject = JSONObject(responseCall!!.body())
                    // The URL is read only when "message" equals "success". A missing key, a
                    // non-JSON body or an empty url_list throws, and the catch leaves imgUrl as
                    // "".
                    if ("success" == resultObject.get("message")) {
                        imgUrl = resultObject.getJSONObject("data")?.getJSONArray("url_list")?.getJSONObject(0)?.getString("url")
                    }
                }
            } catch (e: Exception) {
            }

        }
        // The report request is enqueued, so submitReport returns before the server answers. The
        // outcome reaches the view only through ReportResponseCallback, which holds this
        // presenter.
        val call = RetrofitUtils.createSsService("https://game.service.example/", IReportApi::class.java).report(userId, type, text, imgUrl)
        call.enqueue(ReportResponseCallback(this))
    }

    /**
     * Builds a multipart body with a "watermark" part of "0" and an "image" part holding the file
     * with no MIME type, then returns the raw string response.
     */
    fun uploadImage2(imagePath: File): SsResponse<String> {
        return if (PatchProxy.isSupport(arrayOf(imagePath), this, patchRedirect, false, 21227, arrayOf(File::class.java), SsResponse::class.java)) {
            PatchProxy.accessDispatch(arrayOf(imagePath), this, patchRedirect, false, 21227, arrayOf(File::class.java), SsResponse::class.java) as SsResponse<String>
        } else {
            val params = mutableMapOf<String, TypedOutput>()
            params["watermark"] = TypedString(0.toString())
            params["image"] = TypedFile(null, imagePath)

            RetrofitUtils.createSsService("https://isub.service.example", IReportApi::class.java).uploadImage(20480, params).execute()
        }
    }
}
