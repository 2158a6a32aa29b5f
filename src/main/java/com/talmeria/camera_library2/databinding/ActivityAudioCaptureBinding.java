/*
 * View binding for the audio capture activity layout, whose root is itself a
 * FragmentContainerView. The inflate overloads inflate that layout and hand the root to bind,
 * which wraps it, so both fields refer to the same view.
 */
package com.talmeria.camera_library2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.talmeria.camera_library2.R;

import java.util.Objects;

public final class ActivityAudioCaptureBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityAudioCaptureBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout parameters; attaching is
    // done below when asked.
    View root = inflater.inflate(R.layout.activity_audio_capture, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioCaptureBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The layout's root must be a FragmentContainerView; any other view type makes this cast fail.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityAudioCaptureBinding((FragmentContainerView) rootView, fragmentContainer);
  }
}
