package com.ss.android.article.share.data;

import com.ss.android.article.common.share.entry.ShareEntry;

/**
 * The share that is waiting for a client's answer; cleared when the answer arrives.
 */
public class ShareSession {
    public static ShareEntry pendingEntry;
}
