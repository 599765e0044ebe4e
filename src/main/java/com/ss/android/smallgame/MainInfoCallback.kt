/*
 * Receives the main-info fetch that SGFakeActivity starts. On success it stores the JS SDK info on
 * the activity and saves the response through SGGameManager. It then replaces the grid's items and
 * may start a JS SDK download. On failure it only shows a toast.
 */
package com.ss.android.smallgame

import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.common.smallgame.MainInfoBean
import com.ss.android.common.smallgame.GameVersionStore
import com.ss.android.common.smallgame.SGGameManager
import com.ss.android.common.smallgame.network.GameDownloadManager
import com.ss.android.common.smallgame.network.SGNetworkHelper.ResultCallback
import com.ss.android.common.util.ToastUtils

class MainInfoCallback constructor(private val activity:SGFakeActivity) : ResultCallback<MainInfoBean> {

    override fun onComplete(response: MainInfoBean?) {
        handleMainInfo(response)
    }

    fun handleMainInfo(mainInfoBean: MainInfoBean?){
        // A null response also clears any SDK info the activity held before.
        activity.setSdkBean( mainInfoBean?.getmJSSDKInfo())
        SGGameManager.getInstance().saveMainInfo(mainInfoBean)
        val pvpGameList = mainInfoBean?.pvpGameList
        // An empty or missing game list keeps the cached items shown by refreshGameList and also
        // skips the SDK version check.
        if (!CollectionUtils.isEmpty(pvpGameList)){
            activity.getAdapter().setItems(pvpGameList)
            val versionStore = GameVersionStore.getInstance()
            // Without SDK info the safe call yields null, and toString turns that into the string
            // "null" before the check.
            if (versionStore.isJssdkMd5Changed(activity.getSdkBean()?.getmVersion().toString())){
                GameDownloadManager.getInstance().downloadJssdk(activity.getSdkBean())
            }
        }

    }


    override fun onFailed(errorCode: Int, errorMsg: String?) {
        ToastUtils.showToast(activity, "加载数据失败")
    }
}
