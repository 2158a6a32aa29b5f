/*
 * Gives typed access to the fragment_qc_period_tab_child_fi_list_item layout, which exposes no
 * view fields, so the binding offers only its root through the inherited getRoot. The static
 * methods either inflate the layout or bind a view already inflated from it. The ones without a
 * component pass the default component to a deprecated overload that calls ViewDataBinding.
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
 * Views of the fragment_qc_period_tab_child_fi_list_item layout that the code reads.
 */
public abstract class FragmentQcPeriodTabChildFiListItemBinding extends ViewDataBinding {

  /**
   * With no fields to store, the constructor only passes the component, root and observed-field
   * count to ViewDataBinding.
   */
  protected FragmentQcPeriodTabChildFiListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentQcPeriodTabChildFiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree becomes a child of root; when false root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcPeriodTabChildFiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQcPeriodTabChildFiListItemBinding>inflateInternal(inflater, R.layout.fragment_qc_period_tab_child_fi_list_item, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentQcPeriodTabChildFiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcPeriodTabChildFiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is not attached to any parent.
    return ViewDataBinding.<FragmentQcPeriodTabChildFiListItemBinding>inflateInternal(inflater, R.layout.fragment_qc_period_tab_child_fi_list_item, null, false, component);
  }
  @NonNull
  public static FragmentQcPeriodTabChildFiListItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcPeriodTabChildFiListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tree inflated from this layout.
    return (FragmentQcPeriodTabChildFiListItemBinding)bind(component, view, R.layout.fragment_qc_period_tab_child_fi_list_item);
  }
}
