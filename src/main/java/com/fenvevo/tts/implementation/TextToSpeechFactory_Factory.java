/*
 * Creates a TextToSpeechFactory from an Android Context, which is obtained from the injected
 * provider. A new instance is built on every get call.
 */
package com.fenvevo.tts.implementation;

import android.content.Context;

import dagger.internal.Provider;

public final class TextToSpeechFactory_Factory implements Provider<TextToSpeechFactory> {
  private final javax.inject.Provider<Context> contextProvider;

  public TextToSpeechFactory_Factory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TextToSpeechFactory get() {
    return newInstance(contextProvider.get());
  }

  public static TextToSpeechFactory_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new TextToSpeechFactory_Factory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context. No null check is applied to it.
   */
  public static TextToSpeechFactory newInstance(Context context) {
    return new TextToSpeechFactory(context);
  }
}
