/*
 * Holds typed references to the views of the fragment_pick_up_details layout and offers static
 * ways to inflate that layout or bind a view already inflated from it. Every inflate and bind call
 * hands the fixed layout id to ViewDataBinding and casts the returned binding to this type.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(), and the ones that take
 * a component are deprecated. All fields are final and are set once in the constructor, so they
 * point at the same view objects for the life of the binding.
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
 * Views of the fragment_pick_up_details layout that the code reads.
 */
public abstract class FragmentPickUpDetailsBinding extends ViewDataBinding {
  /**
   * The image, text and relative-layout fields come in sets named Auto, Bike, CE, CV, Car and
   * Tractor; each holds the view found under the matching id and is never reassigned.
   */
  @NonNull
  public final android.widget.ImageView butAuto;
  @NonNull
  public final android.widget.ImageView butBike;
  @NonNull
  public final android.widget.ImageView butCE;
  @NonNull
  public final android.widget.ImageView butCV;
  @NonNull
  public final android.widget.ImageView butCar;
  @NonNull
  public final android.widget.ImageView butTractor;
  @NonNull
  public final android.widget.EditText editText;
  @NonNull
  public final android.widget.ImageView ivTrackLoc;
  @NonNull
  public final android.widget.LinearLayout llSort;
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final android.widget.RelativeLayout rlAuto;
  @NonNull
  public final android.widget.RelativeLayout rlBike;
  @NonNull
  public final android.widget.RelativeLayout rlCE;
  @NonNull
  public final android.widget.RelativeLayout rlCV;
  @NonNull
  public final android.widget.RelativeLayout rlCar;
  @NonNull
  public final android.widget.RelativeLayout rlSearchBox;
  @NonNull
  public final android.widget.RelativeLayout rlTractor;
  @NonNull
  public final android.widget.SeekBar seekBar;
  @NonNull
  public final android.widget.TextView tvAIOthers;
  @NonNull
  public final android.widget.TextView tvAIRepo;
  @NonNull
  public final android.widget.TextView tvAIRetail;
  @NonNull
  public final android.widget.TextView tvAuto;
  @NonNull
  public final android.widget.TextView tvBike;
  @NonNull
  public final android.widget.TextView tvCE;
  @NonNull
  public final android.widget.TextView tvCV;
  @NonNull
  public final android.widget.TextView tvCar;
  @NonNull
  public final android.widget.TextView tvTractor;

  /**
   * Takes every view already cast to its type; _localFieldCount is the number of observed fields,
   * and the shown subclass passes 0. Many parameters share a type, so the subclass must pass them
   * in exactly this order: a swap would still compile but bind the wrong view.
   */
  protected FragmentPickUpDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ImageView butAuto
      , android.widget.ImageView butBike
      , android.widget.ImageView butCE
      , android.widget.ImageView butCV
      , android.widget.ImageView butCar
      , android.widget.ImageView butTractor
      , android.widget.EditText editText
      , android.widget.ImageView ivTrackLoc
      , android.widget.LinearLayout llSort
      , android.widget.ProgressBar progressBar
      , android.widget.RelativeLayout rlAuto
      , android.widget.RelativeLayout rlBike
      , android.widget.RelativeLayout rlCE
      , android.widget.RelativeLayout rlCV
      , android.widget.RelativeLayout rlCar
      , android.widget.RelativeLayout rlSearchBox
      , android.widget.RelativeLayout rlTractor
      , android.widget.SeekBar seekBar
      , android.widget.TextView tvAIOthers
      , android.widget.TextView tvAIRepo
      , android.widget.TextView tvAIRetail
      , android.widget.TextView tvAuto
      , android.widget.TextView tvBike
      , android.widget.TextView tvCE
      , android.widget.TextView tvCV
      , android.widget.TextView tvCar
      , android.widget.TextView tvTractor
  ) {
    // The base constructor must run before the fields are stored; it records the component and
    // root view the binding belongs to.
    super(_bindingComponent, _root, _localFieldCount);
    this.butAuto = butAuto;
    this.butBike = butBike;
    this.butCE = butCE;
    this.butCV = butCV;
    this.butCar = butCar;
    this.butTractor = butTractor;
    this.editText = editText;
    this.ivTrackLoc = ivTrackLoc;
    this.llSort = llSort;
    this.progressBar = progressBar;
    this.rlAuto = rlAuto;
    this.rlBike = rlBike;
    this.rlCE = rlCE;
    this.rlCV = rlCV;
    this.rlCar = rlCar;
    this.rlSearchBox = rlSearchBox;
    this.rlTractor = rlTractor;
    this.seekBar = seekBar;
    this.tvAIOthers = tvAIOthers;
    this.tvAIRepo = tvAIRepo;
    this.tvAIRetail = tvAIRetail;
    this.tvAuto = tvAuto;
    this.tvBike = tvBike;
    this.tvCE = tvCE;
    this.tvCV = tvCV;
    this.tvCar = tvCar;
    this.tvTractor = tvTractor;
  }

  /**
   * Inflates with the default component; root supplies layout params, and with attachToRoot true
   * the inflated view is also added to it.
   */
  @NonNull
  public static FragmentPickUpDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflate overloads that take a parent end here; the layout id is fixed, so this method cannot
   * inflate any other layout.
   */
  @NonNull
  @Deprecated
  public static FragmentPickUpDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPickUpDetailsBinding>inflateInternal(inflater, R.layout.fragment_pick_up_details, root, attachToRoot, component);
  }
  /**
   * Inflates without a parent, so the root view gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static FragmentPickUpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Passes null and false, so the view is inflated without a parent and left unattached.
   */
  @NonNull
  @Deprecated
  public static FragmentPickUpDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPickUpDetailsBinding>inflateInternal(inflater, R.layout.fragment_pick_up_details, null, false, component);
  }
  /**
   * Wraps a view already inflated from fragment_pick_up_details; the layout id is passed along so
   * the matching binding can be found.
   */
  @NonNull
  public static FragmentPickUpDetailsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The cast is needed because the base bind returns a general ViewDataBinding.
   */
  @NonNull
  @Deprecated
  public static FragmentPickUpDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPickUpDetailsBinding)bind(component, view, R.layout.fragment_pick_up_details);
  }
}
