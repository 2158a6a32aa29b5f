/*
 * Connects one inflated offline-lead row to its six view fields and stores the lead given to it.
 * mapBindings fills a 7-slot array: slot 0 is the root LinearLayout and slots 1 to 6 are the ids
 * in sViewsWithIds. The private constructor casts each slot. A lead reaches mLead either directly
 * through setLead or through setVariable by id. mDirtyFlags is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.telvotia.autoinspekt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

/**
 * Finds the views of fragment_offline_leads_list_view_item: the root by its tag, the others by id.
 * It stores the lead variable for the code to read; no view shows it, so a rebind changes nothing.
 */
public class FragmentOfflineLeadsListViewItemBindingImpl extends FragmentOfflineLeadsListViewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewLeadId, 1);
        sViewsWithIds.put(R.id.textViewOfflineCompleted, 2);
        sViewsWithIds.put(R.id.textViewMainApiSynced, 3);
        sViewsWithIds.put(R.id.textViewImagesUploaded, 4);
        sViewsWithIds.put(R.id.textViewVideoSynced, 5);
        sViewsWithIds.put(R.id.buttonSync, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOfflineLeadsListViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOfflineLeadsListViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // buttonSync, the first argument, comes from slot 6 because R.id.buttonSync is mapped to
        // 6.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is nonzero, so hasPendingBindings reports true until executeBindings zeroes
                // the flags.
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
        // Only id 3 is accepted. Any other id leaves mLead as it was and returns false, so the
        // caller knows the value was not taken.
        if (3 == variableId) {
            // The cast throws ClassCastException if the value is not an OfflineLeadModel. Null
            // passes the cast and clears the lead.
            setLead((com.telvotia.autoinspekt.appmodules.offlineleadspage.model.OfflineLeadModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLead(@Nullable com.telvotia.autoinspekt.appmodules.offlineleadspage.model.OfflineLeadModel Lead) {
        // Stores the reference only: no dirty bit is set and no rebind is requested, which matches
        // executeBindings reading nothing from it.
        this.mLead = Lead;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the base was given a local field count of 0.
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
