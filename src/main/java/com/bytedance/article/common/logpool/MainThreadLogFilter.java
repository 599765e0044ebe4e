/*
 * Log filter that the dynamic log manager installs on its store; it sorts each event by whether
 * the rendered message contains the text main.
 */
package com.bytedance.article.common.logpool;

import com.bytedance.frameworks.core.logstore.internal.entity.LoggingEvent;
import com.bytedance.frameworks.core.logstore.internal.filter.LogFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MainThreadLogFilter extends LogFilter {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Stored at construction; decide does not read it.
   */
  final DynamicLogManager manager;

  MainThreadLogFilter(DynamicLogManager manager) {
    this.manager = manager;
  }

  @Override
  public int decide(LoggingEvent event) {
    if (PatchProxy.isSupport(new Object[] {event}, this, changeQuickRedirect, false, 412, new Class[] {LoggingEvent.class}, Integer.TYPE)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[] {event}, this, changeQuickRedirect, false, 412, new Class[] {LoggingEvent.class}, Integer.TYPE)).intValue();
    }
    // only events whose message mentions "main" are kept
    if (event.getRenderedMessage().contains("main")) {
      // The codes 1 and -1 go back to LogFilter's caller, which gives them their meaning.
      return 1;
    }
    return -1;
  }

}
