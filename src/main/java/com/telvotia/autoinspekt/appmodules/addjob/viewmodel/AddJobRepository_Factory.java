/*
 * Builds AddJobRepository instances through Dagger's Factory interface. get() pulls a LeadsDao
 * from the held provider on every call and passes it to newInstance, so each call yields a new
 * repository. create only wraps the provider and does not call it.
 */
package com.telvotia.autoinspekt.appmodules.addjob.viewmodel;

import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.LeadsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddJobRepository_Factory implements Factory<AddJobRepository> {
  private final Provider<LeadsDao> daoProvider;

  public AddJobRepository_Factory(Provider<LeadsDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AddJobRepository get() {
    return newInstance(daoProvider.get());
  }

  public static AddJobRepository_Factory create(Provider<LeadsDao> daoProvider) {
    return new AddJobRepository_Factory(daoProvider);
  }

  public static AddJobRepository newInstance(LeadsDao dao) {
    return new AddJobRepository(dao);
  }
}
