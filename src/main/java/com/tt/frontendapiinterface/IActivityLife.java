package com.tt.frontendapiinterface;

import java.util.List;

/** The page stack of the running mini app as the APIs see it. */
public interface IActivityLife {
    void goback();

    int getCurrentPageSize();

    List<String> getCurrentPageInfo();

    void setKeepScreenOn(boolean keepScreenOn);
}
