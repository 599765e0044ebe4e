/*
 * Serializable holder for two optional components, square and chat, each with plain getters and
 * setters. Neither component class declares any fields, so a serialized instance records only
 * whether each one is set.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ComponentBean implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;
    private SquareComponent square;
    private ChatComponent chat;

    public SquareComponent getSquare() {
        return square;
    }

    public void setSquare(SquareComponent square) {
        this.square = square;
    }

    public ChatComponent getChat() {
        return chat;
    }

    public void setChat(ChatComponent chat) {
        this.chat = chat;
    }

    public static class SquareComponent implements Serializable {
    }

    public static class ChatComponent implements Serializable {
    }
}
