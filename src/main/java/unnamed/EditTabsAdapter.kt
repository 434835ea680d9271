/*
 * Serves one edit page per entry of a replaceable option list to a ViewPager, building a fresh
 * fragment per option and titling it from the option's string resource. setTabs only swaps the
 * list; once the pager is told of a data change, every page is looked up again by its option id.
 */
package unnamed

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter

import com.syvinix.soundsapp.ui.edit.views.DurationFragment
import com.syvinix.soundsapp.ui.edit.views.FormatFragment
import com.syvinix.soundsapp.ui.edit.views.QualityFragment
import com.syvinix.soundsapp.ui.edit.views.TitleFragment
import com.syvinix.soundsapp.ui.edit.views.TrimFragment

class EditTabsAdapter(
        private val context: Context,
        fragmentManager: FragmentManager): FragmentPagerAdapter(fragmentManager) {

    private var tabs = emptyList<EditOption>()

    fun getTabs() = tabs

    fun setTabs(value: List<EditOption>) {
        tabs = value
    }

    /**
     * Called only when the pager has no cached fragment for this option's id; a position outside 0
     * until tabs.size throws from the list lookup.
     */
    override fun getItem(position: Int): Fragment? = when (tabs[position]) {
        EditOption.Duration -> DurationFragment()
        EditOption.Trim -> TrimFragment()
        EditOption.Format -> FormatFragment()
        EditOption.Quality -> QualityFragment()
        EditOption.Title -> TitleFragment()
    }

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence? =
            context.getString(tabs[position].title)

    /**
     * POSITION_NONE makes the pager rebuild every page on a data change instead of keeping old
     * positions.
     */
    override fun getItemPosition(any: Any): Int =
            PagerAdapter.POSITION_NONE

    /**
     * Keys cached fragments by tab rather than by position, so a reordered list gets matching pages.
     */
    override fun getItemId(position: Int): Long = when (tabs[position]) {
        EditOption.Duration -> 0L
        EditOption.Trim -> 1L
        // Example: moving Format from position 2 to 0 still gives id 2, so its existing fragment
        // is reattached.
        EditOption.Format -> 2L
        EditOption.Quality -> 3L
        EditOption.Title -> 4L
    }
}
