/*
 * Text watcher for the game list address field of DevelopActivity. After each edit it copies the
 * text into activity.gameListUrl and rebuilds activity.infoText from both wsAddress and
 * gameListUrl, so the summary shows the latest value of each field.
 */
package com.ss.android.smallgame.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GameListUrlWatcher implements TextWatcher{

    public static ChangeQuickRedirect changeRedirect;
    final DevelopActivity activity;

    GameListUrlWatcher(DevelopActivity activity){
        this.activity = activity;
    }

    /**
     * Only afterTextChanged reacts; the other two callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeRedirect, false, 21393, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeRedirect, false, 21393, new Class[]{Editable.class}, Void.TYPE);
            return;
        }
        // The field is updated on every edit, including partial or empty text.
        activity.gameListUrl = s.toString();
        activity.infoText.setText("设置长链接地址是："+activity.wsAddress+"\n游戏列表地址是："+activity.gameListUrl+"\n没问题的话请按确定并重启，输入错误请清除");
    }
}
