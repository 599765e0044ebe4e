package com.tt.miniapp;

/** Runs JS-engine work on the thread that owns the game's engine (the game loop). */
public interface JSDispatch {
    void dispatch(Runnable runnable);
}
