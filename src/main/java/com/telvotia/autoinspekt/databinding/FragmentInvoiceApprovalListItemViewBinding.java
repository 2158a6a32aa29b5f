/*
 * Holds the views of one invoice list row and a lead variable of type LeadsData. The row views are
 * three AppCompatButtons and three TextViews, kept in final fields. setLead is abstract, so the
 * subclass decides how the lead is stored. getLead returns mLead, which is null until setLead or
 * setVariable has stored a value. Code that holds the binding can therefore keep a row's LeadsData
 * next to its views and read it back later. As in the other bindings, the factories inflate the
 * layout or bind an inflated root, with DataBindingUtil's default component when none is given.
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
 * Views of the fragment_invoice_approval_list_item_view layout that the code reads, and its lead variable.
 */
public abstract class FragmentInvoiceApprovalListItemViewBinding extends ViewDataBinding {
  @Bindable
  protected com.telvotia.autoinspekt.appmodules.mywallet.model.LeadsData mLead;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonInvoiceStatus;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonInvoiceStatusApproved;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonInvoiceViewReport;
  @NonNull
  public final android.widget.TextView textViewInvoiceAmount;
  @NonNull
  public final android.widget.TextView textViewInvoiceDate;
  @NonNull
  public final android.widget.TextView textViewInvoiceNumber;

  /**
   * The parameter order is the status, approved and view-report buttons, then the amount, date and
   * number text views. This order differs from the slot order in sViewsWithIds, so the subclass
   * must reorder its slots to match it.
   */
  protected FragmentInvoiceApprovalListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton buttonInvoiceStatus
      , androidx.appcompat.widget.AppCompatButton buttonInvoiceStatusApproved
      , androidx.appcompat.widget.AppCompatButton buttonInvoiceViewReport
      , android.widget.TextView textViewInvoiceAmount
      , android.widget.TextView textViewInvoiceDate
      , android.widget.TextView textViewInvoiceNumber
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonInvoiceStatus = buttonInvoiceStatus;
    this.buttonInvoiceStatusApproved = buttonInvoiceStatusApproved;
    this.buttonInvoiceViewReport = buttonInvoiceViewReport;
    this.textViewInvoiceAmount = textViewInvoiceAmount;
    this.textViewInvoiceDate = textViewInvoiceDate;
    this.textViewInvoiceNumber = textViewInvoiceNumber;
  }

  /**
   * Accepts null; a subclass may store the value without scheduling any view update.
   */
  public abstract void setLead(@Nullable com.telvotia.autoinspekt.appmodules.mywallet.model.LeadsData lead);

  /**
   * Returns whatever was last set, or null if nothing has been set.
   */
  @Nullable
  public com.telvotia.autoinspekt.appmodules.mywallet.model.LeadsData getLead() {
    return mLead;
  }

  /**
   * attachToRoot true adds the row to root; a list adapter usually passes false and lets the list
   * attach the row.
   */
  @NonNull
  public static FragmentInvoiceApprovalListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentInvoiceApprovalListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInvoiceApprovalListItemViewBinding>inflateInternal(inflater, R.layout.fragment_invoice_approval_list_item_view, root, attachToRoot, component);
  }
  /**
   * With no parent the row gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentInvoiceApprovalListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentInvoiceApprovalListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentInvoiceApprovalListItemViewBinding>inflateInternal(inflater, R.layout.fragment_invoice_approval_list_item_view, null, false, component);
  }
  /**
   * The view must be a root inflated from fragment_invoice_approval_list_item_view, because bind
   * matches the binding by that layout id.
   */
  @NonNull
  public static FragmentInvoiceApprovalListItemViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentInvoiceApprovalListItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInvoiceApprovalListItemViewBinding)bind(component, view, R.layout.fragment_invoice_approval_list_item_view);
  }
}
