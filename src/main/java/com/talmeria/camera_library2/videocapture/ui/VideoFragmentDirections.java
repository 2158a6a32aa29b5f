/*
 * Provides the single navigation action from the camera screen back to the permissions screen, as
 * an argument-free action built from a generated resource id.
 */
package com.talmeria.camera_library2.videocapture.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talmeria.camera_library2.R;

public class VideoFragmentDirections {
    private VideoFragmentDirections() {
    }

    public static NavDirections actionCameraToPermissions() {
        return new ActionOnlyNavDirections(R.id.action_camera_to_permissions);
    }
}
