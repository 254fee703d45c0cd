/*
 * Wraps the Gson from its provider in a jolyglot GsonSpeaker, the JSON adapter that RxCacheFactory
 * hands to RxCache for persisted entries.
 */
package com.pelvolio.opensdk.di.provider;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.victoralbertos.jolyglot.GsonSpeaker;

import javax.inject.Provider;

public final class GsonSpeakerFactory implements Factory<GsonSpeaker> {
  private final Provider<Gson> gsonProvider;

  private GsonSpeakerFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  private GsonSpeaker createGsonSpeaker() {
    return buildGsonSpeaker(gsonProvider.get());
  }

  private static GsonSpeaker speakerFromProvider(Provider<Gson> gsonProvider) {
    return buildGsonSpeaker(gsonProvider.get());
  }

  public static GsonSpeakerFactory create(Provider<Gson> gsonProvider) {
    return new GsonSpeakerFactory(gsonProvider);
  }

  /**
   * A new GsonSpeaker is made on each get(), but it wraps whatever Gson the provider returns, so
   * any type adapters registered there also apply to cached data.
   */
  private static GsonSpeaker buildGsonSpeaker(Gson gson) {
    return Preconditions.checkNotNull(
        new GsonSpeaker(gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final GsonSpeaker get() {
    return createGsonSpeaker();
  }
}
