/*
 * Declares the fragment_add_job binding type: six public view fields, a constructor that fills
 * them once, and static helpers that inflate the layout or bind an already inflated view. The
 * short helpers pass DataBindingUtil's default component to the deprecated overloads, which hand
 * R.layout.fragment_add_job to ViewDataBinding. Callers read the fields directly. The fields are
 * final, so the same view objects stay for the binding's whole life.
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
 * Views of the fragment_add_job layout that the code reads.
 */
public abstract class FragmentAddJobBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonPushToAI;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonSubmit;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonSubmit1;
  @NonNull
  public final com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView dynamicFormRecyclerContainer;
  @NonNull
  public final android.widget.LinearLayout linLayButtonFooter;
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout;

  /**
   * Parameters follow the field order above, not the layout's slot order; the subclass does that
   * mapping.
   */
  protected FragmentAddJobBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton buttonPushToAI
      , androidx.appcompat.widget.AppCompatButton buttonSubmit
      , androidx.appcompat.widget.AppCompatButton buttonSubmit1
      , com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView dynamicFormRecyclerContainer
      , android.widget.LinearLayout linLayButtonFooter
      , com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPushToAI = buttonPushToAI;
    this.buttonSubmit = buttonSubmit;
    this.buttonSubmit1 = buttonSubmit1;
    this.dynamicFormRecyclerContainer = dynamicFormRecyclerContainer;
    this.linLayButtonFooter = linLayButtonFooter;
    this.shimmerFrameLayout = shimmerFrameLayout;
  }

  @NonNull
  public static FragmentAddJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentAddJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated tree is added to that parent;
    // with false, root only supplies layout params.
    return ViewDataBinding.<FragmentAddJobBinding>inflateInternal(inflater, R.layout.fragment_add_job, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentAddJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentAddJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the parent's layout params are not applied and the caller must
    // attach the root itself.
    return ViewDataBinding.<FragmentAddJobBinding>inflateInternal(inflater, R.layout.fragment_add_job, null, false, component);
  }
  @NonNull
  public static FragmentAddJobBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentAddJobBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_add_job; the cast assumes that layout.
    return (FragmentAddJobBinding)bind(component, view, R.layout.fragment_add_job);
  }
}
