/*
 * Passes the owning application to UgcModule.init as its IUgcDepend and adds no methods of its
 * own.
 */
package com.ss.android.article.base.app;

import com.ss.android.article.common.depend.IUgcDepend;

public class ApplicationHolder implements IUgcDepend {
    final BaseApplication app;

    ApplicationHolder(BaseApplication baseApplication) {
        this.app = baseApplication;
    }
}
