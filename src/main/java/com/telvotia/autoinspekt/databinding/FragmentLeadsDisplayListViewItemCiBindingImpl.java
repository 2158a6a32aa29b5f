/*
 * Binds one row of the ci list layout. The static table gives fifteen id-mapped views slots 2 to
 * 16, and slots 0 and 1 hold the root RelativeLayout and textViewLeadId in the 17-slot array that
 * mapBindings fills. Only textViewLeadId shows bound data. setLead marks bit 0x1, notifies
 * property 3 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under the lock and, when either bit is set, writes the lead's reference number.
 */
package com.telvotia.autoinspekt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

public class FragmentLeadsDisplayListViewItemCiBindingImpl extends FragmentLeadsDisplayListViewItemCiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 need no entry here; the constructor reads them directly.
        sViewsWithIds.put(R.id.linLayLeadDetails, 2);
        sViewsWithIds.put(R.id.textViewRegistrationId, 3);
        sViewsWithIds.put(R.id.textViewClient, 4);
        sViewsWithIds.put(R.id.textVisitType, 5);
        sViewsWithIds.put(R.id.textViewLocation, 6);
        sViewsWithIds.put(R.id.textViewAmountToBeCollected, 7);
        sViewsWithIds.put(R.id.textViewMMV, 8);
        sViewsWithIds.put(R.id.linLayFooterInfo, 9);
        sViewsWithIds.put(R.id.textViewVehicleType, 10);
        sViewsWithIds.put(R.id.textViewPIInspectionInsuranceType, 11);
        sViewsWithIds.put(R.id.textViewAging, 12);
        sViewsWithIds.put(R.id.buttonAppointment, 13);
        sViewsWithIds.put(R.id.buttonValuate, 14);
        sViewsWithIds.put(R.id.buttonCall, 15);
        sViewsWithIds.put(R.id.buttonShuffle, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentLeadsDisplayListViewItemCiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, indexes 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentLeadsDisplayListViewItemCiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order is the parent's parameter order: bindings[13], buttonAppointment, comes first and
        // bindings[5], textVisitType, last, while bindings[1] lands in textViewLeadId as the tenth
        // view.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatButton) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewLeadId.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the lead number is written, or cleared to null text, even
        // if setLead never runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 alone, the bit meaning everything is stale.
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
        // 3 is the lead variable id, also used by notifyPropertyChanged in setLead; a value that
        // is not a Leads fails the cast.
        if (3 == variableId) {
            setLead((com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLead(@Nullable com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads Lead) {
        // The field assignment is unsynchronized; only the dirty bit is set under the lock.
        this.mLead = Lead;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property 3 are told first; the view itself updates in the scheduled
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setLead arriving mid-pass leaves its bit
        // set for a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leadLeadReferenceNo = null;
        // A single read of mLead keeps the null test and the getter on the same object.
        com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads lead = mLead;

        // Example: flags 0x2 from invalidateAll give 0x2 & 0x3 = 2, non-zero, so the number is
        // read when lead is non-null; a null lead leaves leadLeadReferenceNo null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (lead != null) {
                    // read lead.leadReferenceNo
                    leadLeadReferenceNo = lead.getLeadReferenceNo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadId, leadLeadReferenceNo);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
