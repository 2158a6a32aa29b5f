/*
 * Holds typed references to the pay button, the amount text and the toolbar of the payment screen
 * layout, and offers static ways to obtain them. Each inflate or bind overload without a component
 * argument fetches DataBindingUtil's default component and forwards to its deprecated twin. That
 * twin asks ViewDataBinding to inflate R.layout.activity_payment_screen, or to bind a view tree
 * that already exists. The three view fields are final and set once in the constructor, so a
 * subclass must pass all three views in.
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
 * Views of the activity_payment_screen layout that the code reads.
 */
public abstract class ActivityPaymentScreenBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonPayNow;
  @NonNull
  public final android.widget.TextView textViewPaymentAmount;
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected ActivityPaymentScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton buttonPayNow
      , android.widget.TextView textViewPaymentAmount
      , androidx.appcompat.widget.Toolbar toolbar
  ) {
    // _localFieldCount sizes the base class's table of observed fields; the implementation passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonPayNow = buttonPayNow;
    this.textViewPaymentAmount = textViewPaymentAmount;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityPaymentScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPaymentScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPaymentScreenBinding>inflateInternal(inflater, R.layout.activity_payment_screen, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityPaymentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPaymentScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and attachToRoot false returns a root that is not attached anywhere,
    // so the caller must place it, for example with setContentView.
    return ViewDataBinding.<ActivityPaymentScreenBinding>inflateInternal(inflater, R.layout.activity_payment_screen, null, false, component);
  }
  @NonNull
  public static ActivityPaymentScreenBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityPaymentScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type; the cast narrows it to this binding.
    return (ActivityPaymentScreenBinding)bind(component, view, R.layout.activity_payment_screen);
  }
}
