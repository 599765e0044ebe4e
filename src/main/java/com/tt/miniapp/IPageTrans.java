package com.tt.miniapp;

/** What happens to the page below once a new page has slid in (hide it or remove it). */
public interface IPageTrans {
    void onPageTransEnd();
}
