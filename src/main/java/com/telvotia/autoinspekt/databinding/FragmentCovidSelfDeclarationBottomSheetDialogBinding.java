/*
 * Builds or attaches the binding for fragment_covid_self_declaration_bottom_sheet_dialog. Each
 * public inflate and bind overload adds DataBindingUtil's default component and forwards to a
 * deprecated overload that takes the component explicitly. That overload passes the layout id to
 * the ViewDataBinding helpers, which create the concrete subclass, so callers never construct one
 * directly. No view fields are exposed.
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
 * Views of the fragment_covid_self_declaration_bottom_sheet_dialog layout that the code reads.
 */
public abstract class FragmentCovidSelfDeclarationBottomSheetDialogBinding extends ViewDataBinding {

  protected FragmentCovidSelfDeclarationBottomSheetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
  ) {
    // The local field count comes from the subclass shown below, which passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentCovidSelfDeclarationBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCovidSelfDeclarationBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCovidSelfDeclarationBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_covid_self_declaration_bottom_sheet_dialog, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentCovidSelfDeclarationBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCovidSelfDeclarationBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the new root gets no layout parameters from a container and stays
    // detached.
    return ViewDataBinding.<FragmentCovidSelfDeclarationBottomSheetDialogBinding>inflateInternal(inflater, R.layout.fragment_covid_self_declaration_bottom_sheet_dialog, null, false, component);
  }
  @NonNull
  public static FragmentCovidSelfDeclarationBottomSheetDialogBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentCovidSelfDeclarationBottomSheetDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, because the result is cast to this type.
    return (FragmentCovidSelfDeclarationBottomSheetDialogBinding)bind(component, view, R.layout.fragment_covid_self_declaration_bottom_sheet_dialog);
  }
}
