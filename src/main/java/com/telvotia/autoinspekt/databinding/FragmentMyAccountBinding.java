/*
 * Declares the binding type for the fragment_my_account layout: twenty-seven final view
 * references, a bindable MyAccountViewModel, and static inflate and bind factories. A subclass
 * locates the views, passes them through the protected constructor and implements setViewModel;
 * getViewModel reads back the stored model. Every factory ends in the data binding library's
 * lookup by the layout resource, and the result is cast to this type.
 */
package com.telvotia.autoinspekt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.telvotia.autoinspekt.R;
import com.telvotia.autoinspekt.appmodules.myaccount.viewmodel.MyAccountViewModel;

public abstract class FragmentMyAccountBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected MyAccountViewModel mViewModel;

    /**
     * Arguments are positional. The Impl passes slot casts in exactly this order, so adding or
     * reordering a view means changing both lists together. The Impl passes 0 for
     * _localFieldCount, meaning no observable fields are tracked.
     */
    protected FragmentMyAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout changeProfilePic
        , androidx.appcompat.widget.AppCompatEditText editTextChangePassword
        , androidx.appcompat.widget.AppCompatEditText editTextEmailID
        , androidx.appcompat.widget.AppCompatEditText editTextMobileNo
        , androidx.appcompat.widget.AppCompatEditText editTextRange
        , androidx.appcompat.widget.AppCompatImageView imageViewBaseLocation
        , androidx.appcompat.widget.AppCompatImageView imageViewButtonLogout
        , androidx.appcompat.widget.AppCompatImageView imageViewChangePassword
        , androidx.appcompat.widget.AppCompatImageView imageViewClearDb
        , androidx.appcompat.widget.AppCompatImageView imageViewEditEmailID
        , androidx.appcompat.widget.AppCompatImageView imageViewEditMobileNo
        , android.widget.ImageView imageViewProfilePic
        , androidx.appcompat.widget.AppCompatImageView imageViewRange
        , androidx.appcompat.widget.AppCompatImageView imageViewSyncMaster
        , androidx.appcompat.widget.AppCompatImageView imageViewVerifiedEmailID
        , androidx.appcompat.widget.AppCompatImageView imageViewVerifiedMobNo
        , android.widget.ProgressBar progressBar
        , android.widget.RelativeLayout relativeLayoutBaseLocation
        , android.widget.RelativeLayout relativeLayoutMyRange
        , android.widget.TextView textViewAppVersion
        , androidx.appcompat.widget.AppCompatTextView textViewBaseLocation
        , androidx.appcompat.widget.AppCompatTextView textViewCameraPre
        , android.widget.TextView textViewDefaultCamera
        , android.widget.TextView textViewLocationDetails
        , androidx.appcompat.widget.AppCompatTextView textViewOnline
        , androidx.appcompat.widget.AppCompatTextView textViewUserName
        , android.widget.ToggleButton toggleButtonDefaultCamera
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.changeProfilePic = changeProfilePic;
        this.editTextChangePassword = editTextChangePassword;
        this.editTextEmailID = editTextEmailID;
        this.editTextMobileNo = editTextMobileNo;
        this.editTextRange = editTextRange;
        this.imageViewBaseLocation = imageViewBaseLocation;
        this.imageViewButtonLogout = imageViewButtonLogout;
        this.imageViewChangePassword = imageViewChangePassword;
        this.imageViewClearDb = imageViewClearDb;
        this.imageViewEditEmailID = imageViewEditEmailID;
        this.imageViewEditMobileNo = imageViewEditMobileNo;
        this.imageViewProfilePic = imageViewProfilePic;
        this.imageViewRange = imageViewRange;
        this.imageViewSyncMaster = imageViewSyncMaster;
        this.imageViewVerifiedEmailID = imageViewVerifiedEmailID;
        this.imageViewVerifiedMobNo = imageViewVerifiedMobNo;
        this.progressBar = progressBar;
        this.relativeLayoutBaseLocation = relativeLayoutBaseLocation;
        this.relativeLayoutMyRange = relativeLayoutMyRange;
        this.textViewAppVersion = textViewAppVersion;
        this.textViewBaseLocation = textViewBaseLocation;
        this.textViewCameraPre = textViewCameraPre;
        this.textViewDefaultCamera = textViewDefaultCamera;
        this.textViewLocationDetails = textViewLocationDetails;
        this.textViewOnline = textViewOnline;
        this.textViewUserName = textViewUserName;
        this.toggleButtonDefaultCamera = toggleButtonDefaultCamera;
    }

    /**
     * Implemented by the subclass, and a null model is allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable MyAccountViewModel ViewModel);

    @Nullable
    public MyAccountViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final android.widget.LinearLayout changeProfilePic;
    /**
     * The four AppCompatEditText fields come from slots 6, 12, 9 and 22 of the Impl's bindings
     * array. This binding never sets or reads their text.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editTextChangePassword;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editTextEmailID;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editTextMobileNo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText editTextRange;
    /**
     * Most image views are AppCompatImageView, but imageViewProfilePic is a plain ImageView. Each
     * field type must match the class that the Impl casts its slot to, or construction throws
     * ClassCastException.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewBaseLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewButtonLogout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewChangePassword;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewClearDb;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewEditEmailID;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewEditMobileNo;
    @NonNull
    public final android.widget.ImageView imageViewProfilePic;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewRange;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewSyncMaster;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewVerifiedEmailID;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewVerifiedMobNo;
    /**
     * progressBar is taken from slot 26. Like every other view here, it is exposed as is, and no
     * state of it is bound.
     */
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutBaseLocation;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutMyRange;
    @NonNull
    public final android.widget.TextView textViewAppVersion;
    /**
     * textViewBaseLocation, textViewCameraPre, textViewOnline and textViewUserName are
     * AppCompatTextViews, while the other three text views are plain TextViews; the casts in the
     * Impl follow the same split.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewBaseLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewCameraPre;
    @NonNull
    public final android.widget.TextView textViewDefaultCamera;
    @NonNull
    public final android.widget.TextView textViewLocationDetails;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewOnline;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewUserName;
    /**
     * The toggle's checked state is not bound by this class; only the widget reference is exposed.
     */
    @NonNull
    public final android.widget.ToggleButton toggleButtonDefaultCamera;
    @NonNull
    public static FragmentMyAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMyAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_my_account and returns its binding. The cast
        // succeeds only if the library maps that layout to a subclass of this type.
        return ((FragmentMyAccountBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_account, root, attachToRoot, component));
    }
    @NonNull
    public static FragmentMyAccountBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the ScrollView root's layout parameters are not resolved
        // against any container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMyAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return ((FragmentMyAccountBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_account, null, false, component));
    }
    public static FragmentMyAccountBinding bind(@NonNull android.view.View view) {
        // The view should be the root of this layout, and the default component is used.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMyAccountBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the library which binding to build or return for the view.
        return (FragmentMyAccountBinding)bind(component, view, R.layout.fragment_my_account);
    }
}
