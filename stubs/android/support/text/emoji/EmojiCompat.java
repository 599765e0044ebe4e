// Stand-in for android.support.text.emoji.EmojiCompat (support emoji 28.0.0, served by no registry):
// runs the config's metadata loader once and lets text pass through unchanged.
package android.support.text.emoji;

public class EmojiCompat {
    private static volatile EmojiCompat sInstance;
    private final Config mConfig;

    private EmojiCompat(Config config) {
        mConfig = config;
    }

    public static EmojiCompat init(Config config) {
        if (sInstance == null) {
            synchronized (EmojiCompat.class) {
                if (sInstance == null) {
                    sInstance = new EmojiCompat(config);
                    sInstance.load();
                }
            }
        }
        return sInstance;
    }

    public static EmojiCompat get() {
        if (sInstance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        }
        return sInstance;
    }

    private void load() {
        try {
            mConfig.mMetadataLoader.load(new MetadataRepoLoaderCallback() {
                @Override
                public void onLoaded(MetadataRepo metadataRepo) {
                }

                @Override
                public void onFailed(Throwable throwable) {
                }
            });
        } catch (Throwable t) {
            // text passes through unchanged whether or not the metadata loads
        }
    }

    /** Text passes through unchanged: the stand-in draws no emoji spans of its own. */
    public CharSequence process(CharSequence charSequence) {
        return charSequence;
    }

    public interface MetadataRepoLoader {
        void load(MetadataRepoLoaderCallback loaderCallback);
    }

    public abstract static class MetadataRepoLoaderCallback {
        public abstract void onLoaded(MetadataRepo metadataRepo);

        public abstract void onFailed(Throwable throwable);
    }

    public abstract static class Config {
        final MetadataRepoLoader mMetadataLoader;

        protected Config(MetadataRepoLoader metadataLoader) {
            if (metadataLoader == null) {
                throw new NullPointerException("metadataLoader cannot be null.");
            }
            mMetadataLoader = metadataLoader;
        }
    }
}
