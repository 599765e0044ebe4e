package com.tt.miniapp;

public class TTAppbrandTabUI$1 implements Runnable {
    final TTAppbrandTabUI tabUI;

    TTAppbrandTabUI$1(TTAppbrandTabUI ui) {
        this.tabUI = ui;
    }

    public void run() {
        this.tabUI.keyboardHeightProvider.start();
    }
}
