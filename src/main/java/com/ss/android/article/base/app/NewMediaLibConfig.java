package com.ss.android.article.base.app;

import com.ss.android.newmedia.config.INewMediaLibConfig;

/**
 * This app's configuration of the newmedia library (the library defaults).
 */
public class NewMediaLibConfig implements INewMediaLibConfig {
}
