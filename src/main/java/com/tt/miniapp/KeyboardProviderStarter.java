/*
 * Runnable that starts the tab UI's keyboard height provider when it is run.
 */
package com.tt.miniapp;

public class KeyboardProviderStarter implements Runnable {
    final TTAppbrandTabUI tabUI;

    KeyboardProviderStarter(TTAppbrandTabUI ui) {
        this.tabUI = ui;
    }

    public void run() {
        this.tabUI.keyboardHeightProvider.start();
    }
}
