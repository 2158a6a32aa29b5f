/*
 * Holds the four views of fragment_offline_leads that callers use, and offers static ways to get a
 * binding, either by inflating a new tree or by wrapping an existing one. Each overload without a
 * component argument fetches DataBindingUtil's default component and forwards to its deprecated
 * twin. That twin passes the layout id to the ViewDataBinding base. The subclass
 * FragmentOfflineLeadsBindingImpl fills the fields through the protected constructor.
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
 * Views of the fragment_offline_leads layout that the code reads.
 */
public abstract class FragmentOfflineLeadsBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View layoutNotAvailable;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView leadRecyclerView;
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshLayout;

  /**
   * Protected because only a subclass supplies the views. The local field count goes to the base,
   * and each view reference is final once set.
   */
  protected FragmentOfflineLeadsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.view.View layoutNotAvailable
      , androidx.recyclerview.widget.RecyclerView leadRecyclerView
      , com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutNotAvailable = layoutNotAvailable;
    this.leadRecyclerView = leadRecyclerView;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
  }

  @NonNull
  public static FragmentOfflineLeadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentOfflineLeadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOfflineLeadsBinding>inflateInternal(inflater, R.layout.fragment_offline_leads, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentOfflineLeadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentOfflineLeadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is not attached and LayoutInflater
    // applies no parent layout params to it. The caller must add it to a container.
    return ViewDataBinding.<FragmentOfflineLeadsBinding>inflateInternal(inflater, R.layout.fragment_offline_leads, null, false, component);
  }
  @NonNull
  public static FragmentOfflineLeadsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentOfflineLeadsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is of another type.
    return (FragmentOfflineLeadsBinding)bind(component, view, R.layout.fragment_offline_leads);
  }
}
