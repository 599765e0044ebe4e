/*
 * Base of the linked chain of converters that PatternLayout walks. Each node renders one piece of
 * a log line through convert(), and format() fits that text to the minimum width, maximum width
 * and alignment copied from the parser's FormattingInfo, with next linking to the following node.
 */
package com.bytedance.frameworks.core.logstore.internal;

import com.bytedance.frameworks.core.logstore.internal.entity.FormattingInfo;
import com.bytedance.frameworks.core.logstore.internal.entity.LoggingEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PatternConverter {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * SPACES[i] holds 2^i spaces (1, 2, 4, 8, 16, 32), which lets spacePad build any width from
   * binary blocks.
   */
  static String[] SPACES = {" ", "  ", "    ", "        ", "                ",
      "                                ",};
  public PatternConverter next;
  /**
   * The defaults of -1 and Integer.MAX_VALUE mean no padding and no truncation.
   */
  int minLength = -1;
  int maxLength = Integer.MAX_VALUE;
  boolean leftAlign = false;

  public PatternConverter() {
  }

  /**
   * The values are copied, so the parser can reset its shared FormattingInfo after building this
   * converter.
   */
  public PatternConverter(FormattingInfo formattingInfo) {
    minLength = formattingInfo.min;
    maxLength = formattingInfo.max;
    leftAlign = formattingInfo.leftAlign;
  }

  public void format(StringBuffer sbuf, LoggingEvent e) {
    if (PatchProxy
        .isSupport(new Object[]{sbuf, e}, this, changeQuickRedirect, false, 3159,
            new Class[]{StringBuffer.class, LoggingEvent.class}, Void.TYPE)) {
      PatchProxy
          .accessDispatch(new Object[]{sbuf, e}, this, changeQuickRedirect, false, 3159,
              new Class[]{StringBuffer.class, LoggingEvent.class}, Void.TYPE);
      return;
    }
    String s = convert(e);
    // A null conversion still takes up minLength columns as spaces.
    if (s == null) {
      if (0 < minLength) {
        spacePad(sbuf, minLength);
      }
      return;
    }
    int len = s.length();
    if (len > maxLength) {
      // Truncation keeps the end of the text: "abcdefgh" with max 3 becomes "fgh".
      sbuf.append(s.substring(len - maxLength));
    } else if (len < minLength) {
      // With min 5, "ab" becomes "ab   " when left-aligned and "   ab" otherwise.
      if (leftAlign) {
        sbuf.append(s);
        spacePad(sbuf, minLength - len);
      } else {
        spacePad(sbuf, minLength - len);
        sbuf.append(s);
      }
    } else {
      sbuf.append(s);
    }
  }

  // Appends length spaces using the power-of-two blocks in SPACES.
  public void spacePad(StringBuffer sbuf, int length) {
    if (PatchProxy
        .isSupport(new Object[]{sbuf, new Integer(length)}, this, changeQuickRedirect, false, 3160,
            new Class[]{StringBuffer.class, Integer.TYPE}, Void.TYPE)) {
      PatchProxy
          .accessDispatch(new Object[]{sbuf, new Integer(length)}, this, changeQuickRedirect, false,
              3160, new Class[]{StringBuffer.class, Integer.TYPE}, Void.TYPE);
      return;
    }
    // Example for length 37: one 32-space block is appended, leaving 5 = 4 + 1, so SPACES[2] and
    // SPACES[0] follow.
    while (length >= 32) {
      sbuf.append(SPACES[5]);
      length -= 32;
    }
    for (int i = 4; i >= 0; i--) {
      if ((length & (1 << i)) != 0) {
        sbuf.append(SPACES[i]);
      }
    }
  }

  abstract public String convert(LoggingEvent event);

}
