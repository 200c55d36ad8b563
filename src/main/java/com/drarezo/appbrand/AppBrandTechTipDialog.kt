/*
 * Shows the tech-tip layout in an AlertDialog from a DialogFragment, and both the close button and
 * the known button dismiss it.
 */
package com.drarezo.appbrand

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.drarezo.widget.McButton
import com.branoro.connect.R

class AppBrandTechTipDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached to a context.
        val builder = AlertDialog.Builder(context!!)
            .setView(com.branoro.map.en.R.layout.p_appbrand_dialog_tech_tip)
        val dialog = builder.create()
        // The button lookups wait for the show listener, because the dialog's view content is
        // installed only when it is shown.
        dialog.setOnShowListener {
            (dialog as Dialog).findViewById<ImageView>(R.id.close_btn).setOnClickListener { dismiss() }
            (dialog as Dialog).findViewById<McButton>(R.id.known_btn).setOnClickListener { dismiss() }
        }
        return dialog
    }
}
