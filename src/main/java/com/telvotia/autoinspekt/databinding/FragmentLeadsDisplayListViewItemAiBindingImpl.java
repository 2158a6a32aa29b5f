/*
 * Binds one row of the ai list layout. A static table assigns slots 2 to 11, and slot 0 (the root
 * RelativeLayout) and slot 1 (textViewLeadId) complete the 12-slot array that mapBindings fills.
 * Only textViewLeadId is data-bound. setLead stores the lead, sets dirty bit 0x1, notifies
 * property 3 and requests a rebind. executeBindings then snapshots and clears the flags under the
 * lock and writes the lead's reference number into textViewLeadId. invalidateAll uses bit 0x2, so
 * either bit triggers that write.
 */
package com.telvotia.autoinspekt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

public class FragmentLeadsDisplayListViewItemAiBindingImpl extends FragmentLeadsDisplayListViewItemAiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 have no entry; textViewLeadId sits in slot 1 and is the only view with a
        // binding expression.
        sViewsWithIds.put(R.id.textViewRegistrationId, 2);
        sViewsWithIds.put(R.id.textViewClient, 3);
        sViewsWithIds.put(R.id.textViewLocation, 4);
        sViewsWithIds.put(R.id.textViewAmountToBeCollected, 5);
        sViewsWithIds.put(R.id.textViewChassisNumber, 6);
        sViewsWithIds.put(R.id.textViewAging, 7);
        sViewsWithIds.put(R.id.buttonAppointment, 8);
        sViewsWithIds.put(R.id.buttonValuate, 9);
        sViewsWithIds.put(R.id.buttonCall, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentLeadsDisplayListViewItemAiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 covers slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLeadsDisplayListViewItemAiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so slot numbers jump: bindings[1],
        // textViewLeadId, is the ninth view passed, and bindings[2], textViewRegistrationId, is
        // the last.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.ImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewLeadId.setTag(null);
        setRootTag(root);
        // Makes the first pass write textViewLeadId even if setLead is never called; with mLead
        // still null the view gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2, the bit that marks every expression stale.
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
        // 3 is the lead variable id, the same one setLead passes to notifyPropertyChanged; a value
        // that is not a Leads throws on the cast.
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
        // The field is written outside the lock; only the flag update is synchronized.
        this.mLead = Lead;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The text is not set here; requestRebind only schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen in one locked step, so a setLead made while this pass runs
        // keeps its new bit and gets its own pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leadLeadReferenceNo = null;
        // Read once, so the null check and the getter see the same Leads.
        com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads lead = mLead;

        // 0x3 combines the lead bit 0x1 and the all bit 0x2. For example, after only setLead the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the number is read; with flags 0 the view is left
        // alone.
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
