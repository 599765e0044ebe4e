/*
 * Shows a chat-style list of system messages kept in a local ORMLite table and opens what each
 * message points to. On start it shows the newest 13 stored messages, oldest at the top, hands
 * them to HandleReadThread, and asks the presenter for anything newer. Pulling down asks for older
 * messages, and a local "ss_global_push_message" broadcast about the game assistant asks for newer
 * ones again. The presenter answers through the loadNewMessageSuccess, loadOldMessageSuccess and
 * loadMessageFail callbacks. initData reads mMessageDao, which is set in createPresenter, so the
 * presenter must be created first.
 */
package com.ss.android.im.systemchat

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.bytedance.article.activity.AbsActivity
import com.j256.ormlite.dao.Dao
import com.ss.android.article.base.utils.WebPageUtils
import com.ss.android.common.smallgame.GameBean
import com.ss.android.common.smallgame.GameVersionStore
import com.ss.android.common.smallgame.JSSDKBean
import com.ss.android.common.smallgame.MainInfoBean
import com.ss.android.common.smallgame.SGGameManager
import com.ss.android.common.util.EventLogger
import com.ss.android.common.util.ToastUtils
import com.ss.android.im.R
import com.ss.android.im.view.GameDownloadDialog
import com.ss.android.newmedia.settings.ActivityTransitionHelper
import com.ss.android.smallgame.utils.GameHelper
import com.ss.android.widget.recyclerview.XRecyclerView
import java.lang.ref.WeakReference
import java.util.Collections

