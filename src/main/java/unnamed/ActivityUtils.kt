package unnamed

import android.app.Activity
import android.widget.Toast

/** Short confirmations shown over an activity. */
object ActivityUtils {

    @JvmStatic
    fun showTrackAddedToPlaylist(activity: Activity?, playlistName: String?) =
            show(activity, "Added to ${playlistName ?: "playlist"}")

    @JvmStatic
    fun notifyPlaylistCreated(activity: Activity?, playlistName: String?) =
            show(activity, "Playlist ${playlistName ?: ""} created")

    private fun show(activity: Activity?, text: String) {
        // Shows no toast for a null or finishing activity.
        if (activity == null || activity.isFinishing) return
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
