/*
 * Keeps one start-time record per event type and tag and turns the records into a JSON array.
 * recordEvent adds a record only the first time a type and tag pair is seen, stamped with the
 * monotonic elapsed clock. collectEvents later converts each start back to wall-clock seconds and
 * writes only the optional fields that are set. It can also empty the map afterwards. Both methods
 * share the one HashMap.
 */
package com.ss.android.event.stats;

import android.os.SystemClock;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventStatsRecorder implements EventRecorder
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Keyed by type and tag joined with an underscore; for example, type 3 and tag "show" give
   * "3_show".
   */
  private final Map<String, StatEntry> entries = new HashMap();
  private final Listener listener;
  public String label;
  public final String category;
  public final int type;

  public EventStatsRecorder(int type, String category, Listener listener)
  {
    this.type = type;
    this.category = category;
    this.listener = listener;
  }

  /**
   * The type parameter shadows the field of the same name, so the key and the entry use the
   * parameter and not this recorder's type.
   */
  @Override
  public void recordEvent(int type, String tag, String id, String key1, long value1, String key2, int value2)
  {
    if (PatchProxy.isSupport(new Object[] { new Integer(type), tag, id, key1, new Long(value1), key2, new Integer(value2) }, this, changeQuickRedirect, false, 8101, new Class[] { Integer.TYPE, String.class, String.class, String.class, Long.TYPE, String.class, Integer.TYPE }, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[] { new Integer(type), tag, id, key1, new Long(value1), key2, new Integer(value2) }, this, changeQuickRedirect, false, 8101, new Class[] { Integer.TYPE, String.class, String.class, String.class, Long.TYPE, String.class, Integer.TYPE }, Void.TYPE);
      return;
    }
    String entryKey = type + "_" + tag;
    long now = SystemClock.elapsedRealtime();
    // A repeat call for an existing key changes nothing, so the first id and key/value pairs stay
    // and the start time is not reset.
    if (this.entries.get(entryKey) == null)
    {
      StatEntry entry = new StatEntry();
      entry.id = id;
      entry.type = type;
      entry.key1 = key1;
      entry.value1 = value1;
      entry.key2 = key2;
      entry.value2 = value2;
      // elapsedRealtime keeps counting through deep sleep and does not jump when the wall clock is
      // changed, so the stored start is unaffected by clock adjustments.
      entry.startTime = now;
      // duration, maxDuration, value, logExtra and the style fields are not set here and stay at
      // their defaults, which collectEvents leaves out of the event.
      entry.duration = 0L;
      entry.maxDuration = 0L;
      this.entries.put(entryKey, entry);
    }
  }

  public JSONArray collectEvents(boolean clear)
  {
    if (PatchProxy.isSupport(new Object[] { new Byte((byte)(clear ? 1 : 0)) }, this, changeQuickRedirect, false, 8103, new Class[] { Boolean.TYPE }, JSONArray.class)) {
      return (JSONArray)PatchProxy.accessDispatch(new Object[] { new Byte((byte)(clear ? 1 : 0)) }, this, changeQuickRedirect, false, 8103, new Class[] { Boolean.TYPE }, JSONArray.class);
    }
    JSONArray events = new JSONArray();
    try
    {
      long nowElapsed = SystemClock.elapsedRealtime();
      long nowMillis = System.currentTimeMillis();
      Iterator<StatEntry> iterator = this.entries.values().iterator();
      while (iterator.hasNext())
      {
        StatEntry entry = iterator.next();
        // Entries whose start is 0 or less are skipped.
        if (entry.startTime > 0L)
        {
          JSONObject event = new JSONObject();
          event.put("id", entry.id);
          event.put("type", entry.type);
          // Map the elapsed-realtime start back to wall-clock time, in seconds.
          long startMillis;
          // For example, a record made at elapsed 10000 and collected at elapsed 25000 with a wall
          // clock of 50000 ms starts at 50000 - 15000 = 35000 ms, written as 35 s. A start that is
          // not before now falls back to the current time.
          if (nowElapsed > entry.startTime)
            startMillis = nowMillis - (nowElapsed - entry.startTime);
          else
            startMillis = nowMillis;
          event.put("time", startMillis / 1000L);
          if (entry.duration > 0L)
            event.put("duration", entry.duration);
          // max_duration is written only when it is positive and differs from duration.
          if ((entry.maxDuration > 0L) && (entry.maxDuration != entry.duration))
            event.put("max_duration", entry.maxDuration);
          if (entry.value != null)
            event.put("value", entry.value);
          if (!StringUtils.isEmpty(entry.key1))
            event.put(entry.key1, entry.value1);
          if (!StringUtils.isEmpty(entry.key2))
            event.put(entry.key2, entry.value2);
          if (!StringUtils.isEmpty(entry.logExtra))
            event.put("log_extra", entry.logExtra);
          // Both style values must be positive, and if either is missing both are dropped.
          if ((entry.subStyle > 0) && (entry.style > 0))
          {
            event.put("style", entry.style);
            event.put("sub_style", entry.subStyle);
          }
          events.put(event);
        }
      }
    }
    catch (Exception ignored)
    {
    }
    // This runs after the try block, so with clear true the map is emptied even if a put failed
    // partway, and the array holds only the events built before the failure.
    if (clear)
      this.entries.clear();
    return events;
  }

  public static abstract interface Listener
  {
  }

  /**
   * Holds one record per key; only recordEvent creates these records and only collectEvents reads
   * them.
   */
  private static class StatEntry
  {
    public String id;
    public String key1;
    public String key2;
    public String logExtra;
    public long startTime;
    public int style;
    public int subStyle;
    public int type;
    public String value;
    public int value2;
    public long duration;
    public long maxDuration;
    public long value1;
  }
}
