/*
 * Hosts an Apache Cordova web view inside a fragment and forwards the fragment's lifecycle, menu,
 * activity-result and permission callbacks to it. loadConfig must be called first, because init
 * reads preferences and pluginEntries, and onCreate must have built cordovaInterface, which init
 * also uses. The first loadUrl creates appView through init, and each later call only loads into
 * it. Plugin requests for activity results and permissions are launched from this fragment, so the
 * answers arrive in onActivityResult and onRequestPermissionsResult, which hand them back to
 * cordovaInterface.
 */
package com.drarezo.webcore;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.drarezo.log.MLog;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.PluginManager;
import org.json.JSONException;

/**
 * Fragment that hosts a Cordova web view, shown in place or as a dialog. appView is created on the
 * first loadUrl. Until then the lifecycle and menu callbacks do nothing.
 */
public class CordovaDelegate extends DialogFragment {

    protected String launchUrl;
    protected CordovaWebView appView;
    protected DelegateCordovaInterface cordovaInterface;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaPreferences preferences;
    /**
     * Re-read from the KeepRunning preference on every loadUrl, default true; onResume and onPause
     * pass it to appView.
     */
    protected boolean keepRunning = true;

    public void loadConfig(Context tempContext) {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(tempContext);
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getArguments());
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
    }

    protected DelegateCordovaInterface makeCordovaInterface() {
        // The cast requires the host activity to be an AppCompatActivity.
        return new DelegateCordovaInterface((AppCompatActivity) getActivity()) {
            @Override
            public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
                setActivityResultCallback(command);
                try {
                    CordovaDelegate.this.startActivityForResult(intent, requestCode);
                } catch (RuntimeException e) { // E.g.: ActivityNotFoundException
                    // Clearing the callback on failure stops isAwaitingResult from reporting a
                    // result that will never come, which would otherwise keep onPause from
                    // pausing.
                    activityResultCallback = null;
                    throw e;
                }
            }

            @Override
            public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
                // registerCallback returns a new request code tied to this plugin and its own
                // code. The answer comes back with that code, and the interface maps it back to
                // the plugin.
                int mappedRequestCode = permissionResultCallbacks.registerCallback(plugin, requestCode);
                CordovaDelegate.this.requestPermissions(permissions, mappedRequestCode);
            }

            @Override
            public Object onMessage(String id, Object data) {
                return super.onMessage(id, data);
            }
        };
    }

    public void init() {
        appView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(getContext(), preferences));

        // Applied only when the preference exists; without it the view keeps its own background
        // instead of Color.BLACK.
        if (preferences.contains("BackgroundColor")) {
            int backgroundColor = preferences.getInteger("BackgroundColor", Color.BLACK);
            // Background of activity:
            appView.getView().setBackgroundColor(backgroundColor);
        }

        appView.getView().requestFocusFromTouch();

        // Noop if already initialized
        if (!appView.isInitialized()) {
            appView.init(cordovaInterface, pluginEntries, preferences);
        }

        // Gives the interface the plugin manager so state restored in onCreate can reach the
        // plugins.
        cordovaInterface.onCordovaInit(appView.getPluginManager());

        // Wire the hardware volume controls to control media if desired.
        String volumePref = preferences.getString("DefaultVolumeStream", "");
        // Lowercased with Locale.ENGLISH, so "Media" or "MEDIA" picks the music stream under any
        // device locale. A missing preference gives "", which changes nothing.
        if ("media".equals(volumePref.toLowerCase(Locale.ENGLISH))) {
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
    }


    public void loadUrl(String url) {
        if (appView == null) {
            init();
        }

        // Needs preferences from loadConfig; the value is read again for every URL.
        keepRunning = preferences.getBoolean("KeepRunning", true);
        // Passing true asks Cordova to recreate the plugins for the new page.
        appView.loadUrlIntoView(url, true);
    }

    public CordovaWebView getCordovaWebView() { return appView; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Built here so it exists before any loadUrl, and before restoreInstanceState gives it
        // saved callback state.
        cordovaInterface = makeCordovaInterface();
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        MLog.i("Started the cordova delegate.");
        // There is no appView until the first loadUrl, so until then this and the other lifecycle
        // callbacks only log.
        if (appView == null) return;
        appView.handleStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.i("Resumed the cordova delegate.");
        if (appView == null) return;
        // Force window to have focus, so application always
        // receive user input.
        getActivity().getWindow().getDecorView().requestFocus();
        appView.handleResume(keepRunning);
    }

    @Override
    public void onPause() {
        super.onPause();
        MLog.i("Paused the cordova delegate.");

        if (appView != null) {
            // Keep JavaScript timers running while an activity result is still awaited
            boolean keepRunning = this.keepRunning || cordovaInterface.isAwaitingResult();
            appView.handlePause(keepRunning);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        MLog.i("Stopped the cordova delegate.");

        if (appView == null) return;
        appView.handleStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.i("Cordova delegate onDestroy");
        if (appView != null) {
            appView.handleDestroy();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (appView != null) {
            appView.getPluginManager().postMessage("onPrepareOptionsMenu", menu);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (appView != null) {
            appView.getPluginManager().postMessage("onCreateOptionsMenu", menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (appView != null) {
            appView.getPluginManager().postMessage("onOptionsItemSelected", item);
        }
        // Always reports the item as handled, whether or not a plugin acts on it.
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (cordovaInterface != null) {
            // The interface writes its pending-callback state before super saves the rest of the
            // fragment.
            cordovaInterface.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (appView == null) return;

        PluginManager pm = appView.getPluginManager();
        if (pm != null) {
            pm.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MLog.d("Incoming Result. Request code = " + requestCode);
        // Passes the result to the plugin that startActivityForResult registered above.
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            // The exception is logged and not rethrown.
            MLog.e("JSONException: Parameters fed into the method are not valid");
            e.printStackTrace();
        }
    }

    /**
     * CordovaInterfaceImpl that tells whether a plugin still awaits an activity result.
     */
    protected static class DelegateCordovaInterface extends CordovaInterfaceImpl {
        public DelegateCordovaInterface(AppCompatActivity activity) {
            super(activity);
        }

        /**
         * True from setActivityResultCallback until the inherited callback field is cleared;
         * onPause reads it.
         */
        boolean isAwaitingResult() {
            return activityResultCallback != null;
        }
    }
}
