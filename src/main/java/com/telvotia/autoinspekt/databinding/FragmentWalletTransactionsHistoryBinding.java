/*
 * Declares the typed handle for fragment_wallet_transactions_history, exposing a RecyclerView and
 * a text view as public fields. A subclass locates these views and passes them to the protected
 * constructor. The static methods create it either by inflating the layout or by attaching to a
 * view already inflated from it. Overloads without a component fetch the default component and
 * forward to their deprecated counterparts.
 */
package com.telvotia.autoinspekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

/**
 * Views of the fragment_wallet_transactions_history layout that the code reads.
 */
public abstract class FragmentWalletTransactionsHistoryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewTransactions;
  @NonNull
  public final android.widget.TextView textViewSelectDate;

  /**
   * Views arrive already found; the observed-field count goes to ViewDataBinding first, as Java
   * requires the super call before any field is set.
   */
  protected FragmentWalletTransactionsHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView recyclerViewTransactions
      , android.widget.TextView textViewSelectDate
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewTransactions = recyclerViewTransactions;
    this.textViewSelectDate = textViewSelectDate;
  }

  @NonNull
  public static FragmentWalletTransactionsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true makes the inflated tree a child of root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletTransactionsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletTransactionsHistoryBinding>inflateInternal(inflater, R.layout.fragment_wallet_transactions_history, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentWalletTransactionsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletTransactionsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the returned tree has no parent.
    return ViewDataBinding.<FragmentWalletTransactionsHistoryBinding>inflateInternal(inflater, R.layout.fragment_wallet_transactions_history, null, false, component);
  }
  @NonNull
  public static FragmentWalletTransactionsHistoryBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletTransactionsHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tree inflated from
    // fragment_wallet_transactions_history.
    return (FragmentWalletTransactionsHistoryBinding)bind(component, view, R.layout.fragment_wallet_transactions_history);
  }
}
