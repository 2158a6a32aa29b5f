/*
 * Builds FILeadsDisplayRepository instances through Dagger's Factory interface. Every get() call
 * fetches a LeadsDao from the provider and passes it to newInstance, which constructs a new
 * repository around it. create merely wraps the provider, so fetching the DAO waits until get() is
 * first invoked.
 */
package com.telvotia.autoinspekt.appmodules.fieldinspection.viewmodel;

import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.LeadsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FILeadsDisplayRepository_Factory implements Factory<FILeadsDisplayRepository> {
  private final Provider<LeadsDao> daoProvider;

  public FILeadsDisplayRepository_Factory(Provider<LeadsDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public FILeadsDisplayRepository get() {
    return newInstance(daoProvider.get());
  }

  public static FILeadsDisplayRepository_Factory create(Provider<LeadsDao> daoProvider) {
    return new FILeadsDisplayRepository_Factory(daoProvider);
  }

  public static FILeadsDisplayRepository newInstance(LeadsDao dao) {
    return new FILeadsDisplayRepository(dao);
  }
}
