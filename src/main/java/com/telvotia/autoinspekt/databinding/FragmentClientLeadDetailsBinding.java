/*
 * Declares the four LinearLayout and four TextView fields of the client lead details layout,
 * filled once by the protected constructor, plus static inflate and bind entry points. Every
 * inflate overload reaches inflateInternal with R.layout.fragment_client_lead_details. The bind
 * overloads cast the result of the superclass bind. The overloads without a component use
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
 * Views of the fragment_client_lead_details layout that the code reads.
 */
public abstract class FragmentClientLeadDetailsBinding extends ViewDataBinding {
  /**
   * The fields pair up by suffix, with one LinearLayout and one TextView each for Open, Progress,
   * Reject and ReportReady. The pairing is by name only, since the constructor takes every view as
   * a separate argument.
   */
  @NonNull
  public final android.widget.LinearLayout linearLayoutOpen;
  @NonNull
  public final android.widget.LinearLayout linearLayoutProgress;
  @NonNull
  public final android.widget.LinearLayout linearLayoutReject;
  @NonNull
  public final android.widget.LinearLayout linearLayoutReportReady;
  @NonNull
  public final android.widget.TextView textViewOpen;
  @NonNull
  public final android.widget.TextView textViewProgress;
  @NonNull
  public final android.widget.TextView textViewReject;
  @NonNull
  public final android.widget.TextView textViewReportReady;

  /**
   * Arguments arrive layouts first, then text views, each group in the declared field order; a
   * subclass must pass its views in exactly this order.
   */
  protected FragmentClientLeadDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.LinearLayout linearLayoutOpen
      , android.widget.LinearLayout linearLayoutProgress
      , android.widget.LinearLayout linearLayoutReject
      , android.widget.LinearLayout linearLayoutReportReady
      , android.widget.TextView textViewOpen
      , android.widget.TextView textViewProgress
      , android.widget.TextView textViewReject
      , android.widget.TextView textViewReportReady
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutOpen = linearLayoutOpen;
    this.linearLayoutProgress = linearLayoutProgress;
    this.linearLayoutReject = linearLayoutReject;
    this.linearLayoutReportReady = linearLayoutReportReady;
    this.textViewOpen = textViewOpen;
    this.textViewProgress = textViewProgress;
    this.textViewReject = textViewReject;
    this.textViewReportReady = textViewReportReady;
  }

  @NonNull
  public static FragmentClientLeadDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; either way, the returned
    // binding wraps the new tree.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentClientLeadDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClientLeadDetailsBinding>inflateInternal(inflater, R.layout.fragment_client_lead_details, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentClientLeadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view stays detached until the caller adds it to a
    // container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentClientLeadDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentClientLeadDetailsBinding>inflateInternal(inflater, R.layout.fragment_client_lead_details, null, false, component);
  }
  @NonNull
  public static FragmentClientLeadDetailsBinding bind(@NonNull View view) {
    // Reuses an existing view tree from fragment_client_lead_details instead of inflating a new
    // one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentClientLeadDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClientLeadDetailsBinding)bind(component, view, R.layout.fragment_client_lead_details);
  }
}
