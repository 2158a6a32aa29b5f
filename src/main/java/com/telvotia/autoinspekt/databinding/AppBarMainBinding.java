/*
 * Gives the app_bar_main layout a binding type with no view fields, only static ways to inflate
 * R.layout.app_bar_main or bind a view tree already built from it. Overloads without a component
 * fetch DataBindingUtil's default component and forward to deprecated overloads. Those call
 * ViewDataBinding's inflateInternal or bind with that layout id.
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
 * Views of the app_bar_main layout that the code reads.
 */
public abstract class AppBarMainBinding extends ViewDataBinding {

  protected AppBarMainBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    // _localFieldCount sizes the base class's table of observed fields that it listens to.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, root, attachToRoot, component);
  }
  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false give back a detached root.
    return ViewDataBinding.<AppBarMainBinding>inflateInternal(inflater, R.layout.app_bar_main, null, false, component);
  }
  @NonNull
  public static AppBarMainBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static AppBarMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind result to this binding.
    return (AppBarMainBinding)bind(component, view, R.layout.app_bar_main);
  }
}
