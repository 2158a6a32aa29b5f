/*
 * Supplies the Room database by passing the Application from its provider into
 * AppModule.provideDatabase. The Application is fetched on each get(), not at construction. The
 * result must be non-null, or checkNotNullFromProvides throws. No instance is kept here, so every
 * get() invokes the module again.
 */
package com.telvotia.autoinspekt.di.modules;

import android.app.Application;

import com.telvotia.autoinspekt.bl.dal.local.db.room.AIRoomDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDatabaseFactory implements Factory<AIRoomDatabase> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvideDatabaseFactory(AppModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AIRoomDatabase get() {
    return provideDatabase(module, applicationProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module,
      Provider<Application> applicationProvider) {
    return new AppModule_ProvideDatabaseFactory(module, applicationProvider);
  }

  public static AIRoomDatabase provideDatabase(AppModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(application));
  }
}
