/*
 * Gives typed access to the fragment_audio layout. The three views with ids are held as final
 * fields, and the one variable, the AudioFragment, is kept in mFragment. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.fragment_audio. The
 * object returned is the FragmentAudioBindingImpl built by DataBinderMapperImpl's getDataBinder.
 */
package com.talmeria.camera_library2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmeria.camera_library2.R;
import com.talmeria.camera_library2.audiocapture.ui.AudioFragment;

public abstract class FragmentAudioBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton fabRecordAudio;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final TextView textCountDown;

    /**
     * Written by setFragment in FragmentAudioBindingImpl; getFragment returns null until then.
     */
    @Bindable
    protected AudioFragment mFragment;

    /**
     * The views arrive already found, in the order the concrete class casts them; _localFieldCount
     * is the number of observed fields, which that class passes as 0.
     */
    protected FragmentAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton fabRecordAudio, LinearLayout progressLayout, TextView textCountDown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabRecordAudio = fabRecordAudio;
        this.progressLayout = progressLayout;
        this.textCountDown = textCountDown;
    }

    public abstract void setFragment(@Nullable AudioFragment fragment);

    @Nullable
    public AudioFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component; the layout is attached to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAudioBinding)ViewDataBinding.<FragmentAudioBinding>inflateInternal(inflater, R.layout.fragment_audio, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, no parent layout params are applied and the view comes back unattached.
        return (FragmentAudioBinding)ViewDataBinding.<FragmentAudioBinding>inflateInternal(inflater, R.layout.fragment_audio, null, false, component);
    }
    public static FragmentAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAudioBinding bind(@NonNull View view, @Nullable Object component) {
        // Inflates nothing; the view must already carry the fragment_audio layout tag, or the
        // mapper throws.
        return (FragmentAudioBinding)bind(component, view, R.layout.fragment_audio);
    }
}
