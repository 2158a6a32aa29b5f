/*
 * Declares the typed view fields of the client dashboard layout and the static entry points that
 * produce a binding for it. The inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_client_dashboard. The bind overloads attach to an already inflated view
 * through the superclass bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and passes them to
 * the protected constructor, which stores them in the final fields.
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
 * Views of the fragment_client_dashboard layout that the code reads.
 */
public abstract class FragmentClientDashboardBinding extends ViewDataBinding {
  /**
   * The 28 view fields are set once in the constructor and never reassigned. 24 of them are text
   * views named as a grid of six row names (NewLead, Progress, Rejected, RepoLead, ReportReady,
   * RetailLead) by four column names (Current, Today, ThisMonth, LastMonth), which gives 6 × 4 =
   * 24. The rest are the city and state tables and the city and state text views.
   */
  @NonNull
  public final android.widget.TableLayout tableLayoutCity;
  @NonNull
  public final android.widget.TableLayout tableLayoutState;
  @NonNull
  public final android.widget.TextView textViewCity;
  @NonNull
  public final android.widget.TextView textViewNewLeadCurrent;
  @NonNull
  public final android.widget.TextView textViewNewLeadLastMonth;
  @NonNull
  public final android.widget.TextView textViewNewLeadThisMonth;
  @NonNull
  public final android.widget.TextView textViewNewLeadToday;
  @NonNull
  public final android.widget.TextView textViewProgressCurrent;
  @NonNull
  public final android.widget.TextView textViewProgressLastMonth;
  @NonNull
  public final android.widget.TextView textViewProgressThisMonth;
  @NonNull
  public final android.widget.TextView textViewProgressToday;
  @NonNull
  public final android.widget.TextView textViewRejectedCurrent;
  @NonNull
  public final android.widget.TextView textViewRejectedLastMonth;
  @NonNull
  public final android.widget.TextView textViewRejectedThisMonth;
  @NonNull
  public final android.widget.TextView textViewRejectedToday;
  @NonNull
  public final android.widget.TextView textViewRepoLeadCurrent;
  @NonNull
  public final android.widget.TextView textViewRepoLeadLastMonth;
  @NonNull
  public final android.widget.TextView textViewRepoLeadThisMonth;
  @NonNull
  public final android.widget.TextView textViewRepoLeadToday;
  @NonNull
  public final android.widget.TextView textViewReportReadyCurrent;
  @NonNull
  public final android.widget.TextView textViewReportReadyLastMonth;
  @NonNull
  public final android.widget.TextView textViewReportReadyThisMonth;
  @NonNull
  public final android.widget.TextView textViewReportReadyToday;
  @NonNull
  public final android.widget.TextView textViewRetailLeadCurrent;
  @NonNull
  public final android.widget.TextView textViewRetailLeadLastMonth;
  @NonNull
  public final android.widget.TextView textViewRetailLeadThisMonth;
  @NonNull
  public final android.widget.TextView textViewRetailLeadToday;
  @NonNull
  public final android.widget.TextView textViewState;

