/*
 * Creates a binding for the fragment_help_display layout, which exposes no child views and no
 * variables. Each factory either inflates the layout or wraps a root that is already inflated, and
 * passes R.layout.fragment_help_display to the library's inflateInternal or bind. The overloads
 * without a component argument fill in DataBindingUtil's default component and then call the
 * deprecated overloads.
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
 * Views of the fragment_help_display layout that the code reads.
 */
public abstract class FragmentHelpDisplayBinding extends ViewDataBinding {

  /**
   * Only a subclass can call this; the component, the root and the observed-field count go
   * straight to ViewDataBinding.
   */
  protected FragmentHelpDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentHelpDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentHelpDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpDisplayBinding>inflateInternal(inflater, R.layout.fragment_help_display, root, attachToRoot, component);
  }
  /**
   * Passes a null parent, so the inflated root is attached nowhere and gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentHelpDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentHelpDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpDisplayBinding>inflateInternal(inflater, R.layout.fragment_help_display, null, false, component);
  }
  /**
   * The view must be the root of an inflated fragment_help_display, because bind looks up its
   * binding by that layout id.
   */
  @NonNull
  public static FragmentHelpDisplayBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentHelpDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHelpDisplayBinding)bind(component, view, R.layout.fragment_help_display);
  }
}
