/*
 * Navigation directions from the audio fragment; its single action carries only the action id,
 * with no arguments.
 */
package com.talmeria.camera_library2.audiocapture.ui;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talmeria.camera_library2.R;

public class AudioFragmentDirections {
  private AudioFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionCameraToPermissions() {
    return new ActionOnlyNavDirections(R.id.action_camera_to_permissions);
  }
}
