/*
 * Declares the typed view handle for one row of the fragment_leads_display_list_view_item_fi
 * layout. It holds ten final view references, including a ProgressBar but no chassis-number view,
 * plus the bound Leads, and leaves setLead to the concrete subclass. Each factory without a
 * component passes DataBindingUtil's default component to a deprecated overload. That overload
 * inflates through inflateInternal or binds an existing view through bind, both with the fi layout
 * resource.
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
import com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads;

public abstract class FragmentLeadsDisplayListViewItemFiBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected Leads mLead;
  // views & ids
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonAppointment;
  @NonNull
  public final android.widget.ImageButton buttonCall;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonValuate;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final android.widget.TextView textViewAging;
  @NonNull
  public final android.widget.TextView textViewAmountToBeCollected;
  @NonNull
  public final android.widget.TextView textViewClient;
  @NonNull
  public final android.widget.TextView textViewLeadId;
  @NonNull
  public final android.widget.TextView textViewLocation;
  @NonNull
  public final android.widget.TextView textViewRegistrationId;

  /**
   * Views are taken in alphabetical field-name order. Six share the TextView type, so swapped
   * arguments among them compile but put text in the wrong place.
   */
  protected FragmentLeadsDisplayListViewItemFiBinding(Object _bindingComponent, View _root
      , int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton buttonAppointment
      , android.widget.ImageButton buttonCall
      , androidx.appcompat.widget.AppCompatButton buttonValuate
      , android.widget.ProgressBar progressBar
      , android.widget.TextView textViewAging
      , android.widget.TextView textViewAmountToBeCollected
      , android.widget.TextView textViewClient
      , android.widget.TextView textViewLeadId
      , android.widget.TextView textViewLocation
      , android.widget.TextView textViewRegistrationId
  ) {
    // _localFieldCount sets how many observable fields the parent tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAppointment = buttonAppointment;
    this.buttonCall = buttonCall;
    this.buttonValuate = buttonValuate;
    this.progressBar = progressBar;
    this.textViewAging = textViewAging;
    this.textViewAmountToBeCollected = textViewAmountToBeCollected;
    this.textViewClient = textViewClient;
    this.textViewLeadId = textViewLeadId;
    this.textViewLocation = textViewLocation;
    this.textViewRegistrationId = textViewRegistrationId;
  }

  /**
   * The concrete class must keep mLead in step so getLead returns what was last set.
   */
  public abstract void setLead(@Nullable Leads lead);

  @Nullable
  public Leads getLead() {
    // Returns null before any lead is bound.
    return mLead;
  }

  @NonNull
  public static FragmentLeadsDisplayListViewItemFiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeadsDisplayListViewItemFiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLeadsDisplayListViewItemFiBinding>inflateInternal(inflater, R.layout.fragment_leads_display_list_view_item_fi, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentLeadsDisplayListViewItemFiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeadsDisplayListViewItemFiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root is fixed to null and attachToRoot to false; only the component is chosen by the caller.
    return ViewDataBinding.<FragmentLeadsDisplayListViewItemFiBinding>inflateInternal(inflater, R.layout.fragment_leads_display_list_view_item_fi, null, false, component);
  }
  @NonNull
  public static FragmentLeadsDisplayListViewItemFiBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeadsDisplayListViewItemFiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind returning the binding class registered for this layout resource.
    return (FragmentLeadsDisplayListViewItemFiBinding)bind(component, view, R.layout.fragment_leads_display_list_view_item_fi);
  }
}
