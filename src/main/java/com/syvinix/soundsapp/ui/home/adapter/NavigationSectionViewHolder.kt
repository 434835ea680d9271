/*
 * Renders one NavigationSection as a row with an icon and a capitalised title, and reports taps to
 * the optional callback together with that section. bind picks a drawable and a string for each
 * listed section, mostly through ToolbarIconProvider.getTintedDrawable with a tint for that
 * section. It then applies both and installs the click listener. A section with no branch of its
 * own ends with no icon and empty text.
 */
package com.syvinix.soundsapp.ui.home.adapter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.facebook.R

class NavigationSectionViewHolder(view: View, private val onNavigationSectionClick: rx.functions.Action1<unnamed.NavigationSection>?) : unnamed.BaseViewHolder<unnamed.NavigationSection>(view) {
    companion object {
        val layoutId = R.layout.item_navigation_section
    }

    @BindView(R.id.icon) internal lateinit var icon: ImageView
    @BindView(R.id.title) internal lateinit var title: TextView

    override fun bind(section: unnamed.NavigationSection) {
        // Both start as null so that an unmatched section clears whatever icon and title a
        // recycled row was showing.
        var resIconDrawable: Drawable? = null
        var resTitle: String? = null

        when (section) {
            unnamed.NavigationSection.TOP_CHARTS -> {
                // TOP_CHARTS and FRIENDS_LIKES both take their tint from the red colour of the
                // YouTube player library rather than a colour defined for that section.
                resIconDrawable = unnamed.ToolbarIconProvider.getTintedDrawable(context, R.drawable.ic_nav_top_charts, com.pierfrancescosoffritti.androidyoutubeplayer.R.color.red)
                resTitle = context.getString(R.string.nav_top_charts)
            }
            unnamed.NavigationSection.FRIENDS_LIKES -> {
                resIconDrawable = unnamed.ToolbarIconProvider.getTintedDrawable(context, R.drawable.ic_nav_friends_likes, com.pierfrancescosoffritti.androidyoutubeplayer.R.color.red)
                resTitle = context.getString(R.string.nav_friends_likes)
            }
            unnamed.NavigationSection.FRIENDS_PLAYLISTS -> {
                resIconDrawable = unnamed.ToolbarIconProvider.getTintedDrawable(context, R.drawable.ic_nav_friends_playlists, R.color.nav_friends_playlists_tint)
                resTitle = context.getString(R.string.nav_friends_playlists)
            }
            unnamed.NavigationSection.DAILY -> {
                resIconDrawable = unnamed.ToolbarIconProvider.getTintedDrawable(context, R.drawable.ic_nav_daily, R.color.nav_daily_tint)
                resTitle = context.getString(R.string.nav_daily)
            }
            unnamed.NavigationSection.MY_PLAYLISTS -> {
                // MY_PLAYLISTS reuses the friends-playlists drawable and tells the two apart only
                // by tint and title.
                resIconDrawable = unnamed.ToolbarIconProvider.getTintedDrawable(context, R.drawable.ic_nav_friends_playlists, R.color.nav_my_playlists_tint)
                resTitle = context.getString(R.string.nav_my_playlists)
            }
            unnamed.NavigationSection.RADIOS -> {
                resIconDrawable = unnamed.ToolbarIconProvider.getTintedDrawable(context, R.drawable.ic_nav_radios, R.color.nav_radios_tint)
                resTitle = context.getString(R.string.nav_radios)
            }
            unnamed.NavigationSection.REFERRAL -> {
                resIconDrawable = unnamed.ToolbarIconProvider.getTintedDrawable(context, R.drawable.ic_nav_referral, R.color.nav_referral_tint)
                resTitle = context.getString(R.string.section_invite_friends_title)
            }
            unnamed.NavigationSection.MY_PHONE_LIBRARY -> {
                resIconDrawable = unnamed.ToolbarIconProvider.getTintedDrawable(context, R.drawable.ic_nav_my_phone_library, R.color.nav_my_phone_library_tint)
                resTitle = context.getString(R.string.nav_my_phone_library)
            }
            unnamed.NavigationSection.MY_LIKES -> {
                // MY_LIKES is the only section whose icon is loaded straight from resources
                // without a tint, so it keeps the drawable's own colours.
                resIconDrawable = context.getResources().getDrawable(R.drawable.ic_nav_my_likes)
                resTitle = context.getString(R.string.nav_my_likes)
            }
            else -> {

            }
        }

        icon.setImageDrawable(resIconDrawable)
        // capitalize only uppercases the first character, so a title such as "radios" becomes
        // "Radios" and the rest is unchanged; a null title passes through, and the TextView shows
        // empty text.
        title.setText(if (resTitle != null) resTitle.capitalize() else null)

        // The listener captures this bind's section and replaces any earlier one; when the
        // callback is null, taps are ignored.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onNavigationSectionClick != null) {
                    onNavigationSectionClick!!.call(section)
                }
            }

        })
    }
}
