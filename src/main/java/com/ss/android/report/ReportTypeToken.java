/*
 * Gson type token for List<ReportItemBean>; ReportDialog uses it to parse its bundled default
 * items.
 */
package com.ss.android.report;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ReportTypeToken extends TypeToken<List<ReportItemBean>> {

	final ReportDialog dialog;

	ReportTypeToken(ReportDialog dialog) {
		this.dialog = dialog;
	}
}
