/*
 * Action that reads app-service.js from the tab UI's install directory as UTF-8, runs it through
 * the shared application instance, then calls asyncAfterLoadFrame on the UI.
 */
package com.tt.miniapp;

import com.storage.async.Action;
import com.tt.miniapphost.util.FileUtil;

import java.io.File;

public class LoadAppServiceAction implements Action {
    final TTAppbrandTabUI tabUI;

    LoadAppServiceAction(TTAppbrandTabUI ui) {
        this.tabUI = ui;
    }

    public void act() {
        File file = new File(this.tabUI.mAppInstallPath, "app-service.js");
        // If the file is missing, no script runs and asyncAfterLoadFrame is not called.
        if (file.exists()) {
            String appServiceScript = FileUtil.readString(file.getAbsolutePath(), "utf-8");
            AppbrandApplicationImpl.getInst().executeScript(appServiceScript, file.getName());
            this.tabUI.asyncAfterLoadFrame();
        }
    }
}
