/*
 * Exposes ten views of fragment_my_wallet as final fields: two RelativeLayouts and eight
 * TextViews. The binding has no variable, so every value these text views show must be set by the
 * code that holds it. The subclass finds each view and hands it to the protected constructor. The
 * inflate and bind factories create the binding, and those without a component pass
 * DataBindingUtil's default component to the deprecated overloads.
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
 * Views of the fragment_my_wallet layout that the code reads.
 */
public abstract class FragmentMyWalletBinding extends ViewDataBinding {
  /**
   * The two RelativeLayouts get no listener from the binding; any click handling must be attached
   * by the code holding it.
   */
  @NonNull
  public final android.widget.RelativeLayout relativeLayoutApproveInvoice;
  @NonNull
  public final android.widget.RelativeLayout relativeLayoutTransactionsHistory;
  /**
   * The text of these eight TextViews comes only from the layout or from code that sets it,
   * because the binding passes no data into them.
   */
  @NonNull
  public final android.widget.TextView textViewAmountPaidTillDate;
  @NonNull
  public final android.widget.TextView textViewAmountTobePaid;
  @NonNull
  public final android.widget.TextView textViewDepositedAmount;
  @NonNull
  public final android.widget.TextView textViewTDSDeducted;
  @NonNull
  public final android.widget.TextView textViewTotalAmountEarned;
  @NonNull
  public final android.widget.TextView textViewTotalCasesCompleted;
  @NonNull
  public final android.widget.TextView textViewTransactionDate;
  @NonNull
  public final android.widget.TextView textViewTransactionId;

  /**
   * The parameters follow field order: the two layouts, then the eight text views. The subclass
   * must pass its slots in this order, because any two TextView arguments could be swapped without
   * a compile error.
   */
  protected FragmentMyWalletBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.RelativeLayout relativeLayoutApproveInvoice
      , android.widget.RelativeLayout relativeLayoutTransactionsHistory
      , android.widget.TextView textViewAmountPaidTillDate
      , android.widget.TextView textViewAmountTobePaid
      , android.widget.TextView textViewDepositedAmount
      , android.widget.TextView textViewTDSDeducted
      , android.widget.TextView textViewTotalAmountEarned
      , android.widget.TextView textViewTotalCasesCompleted
      , android.widget.TextView textViewTransactionDate
      , android.widget.TextView textViewTransactionId
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayoutApproveInvoice = relativeLayoutApproveInvoice;
    this.relativeLayoutTransactionsHistory = relativeLayoutTransactionsHistory;
    this.textViewAmountPaidTillDate = textViewAmountPaidTillDate;
    this.textViewAmountTobePaid = textViewAmountTobePaid;
    this.textViewDepositedAmount = textViewDepositedAmount;
    this.textViewTDSDeducted = textViewTDSDeducted;
    this.textViewTotalAmountEarned = textViewTotalAmountEarned;
    this.textViewTotalCasesCompleted = textViewTotalCasesCompleted;
    this.textViewTransactionDate = textViewTransactionDate;
    this.textViewTransactionId = textViewTransactionId;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Marked deprecated; it passes the given component and R.layout.fragment_my_wallet to
   * inflateInternal.
   */
  @NonNull
  @Deprecated
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyWalletBinding>inflateInternal(inflater, R.layout.fragment_my_wallet, root, attachToRoot, component);
  }
  /**
   * Inflates without a parent and without attaching, so the caller places the root.
   */
  @NonNull
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Like the parentless overload, but it uses the given component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static FragmentMyWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyWalletBinding>inflateInternal(inflater, R.layout.fragment_my_wallet, null, false, component);
  }
  /**
   * The view must be a root inflated from fragment_my_wallet, because bind looks up its binding
   * class by that layout id.
   */
  @NonNull
  public static FragmentMyWalletBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Casts the result of bind, so a view inflated from another layout fails there.
   */
  @NonNull
  @Deprecated
  public static FragmentMyWalletBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyWalletBinding)bind(component, view, R.layout.fragment_my_wallet);
  }
}
