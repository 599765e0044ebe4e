/*
 * Screen showing a three-column grid of games. onCreate wires the adapter, its click listener, the
 * launch receiver and the download callback. It first shows cached main info, then fetches fresh
 * main info whose callback replaces the list and the JS SDK info. The helper classes reach back
 * through getSdkBean, setSdkBean and getAdapter, so adapter must be assigned before any of them
 * runs. onDestroy unregisters the receiver and the download callback.
 */
package com.ss.android.smallgame

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.RecyclerView
import com.ss.android.common.smallgame.JSSDKBean
import com.ss.android.common.smallgame.SGGameManager
import com.ss.android.common.smallgame.network.SGNetworkHelper
import com.ss.android.common.smallgame.network.GameDownloadManager
import com.ss.android.common.util.ToastUtils
import com.ss.android.article.base.AppResourceIds.ArticleStringRes
import com.ss.android.smallgame.common.SGGridLayoutManager
import com.ss.android.smallgame.common.GridEdgeItemDecoration
import com.bytedance.common.utility.UIUtils2
import com.ss.android.smallgame.friend.data.FriendManager

class SGFakeActivity : FragmentActivity() {
    /**
     * Null until MainInfoCallback stores it. It is read whenever a game is launched.
     */
    private var sdkBean: JSSDKBean? = null
    private val downloadListener: DownloadListener = DownloadListener(this)
    private lateinit var adapter: GameAdapter
    /**
     * Time of the last back press, in milliseconds. Starting at 0 makes the first press always
     * show the hint.
     */
    private var lastBackPressTime = 0L
    private lateinit var receiver: BroadcastReceiver

    fun getSdkBean(): JSSDKBean? = sdkBean

    fun setSdkBean(bean: JSSDKBean?) {
        sdkBean = bean
    }

    fun getAdapter(): GameAdapter = adapter

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sg_fake)
        FriendManager.getInstance().start(this)
        findViewById<RecyclerView>(R.id.fake_list)!!.layoutManager =
                SGGridLayoutManager(this, 3)

        findViewById<RecyclerView>(R.id.fake_list)!!.addItemDecoration(
                GridEdgeItemDecoration(0f, UIUtils2.dip2Px(this, 4f), 3, false))
        // Span count 3 matches the SGGridLayoutManager above.
        adapter = GameAdapter(this, 3)
        findViewById<RecyclerView>(R.id.fake_list)!!.adapter = adapter
        adapter.setOnItemClickListener(GameClickListener(this))
        receiver = GameLaunchReceiver(this)
        // Both registrations come after the adapter is set, because their callbacks use it through
        // the activity.
        GameDownloadManager.getInstance().registerDownloadCallback(downloadListener)
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter("js_call_start_game"))

        // 刷新列表
        refreshGameList()
        // Network refresh that runs after the cached list is shown. Its result replaces the list
        // once MainInfoCallback runs.
        loadMainInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
            GameDownloadManager.getInstance().unregisterDownloadCallback(downloadListener)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun loadMainInfo() {
        SGNetworkHelper.fetchMainInfo(MainInfoCallback(this))

    }

    private fun refreshGameList() {
        val mainInfoBean = SGGameManager.getInstance().loadMainInfo(applicationContext)
        adapter.setItems(mainInfoBean?.pvpGameList)

    }

    /**
     * 点击Back函数
     */
    override fun onBackPressed() {
        val nowTime = System.currentTimeMillis()
        // Example: presses at 9000 and 10000 ms are 1000 apart, which is under 2000, so the screen
        // closes. Presses at 10000 and 12500 are 2500 apart, so only the hint shows.
        if (nowTime - lastBackPressTime < 2000) {
            super.onBackPressed()
        } else {
            ToastUtils.showToastRes(this, ArticleStringRes.back_press_hint)
        }
        // Updated on both branches, so the press that showed the hint starts a new two-second
        // window.
        lastBackPressTime = nowTime
    }
}
