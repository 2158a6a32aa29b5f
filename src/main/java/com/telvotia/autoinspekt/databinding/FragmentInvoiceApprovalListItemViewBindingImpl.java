/*
 * Builds the binding from an inflated row. mapBindings fills seven slots: the root goes in slot 0
 * and the six row views in slots 1 to 6, by their ids. The private constructor reorders the slots
 * into the superclass parameter order. setVariable sends variable id 3 to setLead, which only
 * stores the lead. setLead neither raises a dirty bit nor requests a rebind, so executeBindings
 * has no view to update and just clears the flags.
 */
package com.telvotia.autoinspekt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

/**
 * Finds the views of fragment_invoice_approval_list_item_view: the root by its tag, the others by
 * id. It stores the lead variable for the code to read; no view shows it, so a rebind changes
 * nothing.
 */
public class FragmentInvoiceApprovalListItemViewBindingImpl extends FragmentInvoiceApprovalListItemViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes the private constructor reads; for example,
        // textViewInvoiceNumber sits in slot 1 and buttonInvoiceStatusApproved in slot 6.
        sViewsWithIds.put(R.id.textViewInvoiceNumber, 1);
        sViewsWithIds.put(R.id.textViewInvoiceAmount, 2);
        sViewsWithIds.put(R.id.textViewInvoiceDate, 3);
        sViewsWithIds.put(R.id.buttonInvoiceViewReport, 4);
        sViewsWithIds.put(R.id.buttonInvoiceStatus, 5);
        sViewsWithIds.put(R.id.buttonInvoiceStatusApproved, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentInvoiceApprovalListItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentInvoiceApprovalListItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered into the superclass order: slot 5 becomes buttonInvoiceStatus,
        // slot 6 buttonInvoiceStatusApproved and slot 4 buttonInvoiceViewReport, then the text
        // views from slots 2, 3 and 1.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that located the root, then setRootTag marks the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 where the other bindings set 0x1; no code in this class sets any
                // other bit.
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
        // For example, setVariable(3, lead) stores lead and returns true, and setVariable(5, x)
        // returns false. A value that is not a LeadsData throws ClassCastException, while null is
        // stored as null.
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
        // Writes only the field: mDirtyFlags is left unchanged and neither notifyPropertyChanged
        // nor requestRebind is called.
        this.mLead = Lead;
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
