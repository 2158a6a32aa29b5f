/*
 * Provides the single navigation action from the permissions screen to the camera screen, as an
 * argument-free action built from a generated resource id.
 */
package com.talmeria.camera_library2.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.talmeria.camera_library2.R;

public class PermissionsFragmentDirections {
    private PermissionsFragmentDirections() {
    }

    public static NavDirections actionPermissionsToCamera() {
        return new ActionOnlyNavDirections(R.id.action_permissions_to_camera);
    }
}
