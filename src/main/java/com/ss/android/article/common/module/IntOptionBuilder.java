package com.ss.android.article.common.module;

/**
 * Builder calls return the builder so they can be chained before apply.
 */
public interface IntOptionBuilder {
    IntOptionBuilder withCode(int i);

    IntOptionBuilder withSize(int i, int i2);

    void apply(int i);

    /** Most images and most videos the user may pick. */
    IntOptionBuilder setSelectLimits(int maxImageCount, int maxVideoCount);

    /** What the chooser lists (its MediaChooserConfig mode). */
    IntOptionBuilder setChooserMode(int mode);

    /** Starts the screen; its result comes back under requestCode. */
    void startForResult(int requestCode);
}
