package com.evledor.testing;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Like withJsArguments, but on every thread: for modules that build their results off the calling
 * thread (Mockito's static mocks are thread-local). Use with @Config(shadows = ShadowJsArguments.class).
 */
@Implements(Arguments.class)
public class ShadowJsArguments {
  @Implementation
  public static WritableMap createMap() { return new JavaOnlyMap(); }

  @Implementation
  public static WritableArray createArray() { return new JavaOnlyArray(); }
}
