/*
 * Builds the dashboard binding from an inflated view tree. The public constructor calls
 * mapBindings once to collect 29 views into an array: slot 0 holds the root ScrollView, and slots
 * 1 to 28 hold the ids listed in sViewsWithIds. The private constructor casts those slots to the
 * superclass parameters, clears the root's tag and records the binding on the root. The dirty-flag
 * methods then follow one cycle: invalidateAll sets the flag and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings is true in between.
 */
package com.telvotia.autoinspekt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

/**
 * Finds the views of fragment_client_dashboard: the root by its tag, the others by id. The layout
 * has no variables, so a rebind changes nothing.
 */
public class FragmentClientDashboardBindingImpl extends FragmentClientDashboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order listed here: state and city first, then the grid row by row with
        // four columns each. This order differs from the superclass argument order, and the 28 ids
        // take slots 1 to 28.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewState, 1);
        sViewsWithIds.put(R.id.tableLayoutState, 2);
        sViewsWithIds.put(R.id.textViewCity, 3);
        sViewsWithIds.put(R.id.tableLayoutCity, 4);
        sViewsWithIds.put(R.id.textViewNewLeadCurrent, 5);
        sViewsWithIds.put(R.id.textViewNewLeadToday, 6);
        sViewsWithIds.put(R.id.textViewNewLeadThisMonth, 7);
        sViewsWithIds.put(R.id.textViewNewLeadLastMonth, 8);
        sViewsWithIds.put(R.id.textViewProgressCurrent, 9);
        sViewsWithIds.put(R.id.textViewProgressToday, 10);
        sViewsWithIds.put(R.id.textViewProgressThisMonth, 11);
        sViewsWithIds.put(R.id.textViewProgressLastMonth, 12);
        sViewsWithIds.put(R.id.textViewRejectedCurrent, 13);
        sViewsWithIds.put(R.id.textViewRejectedToday, 14);
        sViewsWithIds.put(R.id.textViewRejectedThisMonth, 15);
        sViewsWithIds.put(R.id.textViewRejectedLastMonth, 16);
        sViewsWithIds.put(R.id.textViewReportReadyCurrent, 17);
        sViewsWithIds.put(R.id.textViewReportReadyToday, 18);
        sViewsWithIds.put(R.id.textViewReportReadyThisMonth, 19);
        sViewsWithIds.put(R.id.textViewReportReadyLastMonth, 20);
        sViewsWithIds.put(R.id.textViewRetailLeadCurrent, 21);
        sViewsWithIds.put(R.id.textViewRetailLeadToday, 22);
        sViewsWithIds.put(R.id.textViewRetailLeadThisMonth, 23);
        sViewsWithIds.put(R.id.textViewRetailLeadLastMonth, 24);
        sViewsWithIds.put(R.id.textViewRepoLeadCurrent, 25);
        sViewsWithIds.put(R.id.textViewRepoLeadToday, 26);
        sViewsWithIds.put(R.id.textViewRepoLeadThisMonth, 27);
        sViewsWithIds.put(R.id.textViewRepoLeadLastMonth, 28);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentClientDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is one root slot plus 28 id slots, so adding an id to sViewsWithIds means raising
        // this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentClientDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are cast by slot, not by position. For example, textViewRepoLeadCurrent is the
        // sixteenth argument but reads slot 25. This is because RepoLead is the last row in
        // sViewsWithIds (slots 25 to 28), while in the parameter list it comes before ReportReady
        // and RetailLead.
        super(bindingComponent, root, 0
            , (android.widget.TableLayout) bindings[4]
            , (android.widget.TableLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // mapBindings found the root by its tag. Clearing the tag here frees it before setRootTag
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending even though no variables exist, so hasPendingBindings is
        // true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
