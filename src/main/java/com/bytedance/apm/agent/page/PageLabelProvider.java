package com.bytedance.apm.agent.page;

/**
 * A page (activity or fragment) that names itself in page-load reports.
 */
public interface PageLabelProvider {
    String getLabel();
}
