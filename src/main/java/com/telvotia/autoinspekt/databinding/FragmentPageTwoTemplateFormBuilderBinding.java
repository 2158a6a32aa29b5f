/*
 * Declares the binding type for the page-two form layout. It gives code direct access to the Next
 * button and the form recycler view without looking them up by id. Inflation overloads go through
 * inflateInternal with this layout's id. The bind overloads wrap a view that has already been
 * inflated. The non-deprecated overloads add DataBindingUtil.getDefaultComponent() as the
 * component.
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
 * Views of the fragment_page_two_template_form_builder layout that the code reads.
 */
public abstract class FragmentPageTwoTemplateFormBuilderBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonNext;
  @NonNull
  public final com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView dynamicFormRecyclerContainer;

  /**
   * The generated subclass passes the button and recycler it took from the mapBindings array.
   * _localFieldCount is handed unchanged to ViewDataBinding.
   */
  protected FragmentPageTwoTemplateFormBuilderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton buttonNext
      , com.daldelia.mfcformbuilder.views.DynamicFormRecyclerView dynamicFormRecyclerContainer
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.dynamicFormRecyclerContainer = dynamicFormRecyclerContainer;
  }

  @NonNull
  public static FragmentPageTwoTemplateFormBuilderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPageTwoTemplateFormBuilderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPageTwoTemplateFormBuilderBinding>inflateInternal(inflater, R.layout.fragment_page_two_template_form_builder, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentPageTwoTemplateFormBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPageTwoTemplateFormBuilderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPageTwoTemplateFormBuilderBinding>inflateInternal(inflater, R.layout.fragment_page_two_template_form_builder, null, false, component);
  }
  @NonNull
  public static FragmentPageTwoTemplateFormBuilderBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPageTwoTemplateFormBuilderBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPageTwoTemplateFormBuilderBinding)bind(component, view, R.layout.fragment_page_two_template_form_builder);
  }
}
