/*
 * Declares the typed handle for fragment_qc_task_completed, whose sixteen public fields cover four
 * card views, seven text views, back and next image buttons, a linear layout, a spinner and a
 * progress bar. The subclass finds these views and passes them to the protected constructor. The
 * static methods create that subclass either by inflating the layout or by attaching to a view
 * already inflated from it. Overloads without a component fetch the default one and forward to a
 * deprecated overload that calls ViewDataBinding.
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
 * Views of the fragment_qc_task_completed layout that the code reads.
 */
public abstract class FragmentQcTaskCompletedBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so each keeps the view found at
   * inflation for the binding's whole life.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cardViewQCApproved;
  @NonNull
  public final androidx.cardview.widget.CardView cardViewQCCompleted;
  @NonNull
  public final androidx.cardview.widget.CardView cardViewQCHold;
  @NonNull
  public final androidx.cardview.widget.CardView cardViewQCPending;
  @NonNull
  public final android.widget.ImageButton imageButtonCalendarBack;
  @NonNull
  public final android.widget.ImageButton imageButtonCalendarNext;
  @NonNull
  public final android.widget.LinearLayout linLaySelectInspectionType;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final android.widget.Spinner spinnerInspectionType;
  @NonNull
  public final android.widget.TextView textViewMonth;
  @NonNull
  public final android.widget.TextView textViewQCApproved;
  @NonNull
  public final android.widget.TextView textViewQCApprovedValue;
  @NonNull
  public final android.widget.TextView textViewQCCompletedValue;
  @NonNull
  public final android.widget.TextView textViewQCHoldValue;
  @NonNull
  public final android.widget.TextView textViewQCPendingValue;
  @NonNull
  public final android.widget.TextView textViewYear;

  /**
   * Parameters run in alphabetical field order, which the subclass must match when it passes views
   * found by slot. Swapping two arguments of the same type, such as two card views or two text
   * views, would still compile but point the fields at the wrong views.
   */
  protected FragmentQcTaskCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.cardview.widget.CardView cardViewQCApproved
      , androidx.cardview.widget.CardView cardViewQCCompleted
      , androidx.cardview.widget.CardView cardViewQCHold
      , androidx.cardview.widget.CardView cardViewQCPending
      , android.widget.ImageButton imageButtonCalendarBack
      , android.widget.ImageButton imageButtonCalendarNext
      , android.widget.LinearLayout linLaySelectInspectionType
      , android.widget.ProgressBar progressBar
      , android.widget.Spinner spinnerInspectionType
      , android.widget.TextView textViewMonth
      , android.widget.TextView textViewQCApproved
      , android.widget.TextView textViewQCApprovedValue
      , android.widget.TextView textViewQCCompletedValue
      , android.widget.TextView textViewQCHoldValue
      , android.widget.TextView textViewQCPendingValue
      , android.widget.TextView textViewYear
  ) {
    // The observed-field count reaches ViewDataBinding before any field is set, as the super call
    // must come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewQCApproved = cardViewQCApproved;
    this.cardViewQCCompleted = cardViewQCCompleted;
    this.cardViewQCHold = cardViewQCHold;
    this.cardViewQCPending = cardViewQCPending;
    this.imageButtonCalendarBack = imageButtonCalendarBack;
    this.imageButtonCalendarNext = imageButtonCalendarNext;
    this.linLaySelectInspectionType = linLaySelectInspectionType;
    this.progressBar = progressBar;
    this.spinnerInspectionType = spinnerInspectionType;
    this.textViewMonth = textViewMonth;
    this.textViewQCApproved = textViewQCApproved;
    this.textViewQCApprovedValue = textViewQCApprovedValue;
    this.textViewQCCompletedValue = textViewQCCompletedValue;
    this.textViewQCHoldValue = textViewQCHoldValue;
    this.textViewQCPendingValue = textViewQCPendingValue;
    this.textViewYear = textViewYear;
  }

  @NonNull
  public static FragmentQcTaskCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot true adds the tree to root, and false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcTaskCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQcTaskCompletedBinding>inflateInternal(inflater, R.layout.fragment_qc_task_completed, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentQcTaskCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the tree is inflated detached and the caller places it.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcTaskCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached to anything.
    return ViewDataBinding.<FragmentQcTaskCompletedBinding>inflateInternal(inflater, R.layout.fragment_qc_task_completed, null, false, component);
  }
  @NonNull
  public static FragmentQcTaskCompletedBinding bind(@NonNull View view) {
    // Uses the default component and expects the view to be the root of this layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentQcTaskCompletedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_qc_task_completed.
    return (FragmentQcTaskCompletedBinding)bind(component, view, R.layout.fragment_qc_task_completed);
  }
}