  /**
   * Receives the views in the same order as the fields are declared, and _localFieldCount goes
   * straight to the superclass. The caller must match each argument to the right view, because two
   * swapped TextViews would still compile but would tie the wrong view to each field.
   */
  protected FragmentClientDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TableLayout tableLayoutCity
      , android.widget.TableLayout tableLayoutState
      , android.widget.TextView textViewCity
      , android.widget.TextView textViewNewLeadCurrent
      , android.widget.TextView textViewNewLeadLastMonth
      , android.widget.TextView textViewNewLeadThisMonth
      , android.widget.TextView textViewNewLeadToday
      , android.widget.TextView textViewProgressCurrent
      , android.widget.TextView textViewProgressLastMonth
      , android.widget.TextView textViewProgressThisMonth
      , android.widget.TextView textViewProgressToday
      , android.widget.TextView textViewRejectedCurrent
      , android.widget.TextView textViewRejectedLastMonth
      , android.widget.TextView textViewRejectedThisMonth
      , android.widget.TextView textViewRejectedToday
      , android.widget.TextView textViewRepoLeadCurrent
      , android.widget.TextView textViewRepoLeadLastMonth
      , android.widget.TextView textViewRepoLeadThisMonth
      , android.widget.TextView textViewRepoLeadToday
      , android.widget.TextView textViewReportReadyCurrent
      , android.widget.TextView textViewReportReadyLastMonth
      , android.widget.TextView textViewReportReadyThisMonth
      , android.widget.TextView textViewReportReadyToday
      , android.widget.TextView textViewRetailLeadCurrent
      , android.widget.TextView textViewRetailLeadLastMonth
      , android.widget.TextView textViewRetailLeadThisMonth
      , android.widget.TextView textViewRetailLeadToday
      , android.widget.TextView textViewState
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tableLayoutCity = tableLayoutCity;
    this.tableLayoutState = tableLayoutState;
    this.textViewCity = textViewCity;
    this.textViewNewLeadCurrent = textViewNewLeadCurrent;
    this.textViewNewLeadLastMonth = textViewNewLeadLastMonth;
    this.textViewNewLeadThisMonth = textViewNewLeadThisMonth;
    this.textViewNewLeadToday = textViewNewLeadToday;
    this.textViewProgressCurrent = textViewProgressCurrent;
    this.textViewProgressLastMonth = textViewProgressLastMonth;
    this.textViewProgressThisMonth = textViewProgressThisMonth;
    this.textViewProgressToday = textViewProgressToday;
    this.textViewRejectedCurrent = textViewRejectedCurrent;
    this.textViewRejectedLastMonth = textViewRejectedLastMonth;
    this.textViewRejectedThisMonth = textViewRejectedThisMonth;
    this.textViewRejectedToday = textViewRejectedToday;
    this.textViewRepoLeadCurrent = textViewRepoLeadCurrent;
    this.textViewRepoLeadLastMonth = textViewRepoLeadLastMonth;
    this.textViewRepoLeadThisMonth = textViewRepoLeadThisMonth;
    this.textViewRepoLeadToday = textViewRepoLeadToday;
    this.textViewReportReadyCurrent = textViewReportReadyCurrent;
    this.textViewReportReadyLastMonth = textViewReportReadyLastMonth;
    this.textViewReportReadyThisMonth = textViewReportReadyThisMonth;
    this.textViewReportReadyToday = textViewReportReadyToday;
    this.textViewRetailLeadCurrent = textViewRetailLeadCurrent;
    this.textViewRetailLeadLastMonth = textViewRetailLeadLastMonth;
    this.textViewRetailLeadThisMonth = textViewRetailLeadThisMonth;
    this.textViewRetailLeadToday = textViewRetailLeadToday;
    this.textViewState = textViewState;
  }

  @NonNull
  public static FragmentClientDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with DataBindingUtil.getDefaultComponent(). With attachToRoot
    // true the inflated view is added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentClientDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dashboard layout and returns its binding, typed through the generic argument;
    // component may be null.
    return ViewDataBinding.<FragmentClientDashboardBinding>inflateInternal(inflater, R.layout.fragment_client_dashboard, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentClientDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentClientDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null as the parent and false for attachToRoot, so the returned binding's root is
    // detached.
    return ViewDataBinding.<FragmentClientDashboardBinding>inflateInternal(inflater, R.layout.fragment_client_dashboard, null, false, component);
  }
  @NonNull
  public static FragmentClientDashboardBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_client_dashboard; same as the two-argument form
    // with the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentClientDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind is given the layout id and its result is cast here; the cast assumes the
    // view came from fragment_client_dashboard.
    return (FragmentClientDashboardBinding)bind(component, view, R.layout.fragment_client_dashboard);
  }
}
