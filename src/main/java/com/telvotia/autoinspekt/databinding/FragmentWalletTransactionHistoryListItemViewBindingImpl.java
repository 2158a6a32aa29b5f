/*
 * Fills the six view fields of the wallet list-item binding from a seven-slot array built by
 * mapBindings, with a LinearLayout root in slot 0, and tags the root with this binding. It accepts
 * one variable, the lead, through setVariable or setLead, and keeps it only in mLead.
 * invalidateAll marks a full invalidation with 0x2, and executeBindings clears the flags without
 * touching any view.
 */
package com.telvotia.autoinspekt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

/**
 * Finds the views of fragment_wallet_transaction_history_list_item_view: the root by its tag, the
 * others by id. It stores the lead variable for the code to read; no view shows it, so a rebind
 * changes nothing.
 */
public class FragmentWalletTransactionHistoryListItemViewBindingImpl extends FragmentWalletTransactionHistoryListItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order below: image takes slot 1 and textViewTransactionAmount slot 6.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.textViewLeadRefId, 2);
        sViewsWithIds.put(R.id.textViewTransactionType, 3);
        sViewsWithIds.put(R.id.textViewVehicleCategory, 4);
        sViewsWithIds.put(R.id.textViewTransactionDate, 5);
        sViewsWithIds.put(R.id.textViewTransactionAmount, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentWalletTransactionHistoryListItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentWalletTransactionHistoryListItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent's alphabetical order: textViewTransactionAmount is third
        // and reads slot 6, and textViewTransactionType is fifth and reads slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // runs.
                mDirtyFlags = 0x2L;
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
        // Only id 3 is accepted and passed to setLead. The cast throws ClassCastException if the
        // object is not a LeadsData, while null passes through. Any other id returns false.
        if (3 == variableId) {
            setLead((com.telvotia.autoinspekt.appmodules.mywallet.model.LeadsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLead(@Nullable com.telvotia.autoinspekt.appmodules.mywallet.model.LeadsData Lead) {
        // Stores the lead without setting a dirty bit or requesting a rebind, so no view is
        // refreshed by this call.
        this.mLead = Lead;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
