/*
 * Builds the fragment_pick_up_details binding by having mapBindings walk the inflated tree into a
 * 28-slot array and casting each slot into the parent's view fields. The root LinearLayout sits in
 * slot 0; slots 1 to 27 come from the id table in the static block. A single dirty bit tracks
 * pending work: invalidateAll sets it and requests a rebind, and executeBindings clears it without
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
 * Finds the views of fragment_pick_up_details: the root by its tag, the others by id. The layout
 * has no variables, so a rebind changes nothing.
 */
public class FragmentPickUpDetailsBindingImpl extends FragmentPickUpDetailsBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The private constructor reads slots
        // by these numbers, so adding a view means adding an entry here, raising the slot count in
        // the public constructor and casting the new slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlSearchBox, 1);
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.llSort, 3);
        sViewsWithIds.put(R.id.tvAIRetail, 4);
        sViewsWithIds.put(R.id.tvAIRepo, 5);
        sViewsWithIds.put(R.id.tvAIOthers, 6);
        sViewsWithIds.put(R.id.rlBike, 7);
        sViewsWithIds.put(R.id.butBike, 8);
        sViewsWithIds.put(R.id.tvBike, 9);
        sViewsWithIds.put(R.id.rlAuto, 10);
        sViewsWithIds.put(R.id.butAuto, 11);
        sViewsWithIds.put(R.id.tvAuto, 12);
        sViewsWithIds.put(R.id.rlCar, 13);
        sViewsWithIds.put(R.id.butCar, 14);
        sViewsWithIds.put(R.id.tvCar, 15);
        sViewsWithIds.put(R.id.rlCV, 16);
        sViewsWithIds.put(R.id.butCV, 17);
        sViewsWithIds.put(R.id.tvCV, 18);
        sViewsWithIds.put(R.id.rlTractor, 19);
        sViewsWithIds.put(R.id.butTractor, 20);
        sViewsWithIds.put(R.id.tvTractor, 21);
        sViewsWithIds.put(R.id.rlCE, 22);
        sViewsWithIds.put(R.id.butCE, 23);
        sViewsWithIds.put(R.id.tvCE, 24);
        sViewsWithIds.put(R.id.seekBar, 25);
        sViewsWithIds.put(R.id.ivTrackLoc, 26);
        sViewsWithIds.put(R.id.progressBar, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 28 is the slot count: the root at 0 plus the 27 ids in sViewsWithIds. mapBindings fills the
     * array inside the this(...) call, which has to come first.
     */
    public FragmentPickUpDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Reads the slots in the parent constructor's parameter order rather than slot order; for
     * example butAuto comes from slot 11 and butBike from slot 8.
     */
    private FragmentPickUpDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.SeekBar) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for lookup, then setRootTag stores this binding on
        // the root view so it can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so executeBindings runs on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's starting value of all ones with the single bit this binding
                // uses; hasPendingBindings and executeBindings take the same lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction or invalidateAll until executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts no variable id and always returns false, because the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; there are no expressions to evaluate, so the views keep whatever
     * values other code sets on them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
