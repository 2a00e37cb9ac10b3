/*
 * Creates a TextToSpeechApiImpl for injection, wiring in a TextToSpeechFactory taken from the
 * injected provider on each get call.
 */
package com.fenvevo.tts.implementation;

import dagger.internal.Provider;

public final class TextToSpeechApiImpl_Factory implements Provider<TextToSpeechApiImpl> {
  /**
   * A new TextToSpeechApiImpl is built on every get. Whether those instances share a factory
   * depends on how this provider is scoped.
   */
  private final javax.inject.Provider<TextToSpeechFactory> textToSpeechFactoryProvider;

  public TextToSpeechApiImpl_Factory(javax.inject.Provider<TextToSpeechFactory> textToSpeechFactoryProvider) {
    this.textToSpeechFactoryProvider = textToSpeechFactoryProvider;
  }

  @Override
  public TextToSpeechApiImpl get() {
    return newInstance(textToSpeechFactoryProvider.get());
  }

  public static TextToSpeechApiImpl_Factory create(
      javax.inject.Provider<TextToSpeechFactory> textToSpeechFactoryProvider) {
    return new TextToSpeechApiImpl_Factory(textToSpeechFactoryProvider);
  }

  /**
   * Direct construction for callers that already hold a factory, with no null check.
   */
  public static TextToSpeechApiImpl newInstance(TextToSpeechFactory textToSpeechFactory) {
    return new TextToSpeechApiImpl(textToSpeechFactory);
  }
}
