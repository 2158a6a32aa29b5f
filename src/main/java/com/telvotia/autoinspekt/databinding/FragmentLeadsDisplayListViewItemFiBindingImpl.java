/*
 * Binds one Leads object to a list item layout and shows the lead's reference number in the
 * lead-id text view. The constructor finds every view once through mapBindings, passes them to the
 * base class and calls invalidateAll, so the first pass writes the text. setLead and invalidateAll
 * each set a bit in mDirtyFlags under the object's lock and request a rebind. executeBindings
 * later takes and clears those bits, and it rewrites the text view only when either bit is set.
 */
package com.telvotia.autoinspekt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvotia.autoinspekt.R;

public class FragmentLeadsDisplayListViewItemFiBindingImpl extends FragmentLeadsDisplayListViewItemFiBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textViewRegistrationId, 2);
        sViewsWithIds.put(R.id.textViewClient, 3);
        sViewsWithIds.put(R.id.textViewLocation, 4);
        sViewsWithIds.put(R.id.textViewAmountToBeCollected, 5);
        sViewsWithIds.put(R.id.textViewAging, 6);
        sViewsWithIds.put(R.id.buttonAppointment, 7);
        sViewsWithIds.put(R.id.buttonValuate, 8);
        sViewsWithIds.put(R.id.buttonCall, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentLeadsDisplayListViewItemFiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 covers slots 0 to 10, and 10 is the highest slot in sViewsWithIds. For
        // example, buttonAppointment sits in slot 7 and is cast from bindings[7] below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentLeadsDisplayListViewItemFiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the base constructor's parameter order, not slot order, so each cast index
        // must match the slot given in sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewLeadId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 1 alone is enough because executeBindings
                // tests both bits with the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that exists before
            // the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the "lead" variable
        if (3 == variableId) {
            // A value that is not a Leads throws ClassCastException. Any other id returns false so
            // the caller knows this binding has no such variable.
            setLead((com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLead(@Nullable com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads Lead) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mLead = Lead;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners about bindable property id 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setLead that arrives during
            // this pass sets a fresh bit for the next pass. Example: after setLead the flags are
            // 0x1, and 0x1 & 0x3 is nonzero, so the text is rewritten and the flags end at 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringLeadReferenceNoJavaLangString = null;
        com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads Lead = mLead;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null lead leaves the string null, so the text view ends up showing no text.
                if (Lead != null) {
                    // read Lead.leadReferenceNo
                    javaLangStringLeadReferenceNoJavaLangString = Lead.getLeadReferenceNo();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadId, javaLangStringLeadReferenceNoJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Lead
        flag 1 (0x2L): null
    flag mapping end*/
}
