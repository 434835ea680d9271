/*
 * A list adapter that builds every row as a mood view holder, inflating its layout and passing in
 * the shared image loader and the mood listener.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.sounds.keep.SoundsStatus
import com.syvinix.soundsapp.ui.common.recyclerview.listener.MoodListener
import com.syvinix.soundsapp.ui.moods.adapter.MoodViewHolder
import javax.inject.Inject

class MoodAdapter @Inject constructor(
        context: Context,
        private val picasso: Picasso
) : GenericListAdapter<Any>(context) {

    /**
     * Must be assigned before the first holder is created, because createHolder reads it and
     * reading an unset lateinit throws.
     */
    lateinit var moodListener: MoodListener

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ArtistItems<SoundsStatus>> {
        val view = inflater.inflate(MoodViewHolder.layout, parent, false)
        return MoodViewHolder(view, picasso, moodListener)
    }
}
