/*
 * Declares the typed handle for fragment_wallet_transaction_history_list_item_view. It exposes six
 * public view fields, an image view and five text views, plus a lead variable of type LeadsData.
 * The lead is kept in a protected Bindable field; the subclass supplies setLead, and getLead reads
 * the field back. The static methods build the subclass by inflating the layout or by attaching to
 * a view already inflated from it. The overloads without a component forward the default component
 * to their deprecated twins.
 */
package com.telvotia.autoinspekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

/**
 * Views of the fragment_wallet_transaction_history_list_item_view layout that the code reads, and its lead variable.
 */
public abstract class FragmentWalletTransactionHistoryListItemViewBinding extends ViewDataBinding {
  /**
   * Stays null until setLead runs; getLead then returns whatever was last set, null included.
   */
  @Bindable
  protected com.telvotia.autoinspekt.appmodules.mywallet.model.LeadsData mLead;
  @NonNull
  public final android.widget.ImageView image;
  @NonNull
  public final android.widget.TextView textViewLeadRefId;
  @NonNull
  public final android.widget.TextView textViewTransactionAmount;
  @NonNull
  public final android.widget.TextView textViewTransactionDate;
  @NonNull
  public final android.widget.TextView textViewTransactionType;
  @NonNull
  public final android.widget.TextView textViewVehicleCategory;

  /**
   * View parameters are in alphabetical field order, and the subclass must pass its found views in
   * that same order.
   */
  protected FragmentWalletTransactionHistoryListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView image
      , android.widget.TextView textViewLeadRefId
      , android.widget.TextView textViewTransactionAmount
      , android.widget.TextView textViewTransactionDate
      , android.widget.TextView textViewTransactionType
      , android.widget.TextView textViewVehicleCategory
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.textViewLeadRefId = textViewLeadRefId;
    this.textViewTransactionAmount = textViewTransactionAmount;
    this.textViewTransactionDate = textViewTransactionDate;
    this.textViewTransactionType = textViewTransactionType;
    this.textViewVehicleCategory = textViewVehicleCategory;
  }

  /**
   * The subclass decides what setting the lead does, and its setVariable forwards to this method.
   */
  public abstract void setLead(@Nullable com.telvotia.autoinspekt.appmodules.mywallet.model.LeadsData lead);

  @Nullable
  public com.telvotia.autoinspekt.appmodules.mywallet.model.LeadsData getLead() {
    return mLead;
  }

  @NonNull
  public static FragmentWalletTransactionHistoryListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true makes the new tree a child of root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletTransactionHistoryListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWalletTransactionHistoryListItemViewBinding>inflateInternal(inflater, R.layout.fragment_wallet_transaction_history_list_item_view, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentWalletTransactionHistoryListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletTransactionHistoryListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the new tree detached for the caller to place.
    return ViewDataBinding.<FragmentWalletTransactionHistoryListItemViewBinding>inflateInternal(inflater, R.layout.fragment_wallet_transaction_history_list_item_view, null, false, component);
  }
  @NonNull
  public static FragmentWalletTransactionHistoryListItemViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentWalletTransactionHistoryListItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tree inflated from this layout.
    return (FragmentWalletTransactionHistoryListItemViewBinding)bind(component, view, R.layout.fragment_wallet_transaction_history_list_item_view);
  }
}
