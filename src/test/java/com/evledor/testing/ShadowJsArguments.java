package com.evledor.testing;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for React Native's native bridge in tests: Arguments.createMap()/createArray() need
 * libreactnative.so, so they hand out the pure-Java JavaOnlyMap/JavaOnlyArray, on every thread.
 * Use with @Config(shadows = ShadowJsArguments.class).
 */
@Implements(Arguments.class)
public class ShadowJsArguments {
  @Implementation
  public static WritableMap createMap() { return new JavaOnlyMap(); }

  @Implementation
  public static WritableArray createArray() { return new JavaOnlyArray(); }
}
