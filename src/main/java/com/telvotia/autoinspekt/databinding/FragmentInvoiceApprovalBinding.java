/*
 * Holds the RecyclerView of fragment_invoice_approval and creates that binding. The binding is
 * made by inflating the layout, with or without a parent, or by wrapping an inflated root. The
 * overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated ones, which pass R.layout.fragment_invoice_approval to inflateInternal or bind.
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
 * Views of the fragment_invoice_approval layout that the code reads.
 */
public abstract class FragmentInvoiceApprovalBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The subclass supplies the RecyclerView it found by id; the field is final, so a new adapter or
   * layout manager goes onto this same view.
   */
  protected FragmentInvoiceApprovalBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView recyclerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * attachToRoot true adds the inflated layout to root; false uses root only for layout
   * parameters.
   */
  @NonNull
  public static FragmentInvoiceApprovalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentInvoiceApprovalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInvoiceApprovalBinding>inflateInternal(inflater, R.layout.fragment_invoice_approval, root, attachToRoot, component);
  }
  /**
   * No parent and no attaching, so the caller places the returned root itself.
   */
  @NonNull
  public static FragmentInvoiceApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentInvoiceApprovalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentInvoiceApprovalBinding>inflateInternal(inflater, R.layout.fragment_invoice_approval, null, false, component);
  }
  /**
   * Works only on a root inflated from fragment_invoice_approval, because the binding class is
   * chosen by that layout id.
   */
  @NonNull
  public static FragmentInvoiceApprovalBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentInvoiceApprovalBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInvoiceApprovalBinding)bind(component, view, R.layout.fragment_invoice_approval);
  }
}
