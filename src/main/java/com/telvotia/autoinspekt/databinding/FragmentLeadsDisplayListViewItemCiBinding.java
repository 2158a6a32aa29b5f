/*
 * Declares the typed view handle for one row of the fragment_leads_display_list_view_item_ci
 * layout. It holds sixteen final view references and the bound Leads, and leaves setLead to the
 * concrete subclass. Among the views are two LinearLayout groups and an extra buttonShuffle
 * ImageButton, which the ai and fi rows lack. Each factory without a component forwards
 * DataBindingUtil's default component to a deprecated overload. That overload either inflates
 * through inflateInternal or wraps an existing view through bind, both using the same layout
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

public abstract class FragmentLeadsDisplayListViewItemCiBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected Leads mLead;
  // views & ids
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonAppointment;
  @NonNull
  public final android.widget.ImageButton buttonCall;
  @NonNull
  public final android.widget.ImageButton buttonShuffle;
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonValuate;
  @NonNull
  public final android.widget.LinearLayout linLayFooterInfo;
  @NonNull
  public final android.widget.LinearLayout linLayLeadDetails;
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
  public final android.widget.TextView textViewMMV;
  @NonNull
  public final android.widget.TextView textViewPIInspectionInsuranceType;
  @NonNull
  public final android.widget.TextView textViewRegistrationId;
  @NonNull
  public final android.widget.TextView textViewVehicleType;
  @NonNull
  public final android.widget.TextView textVisitType;

  /**
   * Parameters are in alphabetical order by field name, not slot or screen order. Ten are
   * TextView, and two each are ImageButton, AppCompatButton and LinearLayout, so a swap between
   * two arguments of the same type compiles and misbinds silently.
   */
  protected FragmentLeadsDisplayListViewItemCiBinding(Object _bindingComponent, View _root
      , int _localFieldCount
      , androidx.appcompat.widget.AppCompatButton buttonAppointment
      , android.widget.ImageButton buttonCall
      , android.widget.ImageButton buttonShuffle
      , androidx.appcompat.widget.AppCompatButton buttonValuate
      , android.widget.LinearLayout linLayFooterInfo
      , android.widget.LinearLayout linLayLeadDetails
      , android.widget.TextView textViewAging
      , android.widget.TextView textViewAmountToBeCollected
      , android.widget.TextView textViewClient
      , android.widget.TextView textViewLeadId
      , android.widget.TextView textViewLocation
      , android.widget.TextView textViewMMV
      , android.widget.TextView textViewPIInspectionInsuranceType
      , android.widget.TextView textViewRegistrationId
      , android.widget.TextView textViewVehicleType
      , android.widget.TextView textVisitType
  ) {
    // The subclass passes 0 here, so the parent observes no local field.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAppointment = buttonAppointment;
    this.buttonCall = buttonCall;
    this.buttonShuffle = buttonShuffle;
    this.buttonValuate = buttonValuate;
    this.linLayFooterInfo = linLayFooterInfo;
    this.linLayLeadDetails = linLayLeadDetails;
    this.textViewAging = textViewAging;
    this.textViewAmountToBeCollected = textViewAmountToBeCollected;
    this.textViewClient = textViewClient;
    this.textViewLeadId = textViewLeadId;
    this.textViewLocation = textViewLocation;
    this.textViewMMV = textViewMMV;
    this.textViewPIInspectionInsuranceType = textViewPIInspectionInsuranceType;
    this.textViewRegistrationId = textViewRegistrationId;
    this.textViewVehicleType = textViewVehicleType;
    this.textVisitType = textVisitType;
  }

  /**
   * The concrete class stores the lead in mLead, sets its dirty bit and schedules a rebind; the
   * views change only in the later binding pass.
   */
  public abstract void setLead(@Nullable Leads lead);

  @Nullable
  public Leads getLead() {
    // Null until a lead is set, and again after setLead(null).
    return mLead;
  }

  @NonNull
  public static FragmentLeadsDisplayListViewItemCiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeadsDisplayListViewItemCiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and construction of the binding both happen inside inflateInternal, keyed by the
    // ci layout resource.
    return ViewDataBinding.<FragmentLeadsDisplayListViewItemCiBinding>inflateInternal(inflater, R.layout.fragment_leads_display_list_view_item_ci, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentLeadsDisplayListViewItemCiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeadsDisplayListViewItemCiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Fixes root to null and attachToRoot to false; only the component varies.
    return ViewDataBinding.<FragmentLeadsDisplayListViewItemCiBinding>inflateInternal(inflater, R.layout.fragment_leads_display_list_view_item_ci, null, false, component);
  }
  @NonNull
  public static FragmentLeadsDisplayListViewItemCiBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeadsDisplayListViewItemCiBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLeadsDisplayListViewItemCiBinding)bind(component, view, R.layout.fragment_leads_display_list_view_item_ci);
  }
}
