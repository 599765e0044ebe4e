/*
 * Cross-process handler of type "getUserInfo" that answers with a single cursor row of profile
 * fields, locale, a login flag and the session id. Profile fields are read from AccountManager2
 * first and then replaced by the game account's current user when there is one.
 */
package com.ss.android.host.handler;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.AccountManager2;
import com.ss.android.common.applog.AppLog;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;
import com.tt.miniapphost.host_bridge.CrossProcessHelper;

import java.util.List;
import java.util.Locale;

public class UserInfoHandler implements CrossProcessHelper.HostDataHandler {
    public static ChangeQuickRedirect quickRedirect;

    public String getType() {
        return "getUserInfo";
    }

    public Cursor action(int count, List<String> list) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count), list}, this, quickRedirect, false, 15967, new Class[]{Integer.TYPE, List.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{new Integer(count), list}, this, quickRedirect, false, 15967, new Class[]{Integer.TYPE, List.class}, Cursor.class);
        }
        AccountManager2 accountManager = AccountManager2.getInstance();
        String avatarUrl = accountManager.getAvatarUrl();
        String nickname = accountManager.getNickname();
        // Gender and user id are turned into strings here, so every profile column carries a
        // String whatever source wins.
        String gender = accountManager.getGender() + "";
        String userId = accountManager.getUserId() + "";
        GameUser currentUser = GameAccountManager.getInstance().getCurrentUser();
        // When a game user exists, all four profile fields are replaced together, even those the
        // game user leaves null.
        if (currentUser != null) {
            avatarUrl = currentUser.avatarUrl;
            nickname = currentUser.name;
            gender = currentUser.gender;
            userId = String.valueOf(currentUser.userId);
        }
        // The login flag comes only from GameAccountManager and does not depend on which source
        // filled the profile fields.
        boolean isLoggedIn = GameAccountManager.getInstance().isLoggedIn();
        String language = Locale.getDefault().getLanguage();
        String sessionId = AppLog.getSessionId();
        String country = Locale.getDefault().getCountry();
        // The column order here must match the order of the add calls below, or values land under
        // the wrong names.
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"AVATARURL", "NICKNAME", "GENDER", "LANGUAGE", "COUNTRY", "LOGIN", "USER_ID", "SESSION_ID"});
        MatrixCursor.RowBuilder newRow = matrixCursor.newRow();
        newRow.add(avatarUrl);
        newRow.add(nickname);
        newRow.add(gender);
        newRow.add(language);
        newRow.add(country);
        // Stored as the Integer 1 or 0 rather than a boolean.
        newRow.add(Integer.valueOf(isLoggedIn ? 1 : 0));
        newRow.add(userId);
        newRow.add(sessionId);
        return matrixCursor;
    }
}
