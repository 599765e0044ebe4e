/*
 * Opens the friend_system.db SQLite database at schema version 2 through ORMLite as one
 * process-wide instance, creates the GameUser, NotifyDidItem and NotifyItem tables on first
 * creation, and rebuilds them from scratch on a version change. DaoWrapper obtains the helper
 * through getInstance and asks getDao for entity DAOs, which are cached so repeated wrappers share
 * one DAO per class name.
 */
package com.ss.android.smallgame.friend.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.smallgame.friend.model.NotifyDidItem;
import com.ss.android.smallgame.friend.model.NotifyItem;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class FriendDatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static ChangeQuickRedirect changeRedirect;
    private static FriendDatabaseHelper instance;
    /**
     * Keyed by Class.getSimpleName and only touched inside the synchronized getDao.
     */
    private Map<String, Dao> daoCache = new HashMap();

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        if (PatchProxy.isSupport(new Object[]{database, connectionSource}, this, changeRedirect, false, 20692, new Class[]{SQLiteDatabase.class, ConnectionSource.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, connectionSource}, this, changeRedirect, false, 20692, new Class[]{SQLiteDatabase.class, ConnectionSource.class}, Void.TYPE);
            return;
        }
        try {
            // An SQLException here is printed and swallowed, so tables created before the failing
            // one remain and the rest are missing.
            TableUtils.createTable(connectionSource, GameUser.class);
            TableUtils.createTable(connectionSource, NotifyDidItem.class);
            TableUtils.createTable(connectionSource, NotifyItem.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{database, connectionSource, new Integer(oldVersion), new Integer(newVersion)}, this, changeRedirect, false, 20693, new Class[]{SQLiteDatabase.class, ConnectionSource.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{database, connectionSource, new Integer(oldVersion), new Integer(newVersion)}, this, changeRedirect, false, 20693, new Class[]{SQLiteDatabase.class, ConnectionSource.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            // oldVersion and newVersion are not consulted: any upgrade drops all three tables,
            // losing their rows, and recreates them, so version 1 opened as version 2 ends with
            // three empty tables. The true flag ignores errors for tables that do not exist.
            TableUtils.dropTable(connectionSource, GameUser.class, true);
            TableUtils.dropTable(connectionSource, NotifyItem.class, true);
            TableUtils.dropTable(connectionSource, NotifyDidItem.class, true);
            // Recreation has to follow the drops, since creating a table that still exists would
            // fail.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private FriendDatabaseHelper(Context context) {
        // Version 2 is the number compared against the stored schema version to decide whether
        // onUpgrade runs.
        super(context, "friend_system.db", null, 2);
    }

    public static synchronized FriendDatabaseHelper getInstance(Context context) {
        FriendDatabaseHelper friendDatabaseHelper;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, 20694, new Class[]{Context.class}, FriendDatabaseHelper.class)) {
            friendDatabaseHelper = (FriendDatabaseHelper) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, 20694, new Class[]{Context.class}, FriendDatabaseHelper.class);
        } else {
            // Only the application context is kept, so the long-lived singleton holds no reference
            // to a shorter-lived context such as an Activity.
            Context applicationContext = context.getApplicationContext();
            // The method is already synchronized, so only one instance is ever built; later calls
            // return it whatever context they pass.
            if (instance == null) {
                synchronized (FriendDatabaseHelper.class) {
                    if (instance == null) {
                        instance = new FriendDatabaseHelper(applicationContext);
                    }
                }
            }
            friendDatabaseHelper = instance;
        }
        return friendDatabaseHelper;
    }

    // DAOs are cached by the entity's simple class name.
    @Override
    public synchronized Dao getDao(Class cls) throws SQLException {
        Dao dao;
        if (PatchProxy.isSupport(new Object[]{cls}, this, changeRedirect, false, 20695, new Class[]{Class.class}, Dao.class)) {
            dao = (Dao) PatchProxy.accessDispatch(new Object[]{cls}, this, changeRedirect, false, 20695, new Class[]{Class.class}, Dao.class);
        } else {
            dao = null;
            String simpleName = cls.getSimpleName();
            // A key present with a null value also falls through to super.getDao, and the new DAO
            // overwrites that entry.
            if (this.daoCache.containsKey(simpleName)) {
                dao = this.daoCache.get(simpleName);
            }
            if (dao == null) {
                dao = super.getDao(cls);
                // Because the key is the simple name, a second class sharing that name would
                // receive the DAO cached for the first.
                this.daoCache.put(simpleName, dao);
            }
        }
        return dao;
    }
}
