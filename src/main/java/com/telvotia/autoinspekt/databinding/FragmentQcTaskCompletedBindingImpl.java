/*
 * Fills the sixteen fields of the fragment_qc_task_completed binding from one walk of the inflated
 * tree, whose root is a ScrollView. mapBindings returns a seventeen-slot array in which slot 0 is
 * the root found by its tag and slots 1 to 16 are the views listed in sViewsWithIds. The
 * constructor casts each slot, hands the views up, and then tags the root with this binding.
 * Afterwards the dirty flag is the only changing state: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package com.telvotia.autoinspekt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

/**
 * Finds the views of fragment_qc_task_completed: the root by its tag, the others by id. The layout
 * has no variables, so a rebind changes nothing.
 */
public class FragmentQcTaskCompletedBindingImpl extends FragmentQcTaskCompletedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 16 in the order listed below. Adding a view means a new slot here, a
        // larger count in the constructor and a new argument to the parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageButtonCalendarBack, 1);
        sViewsWithIds.put(R.id.textViewMonth, 2);
        sViewsWithIds.put(R.id.textViewYear, 3);
        sViewsWithIds.put(R.id.imageButtonCalendarNext, 4);
        sViewsWithIds.put(R.id.linLaySelectInspectionType, 5);
        sViewsWithIds.put(R.id.spinnerInspectionType, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.cardViewQCCompleted, 8);
        sViewsWithIds.put(R.id.textViewQCCompletedValue, 9);
        sViewsWithIds.put(R.id.cardViewQCApproved, 10);
        sViewsWithIds.put(R.id.textViewQCApproved, 11);
        sViewsWithIds.put(R.id.textViewQCApprovedValue, 12);
        sViewsWithIds.put(R.id.cardViewQCPending, 13);
        sViewsWithIds.put(R.id.textViewQCPendingValue, 14);
        sViewsWithIds.put(R.id.cardViewQCHold, 15);
        sViewsWithIds.put(R.id.textViewQCHoldValue, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentQcTaskCompletedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the sixteen id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentQcTaskCompletedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked per parameter, not in order: cardViewQCApproved is first and comes from
        // slot 10, and cardViewQCCompleted comes from slot 8. Likewise textViewQCHoldValue reads
        // slot 16 ahead of textViewQCPendingValue from slot 14.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        // The cast assumes the layout's top element is a ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Any nonzero flag counts as pending, including the all-ones start value.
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
            // Nothing is copied into the views; clearing the flag ends the pending rebind.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
