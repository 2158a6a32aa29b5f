/*
 * Declares the typed handle for the fragment_qc_period_tab_child layout. It exposes one public
 * RecyclerView field and provides static factories that either inflate the layout or attach to a
 * view already inflated from it. Each factory without a component argument fetches the default
 * component and passes it to its deprecated twin, which does the work through ViewDataBinding.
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
 * Views of the fragment_qc_period_tab_child layout that the code reads.
 */
public abstract class FragmentQcPeriodTabChildBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewTodayPending;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the RecyclerView
   * arrives already found by the subclass constructor.
   */
  protected FragmentQcPeriodTabChildBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView recyclerViewTodayPending
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewTodayPending = recyclerViewTodayPending;
  }

  @NonNull
  public static FragmentQcPeriodTabChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: when true the inflated tree is added to root, and
    // when false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcPeriodTabChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQcPeriodTabChildBinding>inflateInternal(inflater, R.layout.fragment_qc_period_tab_child, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentQcPeriodTabChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcPeriodTabChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the tree is returned detached for the caller to
    // place.
    return ViewDataBinding.<FragmentQcPeriodTabChildBinding>inflateInternal(inflater, R.layout.fragment_qc_period_tab_child, null, false, component);
  }
  @NonNull
  public static FragmentQcPeriodTabChildBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcPeriodTabChildBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tree inflated from fragment_qc_period_tab_child.
    return (FragmentQcPeriodTabChildBinding)bind(component, view, R.layout.fragment_qc_period_tab_child);
  }
}
