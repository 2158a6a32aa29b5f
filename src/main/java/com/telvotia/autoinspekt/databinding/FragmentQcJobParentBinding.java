/*
 * Exposes the search field, progress bar, tab layout and view pager of the fragment_qc_job_parent
 * layout as final fields, and provides static entry points to inflate the layout or bind an
 * existing view. Each entry point passes R.layout.fragment_qc_job_parent to ViewDataBinding and
 * casts the returned binding to this type. Forms without a component fall back to
 * DataBindingUtil.getDefaultComponent().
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
 * Views of the fragment_qc_job_parent layout that the code reads.
 */
public abstract class FragmentQcJobParentBinding extends ViewDataBinding {
  /**
   * Typed as AppCompatEditText; the field type must match the view in the layout, or the cast in
   * the subclass throws ClassCastException.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText editTextSearchButton;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  /**
   * This binding stores the TabLayout and ViewPager separately and does not connect them.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayoutQC;
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPagerQC;

  /**
   * Parameters arrive from the subclass in this order: edit text, progress bar, tab layout, view
   * pager.
   */
  protected FragmentQcJobParentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatEditText editTextSearchButton
      , android.widget.ProgressBar progressBar
      , com.google.android.material.tabs.TabLayout tabLayoutQC
      , androidx.viewpager.widget.ViewPager viewPagerQC
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextSearchButton = editTextSearchButton;
    this.progressBar = progressBar;
    this.tabLayoutQC = tabLayoutQC;
    this.viewPagerQC = viewPagerQC;
  }

  /**
   * Default-component inflate; with attachToRoot true the inflated root is also added to root.
   */
  @NonNull
  public static FragmentQcJobParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcJobParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQcJobParentBinding>inflateInternal(inflater, R.layout.fragment_qc_job_parent, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentQcJobParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcJobParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root view is neither attached nor given layout params from
    // a container.
    return ViewDataBinding.<FragmentQcJobParentBinding>inflateInternal(inflater, R.layout.fragment_qc_job_parent, null, false, component);
  }
  @NonNull
  public static FragmentQcJobParentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcJobParentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_qc_job_parent for the lookup by layout id to succeed.
    return (FragmentQcJobParentBinding)bind(component, view, R.layout.fragment_qc_job_parent);
  }
}
