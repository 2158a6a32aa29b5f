/*
 * Declares the binding type for the video-item layout: the TextView the code reads and the
 * dynamicViewDataModel variable, whose setter a generated subclass supplies. Each static factory
 * ends in inflateInternal or ViewDataBinding.bind with this layout's resource id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads that take one.
 */
package com.telvotia.autoinspekt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

/**
 * Views of the fragment_page_one_template_form_builder_list_view_video_item layout that the code reads, and its dynamicViewDataModel variable.
 */
public abstract class FragmentPageOneTemplateFormBuilderListViewVideoItemBinding extends ViewDataBinding {
  @Bindable
  protected com.telvotia.autoinspekt.common.model.DynamicViewInfo mDynamicViewDataModel;
  @NonNull
  public final android.widget.TextView textViewVideoCapture;

  /**
   * The generated subclass calls this with the TextView it took from the mapBindings array.
   * _localFieldCount is passed straight through to ViewDataBinding as the number of observable
   * fields tracked.
   */
  protected FragmentPageOneTemplateFormBuilderListViewVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView textViewVideoCapture
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewVideoCapture = textViewVideoCapture;
  }

  /**
   * Implementations store the value in mDynamicViewDataModel, where getDynamicViewDataModel reads
   * it back.
   */
  public abstract void setDynamicViewDataModel(@Nullable com.telvotia.autoinspekt.common.model.DynamicViewInfo dynamicViewDataModel);

  @Nullable
  public com.telvotia.autoinspekt.common.model.DynamicViewInfo getDynamicViewDataModel() {
    return mDynamicViewDataModel;
  }

  @NonNull
  public static FragmentPageOneTemplateFormBuilderListViewVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPageOneTemplateFormBuilderListViewVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPageOneTemplateFormBuilderListViewVideoItemBinding>inflateInternal(inflater, R.layout.fragment_page_one_template_form_builder_list_view_video_item, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentPageOneTemplateFormBuilderListViewVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPageOneTemplateFormBuilderListViewVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPageOneTemplateFormBuilderListViewVideoItemBinding>inflateInternal(inflater, R.layout.fragment_page_one_template_form_builder_list_view_video_item, null, false, component);
  }
  @NonNull
  public static FragmentPageOneTemplateFormBuilderListViewVideoItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPageOneTemplateFormBuilderListViewVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPageOneTemplateFormBuilderListViewVideoItemBinding)bind(component, view, R.layout.fragment_page_one_template_form_builder_list_view_video_item);
  }
}
