/*
 * Supplies the API service to the dependency graph by calling AppModule.provideApiService. Both
 * get() and the static provideApiService pass through checkNotNullFromProvides, which throws if
 * the module returns null. Nothing is cached here, so each get() calls the module again.
 */
package com.telvotia.autoinspekt.di.modules;

import com.telvotia.autoinspekt.bl.dal.remote.api.AIRetrofitService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApiServiceFactory implements Factory<AIRetrofitService> {
  private final AppModule module;

  public AppModule_ProvideApiServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AIRetrofitService get() {
    return provideApiService(module);
  }

  public static AppModule_ProvideApiServiceFactory create(AppModule module) {
    return new AppModule_ProvideApiServiceFactory(module);
  }

  public static AIRetrofitService provideApiService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApiService());
  }
}
