/*
 * Callback that receives the GameBean of a tapped game tile.
 */
package com.ss.android.im.chat.adapter;

import com.ss.android.common.smallgame.GameBean;

public interface GameItemClickListener {
    void onGameItemClicked(GameBean gameBean);
}
