/*
 * Supplies the GsonSpeaker that NetworkModule.provideRxCache uses for disk persistence.
 * NetworkModule.provideGsonSpeaker builds it around the Gson taken from the provider.
 */
package com.pelvolio.opensdk.di.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.victoralbertos.jolyglot.GsonSpeaker;

import javax.inject.Provider;

public final class GsonSpeakerFactory implements Factory<GsonSpeaker> {
  private final Provider<Gson> gsonProvider;

  public GsonSpeakerFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GsonSpeaker get() {
    return provideGsonSpeaker(gsonProvider);
  }

  public static GsonSpeaker provideGsonSpeaker(Provider<Gson> gsonProvider) {
    // The Gson provider is resolved on every call before wrapping, so the speaker uses whatever
    // Gson the graph supplies, together with its registered type adapter factories.
    return provideGsonSpeakerNonNull(gsonProvider.get());
  }

  public static GsonSpeakerFactory create(Provider<Gson> gsonProvider) {
    return new GsonSpeakerFactory(gsonProvider);
  }

  public static GsonSpeaker provideGsonSpeakerNonNull(Gson gson) {
    // This throws a NullPointerException with this message if the static module method returns
    // null.
    return Preconditions.checkNotNull(NetworkModule.provideGsonSpeaker(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
