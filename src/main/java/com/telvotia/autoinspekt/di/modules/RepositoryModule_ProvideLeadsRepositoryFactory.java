/*
 * Supplies the leads repository by handing the Application from its provider to
 * RepositoryModule.provideLeadsRepository. Both get() and the static method route through
 * checkNotNullFromProvides, which throws when the module returns null.
 */
package com.telvotia.autoinspekt.di.modules;

import android.app.Application;

import com.telvotia.autoinspekt.bl.repository.LeadsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideLeadsRepositoryFactory implements Factory<LeadsRepository> {
  private final RepositoryModule module;

  private final Provider<Application> applicationProvider;

  public RepositoryModule_ProvideLeadsRepositoryFactory(RepositoryModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LeadsRepository get() {
    // The Application is resolved only at request time, and each call builds through the module
    // again because this class keeps no instance.
    return provideLeadsRepository(module, applicationProvider.get());
  }

  public static RepositoryModule_ProvideLeadsRepositoryFactory create(RepositoryModule module,
      Provider<Application> applicationProvider) {
    return new RepositoryModule_ProvideLeadsRepositoryFactory(module, applicationProvider);
  }

  public static LeadsRepository provideLeadsRepository(RepositoryModule instance,
      Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideLeadsRepository(application));
  }
}
