/*
 * Each read is a fresh findViewById, so code that uses a view many times does better to keep it in
 * a local val. Every getter here throws through !! when its id is missing.
 */
package kotlinx.android.synthetic.main.p_contacts_activity_vcard

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.branoro.map.en.R
import com.google.android.material.appbar.AppBarLayout

// Views of layout p_contacts_activity_vcard, looked up in the activity's content.
val Activity.app_bar_layout: AppBarLayout
    get() = findViewById<AppBarLayout>(R.id.app_bar_layout)!!

val Activity.iv_bg: ImageView
    get() = findViewById<ImageView>(R.id.iv_bg)!!

val Activity.rl_bar: RelativeLayout
    get() = findViewById<RelativeLayout>(R.id.rl_bar)!!

/**
 * Read as AppCompatImageView, like iv_gender, where the other images here are plain ImageView.
 */
val Activity.iv_profile_picture: AppCompatImageView
    get() = findViewById<AppCompatImageView>(R.id.iv_profile_picture)!!

val Activity.link_app_img: ImageView
    get() = findViewById<ImageView>(R.id.link_app_img)!!

val Activity.tv_name: TextView
    get() = findViewById<TextView>(R.id.tv_name)!!

val Activity.iv_gender: AppCompatImageView
    get() = findViewById<AppCompatImageView>(R.id.iv_gender)!!

val Activity.signature: TextView
    get() = findViewById<TextView>(R.id.signature)!!

val Activity.recyclerView: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recyclerView)!!
