/*
 * Binds one row of the offline leads list: six views plus a lead object. The lead is held in
 * mLead, which getLead reads and the abstract setLead writes, so the subclass decides what storing
 * it triggers. The static inflate and bind methods either create the row from
 * fragment_offline_leads_list_view_item or wrap an existing row. When no component is given, they
 * forward the default component.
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
 * Views of the fragment_offline_leads_list_view_item layout that the code reads, and its lead variable.
 */
public abstract class FragmentOfflineLeadsListViewItemBinding extends ViewDataBinding {
  /**
   * Null until setLead runs, so getLead returns null for a row that was never given a lead.
   */
  @Bindable
  protected com.telvotia.autoinspekt.appmodules.offlineleadspage.model.OfflineLeadModel mLead;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonSync;
  @NonNull
  public final android.widget.TextView textViewImagesUploaded;
  @NonNull
  public final android.widget.TextView textViewLeadId;
  @NonNull
  public final android.widget.TextView textViewMainApiSynced;
  @NonNull
  public final android.widget.TextView textViewOfflineCompleted;
  @NonNull
  public final android.widget.TextView textViewVideoSynced;

  /**
   * The views arrive in the order of the fields above, which is alphabetical by name. A subclass
   * must pass them in that order: all five TextView parameters share one type, so a swap would
   * still compile.
   */
  protected FragmentOfflineLeadsListViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton buttonSync
      , android.widget.TextView textViewImagesUploaded
      , android.widget.TextView textViewLeadId
      , android.widget.TextView textViewMainApiSynced
      , android.widget.TextView textViewOfflineCompleted
      , android.widget.TextView textViewVideoSynced
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSync = buttonSync;
    this.textViewImagesUploaded = textViewImagesUploaded;
    this.textViewLeadId = textViewLeadId;
    this.textViewMainApiSynced = textViewMainApiSynced;
    this.textViewOfflineCompleted = textViewOfflineCompleted;
    this.textViewVideoSynced = textViewVideoSynced;
  }

  /**
   * Each subclass decides whether setting a lead also updates the views.
   */
  public abstract void setLead(@Nullable com.telvotia.autoinspekt.appmodules.offlineleadspage.model.OfflineLeadModel lead);

  @Nullable
  public com.telvotia.autoinspekt.appmodules.offlineleadspage.model.OfflineLeadModel getLead() {
    return mLead;
  }

  @NonNull
  public static FragmentOfflineLeadsListViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentOfflineLeadsListViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether LayoutInflater adds the new row to root. With false, root only
    // supplies layout params.
    return ViewDataBinding.<FragmentOfflineLeadsListViewItemBinding>inflateInternal(inflater, R.layout.fragment_offline_leads_list_view_item, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentOfflineLeadsListViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentOfflineLeadsListViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the caller places the returned row itself.
    return ViewDataBinding.<FragmentOfflineLeadsListViewItemBinding>inflateInternal(inflater, R.layout.fragment_offline_leads_list_view_item, null, false, component);
  }
  @NonNull
  public static FragmentOfflineLeadsListViewItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentOfflineLeadsListViewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated row. The view must come from this layout for the cast to succeed.
    return (FragmentOfflineLeadsListViewItemBinding)bind(component, view, R.layout.fragment_offline_leads_list_view_item);
  }
}
