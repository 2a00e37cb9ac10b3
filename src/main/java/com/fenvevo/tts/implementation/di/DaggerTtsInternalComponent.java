/*
 * Assembles the TTS internal component. factory returns a Factory whose create checks that both
 * the Context and the TtsComponent are non-null, then builds a TtsInternalComponentImpl.
 */
package com.fenvevo.tts.implementation.di;

import android.content.Context;

import com.fenvevo.tts.api.di.TtsComponent;

import dagger.internal.Preconditions;

public final class DaggerTtsInternalComponent {
  private DaggerTtsInternalComponent() {
  }

  public static TtsInternalComponent.Factory factory() {
    return new Factory();
  }

  public static final class Factory implements TtsInternalComponent.Factory {
    @Override
    public TtsInternalComponent create(Context context, TtsComponent ttsComponent) {
      // A null for either argument throws a NullPointerException here, before any component is
      // built.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(ttsComponent);
      return new TtsInternalComponentImpl(ttsComponent, context);
    }
  }

  public static final class TtsInternalComponentImpl implements TtsInternalComponent {
    private final TtsInternalComponentImpl ttsInternalComponentImpl = this;

    /**
     * The constructor keeps neither argument. The component's only state is its self reference.
     */
    private TtsInternalComponentImpl(TtsComponent ttsComponent, Context contextParam) {
    }
  }
}
