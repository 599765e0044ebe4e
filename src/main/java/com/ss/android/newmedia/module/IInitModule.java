package com.ss.android.newmedia.module;

/**
 * A module that needs initialising once it is registered.
 */
public interface IInitModule {
    void init();
}
