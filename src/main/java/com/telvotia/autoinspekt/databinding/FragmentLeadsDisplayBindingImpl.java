/*
 * Connects the leads display screen layout to typed view references. A static table maps view ids
 * to slots of a 15-element array, mapBindings fills that array from the inflated tree, and the
 * private constructor hands the slots to the parent class's fields in parameter order. The only
 * variable, a LeadsDisplayViewModel, is stored but feeds no view, so executeBindings just clears
 * the dirty flags. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags and
 * touch it only under the instance lock.
 */
package com.telvotia.autoinspekt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

public class FragmentLeadsDisplayBindingImpl extends FragmentLeadsDisplayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0, 1 and 2 have no entry here; the constructor reads them as the root
        // ConstraintLayout, mboundView1 and linLayVehicleCount.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_not_available, 3);
        sViewsWithIds.put(R.id.layout_vehicle_count_four_wheeler, 4);
        sViewsWithIds.put(R.id.layout_vehicle_count_three_wheeler, 5);
        sViewsWithIds.put(R.id.layout_vehicle_count_two_wheeler, 6);
        sViewsWithIds.put(R.id.layout_vehicle_count_fe, 7);
        sViewsWithIds.put(R.id.layout_vehicle_count_cv, 8);
        sViewsWithIds.put(R.id.layout_vehicle_count_ce, 9);
        sViewsWithIds.put(R.id.shimmerFrameLayout, 10);
        sViewsWithIds.put(R.id.swipeToRefreshLayout, 11);
        sViewsWithIds.put(R.id.leadRecyclerView, 12);
        sViewsWithIds.put(R.id.imageButtonClear, 13);
        sViewsWithIds.put(R.id.editTextSearchButton, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentLeadsDisplayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length, one more than the highest slot, 14, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLeadsDisplayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed local fields. The casts follow the parent constructor's
        // parameter order, not slot order, so any edit must keep both in step; a slot holding a
        // view of another type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            );
        this.linLayVehicleCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so hasPendingBindings reports true until
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any bits already set are replaced by the single bit
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value the field holds
            // before the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is handled, and its value must be a LeadsDisplayViewModel or null or
        // the cast throws; any other id changes nothing and returns false.
        if (4 == variableId) {
            setViewModel((com.telvotia.autoinspekt.appmodules.leadsdisplay.viewmodel.LeadsDisplayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telvotia.autoinspekt.appmodules.leadsdisplay.viewmodel.LeadsDisplayViewModel ViewModel) {
        // Sets no dirty bit, sends no change notice and requests no rebind, so a new view model
        // does not by itself refresh any view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated; clearing the flags is the whole pass and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
