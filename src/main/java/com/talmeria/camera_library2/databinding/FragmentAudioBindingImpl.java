/*
 * Concrete binding for fragment_audio. The public constructor lets mapBindings walk the view tree
 * once, filling a four-slot array where slot 0 is the root and slots 1 to 3 are the views listed
 * in sViewsWithIds. It then hands those views to FragmentAudioBinding. Dirty flags track pending
 * work: they start all set, invalidateAll narrows them to 0x2, and executeBindings clears them
 * without touching any view, since the layout binds no expressions.
 */
package com.talmeria.camera_library2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmeria.camera_library2.R;
import com.talmeria.camera_library2.audiocapture.ui.AudioFragment;

@SuppressWarnings("unchecked")
public class FragmentAudioBindingImpl extends FragmentAudioBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are slot numbers in the bindings array, and 1 to 3 must match the casts in
        // the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fabRecordAudio, 1);
        sViewsWithIds.put(R.id.progressLayout, 2);
        sViewsWithIds.put(R.id.textCountDown, 3);
    }

    public FragmentAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // The line above cleared the root's layout tag, which the mapper and mapBindings have
        // already read; setRootTag then stores this binding on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets flag 1 alone, per the mapping below; any nonzero value counts as
                // pending in hasPendingBindings.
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
        // Id 2 is fragment in the mapper's variable table; any other id leaves the binding
        // unchanged and returns false.
        if (2 == variableId) {
            setFragment((AudioFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable AudioFragment Fragment) {
        // This only stores the field: no dirty flag is set and no rebind is requested, since
        // nothing in the layout reads it.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are bound, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and reset under the same lock as invalidateAll, so no flag is set between the read
        // and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the layout has no expressions
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
