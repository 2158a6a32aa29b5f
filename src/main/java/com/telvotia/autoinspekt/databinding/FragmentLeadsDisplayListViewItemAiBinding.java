/*
 * Declares the typed view handle for one row of the fragment_leads_display_list_view_item_ai
 * layout: eleven final view references plus the bound Leads, with setLead left to the concrete
 * subclass. The static factories come in three pairs. Each variant without a component passes
 * DataBindingUtil's default component to its deprecated twin, which either inflates the row
 * through inflateInternal or wraps an existing view through bind, both keyed to the same layout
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

public abstract class FragmentLeadsDisplayListViewItemAiBinding extends ViewDataBinding {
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
  public final android.widget.TextView textViewChassisNumber;
  @NonNull
  public final android.widget.TextView textViewClient;
  @NonNull
  public final android.widget.TextView textViewLeadId;
  @NonNull
  public final android.widget.TextView textViewLocation;
  @NonNull
  public final android.widget.TextView textViewRegistrationId;

  /**
   * Parameters are sorted by field name. Seven of them share the TextView type, so a subclass that
   * swaps two still compiles but shows data in the wrong view.
   */
  protected FragmentLeadsDisplayListViewItemAiBinding(Object _bindingComponent, View _root
      , int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton buttonAppointment
      , android.widget.ImageButton buttonCall
      , androidx.appcompat.widget.AppCompatButton buttonValuate
      , android.widget.ProgressBar progressBar
      , android.widget.TextView textViewAging
      , android.widget.TextView textViewAmountToBeCollected
      , android.widget.TextView textViewChassisNumber
      , android.widget.TextView textViewClient
      , android.widget.TextView textViewLeadId
      , android.widget.TextView textViewLocation
      , android.widget.TextView textViewRegistrationId
  ) {
    // _localFieldCount sizes the parent's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAppointment = buttonAppointment;
    this.buttonCall = buttonCall;
    this.buttonValuate = buttonValuate;
    this.progressBar = progressBar;
    this.textViewAging = textViewAging;
    this.textViewAmountToBeCollected = textViewAmountToBeCollected;
    this.textViewChassisNumber = textViewChassisNumber;
    this.textViewClient = textViewClient;
    this.textViewLeadId = textViewLeadId;
    this.textViewLocation = textViewLocation;
    this.textViewRegistrationId = textViewRegistrationId;
  }

  /**
   * The subclass stores the value in mLead, which getLead reads back, and schedules a rebind so
   * the row can show it.
   */
  public abstract void setLead(@Nullable Leads lead);

  @Nullable
  public Leads getLead() {
    // Null until setLead is first called, and again after setLead(null).
    return mLead;
  }

  @NonNull
  public static FragmentLeadsDisplayListViewItemAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeadsDisplayListViewItemAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLeadsDisplayListViewItemAiBinding>inflateInternal(inflater, R.layout.fragment_leads_display_list_view_item_ai, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentLeadsDisplayListViewItemAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeadsDisplayListViewItemAiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLeadsDisplayListViewItemAiBinding>inflateInternal(inflater, R.layout.fragment_leads_display_list_view_item_ai, null, false, component);
  }
  @NonNull
  public static FragmentLeadsDisplayListViewItemAiBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeadsDisplayListViewItemAiBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLeadsDisplayListViewItemAiBinding)bind(component, view, R.layout.fragment_leads_display_list_view_item_ai);
  }
}
