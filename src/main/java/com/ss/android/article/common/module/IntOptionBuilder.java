package com.ss.android.article.common.module;

/**
 * Builder calls return the builder so they can be chained before apply.
 */
public interface IntOptionBuilder {
    IntOptionBuilder withCode(int i);

    IntOptionBuilder withSize(int i, int i2);

    void apply(int i);
}
