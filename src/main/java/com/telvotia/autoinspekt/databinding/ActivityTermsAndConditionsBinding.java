/*
 * Holds the accept and decline buttons of the terms and conditions layout and the static entry
 * points that produce a binding for it. The two final button fields are filled once by the
 * constructor, in the order accept then decline. The inflate and bind overloads without a
 * component fetch DataBindingUtil's default component and forward to deprecated overloads. Those
 * overloads pass R.layout.activity_terms_and_conditions to ViewDataBinding.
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
 * Views of the activity_terms_and_conditions layout that the code reads.
 */
public abstract class ActivityTermsAndConditionsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton accept;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton decline;

  /**
   * A subclass must pass the buttons in this order. Swapping the arguments would still compile,
   * since both are AppCompatButton, but would wire accept to the decline view.
   */
  protected ActivityTermsAndConditionsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton accept
      , androidx.appcompat.widget.AppCompatButton decline
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accept = accept;
    this.decline = decline;
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is also added to root.
    return ViewDataBinding.<ActivityTermsAndConditionsBinding>inflateInternal(inflater, R.layout.activity_terms_and_conditions, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root that the caller must attach.
    return ViewDataBinding.<ActivityTermsAndConditionsBinding>inflateInternal(inflater, R.layout.activity_terms_and_conditions, null, false, component);
  }
  @NonNull
  public static ActivityTermsAndConditionsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityTermsAndConditionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of ViewDataBinding.bind to this type.
    return (ActivityTermsAndConditionsBinding)bind(component, view, R.layout.activity_terms_and_conditions);
  }
}
