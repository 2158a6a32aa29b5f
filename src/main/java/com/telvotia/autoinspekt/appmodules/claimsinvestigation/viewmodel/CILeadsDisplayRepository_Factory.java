/*
 * Builds CILeadsDisplayRepository instances through Dagger's Factory interface. get() asks the
 * stored provider for a LeadsDao each time and hands it to newInstance, which always constructs a
 * fresh repository. The static create method only stores the provider, so no DAO is fetched until
 * get() runs.
 */
package com.telvotia.autoinspekt.appmodules.claimsinvestigation.viewmodel;

import com.telvotia.autoinspekt.bl.dal.local.db.room.dao.LeadsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CILeadsDisplayRepository_Factory implements Factory<CILeadsDisplayRepository> {
  private final Provider<LeadsDao> daoProvider;

  public CILeadsDisplayRepository_Factory(Provider<LeadsDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public CILeadsDisplayRepository get() {
    return newInstance(daoProvider.get());
  }

  public static CILeadsDisplayRepository_Factory create(Provider<LeadsDao> daoProvider) {
    return new CILeadsDisplayRepository_Factory(daoProvider);
  }

  public static CILeadsDisplayRepository newInstance(LeadsDao dao) {
    return new CILeadsDisplayRepository(dao);
  }
}
