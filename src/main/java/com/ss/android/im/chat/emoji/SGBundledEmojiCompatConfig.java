/*
 * Supplies EmojiCompat with a configuration whose metadata loader reads the emoji typeface and
 * metadata from EmojiManager's file instead of a bundled asset. load starts a new thread running
 * InitRunnable. That thread makes sure EmojiManager is initialized, builds a Typeface and a
 * MetadataRepo from the same file, and then reports the result to the EmojiCompat callback. Any
 * Throwable along the way goes to onFailed, so the callback always gets exactly one of onLoaded or
 * onFailed.
 */
package com.ss.android.im.chat.emoji;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.text.emoji.EmojiCompat;
import android.support.text.emoji.MetadataRepo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;

public class SGBundledEmojiCompatConfig extends EmojiCompat.Config {
    public SGBundledEmojiCompatConfig() {
        // create a BundledMetadataLoader and pass it to super
        super(new BundledMetadataLoader());
    }

    /**
     * Loader implementation for EmojiCompat which loads the emoji typeface and metadata
     * from the file provided by EmojiManager on a background thread.
     */
    private static class BundledMetadataLoader implements EmojiCompat.MetadataRepoLoader {

        @Override
        @RequiresApi
        public void load(@NonNull EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
            if (PatchProxy.isSupport(new Object[] {loaderCallback}, this, changeQuickRedirect, false, 16855, new Class[] {EmojiCompat.MetadataRepoLoaderCallback.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] {loaderCallback}, this, changeQuickRedirect, false, 16855, new Class[] {EmojiCompat.MetadataRepoLoaderCallback.class}, Void.TYPE);

            } else {
                final InitRunnable runnable = new InitRunnable(loaderCallback);
                Thread thread = new Thread(runnable);
                // The thread is not marked as a daemon thread.
                thread.setDaemon(false);
                thread.start();
            }
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Defines a Runnable wrapper class for loading metadata.
     */
    @RequiresApi
    private static class InitRunnable implements Runnable {
        private final EmojiCompat.MetadataRepoLoaderCallback mLoaderCallback;

        private InitRunnable(EmojiCompat.MetadataRepoLoaderCallback loaderCallback) {
            mLoaderCallback = loaderCallback;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[] {}, this, changeQuickRedirect, false, 16856, new Class[] {}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[] {}, this, changeQuickRedirect, false, 16856, new Class[] {}, Void.TYPE);

            } else {
                // Catching Throwable, not just IOException, means errors from EmojiManager setup
                // or from typeface creation also reach onFailed instead of ending the thread with
                // no callback.
                try {
                    EmojiManager.getInstance().initIfNeeded();
                    File file = EmojiManager.getInstance().file;
                    Typeface typeface = Typeface.createFromFile(file);
                    // The same file is read twice: once by Typeface.createFromFile for the glyphs,
                    // and once through this stream for the metadata table.
                    FileInputStream fis = new FileInputStream(file);
                    final MetadataRepo fontRequest;
                    try {
                        fontRequest = MetadataRepo.create(typeface,fis);
                    } finally {
                        fis.close();
                    }
                    // onLoaded is called only after the stream has been closed, and it runs on
                    // this worker thread.
                    mLoaderCallback.onLoaded(fontRequest);
                } catch (Throwable t) {
                    mLoaderCallback.onFailed(t);
                }
            }
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
