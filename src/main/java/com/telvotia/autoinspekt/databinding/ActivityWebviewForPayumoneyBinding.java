/*
 * Exposes the toolbar of the activity_webview_for_payumoney layout and the static methods that
 * inflate that layout or bind an existing view tree to it. Each public overload without a
 * component looks up DataBindingUtil's default component and delegates to a deprecated overload.
 * That overload passes R.layout.activity_webview_for_payumoney to ViewDataBinding. Besides the
 * root from getRoot, the toolbar is the only view reachable through this type.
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
 * Views of the activity_webview_for_payumoney layout that the code reads.
 */
public abstract class ActivityWebviewForPayumoneyBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected ActivityWebviewForPayumoneyBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.Toolbar toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityWebviewForPayumoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWebviewForPayumoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true also adds the inflated root to root; false uses root only for layout
    // params, if root is non-null.
    return ViewDataBinding.<ActivityWebviewForPayumoneyBinding>inflateInternal(inflater, R.layout.activity_webview_for_payumoney, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityWebviewForPayumoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWebviewForPayumoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller gets a detached root to place itself.
    return ViewDataBinding.<ActivityWebviewForPayumoneyBinding>inflateInternal(inflater, R.layout.activity_webview_for_payumoney, null, false, component);
  }
  @NonNull
  public static ActivityWebviewForPayumoneyBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWebviewForPayumoneyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebviewForPayumoneyBinding)bind(component, view, R.layout.activity_webview_for_payumoney);
  }
}
