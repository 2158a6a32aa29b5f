/*
 * Holds the two AppCompatButtons of fragment_inspection_complete and creates that binding, either
 * by inflating the layout or by binding a root that already exists. The subclass finds both
 * buttons and hands them to the constructor. The fields are final, so the references never change
 * afterwards and callers can attach listeners to them directly. The factories without a component
 * pass DataBindingUtil's default component to the deprecated overloads.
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
 * Views of the fragment_inspection_complete layout that the code reads.
 */
public abstract class FragmentInspectionCompleteBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton checkLeadStatusButton;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton goHomeButton;

  /**
   * The buttons arrive already cast by the subclass, in the order checkLeadStatusButton, then
   * goHomeButton; a swap here would swap the two fields.
   */
  protected FragmentInspectionCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton checkLeadStatusButton
      , androidx.appcompat.widget.AppCompatButton goHomeButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLeadStatusButton = checkLeadStatusButton;
    this.goHomeButton = goHomeButton;
  }

  /**
   * With attachToRoot true the layout is added to root at once; with false, root only supplies
   * layout parameters and the caller adds the view.
   */
  @NonNull
  public static FragmentInspectionCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentInspectionCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInspectionCompleteBinding>inflateInternal(inflater, R.layout.fragment_inspection_complete, root, attachToRoot, component);
  }
  /**
   * Inflates with a null parent and attachToRoot false, so the root view gets no layout parameters
   * from a container.
   */
  @NonNull
  public static FragmentInspectionCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentInspectionCompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentInspectionCompleteBinding>inflateInternal(inflater, R.layout.fragment_inspection_complete, null, false, component);
  }
  /**
   * The view has to be the root of fragment_inspection_complete, because bind looks up the binding
   * class by that layout id before the cast.
   */
  @NonNull
  public static FragmentInspectionCompleteBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentInspectionCompleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentInspectionCompleteBinding)bind(component, view, R.layout.fragment_inspection_complete);
  }
}
