package com.tt.frontendapiinterface;

/** A JS runtime that runs script text. */
public interface IRuntime {
    void executeScript(String script);
}
