/*
 * Concrete binding for the fragment_my_account layout. It locates its twenty-eight view slots once
 * and hands them to the base class, but binds no data; executeBindings only clears pending flags.
 * setViewModel stores the model without marking anything dirty or requesting a rebind, so the view
 * model never changes what the views show through this class. invalidateAll and hasPendingBindings
 * follow the same flag protocol as the lead item bindings, with bit 1 as the only bit ever set.
 */
package com.telvotia.autoinspekt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvotia.autoinspekt.R;
import com.telvotia.autoinspekt.appmodules.myaccount.viewmodel.MyAccountViewModel;

public class FragmentMyAccountBindingImpl extends FragmentMyAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.changeProfilePic, 1);
        sViewsWithIds.put(R.id.imageViewProfilePic, 2);
        sViewsWithIds.put(R.id.textViewUserName, 3);
        sViewsWithIds.put(R.id.textViewOnline, 4);
        sViewsWithIds.put(R.id.imageViewButtonLogout, 5);
        sViewsWithIds.put(R.id.editTextChangePassword, 6);
        sViewsWithIds.put(R.id.imageViewChangePassword, 7);
        sViewsWithIds.put(R.id.imageViewVerifiedMobNo, 8);
        sViewsWithIds.put(R.id.editTextMobileNo, 9);
        sViewsWithIds.put(R.id.imageViewEditMobileNo, 10);
        sViewsWithIds.put(R.id.imageViewVerifiedEmailID, 11);
        sViewsWithIds.put(R.id.editTextEmailID, 12);
        sViewsWithIds.put(R.id.imageViewEditEmailID, 13);
        sViewsWithIds.put(R.id.textViewCameraPre, 14);
        sViewsWithIds.put(R.id.textViewDefaultCamera, 15);
        sViewsWithIds.put(R.id.toggleButtonDefaultCamera, 16);
        sViewsWithIds.put(R.id.textViewLocationDetails, 17);
        sViewsWithIds.put(R.id.relativeLayoutBaseLocation, 18);
        sViewsWithIds.put(R.id.textViewBaseLocation, 19);
        sViewsWithIds.put(R.id.imageViewBaseLocation, 20);
        sViewsWithIds.put(R.id.relativeLayoutMyRange, 21);
        sViewsWithIds.put(R.id.editTextRange, 22);
        sViewsWithIds.put(R.id.imageViewRange, 23);
        sViewsWithIds.put(R.id.textViewAppVersion, 24);
        sViewsWithIds.put(R.id.imageViewSyncMaster, 25);
        sViewsWithIds.put(R.id.progressBar, 26);
        sViewsWithIds.put(R.id.imageViewClearDb, 27);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentMyAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 28 is the root plus the 27 listed slots; imageViewClearDb, at 27, is the
        // highest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentMyAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor. For example, the first argument,
        // changeProfilePic, comes from slot 1, and the fourth, editTextMobileNo, from slot 9.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ToggleButton) bindings[16]
            );
        // The root is cast to ScrollView, so a different root class in the layout would throw
        // ClassCastException here.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 1 set and requests a rebind; the pass that follows only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag written. Since no method here sets bit 0, an assignment
                // and an OR would have the same effect.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because the start
            // value is all ones and invalidateAll then sets 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the binding id of the "viewModel" variable
        if (4 == variableId) {
            // The variable is cast unchecked, so an object that is not a MyAccountViewModel throws
            // ClassCastException. Other ids return false.
            setViewModel((com.telvotia.autoinspekt.appmodules.myaccount.viewmodel.MyAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MyAccountViewModel ViewModel) {
        // Only stores the model. It sets no flag, calls no notifyPropertyChanged and makes no
        // requestRebind, so listeners of the binding are not told about the change.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields to report on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout, only the pending flags are cleared
        synchronized(this) {
            // Uses the same lock as invalidateAll and hasPendingBindings, so hasPendingBindings
            // reads false after this returns unless a new invalidateAll has set bit 1 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