class SystemChatActivity : AbsActivity<SystemChatPresentor>(), ISystemChatView, SystemMessageAdapter.SystemMessageClickListener, XRecyclerView.LoadingListener {
    lateinit var mBack: View
    lateinit var mTvTitle: TextView
    lateinit var mRlv: XRecyclerView
    lateinit var mAdapter: SystemMessageAdapter
    lateinit var mMessageDao: Dao<SystemMessageBean, Int>
    /**
     * Becomes false once a request for older messages returns an empty list, and is never set back
     * to true.
     */
    var hasMore = true
    /**
     * Passed to requestData to choose between fetching older messages (CODE_OLD) and newer ones
     * (CODE_NEW).
     */
    val CODE_OLD = 0
    val CODE_NEW = 1
    /**
     * Set only when the first dialog is created, and checked with isInitialized in
     * getDownloadDialog.
     */
    lateinit var mDownloadDialogRef: WeakReference<GameDownloadDialog>

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_systemchat
    }

    override fun bindViews() {
        mBack = findViewById<View>(R.id.back)!!
        mTvTitle = findViewById<TextView>(R.id.im_system_title)!!
        mRlv = findViewById<XRecyclerView>(R.id.im_system_rlv)!!
        mAdapter = SystemMessageAdapter(this)
        mRlv.layoutManager = LinearLayoutManager(this)
        mRlv.adapter = mAdapter
        // Only pull-down refresh is used, and it loads older messages, so onLoadMore stays empty.
        mRlv.setLoadingMoreEnabled(false)
        mRlv.setLoadingListener(this)
    }

    override fun createPresenter(context: Context?): SystemChatPresentor {
        // Stored in a field because initData queries the table directly as well as through the
        // presenter.
        mMessageDao = SystemMessageDBHelper.getHelper(this).messageDao
        return SystemChatPresentor(this, mMessageDao)
    }

    override fun initData() {
        // Takes the 13 most recent rows by time, newest first; if times 1 to 20 are stored, this
        // returns 20 down to 8, and the reverse turns that into 8 up to 20 for display.
        val beans: List<SystemMessageBean> = mMessageDao.queryBuilder().orderBy("time", false).limit(13L).query()
        Collections.reverse(beans)
        mAdapter.addAll(beans)
        // Scrolls to the bottom, where the newest message sits.
        mRlv.scrollToPosition(mAdapter.itemCount - 1)
        HandleReadThread(mMessageDao, beans).start()
        // With no stored message yet, everything from time 0 is asked for. Asks the presenter
        // only for messages newer than the newest one shown.
        presenter.requestData(mAdapter.mDatas.lastOrNull()?.time ?: 0L, CODE_NEW)
        // Unregistered in onDestroy, where any exception from unregistering is caught and printed.
        LocalBroadcastManager.getInstance(this@SystemChatActivity).registerReceiver(mReceiver, IntentFilter("ss_global_push_message"))

    }

    override fun initViews() {
        val name = intent.getStringExtra("name")
        if (!TextUtils.isEmpty(name)) mTvTitle.text = name
    }

    override fun initActions() {
        mBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            LocalBroadcastManager.getInstance(this@SystemChatActivity).unregisterReceiver(mReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        // The same is_ai value of 2 is logged when the chat is entered here and when it is left in
        // onPause.
        var json = com.bytedance.article.common.utils.JsonParamsBuilder()
        json.put("is_ai",2)
        EventLogger.onEvent("enter_chat", json?.json)
    }

    override fun onPause() {
        super.onPause()
        var json = com.bytedance.article.common.utils.JsonParamsBuilder()
        json.put("is_ai",2)
        EventLogger.onEvent("stay_chat", json?.json)
    }

    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val openUrl: String? = intent.getStringExtra("open_url")
            // Any other broadcast on this action is ignored.
            if (!TextUtils.isEmpty(openUrl) && openUrl!!.contains("game_assistant")) {
                presenter.requestData(mAdapter.mDatas.lastOrNull()?.time ?: 0L, CODE_NEW)
            }

        }
    }

    override fun itemClick(messageBean: SystemMessageBean) {
        // Chooses the action by cell_style, and "image" cells do nothing. For "game", the
        // message's game_id is compared with each game ID's string form, and the first match is
        // used.
        if ("game" == messageBean.cell_style) {
            val mainInfo: MainInfoBean = SGGameManager.getInstance().loadMainInfo(this)!!
            var gameBean: GameBean? = null
            for (item in mainInfo.pvpGameList) {
                if (messageBean.game_id == item.getmGameID().toString()) {
                    gameBean = item
                    break
                }
            }
            var jssdkBean = mainInfo.getmJSSDKInfo()
            if (gameBean != null) {
                // The message's game_version replaces the bean's version. A non-numeric value
                // makes Integer.valueOf throw NumberFormatException.
                gameBean.setmVersion(Integer.valueOf(messageBean.game_version)!!)
                startGame(gameBean, jssdkBean)
            } else {
                ToastUtils.showToast(this, getString(R.string.im_message_fail))
            }
        } else if ("html5" == messageBean.cell_style) {
            WebPageUtils.openHtml5(this, messageBean.html5_url, messageBean.title)
        } else if ("image" == messageBean.cell_style) {
        }
    }

    private fun startGame(gameBean: GameBean, jssdkBean: JSSDKBean) {
        // Compares the stored version with the one just copied from the message. Only when they
        // differ is the game downloaded before it launches.
        if (GameVersionStore.getInstance().isVersionChanged(gameBean.getmGameID(), gameBean.getmVersion().toString())) {
            val downloadDialog = getDownloadDialog(this@SystemChatActivity)
            downloadDialog.show()
            downloadDialog.bindData(gameBean)
            // The listener is attached before downloadGame starts the download. The game launches
            // only on success, and a failure just closes the dialog.
            downloadDialog.setGameDownloadListener(object : GameDownloadDialog.GameDownloadListener {
                override fun onDownloadSuccess() {
                    downloadDialog.dismiss()
                    GameHelper.launchGame(context, gameBean, true, jssdkBean, GameHelper.EnterFrom.assistant_push)
                }

                override fun onDownloadFailed() {
                    downloadDialog.dismiss()
                }
            })
            downloadDialog.downloadGame()
        } else {
            GameHelper.launchGame(context, gameBean, true, jssdkBean, GameHelper.EnterFrom.assistant_push)
        }
    }

    override fun finish() {
        super.finish()
        ActivityTransitionHelper.applyExitAnim(this, 0)
    }

    private fun getDownloadDialog(activity: Activity): GameDownloadDialog {
        // The reference is only set once a dialog has been created
        var downloadDialog = if (::mDownloadDialogRef.isInitialized) mDownloadDialogRef.get() else null
        // Reuses the dialog while it is still reachable, and otherwise makes a new one and
        // replaces the reference.
        if (downloadDialog == null) {
            downloadDialog = GameDownloadDialog(activity)
            mDownloadDialogRef = WeakReference(downloadDialog)
        }
        return downloadDialog
    }


    override fun onRefresh() {
        if (hasMore) {
            // Asks for messages older than the oldest one shown, or from time 0 when the list is
            // empty.
            presenter.requestData(mAdapter.mDatas.firstOrNull()?.time ?: 0L, CODE_OLD)
        } else {
            mRlv.refreshComplete()
        }

    }

    override fun onLoadMore() {

    }

    override fun loadNewMessageSuccess(items: List<SystemMessageBean>) {
        // Every presenter callback, failure included, first ends the pull-to-refresh indicator.
        mRlv.refreshComplete()
        mAdapter.addAll(items)
        mRlv.scrollToPosition(mAdapter.itemCount - 1)
    }

    override fun loadOldMessageSuccess(items: List<SystemMessageBean>) {
        mRlv.refreshComplete()
        // Keeps the view on the same messages. If index 12 is the last one visible and 10 older
        // items are added above, index 22 now holds that message, so the list scrolls there.
        var last = (mRlv.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        mAdapter.insertFrist(items)
        mRlv.scrollToPosition(last + items.size)
        if (items.size == 0) hasMore = false
    }

    override fun loadMessageFail() {
        mRlv.refreshComplete()
    }


}
