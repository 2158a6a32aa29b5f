/*
 * A test on one record: MasterDataStore.getByCondition keeps the records for which filter returns
 * true.
 */
package com.talmeria.mfcrandroiddatastore;

public interface FilterCondition<T> {
    boolean filter(T t);
}
