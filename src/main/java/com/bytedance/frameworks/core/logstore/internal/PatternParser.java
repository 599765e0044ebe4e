/*
 * Parses a conversion pattern, one character at a time through a state machine, into a singly
 * linked list of PatternConverter nodes. Plain text, %% and %n build up in literal and become
 * LiteralConverter nodes. A specifier such as %-20.30m collects alignment and widths in formatInfo
 * until its conversion character reaches createConverter. Only m becomes an EventConverter; any
 * other conversion character turns the whole raw specifier into literal text, which is printed
 * unchanged. appendConverter keeps both head and tail, so each node is linked in constant time.
 */
package com.bytedance.frameworks.core.logstore.internal;

import com.bytedance.frameworks.core.logstore.internal.entity.FormattingInfo;
import com.bytedance.frameworks.core.logstore.internal.entity.LoggingEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PatternParser {

  public static ChangeQuickRedirect changeQuickRedirect;
  protected StringBuffer literal = new StringBuffer(32);
  protected FormattingInfo formatInfo = new FormattingInfo();
  protected int patternLength;
  protected String pattern;
  PatternConverter head;
  PatternConverter tail;
  int state;
  protected int pos;

  public PatternParser(String pattern) {
    this.pattern = pattern;
    patternLength = pattern.length();
    state = 0;
  }

  private void appendConverter(PatternConverter pc) {
    if (head == null) {
      head = tail = pc;
    } else {
      tail.next = pc;
      tail = pc;
    }
  }

  // States: 0 literal text, 1 after '%', 3 reading max width, 4 reading min width, 5 max width digits.
  public PatternConverter parse() {
    if (PatchProxy
        .isSupport(new Object[0], this, changeQuickRedirect, false, 3165, new Class[0],
            PatternConverter.class)) {
      return (PatternConverter) PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, false, 3165, new Class[0],
              PatternConverter.class);
    }
    char c;
    pos = 0;
    while (pos < patternLength) {
      c = pattern.charAt(pos++);
      switch (state) {
        case 0:
          // A character in the last position is always treated as literal, so a trailing % is
          // printed as it is and charAt(pos) below never goes out of range.
          if (pos == patternLength) {
            literal.append(c);
            break;
          }
          if (c == '%') {
            // Trace for %m%n: the first % flushes no literal and moves to state 1, m builds the
            // message converter, then %n appends the line separator to literal, which becomes the
            // final LiteralConverter.
            switch (pattern.charAt(pos)) {
              case '%':
                literal.append(c);
                pos++;
                break;
              case 'n':
                literal.append(PatternLayout.LINE_SEPARATOR);
                pos++;
                break;
              default:
                // Pending text is flushed as its own node before the specifier starts, and literal
                // now records the raw specifier in case it has to be emitted as literal text.
                if (literal.length() != 0) {
                  appendConverter(new LiteralConverter(literal.toString()));
                }
                literal.setLength(0);
                literal.append(c);
                state = 1;
                formatInfo.reset();
            }
          } else {
            literal.append(c);
          }
          break;
        case 1:
          literal.append(c);
          switch (c) {
            case '-':
              // A '-' keeps the parser in state 1, so more flags or a width may follow.
              formatInfo.leftAlign = true;
              break;
            case '.':
              state = 3;
              break;
            default:
              if (c >= '0' && c <= '9') {
                // Example %12m: '1' sets min to 1, then '2' in state 4 makes it 12.
                formatInfo.min = c - '0';
                state = 4;
              } else {
                createConverter(c);
              }
          }
          break;
        case 3:
          literal.append(c);
          if (c >= '0' && c <= '9') {
            formatInfo.max = c - '0';
            state = 5;
          } else {
            // A '.' not followed by a digit abandons the specifier; its text stays in literal and
            // is emitted as ordinary text, so %.m prints "%.m".
            state = 0;
          }
          break;
        case 4:
          literal.append(c);
          if (c >= '0' && c <= '9') {
            formatInfo.min = formatInfo.min * 10 + (c - '0');
          } else if (c == '.') {
            state = 3;
          } else {
            createConverter(c);
          }
          break;
        case 5:
          literal.append(c);
          if (c >= '0' && c <= '9') {
            formatInfo.max = formatInfo.max * 10 + (c - '0');
          } else {
            // Example: %-20.30m ends here with leftAlign true, min 20 and max 30.
            createConverter(c);
            state = 0;
          }
          break;
        default:
          break;
      }
    }
    // Flushes trailing text, including an unfinished specifier such as a pattern that ends in %5.
    if (literal.length() != 0) {
      appendConverter(new LiteralConverter(literal.toString()));
    }
    return head;
  }

  public void createConverter(char c) {
    if (PatchProxy
        .isSupport(new Object[]{new Character(c)}, this, changeQuickRedirect, false, 3166,
            new Class[]{Character.TYPE}, Void.TYPE)) {
      PatchProxy
          .accessDispatch(new Object[]{new Character(c)}, this, changeQuickRedirect, false, 3166,
              new Class[]{Character.TYPE}, Void.TYPE);
      return;
    }
    PatternConverter pc;
    switch (c) {
      case 'm':
        // Only m maps to a converter that carries formatInfo; option 2004 selects the message
        // branch in EventConverter.convert.
        pc = new EventConverter(formatInfo, 2004);
        literal.setLength(0);
        break;
      default:
        // The raw specifier, for example "%5x", becomes fixed text, and LiteralConverter ignores
        // widths.
        pc = new LiteralConverter(literal.toString());
        literal.setLength(0);
    }
    addConverter(pc);
  }

  public void addConverter(PatternConverter pc) {
    if (PatchProxy
        .isSupport(new Object[]{pc}, this, changeQuickRedirect, false, 3167,
            new Class[]{PatternConverter.class}, Void.TYPE)) {
      PatchProxy
          .accessDispatch(new Object[]{pc}, this, changeQuickRedirect, false, 3167,
              new Class[]{PatternConverter.class}, Void.TYPE);
      return;
    }
    // Resetting literal, state and formatInfo here readies the parser for the text after the
    // specifier.
    literal.setLength(0);
    appendConverter(pc);
    state = 0;
    formatInfo.reset();
  }

  private static class EventConverter extends PatternConverter {

    public static ChangeQuickRedirect changeQuickRedirect;
    com.bytedance.frameworks.core.logstore.internal.encrypt.cipher.MessageEncryptor messageEncryptor;
    int option;

    EventConverter(FormattingInfo fi, int option) {
      super(fi);
      this.option = option;
    }

    @Override
    public String convert(LoggingEvent event) {
      if (PatchProxy
          .isSupport(new Object[]{event}, this, changeQuickRedirect, false, 3168,
              new Class[]{LoggingEvent.class}, String.class)) {
        return (String) PatchProxy
            .accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 3168,
                new Class[]{LoggingEvent.class}, String.class);
      }
      // Options 2000 and 2001 give the time elapsed since LoggingEvent.getStartTime() and the
      // thread name, but createConverter only passes 2004; an unknown option returns null, which
      // format renders as padding.
      switch (option) {
        case 2000:
          return Long.toString(event.timeStamp - LoggingEvent.getStartTime());
        case 2001:
          return event.getThreadName();
        case 2004:
          String msg;
          if (messageEncryptor == null) {
            msg = event.getRenderedMessage();
          } else {
            String message = event.getRenderedMessage();
            String encode = messageEncryptor.encrypt(message);
            // CR and LF are stripped from the encrypted text so that one message never spans
            // several lines.
            msg = encode.replaceAll("\r|\n", "");
          }
          return msg;
        default:
          return null;
      }
    }
  }

  private static class LiteralConverter extends PatternConverter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String text;

    LiteralConverter(String text) {
      this.text = text;
    }

    @Override
    public final void format(StringBuffer sbuf, LoggingEvent e) {
      if (PatchProxy
          .isSupport(new Object[]{sbuf, e}, this, changeQuickRedirect, false, 3169,
              new Class[]{StringBuffer.class, LoggingEvent.class}, Void.TYPE)) {
        PatchProxy
            .accessDispatch(new Object[]{sbuf, e}, this, changeQuickRedirect, false, 3169,
                new Class[]{StringBuffer.class, LoggingEvent.class}, Void.TYPE);
        return;
      }
      sbuf.append(text);
    }

    @Override
    public String convert(LoggingEvent noUse) {
      return text;
    }
  }

}
