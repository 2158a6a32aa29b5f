/*
 * Holds the view-report button, rating bar and four text views of the
 * fragment_qc_period_tab_child_ai_pi_list_item layout as final fields, with static entry points to
 * inflate that layout or bind a view built from it. Every entry point passes the fixed layout id
 * to ViewDataBinding and casts the result to this class. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the two that take one are deprecated.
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
 * Views of the fragment_qc_period_tab_child_ai_pi_list_item layout that the code reads.
 */
public abstract class FragmentQcPeriodTabChildAiPiListItemBinding extends ViewDataBinding {
  /**
   * The binding stores this button but sets no click handling on it.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonViewReport;
  /**
   * The binding never sets a rating on this bar; any value comes from other code.
   */
  @NonNull
  public final android.widget.RatingBar ratingBar;
  @NonNull
  public final android.widget.TextView textViewClientName;
  @NonNull
  public final android.widget.TextView textViewId;
  @NonNull
  public final android.widget.TextView textViewProspectNo;
  @NonNull
  public final android.widget.TextView textViewRegNo;

  /**
   * The subclass must pass the six views in this order: button, rating bar, then the four text
   * views; the last four share a type, so a swap would still compile.
   */
  protected FragmentQcPeriodTabChildAiPiListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton buttonViewReport
      , android.widget.RatingBar ratingBar
      , android.widget.TextView textViewClientName
      , android.widget.TextView textViewId
      , android.widget.TextView textViewProspectNo
      , android.widget.TextView textViewRegNo
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonViewReport = buttonViewReport;
    this.ratingBar = ratingBar;
    this.textViewClientName = textViewClientName;
    this.textViewId = textViewId;
    this.textViewProspectNo = textViewProspectNo;
    this.textViewRegNo = textViewRegNo;
  }

  /**
   * root supplies layout params, and with attachToRoot true the inflated view is also added to it.
   */
  @NonNull
  public static FragmentQcPeriodTabChildAiPiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcPeriodTabChildAiPiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflate overloads that take a parent end here; the layout id is fixed, so this method cannot
    // inflate any other layout.
    return ViewDataBinding.<FragmentQcPeriodTabChildAiPiListItemBinding>inflateInternal(inflater, R.layout.fragment_qc_period_tab_child_ai_pi_list_item, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentQcPeriodTabChildAiPiListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcPeriodTabChildAiPiListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the view is inflated without a parent and left unattached.
    return ViewDataBinding.<FragmentQcPeriodTabChildAiPiListItemBinding>inflateInternal(inflater, R.layout.fragment_qc_period_tab_child_ai_pi_list_item, null, false, component);
  }
  @NonNull
  public static FragmentQcPeriodTabChildAiPiListItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcPeriodTabChildAiPiListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the cast narrows it to this type.
    return (FragmentQcPeriodTabChildAiPiListItemBinding)bind(component, view, R.layout.fragment_qc_period_tab_child_ai_pi_list_item);
  }
}
