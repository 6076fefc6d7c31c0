/*
 * Stand-in for the Kotlin Android Extensions synthetic properties of layout
 * activity_big_event_detail (the kotlin-android-extensions compiler plugin is not used here):
 * each property looks its view up by id in the activity.
 */
package kotlinx.android.synthetic.main.activity_big_event_detail

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.PmdCampus.R
import com.tencent.PmdCampus.comm.widget.imageview.GlideImageView

val Activity.ll_content_container get() = findViewById<LinearLayout>(R.id.ll_content_container)
val Activity.ll_root get() = findViewById<View>(R.id.ll_root)
val Activity.iv_cover get() = findViewById<ImageView>(R.id.iv_cover)
val Activity.tv_name get() = findViewById<TextView>(R.id.tv_name)
val Activity.tv_title get() = findViewById<TextView>(R.id.tv_title)
val Activity.tv_school get() = findViewById<TextView>(R.id.tv_school)
val Activity.tv_event_type get() = findViewById<TextView>(R.id.tv_event_type)
val Activity.tv_event_location get() = findViewById<TextView>(R.id.tv_event_location)
val Activity.tv_event_date get() = findViewById<TextView>(R.id.tv_event_date)
val Activity.rl_user_info get() = findViewById<RelativeLayout>(R.id.rl_user_info)
val Activity.iv_head get() = findViewById<GlideImageView>(R.id.iv_head)
