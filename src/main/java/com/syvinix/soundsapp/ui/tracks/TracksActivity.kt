package com.syvinix.soundsapp.ui.tracks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.ui.common.BaseActivity
import unnamed.Screen

/**
 * Screen of a track list (likes, plays, shares, library, charts...): hosts the tracks fragment,
 * which reads the title, track set and tracking from the launch extras.
 */
class TracksActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(android.R.id.content, TracksFragment.newInstance(intent.extras ?: Bundle()), FRAGMENT_TAG)
                    .commit()
        }
    }

    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        ARTIST_TOP_TRACKS("artist top tracks"),
        DAILY("daily"),
        FOLLOWING_LIKES("following likes"),
        FRIENDS_LIKES("friends likes"),
        LIBRARY("library"),
        LIKES("likes"),
        PHONE_LIBRARY("phone library"),
        POPULAR_MOODS("popular moods"),
        SEE_ALL("see all"),
        SUGGESTIONS("suggestions"),
        TOP_50("top 50"),
        TOP_CHARTS("top charts")
    }

    /** Keys of the launch extras, which the tracks fragment gets as its arguments. */
    object extras {
        fun titleKey() = "extra.title"
        fun trackSetIdKey() = "extra.track_set_id"
        fun pickModeKey() = "extra.pick_mode"
        fun sourceKey() = "extra.source"
        fun sourceIdKey() = "extra.source_id"
    }

    companion object {
        private const val FRAGMENT_TAG = "tracks"

        @JvmStatic
        fun createIntent(activity: Activity, title: String?, trackSetId: TrackSetId?,
                         from: Screen, via: Via?): Intent =
                createIntent(activity, title, trackSetId, false, from, via)

        /** With pickMode the list lets the user pick a track, returned as the activity's result. */
        @JvmStatic
        fun createIntent(activity: Activity, title: String?, trackSetId: TrackSetId?, pickMode: Boolean,
                         from: Screen, via: Via?): Intent {
            val intent = Intent(activity, TracksActivity::class.java)
            intent.putExtra(extras.titleKey(), title)
            intent.putExtra(extras.trackSetIdKey(), trackSetId)
            intent.putExtra(extras.pickModeKey(), pickMode)
            intent.putExtra(extras.sourceKey(), from.trackingName)
            intent.putExtra(extras.sourceIdKey(), via?.id ?: "")
            return intent
        }
    }
}
