package com.ss.android.report;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the List<ReportItemBean> type argument at runtime for reading the cached report list.
 */
public class ReportListTypeToken extends TypeToken<List<ReportItemBean>> {
    ReportListTypeToken() {
    }
}
