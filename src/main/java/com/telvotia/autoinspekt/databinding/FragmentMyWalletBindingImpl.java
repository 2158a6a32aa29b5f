/*
 * Connects an inflated fragment_my_wallet view tree to the fields of FragmentMyWalletBinding. The
 * public constructor has mapBindings walk the tree into an 11-slot array: slot 0 is the root
 * ScrollView and slots 1 to 10 are the views listed in sViewsWithIds. The private constructor
 * casts each slot and hands it to the base class. After that only mDirtyFlags changes, always
 * under the object's lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it.
 */
package com.telvotia.autoinspekt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

/**
 * Finds the views of fragment_my_wallet: the root by its tag, the others by id. The layout has no
 * variables, so a rebind changes nothing.
 */
public class FragmentMyWalletBindingImpl extends FragmentMyWalletBinding  {

    /**
     * Null because the layout pulls in no other layouts through include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // numbers start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewTransactionId, 1);
        sViewsWithIds.put(R.id.textViewTransactionDate, 2);
        sViewsWithIds.put(R.id.textViewDepositedAmount, 3);
        sViewsWithIds.put(R.id.textViewTotalAmountEarned, 4);
        sViewsWithIds.put(R.id.textViewAmountPaidTillDate, 5);
        sViewsWithIds.put(R.id.textViewAmountTobePaid, 6);
        sViewsWithIds.put(R.id.textViewTDSDeducted, 7);
        sViewsWithIds.put(R.id.textViewTotalCasesCompleted, 8);
        sViewsWithIds.put(R.id.relativeLayoutTransactionsHistory, 9);
        sViewsWithIds.put(R.id.relativeLayoutApproveInvoice, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMyWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is one root slot plus the ten ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMyWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // the first view passed is slot 10 (relativeLayoutApproveInvoice) and the last is slot 1
        // (textViewTransactionId).
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // mapBindings has already used the root's plain tag, so it is cleared here. setRootTag
        // then records this binding on the root view, so a later lookup from that view returns
        // this object.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every id is refused, so callers always get false.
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
