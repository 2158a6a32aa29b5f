/*
 * Declares the two view fields of the lead list screen, a search text field and a RecyclerView,
 * and the static inflate and bind entry points for fragment_client_lead_details_list_view_display.
 * The overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated ones, which call inflateInternal or the superclass bind.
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
 * Views of the fragment_client_lead_details_list_view_display layout that the code reads.
 */
public abstract class FragmentClientLeadDetailsListViewDisplayBinding extends ViewDataBinding {
  /**
   * Typed as AppCompatEditText, and the subclass casts the found view to this type, so the
   * layout's view must be one.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText editTextSearchButton;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView leadRecyclerView;

  /**
   * Takes the edit text before the recycler view; both are stored unchanged in the final fields.
   */
  protected FragmentClientLeadDetailsListViewDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatEditText editTextSearchButton
      , androidx.recyclerview.widget.RecyclerView leadRecyclerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextSearchButton = editTextSearchButton;
    this.leadRecyclerView = leadRecyclerView;
  }

  @NonNull
  public static FragmentClientLeadDetailsListViewDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentClientLeadDetailsListViewDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the list layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentClientLeadDetailsListViewDisplayBinding>inflateInternal(inflater, R.layout.fragment_client_lead_details_list_view_display, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentClientLeadDetailsListViewDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentClientLeadDetailsListViewDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller must add the returned root
    // itself.
    return ViewDataBinding.<FragmentClientLeadDetailsListViewDisplayBinding>inflateInternal(inflater, R.layout.fragment_client_lead_details_list_view_display, null, false, component);
  }
  @NonNull
  public static FragmentClientLeadDetailsListViewDisplayBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentClientLeadDetailsListViewDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_client_lead_details_list_view_display tree.
    return (FragmentClientLeadDetailsListViewDisplayBinding)bind(component, view, R.layout.fragment_client_lead_details_list_view_display);
  }
}
