/*
 * Builds uploader objects for image, video and voice content, each given the IM client from the
 * shared DependencyInjection instance. Callers get the factory through getInstance and pass an
 * uploader class to create. A new uploader is built on every call and nothing is cached.
 */
package com.ss.android.im.richcontent.upload;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.richcontent.upload.uploader.IUploader;
import com.ss.android.im.richcontent.upload.uploader.ImageUploader;
import com.ss.android.im.richcontent.upload.uploader.VideoUploader;
import com.ss.android.im.richcontent.upload.uploader.VoiceUploader;

public class UploaderFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fetched once when the factory is built; the IM client itself is looked up again for each
     * uploader created.
     */
    private DependencyInjection dependencyInjection;

    private UploaderFactory() {
        dependencyInjection = DependencyInjection.getInstance();
    }

    public static UploaderFactory getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17401, new Class[0], UploaderFactory.class)) {
            return (UploaderFactory) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17401, new Class[0], UploaderFactory.class);
        }
        return SingletonHolder.instance;
    }

    /**
     * Each test asks whether the requested type is that uploader class or a supertype of it, and
     * the branches run in order, so a type several uploaders share resolves to the first fitting
     * branch, ImageUploader. The client handed to the uploader may be null when none is
     * registered, and any other type throws IllegalArgumentException.
     */
    @NonNull
    public <T extends IUploader> T create(@NonNull Class<T> type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 17402, new Class[]{Class.class}, IUploader.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 17402, new Class[]{Class.class}, IUploader.class);
        } else if (type.isAssignableFrom(ImageUploader.class)) {
            return (T) new ImageUploader(dependencyInjection.provideIIMClient());
        } else if (type.isAssignableFrom(VideoUploader.class)) {
            return (T) new VideoUploader(dependencyInjection.provideIIMClient());
        } else if (type.isAssignableFrom(VoiceUploader.class)) {
            return (T) new VoiceUploader(dependencyInjection.provideIIMClient());
        } else {
            throw new IllegalArgumentException("Unkonw uploader type: " + type);
        }
    }

    private static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final UploaderFactory instance = new UploaderFactory();
    }
}
