/*
 * Gives typed access to the progress bar and recycler view of the fragment_pick_up_repo_lead_list
 * layout, along with static inflate and bind entry points. Every entry point hands
 * R.layout.fragment_pick_up_repo_lead_list to ViewDataBinding and casts the result to this type.
 * Overloads without a component supply DataBindingUtil.getDefaultComponent(). The two fields are
 * final and filled in by a subclass constructor.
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
 * Views of the fragment_pick_up_repo_lead_list layout that the code reads.
 */
public abstract class FragmentPickUpRepoLeadListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The subclass passes the progress bar before the recycler view; this order decides which view
   * lands in which field.
   */
  protected FragmentPickUpRepoLeadListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.ProgressBar progressBar
      , androidx.recyclerview.widget.RecyclerView recyclerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot false the parent only supplies layout params; with true the inflated root is
   * also added to it.
   */
  @NonNull
  public static FragmentPickUpRepoLeadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPickUpRepoLeadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPickUpRepoLeadListBinding>inflateInternal(inflater, R.layout.fragment_pick_up_repo_lead_list, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentPickUpRepoLeadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPickUpRepoLeadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentPickUpRepoLeadListBinding>inflateInternal(inflater, R.layout.fragment_pick_up_repo_lead_list, null, false, component);
  }
  @NonNull
  public static FragmentPickUpRepoLeadListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentPickUpRepoLeadListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPickUpRepoLeadListBinding)bind(component, view, R.layout.fragment_pick_up_repo_lead_list);
  }
}
