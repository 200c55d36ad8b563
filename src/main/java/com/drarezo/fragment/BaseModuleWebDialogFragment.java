package com.drarezo.fragment;

import android.os.Bundle;

import com.drarezo.webcore.CordovaDelegate;

/**
 * Cordova host shown as a dialog: reads config.xml (plugins, preferences) when created, so init()
 * and loadUrl() can follow.
 */
public class BaseModuleWebDialogFragment extends CordovaDelegate {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        loadConfig(requireContext());
        super.onCreate(savedInstanceState);
    }
}
