package com.ss.android.common.download;

import android.content.DialogInterface;

/** Builds the download library's dialogs with the host's dialog style; setters chain. */
public interface IDownloadDialogBuilder {
    IDownloadDialogBuilder setTitle(int titleId);

    IDownloadDialogBuilder setMessage(String message);

    IDownloadDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener);

    IDownloadDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener);

    IDownloadDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener);

    IDownloadDialog create();
}
