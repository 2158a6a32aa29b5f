/*
 * Gives every RecyclerView adapter subclass its own MasterDataStoreQueries, created together with
 * the adapter and accessible to subclasses.
 */
package com.telvotia.autoinspekt.common.view.baseclasses

import androidx.recyclerview.widget.RecyclerView

import com.telvotia.autoinspekt.bl.dal.local.stores.query.MasterDataStoreQueries

abstract class BaseAdapter<T : RecyclerView.ViewHolder>: RecyclerView.Adapter<T>() {

    protected var masterDataStoreQueries: MasterDataStoreQueries = MasterDataStoreQueries()
}
