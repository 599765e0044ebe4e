package com.tt.frontendapiinterface;

/** A view that may consume the back key; true means it did. */
public interface IBackPressedListener {
    boolean onBackPressed();
}
