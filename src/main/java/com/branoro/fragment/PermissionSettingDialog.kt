/*
 * Tells the user why a permission is needed and offers to open the system settings page for this
 * app. A caller creates the dialog and calls showDialog with a permission name. That call maps the
 * permission to a message resource in tipRes and then shows the fragment, and onCreateDialog
 * builds the alert from that resource. tipRes is saved in the instance state, so a recreated
 * dialog still shows the same message.
 */
package com.branoro.fragment

import android.Manifest
import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.GET_ACCOUNTS
import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_CONTACTS
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.branoro.map.en.R

class PermissionSettingDialog : DialogFragment() {

    /**
     * Zero until showDialog sets it, so the dialog must be shown through showDialog rather than
     * plain show.
     */
    private var tipRes: Int = 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A recreated fragment instance starts with tipRes at zero, so the resource id is stored
        // here and read back in onCreateDialog.
        outState.putInt("tipRes", tipRes)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        savedInstanceState?.let { tipRes = it.getInt("tipRes", tipRes) }
        // show() on the builder creates and displays the alert, and that same dialog is returned
        // to the fragment.
        return AlertDialog.Builder(context!!)
                .setTitle(R.string.mc_request_permission_title)
                .setMessage(tipRes)
                .setPositiveButton(R.string.mc_request_permission_to_settings) { di, i ->
                    val settings = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package" scheme URI points the settings screen at this app's own
                    // details page, where permissions can be granted.
                    settings.data = Uri.fromParts("package", context!!.packageName, null)
                    startActivity(settings)
                }.setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    fun showDialog(fragmentManager: FragmentManager, permission: String) {
        // Related permissions share one message, for example all three location permissions. Any
        // unlisted permission falls back to the settings button's text as the message.
        when (permission) {
            READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE -> tipRes = R.string.mc_request_external_storage
            CAMERA -> tipRes = R.string.mc_request_camera_permission
            ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION -> tipRes = R.string.mc_request_location_permission
            RECORD_AUDIO -> tipRes = R.string.mc_request_audio_permission
            READ_CONTACTS, WRITE_CONTACTS, GET_ACCOUNTS -> tipRes = R.string.mc_request_read_contacts
            Manifest.permission.READ_PHONE_STATE -> tipRes = R.string.mc_request_read_phone
            else -> tipRes = R.string.mc_request_permission_to_settings
        }
        // The class's simple name serves as the fragment tag.
        show(fragmentManager,javaClass.simpleName)
    }
}
