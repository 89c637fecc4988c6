/*
 * Lets Dagger create StyleProcessor instances: get reads a Context from the provider and calls the
 * injectable constructor. Nothing is cached, so each get builds a new StyleProcessor, and with it
 * a new PIEProcessor.
 */
package com.renrevo.styletransfer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StyleProcessorFactory implements Factory<StyleProcessor> {
  private final Provider<Context> contextProvider;

  public StyleProcessorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StyleProcessor get() {
    return provideStyleProcessor();  }

  public static StyleProcessorFactory create(Provider<Context> contextProvider) {
    return new StyleProcessorFactory(contextProvider);
  }

  public static StyleProcessor newStyleProcessor(Provider<Context> contextProvider) {
    return new StyleProcessor(contextProvider.get());
  }

  public StyleProcessor provideStyleProcessor() {
    return newStyleProcessor(contextProvider);  }
}
