/*
 * Layout lookup runs once, from the public constructor: mapBindings fills a nine-slot array using
 * the id table in the static block, the private constructor casts those slots into the
 * superclass's view fields, and invalidateAll queues the first rebind. mDirtyFlags is shared by
 * invalidateAll, hasPendingBindings and executeBindings under the instance lock. setVariable and
 * setLead only replace mLead and do not touch the flags.
 */
package com.telvotia.autoinspekt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

/**
 * Finds the views of fragment_client_lead_details_list_view_item: the root by its tag, the others
 * by id. It stores the lead variable for the code to read; no view shows it, so a rebind changes
 * nothing.
 */
public class FragmentClientLeadDetailsListViewItemBindingImpl extends FragmentClientLeadDetailsListViewItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so these ids start at 1, and each must stay below the count
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewLeadId, 1);
        sViewsWithIds.put(R.id.textViewRegistrationId, 2);
        sViewsWithIds.put(R.id.textViewClient, 3);
        sViewsWithIds.put(R.id.textViewLocation, 4);
        sViewsWithIds.put(R.id.ratingBar, 5);
        sViewsWithIds.put(R.id.imageButtonDownload, 6);
        sViewsWithIds.put(R.id.imageButtonViewReport, 7);
        sViewsWithIds.put(R.id.imageButtonSendReport, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentClientLeadDetailsListViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 9 gives slots 0 to 8: the root plus the eight ids above. A new id in the
        // table needs a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentClientLeadDetailsListViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked. The casts follow the superclass
        // parameter order, not the table order, so slot 6 is passed first.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.RatingBar) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings needed the root's tag only to find it. setRootTag then records this binding
        // on the root, so later lookups of the view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set every flag bit. It narrows them to 0x2 and
        // queues the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 3 goes to setLead. A value of the wrong type throws ClassCastException, and null
        // clears the lead. Any other id returns false and changes nothing.
        if (3 == variableId) {
            setLead((com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.LeadsData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLead(@Nullable com.telvotia.autoinspekt.appmodules.clientexecutivelogin.model.LeadsData Lead) {
        // No dirty bit is set and no rebind is requested, so only code that reads the lead back
        // sees the change.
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
