/*
 * Opens the SQLite database SystemMessage.db through OrmLite. It shares one process-wide helper
 * and a cached DAO for SystemMessageBean. getHelper lazily builds the helper from the application
 * context, and getMessageDao creates the DAO on first use and then reuses it. onCreate creates the
 * system_message table, and onUpgrade drops and rebuilds it, so stored messages are lost whenever
 * the version rises. SQL errors are printed and swallowed instead of thrown. Each method first
 * offers its call to PatchProxy.
 */
package com.ss.android.im.systemchat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.table.TableUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.sql.SQLException;

public class SystemMessageDBHelper extends OrmLiteSqliteOpenHelper {
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String DATABASE_NAME = "SystemMessage.db";

    /**
     * getMessageDao fills this on first use and keeps it after that; close does not reset it.
     */
    private Dao<SystemMessageBean, Integer> messageDao = null;
    private RuntimeExceptionDao<SystemMessageBean, Integer> messageRuntimeDao = null;
    /**
     * Raising this number makes the open helper call onUpgrade on an existing database, which
     * wipes the message table.
     */
    private static final int DATABASE_VERSION = 1;

	/**
	 * This field is volatile so that the double-checked locking in getHelper hands other threads a
	 * fully constructed helper.
	 */
	private static volatile SystemMessageDBHelper instance;

	public SystemMessageDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase,
                         ConnectionSource connectionSource) {
		if (PatchProxy.isSupport(new Object[]{sqLiteDatabase, connectionSource}, this, changeQuickRedirect, false, 17468, new Class[]{SQLiteDatabase.class, ConnectionSource.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{sqLiteDatabase, connectionSource}, this, changeQuickRedirect, false, 17468, new Class[]{SQLiteDatabase.class, ConnectionSource.class}, Void.TYPE);
			return;
		}
		try {
			TableUtils.createTable(connectionSource, SystemMessageBean.class);

		} catch (SQLException e) {
			// A failure is only printed, so callers carry on without the table.
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		if (PatchProxy.isSupport(new Object[]{sqLiteDatabase, connectionSource, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 17469, new Class[]{SQLiteDatabase.class, ConnectionSource.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{sqLiteDatabase, connectionSource, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 17469, new Class[]{SQLiteDatabase.class, ConnectionSource.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
			return;
		}
		try {
			// The true flag makes OrmLite ignore errors, such as the table being absent. The table
			// is then created again.
			TableUtils.dropTable(connectionSource, SystemMessageBean.class, true);
			// Reusing onCreate builds the new table from the current SystemMessageBean
			// annotations.
			onCreate(sqLiteDatabase, connectionSource);

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static SystemMessageDBHelper getHelper(Context context) {
        // The static method passes a null target and the static flag to PatchProxy.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 17470, new Class[]{Context.class}, SystemMessageDBHelper.class)) {
			return (SystemMessageDBHelper) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 17470, new Class[]{Context.class}, SystemMessageDBHelper.class);
		} else {
        // The first check skips the lock once the helper exists. The second check, made under the
        // class lock, stops two threads that passed the first check together from each building a
        // helper.
        if (instance == null) {
            synchronized (SystemMessageDBHelper.class) {
                if (instance == null) {
                    // The helper keeps the application context, so a passed-in Activity is not
                    // held by the static instance. Calls after the first ignore their context
                    // argument.
                    instance = new SystemMessageDBHelper(context.getApplicationContext());

                }
            }
        }
        return instance;
		}
    }

    public Dao<SystemMessageBean, Integer> getMessageDao() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17471, new Class[0], Dao.class)) {
			return (Dao) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17471, new Class[0], Dao.class);
		}
		try {
			// The check is unsynchronized, so two threads on a first call may both reach getDao.
			if (messageDao == null) {
				messageDao = getDao(SystemMessageBean.class);

			}
            return messageDao;

		} catch (SQLException e) {
			e.printStackTrace();
			// OrmLite failures return null rather than throwing, so callers must check the result.
			return null;
		}
	}

    @Override
    public void close() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17472, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17472, new Class[0], Void.TYPE);
			return;
		}
		// After close, the instance field stays set, so getHelper goes on returning this same
		// helper.
		super.close();
		messageRuntimeDao = null;
	}

}
