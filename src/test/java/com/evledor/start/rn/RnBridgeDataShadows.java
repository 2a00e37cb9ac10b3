package com.evledor.start.rn;

import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Optional, test-only: keeps the values written into WritableNativeMap/WritableNativeArray (normally held
 * in C++) in plain Java collections, so that a test can read what was sent to JS. Not needed to start.
 */
public final class RnBridgeDataShadows {
  private RnBridgeDataShadows() {}

  /** Plain-Java view of a native map/array written through the shadows below (other objects as is). */
  public static Object contents(Object o) {
    if (!(o instanceof ReadableNativeMap) && !(o instanceof ReadableNativeArray)) return o;
    Object s = Shadow.extract(o);
    if (s instanceof ShadowReadableNativeMap) return ((ShadowReadableNativeMap) s).values;
    if (s instanceof ShadowWritableNativeArray) return ((ShadowWritableNativeArray) s).values;
    return o;
  }

  /** Reading a native map back in Java (e.g. DeviceInfoModule's equals on layout) sees the values kept below. */
  @Implements(className = "com.facebook.react.bridge.ReadableNativeMap")
  public static class ShadowReadableNativeMap {
    public final Map<String, Object> values = new LinkedHashMap<>();
    @Implementation protected String[] importKeys() { return values.keySet().toArray(new String[0]); }
    @Implementation protected Object[] importValues() { return values.values().toArray(); }
  }

  @Implements(className = "com.facebook.react.bridge.WritableNativeMap")
  public static class ShadowWritableNativeMap extends ShadowReadableNativeMap {
    @Implementation protected void putBoolean(String k, boolean v) { values.put(k, v); }
    @Implementation protected void putDouble(String k, double v) { values.put(k, v); }
    @Implementation protected void putInt(String k, int v) { values.put(k, v); }
    @Implementation protected void putLong(String k, long v) { values.put(k, v); }
    @Implementation protected void putNull(String k) { values.put(k, null); }
    @Implementation protected void putString(String k, String v) { values.put(k, v); }
    @Implementation protected void putNativeMap(String k, ReadableNativeMap v) { values.put(k, contents(v)); }
    @Implementation protected void putNativeArray(String k, ReadableNativeArray v) { values.put(k, contents(v)); }
  }

  @Implements(className = "com.facebook.react.bridge.WritableNativeArray")
  public static class ShadowWritableNativeArray {
    public final List<Object> values = new ArrayList<>();
    @Implementation protected void pushNull() { values.add(null); }
    @Implementation protected void pushBoolean(boolean v) { values.add(v); }
    @Implementation protected void pushDouble(double v) { values.add(v); }
    @Implementation protected void pushInt(int v) { values.add(v); }
    @Implementation protected void pushLong(long v) { values.add(v); }
    @Implementation protected void pushString(String v) { values.add(v); }
    @Implementation protected void pushNativeArray(ReadableNativeArray v) { values.add(contents(v)); }
    @Implementation protected void pushNativeMap(ReadableNativeMap v) { values.add(contents(v)); }
  }
}
