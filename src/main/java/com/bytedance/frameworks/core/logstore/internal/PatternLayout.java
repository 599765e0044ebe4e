/*
 * Turns a conversion pattern into a chain of PatternConverter nodes once, at construction. It then
 * renders each LoggingEvent by letting every node append to one reused buffer, and a null pattern
 * falls back to %m%n.
 */
package com.bytedance.frameworks.core.logstore.internal;

import com.bytedance.frameworks.core.logstore.internal.entity.LoggingEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PatternLayout {

  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String LINE_SEPARATOR = System.getProperty("line.separator");
  protected final int initialCapacity = 256;
  /**
   * 1024 characters; a buffer that a long message grew past this size is dropped on the next
   * format call rather than kept.
   */
  protected final int maxCapacity = 1 << 10;
  private StringBuffer buffer = new StringBuffer(initialCapacity);
  private PatternConverter head;
  private PatternParser parser;

  public PatternLayout(String pattern) {
    if (pattern == null) {
      pattern = "%m%n";
    }
    // An empty pattern yields a null head, so format then returns an empty string.
    head = parsePattern(pattern).parse();
  }

  public PatternLayout() {
    this("%m%n");
  }

  public PatternParser parsePattern(String pattern) {
    if (PatchProxy
        .isSupport(new Object[]{pattern}, this, changeQuickRedirect, false, 3162,
            new Class[]{String.class}, PatternParser.class)) {
      return (PatternParser) PatchProxy
          .accessDispatch(new Object[]{pattern}, this, changeQuickRedirect, false, 3162,
              new Class[]{String.class}, PatternParser.class);
    }
    parser = new PatternParser(pattern);
    return parser;
  }

  public String format(final LoggingEvent event) {
    if (PatchProxy
        .isSupport(new Object[]{event}, this, changeQuickRedirect, false, 3163,
            new Class[]{LoggingEvent.class}, String.class)) {
      return (String) PatchProxy
          .accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 3163,
              new Class[]{LoggingEvent.class}, String.class);
    }
    // Reusing the buffer keeps allocation down; the result is copied out by toString() before the
    // next call clears it.
    if (buffer.capacity() > maxCapacity) {
      buffer = new StringBuffer(initialCapacity);
    } else {
      buffer.setLength(0);
    }
    PatternConverter c = head;
    // The chain follows pattern order; for example, %m%n gives the message node followed by a
    // literal line-separator node.
    while (c != null) {
      c.format(buffer, event);
      c = c.next;
    }
    return buffer.toString();
  }

}
