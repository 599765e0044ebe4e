package com.tt.miniapp;

import com.eclipsesource.v8.V8;

/** Told once a new JS runtime has its bridges, still holding the engine lock. */
public interface IRuntimeCreated {
    void onRuntimeCreated(V8 v8);
}
