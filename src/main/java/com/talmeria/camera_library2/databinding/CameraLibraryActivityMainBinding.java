/*
 * Data-binding class for the camera library main activity layout, exposing its root
 * FragmentContainerView. Every static factory ends in ViewDataBinding.inflateInternal or bind with
 * that layout id; overloads without a component pass DataBindingUtil's default component, and the
 * component-taking overloads are deprecated.
 */
package com.talmeria.camera_library2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.talmeria.camera_library2.R;

public abstract class CameraLibraryActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Passes the binding component, root and count of observed local fields to ViewDataBinding,
     * then keeps the container reference.
     */
    protected CameraLibraryActivityMainBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static CameraLibraryActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Equivalent to the deprecated overload below with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CameraLibraryActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CameraLibraryActivityMainBinding)ViewDataBinding.<CameraLibraryActivityMainBinding>inflateInternal(inflater, R.layout.camera_library_activity_main, root, attachToRoot, component);
    }
    @NonNull
    public static CameraLibraryActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CameraLibraryActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent the inflated view is not attached and gets no parent layout parameters.
        return (CameraLibraryActivityMainBinding)ViewDataBinding.<CameraLibraryActivityMainBinding>inflateInternal(inflater, R.layout.camera_library_activity_main, null, false, component);
    }
    public static CameraLibraryActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CameraLibraryActivityMainBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds an existing view against this layout id rather than inflating a new one.
        return (CameraLibraryActivityMainBinding)bind(component, view, R.layout.camera_library_activity_main);
    }
}
