/*
 * Builds the fixed rows of the settings screens. getSettingItems returns the main list in display
 * order and adds a logout row only for a logged-in account; getPushSettingItems returns two
 * notification switch rows. In SettingViewHolder.bind, iconResId picks the row layout and enabled
 * decides whether the divider shows. actionType is the value that click and switch handling branch
 * on. Each call builds new item objects in a new list.
 */
package com.ss.android.smallgame.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;

import java.util.ArrayList;
import java.util.List;

public class SettingItems {

    public static ChangeQuickRedirect changeRedirect;

    public static List<SettingItem> getSettingItems(){
        // The method is static, so PatchProxy gets null as the receiver.
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 21447, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 21447, new Class[0], List.class);
        }
        List<SettingItem> items = new ArrayList<>();
        SettingItem notification = new SettingItem();
        notification.title = "通知管理";
        notification.iconResId = 0;
        notification.enabled = true;
        notification.actionType = 0;
        items.add(notification);

        // Layout 1 with actionType 1 makes bind load the directory size into this row, and
        // ItemClickListener checks that size before passing a click on.
        SettingItem cache = new SettingItem();
        cache.title = "清理缓存";
        cache.iconResId = 1;
        cache.enabled = false;
        cache.actionType = 1;
        items.add(cache);

        // With enabled false, as here and on the cache row, the divider under the row is hidden.
        SettingItem feedback = new SettingItem();
        feedback.title = "反馈问题";
        feedback.iconResId = 0;
        feedback.enabled = false;
        feedback.actionType = 2;
        items.add(feedback);

        // The rows with actionType 3 and 6 carry a targetUrl for the click handler to use.
        SettingItem userAgreement = new SettingItem();
        userAgreement.title = "用户协议";
        userAgreement.iconResId = 0;
        userAgreement.enabled = true;
        userAgreement.actionType = 3;
        userAgreement.targetUrl = "http://www.game-portal.example/user_agreement.html?title=%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE";
        items.add(userAgreement);

        SettingItem privacy = new SettingItem();
        privacy.title = "隐私策略";
        privacy.iconResId = 0;
        privacy.enabled = true;
        privacy.actionType = 6;
        privacy.targetUrl = "http://www.game-portal.example/privacy.html?title=%E9%9A%90%E7%A7%81%E7%AD%96%E7%95%A5";
        items.add(privacy);

        // Login state is read only when the list is built, so the list must be rebuilt after a
        // login change to add or remove this row.
        if(GameAccountManager.getInstance().isLoggedIn()){
            SettingItem component = new SettingItem();
            // Layout 2 shows only the description, so the empty title is never displayed.
            component.title = "";
            component.description = "退出登录";
            component.iconResId = 2;
            component.enabled = false;
            component.actionType = 4;
            items.add(component);
        }

        return items;
    }

    public static List<SettingItem> getPushSettingItems(){
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 21448, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 21448, new Class[0], List.class);
        }
        List<SettingItem> pushItems = new ArrayList<>();
        // Layout 3 turns the row into a switch, and bind maps actionType 7 to the kind "push" and
        // 8 to "check_in".
        SettingItem push = new SettingItem();
        push.title = "推送通知";
        push.iconResId = 3;
        push.enabled = true;
        push.actionType = 7;
        pushItems.add(push);

        SettingItem checkIn = new SettingItem();
        checkIn.title = "签到提醒";
        checkIn.iconResId = 3;
        checkIn.enabled = true;
        checkIn.actionType = 8;
        pushItems.add(checkIn);

        // bind also handles actionType 9 as "task", but no such row is built here.
        return pushItems;
    }
}
