package com.ss.android.im.systemchat

import com.j256.ormlite.dao.Dao
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Sets isRead on each bean and stores it with messageDao.createOrUpdate, in list order, on its own thread so the
 * caller is not blocked.
 */
class HandleReadThread(val messageDao: Dao<SystemMessageBean, Int>, val beans: List<SystemMessageBean>) : Thread() {

    override fun run() {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, false, 17420, arrayOf<Class<*>>(), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, false, 17420, arrayOf<Class<*>>(), Void.TYPE)
            return
        }
        super.run()
        for (bean in beans) {
            bean.isRead = true
            messageDao.createOrUpdate(bean)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
