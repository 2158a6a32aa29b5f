/*
 * Binds one Leads object to the PI list item layout, putting the value of getLeadId into
 * textViewLeadId. The constructor locates all sixteen slots once, passes fifteen of them to the
 * base class, keeps the root RelativeLayout, and calls invalidateAll so the first pass fills the
 * text. setLead and invalidateAll set bits in mDirtyFlags under the object's lock and request a
 * rebind. executeBindings later swaps the bits out and rewrites the text when either bit is set.
 */
package com.telvotia.autoinspekt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvotia.autoinspekt.R;

public class FragmentLeadsDisplayListViewItemPiBindingImpl extends FragmentLeadsDisplayListViewItemPiBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linLayLeadDetails, 2);
        sViewsWithIds.put(R.id.textViewRegistrationId, 3);
        sViewsWithIds.put(R.id.textViewClient, 4);
        sViewsWithIds.put(R.id.textViewLocation, 5);
        sViewsWithIds.put(R.id.textViewAmountToBeCollected, 6);
        sViewsWithIds.put(R.id.textViewMMV, 7);
        sViewsWithIds.put(R.id.linLayFooterInfo, 8);
        sViewsWithIds.put(R.id.textViewVehicleType, 9);
        sViewsWithIds.put(R.id.textViewPIInspectionInsuranceType, 10);
        sViewsWithIds.put(R.id.textViewAging, 11);
        sViewsWithIds.put(R.id.buttonAppointment, 12);
        sViewsWithIds.put(R.id.buttonValuate, 13);
        sViewsWithIds.put(R.id.buttonCall, 14);
        sViewsWithIds.put(R.id.buttonShuffle, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentLeadsDisplayListViewItemPiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 16 because buttonShuffle, in slot 15, has the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentLeadsDisplayListViewItemPiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. For example, the third view,
        // buttonShuffle, comes from bindings[15], and the tenth, textViewLeadId, from bindings[1].
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[12]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the lookup tags of the root and the lead-id view once mapBindings has used them.
        this.mboundView0.setTag(null);
        this.textViewLeadId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: with the flags at 0x2, the test 0x2 & 0x3 is nonzero, so the next
                // executeBindings writes the lead id even if no lead was ever set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any bit remains, including before the first
            // executeBindings has run.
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
            // The variable is cast unchecked, so an object of another type throws
            // ClassCastException. An unknown id only returns false.
            setLead((com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLead(@Nullable com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads Lead) {
        // Only the flag OR is guarded by the lock; the lead reference itself is assigned before
        // it.
        this.mLead = Lead;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // notifyPropertyChanged(3) signals listeners of the lead property, and requestRebind then
        // schedules executeBindings rather than running it here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so this binding never reacts
        // to field changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps a concurrent setLead from
            // being lost; its bit survives for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringLeadIdJavaLangString = null;
        // mLead is read once into a local so the null check and the getter use the same object.
        com.telvotia.autoinspekt.bl.dal.local.db.room.entities.Leads Lead = mLead;

        if ((dirtyFlags & 0x3L) != 0) {
                // When the lead is null the string stays null, and the text view is left showing
                // no text.
                if (Lead != null) {
                    // read Lead.leadId
                    javaLangStringLeadIdJavaLangString = Lead.getLeadId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewLeadId, javaLangStringLeadIdJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Lead
        flag 1 (0x2L): null
    flag mapping end*/
}
