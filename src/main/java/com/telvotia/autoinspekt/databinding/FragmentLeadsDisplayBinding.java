/*
 * Exposes thirteen views of fragment_leads_display and a LeadsDisplayViewModel variable. The views
 * are an AppCompatEditText, an ImageView, seven plain Views, a RecyclerView, a LinearLayout, a
 * ShimmerFrameLayout and a SwipeRefreshLayout, each held in a final field. The subclass passes
 * them to the protected constructor and implements setViewModel, so it decides how the view model
 * is stored and whether a rebind follows. getViewModel reads the stored field back. The factories
 * either inflate the layout or bind an inflated root, and when no component is given they pass
 * DataBindingUtil's default component to the deprecated overloads.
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
import com.telvotia.autoinspekt.appmodules.leadsdisplay.viewmodel.LeadsDisplayViewModel;

/**
 * Views of the fragment_leads_display layout that the code reads, and its viewModel variable. The
 * constructor's parameter order is the one FragmentLeadsDisplayBindingImpl passes its slots in.
 */
public abstract class FragmentLeadsDisplayBinding extends ViewDataBinding {
  @Bindable
  protected LeadsDisplayViewModel mViewModel;
  /**
   * Typed AppCompatEditText despite its name, so callers can read and watch its text as with any
   * EditText.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText editTextSearchButton;
  @NonNull
  public final android.widget.ImageView imageButtonClear;
  /**
   * This field and the six vehicle-count fields below are typed only as View, so code that needs
   * their children must look them up or cast.
   */
  @NonNull
  public final android.view.View layoutNotAvailable;
  @NonNull
  public final android.view.View layoutVehicleCountCe;
  @NonNull
  public final android.view.View layoutVehicleCountCv;
  @NonNull
  public final android.view.View layoutVehicleCountFe;
  @NonNull
  public final android.view.View layoutVehicleCountFourWheeler;
  @NonNull
  public final android.view.View layoutVehicleCountThreeWheeler;
  @NonNull
  public final android.view.View layoutVehicleCountTwoWheeler;
  /**
   * The list of leads; the binding sets no adapter or layout manager, so the code holding it must
   * supply both.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView leadRecyclerView;
  @NonNull
  public final android.widget.LinearLayout linLayVehicleCount;
  /**
   * A ShimmerFrameLayout from the shimmer library; starting and stopping the effect is left to the
   * code holding the binding.
   */
  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout;
  /**
   * The binding registers no refresh listener, so the code holding it must attach one and reset
   * the refreshing state itself.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshLayout;

  /**
   * The parameter order must match the order in which the subclass passes its slots. Two of the
   * same type, for example two Views, could be swapped without any compile error, which would bind
   * each field to the wrong view.
   */
  protected FragmentLeadsDisplayBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.appcompat.widget.AppCompatEditText editTextSearchButton
      , android.widget.ImageView imageButtonClear
      , android.view.View layoutNotAvailable
      , android.view.View layoutVehicleCountCe
      , android.view.View layoutVehicleCountCv
      , android.view.View layoutVehicleCountFe
      , android.view.View layoutVehicleCountFourWheeler
      , android.view.View layoutVehicleCountThreeWheeler
      , android.view.View layoutVehicleCountTwoWheeler
      , androidx.recyclerview.widget.RecyclerView leadRecyclerView
      , android.widget.LinearLayout linLayVehicleCount
      , com.facebook.shimmer.ShimmerFrameLayout shimmerFrameLayout
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeToRefreshLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextSearchButton = editTextSearchButton;
    this.imageButtonClear = imageButtonClear;
    this.layoutNotAvailable = layoutNotAvailable;
    this.layoutVehicleCountCe = layoutVehicleCountCe;
    this.layoutVehicleCountCv = layoutVehicleCountCv;
    this.layoutVehicleCountFe = layoutVehicleCountFe;
    this.layoutVehicleCountFourWheeler = layoutVehicleCountFourWheeler;
    this.layoutVehicleCountThreeWheeler = layoutVehicleCountThreeWheeler;
    this.layoutVehicleCountTwoWheeler = layoutVehicleCountTwoWheeler;
    this.leadRecyclerView = leadRecyclerView;
    this.linLayVehicleCount = linLayVehicleCount;
    this.shimmerFrameLayout = shimmerFrameLayout;
    this.swipeToRefreshLayout = swipeToRefreshLayout;
  }

  /**
   * Abstract, so whether a new view model updates any view depends on the subclass.
   */
  public abstract void setViewModel(@Nullable LeadsDisplayViewModel viewModel);

  /**
   * Returns the stored view model, which is null before setViewModel has run.
   */
  @Nullable
  public LeadsDisplayViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the layout to root; false uses root only to build layout parameters.
   */
  @NonNull
  public static FragmentLeadsDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeadsDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLeadsDisplayBinding>inflateInternal(inflater, R.layout.fragment_leads_display, root, attachToRoot, component);
  }
  /**
   * Inflates without a parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentLeadsDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeadsDisplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLeadsDisplayBinding>inflateInternal(inflater, R.layout.fragment_leads_display, null, false, component);
  }
  /**
   * The view must be a root inflated from fragment_leads_display, because bind picks the binding
   * class by that layout id before the cast.
   */
  @NonNull
  public static FragmentLeadsDisplayBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentLeadsDisplayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLeadsDisplayBinding)bind(component, view, R.layout.fragment_leads_display);
  }
}
