/*
 * Supplies AlbumProcessor through Dagger's Factory interface. create returns one shared factory,
 * and get, provideInstance and newAlbumProcessor each build a new AlbumProcessor, which needs no
 * dependencies.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class AlbumProcessor_Factory implements Factory<AlbumProcessor> {
  private static final AlbumProcessor_Factory INSTANCE = new AlbumProcessor_Factory();

  @Override
  public AlbumProcessor get() {
    return provideInstance();
  }

  public static AlbumProcessor provideInstance() {
    return new AlbumProcessor();
  }

  public static AlbumProcessor_Factory create() {
    return INSTANCE;
  }

  public static AlbumProcessor newAlbumProcessor() {
    return new AlbumProcessor();
  }
}
