/*
 * Adds a fragment to an activity in one transaction. Dialog fragments go through their own show,
 * and any other fragment is placed over the whole content view.
 */
package com.daldelia.mfcformbuilder.Utility;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows a form builder dialog or fragment over the given screen.
 */
public final class FragmentUtility {

    private FragmentUtility() {
    }

    /**
     * @param addToBackStack whether Back returns to the previous state
     */
    public static void showFragment(Fragment fragment, String tag, boolean addToBackStack, AppCompatActivity activity) {
        // A finishing activity, or a null fragment or activity, makes the call do nothing.
        if (fragment == null || activity == null || activity.isFinishing()) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The back-stack entry is recorded before show or add, so it belongs to the same
        // transaction those commit.
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(transaction, tag);
        } else {
            // commitAllowingStateLoss does not throw when the activity has already saved its
            // state.
            transaction.add(android.R.id.content, fragment, tag).commitAllowingStateLoss();
        }
    }
}
