/*
 * Builds a GameBean tagged "random" from the main info's random entry and inserts it in place into
 * the shared game list, at that entry's index. The call does nothing when the info, its random
 * entry or the list is null, or when the list already holds an equal bean.
 */
package com.ss.android.im.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.smallgame.BaseGameBean;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;

import java.util.List;

public class RandomUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void insertRandom(MainInfoBean mainInfoBean) {
        if (PatchProxy.isSupport(new Object[]{mainInfoBean}, null, changeQuickRedirect, true, 17526, new Class[]{MainInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mainInfoBean}, null, changeQuickRedirect, true, 17526, new Class[]{MainInfoBean.class}, Void.TYPE);
            return;
        }
        int index;
        if (mainInfoBean == null || mainInfoBean.getRandom() == null) {
            return;
        }
        GameBean baseGameBean = new GameBean();
        baseGameBean.setmTag("random");
        baseGameBean.setmGameName(mainInfoBean.getRandom().getGameName());
        baseGameBean.color = mainInfoBean.getRandom().getColor();
        List<BaseGameBean> allTypeGameList = mainInfoBean.getAllTypeGameList();
        if (allTypeGameList == null) {
            return;
        }
        // contains compares by equals, so whether a repeat call adds a second bean depends on
        // GameBean's equality.
        if (!allTypeGameList.contains(baseGameBean)) {
            index = mainInfoBean.getRandom().getIndex();
        } else {
            return;
        }
        // -1 means the random entry is not shown; an out-of-range index appends it
        if (index != -1) {
            // With three items, index 1 inserts before the second item; index 3, 5 or -2 appends
            // at the end.
            if (allTypeGameList.size() > index && index >= 0) {
                allTypeGameList.add(mainInfoBean.getRandom().getIndex(), baseGameBean);
            } else {
                allTypeGameList.add(baseGameBean);
            }
        }
    }
}
