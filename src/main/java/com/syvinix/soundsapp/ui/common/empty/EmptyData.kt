/*
 * An image, a title, a message and a button make up the placeholder layout. On construction the
 * init block inflates element_no_data into this LinearLayout and fills the four views from the
 * default resource ids. After that, each property setter pushes the new id to its view and then
 * stores it. Every view lookup goes through findCachedView, which keeps each findViewById result
 * in a map keyed by id.
 */
package com.syvinix.soundsapp.ui.common.empty

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.mfont.MFontButton
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView

import java.util.HashMap

// placeholder area for when there is no data to fetch

class EmptyData : LinearLayout
{
    // Each setter casts its view to a fixed type, so the cast throws if the layout puts a
    // different view type under that id.
    var drawableImageId: Int = R.drawable.no_data_explore
        set(value) {
            (findCachedView(R.id.no_data_img) as ImageView).setImageResource(value)
            field = value
        }
    var titleTextId: Int = R.string.let_share_music
        set(value) {
            (findCachedView(R.id.no_data_title) as MFontTextView).setText(value)
            field = value
        }
    var messageTextId: Int = R.string.music_playing_everywhere
        set(value) {
            (findCachedView(R.id.no_data_message) as MFontTextView).setText(value)
            field = value
        }
    var btnTextId: Int = R.string.find_new_music
        set(value) {
            (findCachedView(R.id.no_data_btn ) as MFontButton).setText(value)
            field = value
        }

    // This stays null until the first lookup, when findCachedView creates it.
    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Property initializers set the backing fields directly without calling the setters. So no
    // view is touched until initViews has inflated the layout here.
    init
    {
        initViews()
    }


    fun initViews()
    {
        inflate(context, R.layout.element_no_data, this)
        (findCachedView(R.id.no_data_img) as ImageView).setImageResource(drawableImageId)
        (findCachedView(R.id.no_data_title) as MFontTextView).setText(titleTextId)
        (findCachedView(R.id.no_data_message) as MFontTextView).setText(messageTextId)
        (findCachedView(R.id.no_data_btn) as MFontButton).setText(btnTextId)
    }


    // For a cache hit, the map returns the stored view. On a miss, findViewById runs and its
    // result is stored. A null result is stored as null, so that id is searched for again on the
    // next call.
    fun findCachedView(id: Int): View? {
        viewCache ?: HashMap<Int, View?>().also { viewCache = it }

        return viewCache!![id] ?: findViewById<View>(id).apply {
            viewCache!!.put(id, this)
        }
    }

}
