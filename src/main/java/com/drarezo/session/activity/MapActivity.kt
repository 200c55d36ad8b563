/*
 * Shows a map either for picking a location to send back to the caller or for navigating to a
 * given point. The companion launchers put an action extra into the intent, and
 * onCreateOptionsMenu reads it to inflate either the delivery menu or the navigation menu. The map
 * view receives the intent extras and the saved state, and each location update rebuilds the menu
 * so the delivery item appears once a location is known. Delivery returns coordinates and an
 * address through setResult, while navigation hands a geo URI to another app and falls back to a
 * web map.
 */
package com.drarezo.session.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.branoro.activity.McBaseActivity
import com.branoro.map.en.R
import com.branoro.utils.ChinaMapShift

import kotlinx.android.synthetic.main.p_session_activity_map.*

class MapActivity : McBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p_session_activity_map)

        map.onCreate(intent.extras, savedInstanceState)
        map.bindLifecycle(lifecycle)
        // invalidateOptionsMenu makes onCreateOptionsMenu run again, which re-checks whether the
        // delivery item can be shown now that a location exists.
        map.setOnLocationChangeListener {
            invalidateOptionsMenu()
        }
        // Each tap places a marker at the tapped point; clickDelivery later prefers the marker
        // shown in the info window over the device location.
        map.setOnMapClickListener { latitude, longitude->
            map.addMarker(getString(R.string.mc_title_location_now), latitude, longitude)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Forwarded so the map view can restore its own state from the savedInstanceState passed
        // to map.onCreate.
        map.onSaveInstanceState(outState)
    }

    override fun getActionBarTitle(): Int {
        return R.string.position
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A missing action extra defaults to ACTION_LOCATION, so launching without it shows the
        // delivery menu.
        if (intent.getIntExtra(EXTRA_ACTION, ACTION_LOCATION) == ACTION_LOCATION) {
            menuInflater.inflate(R.menu.delivery, menu)
        } else {
            menuInflater.inflate(R.menu.navigation, menu)
        }
        val item = menu.findItem(R.id.action_delivery)
        // findItem returns null when the inflated menu has no delivery item, so visibility is set
        // only if the item exists.
        if (item != null) {
            item.isVisible = map.getLastKnownLocation() != null
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delivery) {
            clickDelivery()
            return true
        }

        if (item.itemId == R.id.action_navigation) {
            clickNavigator()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun clickDelivery() {
        // If there is neither a marker location nor a last known location, no result is set and
        // the activity stays open.
        val location = map.getShowInWindowMarkerLocation() ?: map.getLastKnownLocation()

        if (location != null) {
            val intent = Intent()
            intent.putExtra("latitude", location.latitude)
            intent.putExtra("longitude", location.longitude)
            intent.putExtra("address", location.getAddress())
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun clickNavigator() {
        // Only navigate puts these extras; without them both values default to NaN and the URI
        // becomes geo:NaN,NaN.
        val lat = intent.getDoubleExtra("lat", java.lang.Double.NaN)
        val lng = intent.getDoubleExtra("lng", java.lang.Double.NaN)

        try {
            val location = Uri.parse("geo:$lat,$lng")
            val intent = Intent(Intent.ACTION_VIEW, location)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app handles geo: URIs, open the Baidu web map with converted coordinates instead
            val shift = ChinaMapShift.bd_encrypt(ChinaMapShift.Location(lat, lng))
            // This URL lists longitude before latitude, the reverse of the geo URI above, and it
            // uses the converted coordinates.
            val location = Uri.parse("http://api.map.baidu.com/marker?location=" + shift.lng + "," + shift.lat + "&title=position&content=MyPosition&output=html&src=YOUR_APP_SOURCE")
            val intent = Intent(Intent.ACTION_VIEW, location)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

    }

    companion object {
        const val ACTION_LOCATION = 1
        const val ACTION_NAVIGATE = 2
        const val EXTRA_ACTION = "action"

        fun location(context: Context) {
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra(EXTRA_ACTION, ACTION_LOCATION)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        fun navigate(context: Context, lat: Double, lng: Double) {
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra(EXTRA_ACTION, ACTION_NAVIGATE)
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lng)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
