/*
 * Holds the six views of fragment_page_one_template_form_builder that callers use: a shimmer
 * placeholder, three RecyclerViews, a camera card and a next button. A binding is obtained by
 * inflating the layout or by wrapping an existing view. Each overload without a component argument
 * fetches DataBindingUtil's default component and forwards to its deprecated twin, which hands the
 * layout id to the ViewDataBinding base. The subclass
 * FragmentPageOneTemplateFormBuilderBindingImpl supplies the views through the protected
 * constructor.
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
 * Views of the fragment_page_one_template_form_builder layout that the code reads.
 */
public abstract class FragmentPageOneTemplateFormBuilderBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonNext;
  @NonNull
  public final androidx.cardview.widget.CardView cardViewCamera;
  /**
   * The three RecyclerView fields share one type and are told apart only by their names.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewAudio;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewVideo;
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout;

  /**
   * Parameters follow the fields' alphabetical order. Three of them are RecyclerViews, so a
   * subclass that swapped two of them would still compile but bind the wrong list.
   */
  protected FragmentPageOneTemplateFormBuilderBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton buttonNext
      , androidx.cardview.widget.CardView cardViewCamera
      , androidx.recyclerview.widget.RecyclerView recyclerView
      , androidx.recyclerview.widget.RecyclerView recyclerViewAudio
      , androidx.recyclerview.widget.RecyclerView recyclerViewVideo
      , com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.cardViewCamera = cardViewCamera;
    this.recyclerView = recyclerView;
    this.recyclerViewAudio = recyclerViewAudio;
    this.recyclerViewVideo = recyclerViewVideo;
    this.shimmerFrameLayout = shimmerFrameLayout;
  }

  @NonNull
  public static FragmentPageOneTemplateFormBuilderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPageOneTemplateFormBuilderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the new tree is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentPageOneTemplateFormBuilderBinding>inflateInternal(inflater, R.layout.fragment_page_one_template_form_builder, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentPageOneTemplateFormBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPageOneTemplateFormBuilderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller places the returned root itself.
    return ViewDataBinding.<FragmentPageOneTemplateFormBuilderBinding>inflateInternal(inflater, R.layout.fragment_page_one_template_form_builder, null, false, component);
  }
  @NonNull
  public static FragmentPageOneTemplateFormBuilderBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPageOneTemplateFormBuilderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout. The cast fails with ClassCastException if
    // another binding type comes back.
    return (FragmentPageOneTemplateFormBuilderBinding)bind(component, view, R.layout.fragment_page_one_template_form_builder);
  }
}
