/*
 * Defines three media operation constants, CAPTURE, PICK and EDIT, each carrying an int id of 1, 2
 * or 3 respectively.
 */
package com.ss.android.article.common.exposed.mediachooser;

import com.meituan.robust.ChangeQuickRedirect;

public class MediaIntentParam {
    /**
     * 采集操作类型
     */
    public enum OperationType {
        CAPTURE(1), PICK(2), EDIT(3);
        public int id;
        public static ChangeQuickRedirect changeQuickRedirect;

        OperationType(int id) {
            this.id = id;
        }

    }
}
