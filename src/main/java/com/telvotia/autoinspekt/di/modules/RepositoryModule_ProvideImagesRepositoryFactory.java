/*
 * Supplies the image repository by handing the Application from its provider to
 * RepositoryModule.provideImagesRepository. Both get() and the static method route through
 * checkNotNullFromProvides, which throws when the module returns null.
 */
package com.telvotia.autoinspekt.di.modules;

import android.app.Application;

import com.telvotia.autoinspekt.bl.repository.ImageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideImagesRepositoryFactory implements Factory<ImageRepository> {
  private final RepositoryModule module;

  private final Provider<Application> applicationProvider;

  public RepositoryModule_ProvideImagesRepositoryFactory(RepositoryModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ImageRepository get() {
    // The Application is resolved only at request time, and each call builds through the module
    // again because this class keeps no instance.
    return provideImagesRepository(module, applicationProvider.get());
  }

  public static RepositoryModule_ProvideImagesRepositoryFactory create(RepositoryModule module,
      Provider<Application> applicationProvider) {
    return new RepositoryModule_ProvideImagesRepositoryFactory(module, applicationProvider);
  }

  public static ImageRepository provideImagesRepository(RepositoryModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideImagesRepository(application));
  }
}
