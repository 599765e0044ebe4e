/*
 * Receives emoji item clicks, with the clicked EmojiModel, and delete item clicks.
 */
package com.ss.android.emoji.listener;

import com.ss.android.emoji.model.EmojiModel;

public interface EmojiClickListener {
    void onEmojiDeleteItemClick();

    void onEmojiItemClick(EmojiModel emojiModel);
}
