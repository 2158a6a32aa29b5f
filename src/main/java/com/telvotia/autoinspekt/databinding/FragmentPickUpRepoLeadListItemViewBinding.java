/*
 * Declares the views of the fragment_pick_up_repo_lead_list_item_view layout and a lead variable
 * of type PickUpLeadDetail, with static inflate and bind entry points. The subclass decides how
 * setLead stores the value, while getLead reads the protected mLead field directly, so the two
 * agree only as long as setLead writes that field. The factory methods pass the fixed layout id to
 * ViewDataBinding and cast the result; overloads without a component use the default one.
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
 * Views of the fragment_pick_up_repo_lead_list_item_view layout that the code reads, and its lead variable.
 */
public abstract class FragmentPickUpRepoLeadListItemViewBinding extends ViewDataBinding {
  @Bindable
  protected com.telvotia.autoinspekt.appmodules.pickupmap.model.PickUpLeadDetail mLead;
  /**
   * Like the text views below, the spinner is final and set once from the subclass constructor.
   */
  @NonNull
  public final android.widget.Spinner spAddMyJob;
  @NonNull
  public final android.widget.TextView tvID;
  @NonNull
  public final android.widget.TextView tvLocation;
  @NonNull
  public final android.widget.TextView tvPrice;
  @NonNull
  public final android.widget.TextView tvPririty;
  @NonNull
  public final android.widget.TextView tvRegNo;

  /**
   * Six views in a fixed order: the spinner first, then the text views sorted by field name. The
   * subclass must pass them in this order, and since five share a type, a swap would still
   * compile.
   */
  protected FragmentPickUpRepoLeadListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.Spinner spAddMyJob
      , android.widget.TextView tvID
      , android.widget.TextView tvLocation
      , android.widget.TextView tvPrice
      , android.widget.TextView tvPririty
      , android.widget.TextView tvRegNo
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spAddMyJob = spAddMyJob;
    this.tvID = tvID;
    this.tvLocation = tvLocation;
    this.tvPrice = tvPrice;
    this.tvPririty = tvPririty;
    this.tvRegNo = tvRegNo;
  }

  /**
   * Abstract so the subclass can record the value; a null lead is allowed.
   */
  public abstract void setLead(@Nullable com.telvotia.autoinspekt.appmodules.pickupmap.model.PickUpLeadDetail lead);

  /**
   * Returns whatever setLead last stored, or null before any call.
   */
  @Nullable
  public com.telvotia.autoinspekt.appmodules.pickupmap.model.PickUpLeadDetail getLead() {
    return mLead;
  }

  /**
   * Inflates with the default component; root supplies layout params and receives the view only
   * when attachToRoot is true.
   */
  @NonNull
  public static FragmentPickUpRepoLeadListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPickUpRepoLeadListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPickUpRepoLeadListItemViewBinding>inflateInternal(inflater, R.layout.fragment_pick_up_repo_lead_list_item_view, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentPickUpRepoLeadListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPickUpRepoLeadListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach.
    return ViewDataBinding.<FragmentPickUpRepoLeadListItemViewBinding>inflateInternal(inflater, R.layout.fragment_pick_up_repo_lead_list_item_view, null, false, component);
  }
  @NonNull
  public static FragmentPickUpRepoLeadListItemViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPickUpRepoLeadListItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (FragmentPickUpRepoLeadListItemViewBinding)bind(component, view, R.layout.fragment_pick_up_repo_lead_list_item_view);
  }
}
