/*
 * Wraps the Gson from its provider in a new GsonSpeaker on every get, delegating to
 * HttpClientModule.provideGsonSpeaker; nothing is cached here.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.Gson;
import io.victoralbertos.jolyglot.GsonSpeaker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * HttpClientModule中的方法的工厂实现
 */
public final class HttpClientModule_ProvideGsonSpeakerFactory implements Factory<GsonSpeaker> {
  private final Provider<Gson> gsonProvider;

  public HttpClientModule_ProvideGsonSpeakerFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonSpeaker get() {
    return provideInstance(gsonProvider);
  }

  /**
   * Gson is resolved first, so any failure in building it surfaces here.
   */
  public static GsonSpeaker provideInstance(Provider<Gson> gsonProvider) {
    return proxyProvideGsonSpeaker(gsonProvider.get());
  }

  public static HttpClientModule_ProvideGsonSpeakerFactory create(Provider<Gson> gsonProvider) {
    return new HttpClientModule_ProvideGsonSpeakerFactory(gsonProvider);
  }

  /**
   * Static path for callers that already hold a Gson; a null return throws rather than being
   * injected.
   */
  public static GsonSpeaker proxyProvideGsonSpeaker(Gson gson) {
    return Preconditions.checkNotNull(HttpClientModule.provideGsonSpeaker(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
