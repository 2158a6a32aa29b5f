package com.telvotia.autoinspekt.appmodules.helpdesk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvotia.autoinspekt.databinding.FragmentHelpDisplayBinding

/**
 * Help desk sheet that HomeActivity.handleHelpButtonSection opens from the drawer once no lead
 * was completed offline in the last five minutes. It shows fragment_help_display.
 */
class HelpBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentHelpDisplayBinding.inflate(inflater, container, false).root
}
