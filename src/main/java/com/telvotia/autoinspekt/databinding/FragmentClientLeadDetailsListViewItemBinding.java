/*
 * Declares the views of one lead row in the list, fixed by the protected constructor, and the
 * bindable lead the row shows. setLead is abstract, so writing the lead is left to a subclass,
 * while getLead only returns mLead. The static inflate and bind overloads produce a binding for
 * fragment_client_lead_details_list_view_item, defaulting the component to
 * DataBindingUtil.getDefaultComponent().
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
 * Views of the fragment_client_lead_details_list_view_item layout that the code reads, and its lead variable.
 */
public abstract class FragmentClientLeadDetailsListViewItemBinding extends ViewDataBinding {
  @Bindable
  protected com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.LeadsData mLead;
  @NonNull
  public final android.widget.ImageButton imageButtonDownload;
  @NonNull
  public final android.widget.ImageButton imageButtonSendReport;
  @NonNull
  public final android.widget.ImageButton imageButtonViewReport;
  @NonNull
  public final android.widget.RatingBar ratingBar;
  @NonNull
  public final android.widget.TextView textViewClient;
  @NonNull
  public final android.widget.TextView textViewLeadId;
  @NonNull
  public final android.widget.TextView textViewLocation;
  @NonNull
  public final android.widget.TextView textViewRegistrationId;

  /**
   * Views arrive image buttons first, then the rating bar, then the text views, in the declared
   * field order. The lead is not a parameter, so it starts out unset.
   */
  protected FragmentClientLeadDetailsListViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageButton imageButtonDownload
      , android.widget.ImageButton imageButtonSendReport
      , android.widget.ImageButton imageButtonViewReport
      , android.widget.RatingBar ratingBar
      , android.widget.TextView textViewClient
      , android.widget.TextView textViewLeadId
      , android.widget.TextView textViewLocation
      , android.widget.TextView textViewRegistrationId
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButtonDownload = imageButtonDownload;
    this.imageButtonSendReport = imageButtonSendReport;
    this.imageButtonViewReport = imageButtonViewReport;
    this.ratingBar = ratingBar;
    this.textViewClient = textViewClient;
    this.textViewLeadId = textViewLeadId;
    this.textViewLocation = textViewLocation;
    this.textViewRegistrationId = textViewRegistrationId;
  }

  /**
   * Accepts null; what a null lead does to the row's views depends on the subclass implementation.
   */
  public abstract void setLead(@Nullable com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.LeadsData lead);

  @Nullable
  public com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.LeadsData getLead() {
    // Returns whatever the last setLead left in mLead, or null if none; reading it does not
    // trigger binding.
    return mLead;
  }

  @NonNull
  public static FragmentClientLeadDetailsListViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentClientLeadDetailsListViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates one row layout under root; attachToRoot decides whether it is added there.
    return ViewDataBinding.<FragmentClientLeadDetailsListViewItemBinding>inflateInternal(inflater, R.layout.fragment_client_lead_details_list_view_item, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentClientLeadDetailsListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentClientLeadDetailsListViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the row's root comes back detached.
    return ViewDataBinding.<FragmentClientLeadDetailsListViewItemBinding>inflateInternal(inflater, R.layout.fragment_client_lead_details_list_view_item, null, false, component);
  }
  @NonNull
  public static FragmentClientLeadDetailsListViewItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentClientLeadDetailsListViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a row inflated from
    // fragment_client_lead_details_list_view_item.
    return (FragmentClientLeadDetailsListViewItemBinding)bind(component, view, R.layout.fragment_client_lead_details_list_view_item);
  }
}
