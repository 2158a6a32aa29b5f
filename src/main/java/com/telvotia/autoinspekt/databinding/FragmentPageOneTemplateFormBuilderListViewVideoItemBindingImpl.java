/*
 * Builds the video-item binding from an inflated view. mapBindings fills a two-slot array with the
 * root at index 0 and, at index 1, the view that sViewsWithIds maps there. The private constructor
 * hands that view to the base class. The dirty long starts as all ones, invalidateAll sets it to
 * 0x2 and asks for a rebind, and executeBindings resets it to zero with no view to update.
 */
package com.telvotia.autoinspekt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telvotia.autoinspekt.R;

/**
 * Finds the views of fragment_page_one_template_form_builder_list_view_video_item: the root by its
 * tag, the others by id. It stores the dynamicViewDataModel variable for the code to read; no view
 * shows it, so a rebind changes nothing.
 */
public class FragmentPageOneTemplateFormBuilderListViewVideoItemBindingImpl extends FragmentPageOneTemplateFormBuilderListViewVideoItemBinding  {

    /**
     * Null because the layout includes no other binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps R.id.textViewVideoCapture to slot 1 of the array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewVideoCapture, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPageOneTemplateFormBuilderListViewVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: one for the root and one for the view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentPageOneTemplateFormBuilderListViewVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to TextView and becomes textViewVideoCapture. The 0 tells the base class
        // that no observable fields are tracked, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's tag after mapBindings has used it to locate the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings sets the
                // flags back to zero.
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
        // Only id 1 is accepted. Every other id returns false, telling the caller that the
        // variable is not part of this layout.
        if (1 == variableId) {
            setDynamicViewDataModel((com.telvotia.autoinspekt.common.model.DynamicViewInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDynamicViewDataModel(@Nullable com.telvotia.autoinspekt.common.model.DynamicViewInfo DynamicViewDataModel) {
        this.mDynamicViewDataModel = DynamicViewDataModel;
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
