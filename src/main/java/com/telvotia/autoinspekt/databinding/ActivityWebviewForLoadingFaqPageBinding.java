/*
 * Exposes the WebView of the FAQ page layout as a final field, along with static methods that
 * inflate R.layout.activity_webview_for_loading_faq_page or bind an existing tree to it. Overloads
 * without a component fetch DataBindingUtil's default component and delegate to deprecated twins.
 * Those twins hand the layout id to ViewDataBinding's inflateInternal or bind. The WebView
 * reference is set once, after the base constructor runs.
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
 * Views of the activity_webview_for_loading_faq_page layout that the code reads.
 */
public abstract class ActivityWebviewForLoadingFaqPageBinding extends ViewDataBinding {
  @NonNull
  public final android.webkit.WebView webView;

  protected ActivityWebviewForLoadingFaqPageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.webkit.WebView webView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebviewForLoadingFaqPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWebviewForLoadingFaqPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params, when it is non-null.
    return ViewDataBinding.<ActivityWebviewForLoadingFaqPageBinding>inflateInternal(inflater, R.layout.activity_webview_for_loading_faq_page, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityWebviewForLoadingFaqPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWebviewForLoadingFaqPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the root is returned detached.
    return ViewDataBinding.<ActivityWebviewForLoadingFaqPageBinding>inflateInternal(inflater, R.layout.activity_webview_for_loading_faq_page, null, false, component);
  }
  @NonNull
  public static ActivityWebviewForLoadingFaqPageBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityWebviewForLoadingFaqPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the result of ViewDataBinding.bind to this binding type.
    return (ActivityWebviewForLoadingFaqPageBinding)bind(component, view, R.layout.activity_webview_for_loading_faq_page);
  }
}
