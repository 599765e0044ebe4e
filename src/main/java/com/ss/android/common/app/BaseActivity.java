package com.ss.android.common.app;

/** The plain base screen under the name these callers use (see AbsActivity). */
public class BaseActivity extends AbsActivity {
}
