/*
 * Text watcher for the wsAddress field of DevelopActivity. After each edit it copies the text into
 * activity.wsAddress and rewrites activity.infoText with both wsAddress and gameListUrl.
 */
package com.ss.android.smallgame.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LongUrlWatcher implements TextWatcher{

    public static ChangeQuickRedirect changeRedirect;
    final DevelopActivity activity;

    LongUrlWatcher(DevelopActivity activity){
        this.activity = activity;
    }

    /**
     * Only afterTextChanged reacts; the two earlier callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeRedirect, false, 21391, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeRedirect, false, 21391, new Class[]{Editable.class}, Void.TYPE);
            return;
        }
        activity.wsAddress = s.toString();
        // GameListUrlWatcher builds the same text, so whichever field was edited last, the summary
        // shows both current values.
        activity.infoText.setText("设置长链接地址是："+activity.wsAddress+"\n游戏列表地址是："+activity.gameListUrl+"\n没问题的话请按确定并重启，输入错误请清除");
    }
}
