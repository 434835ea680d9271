/*
 * Renders a LibrarySection.SectionList by adding one LibrarySectionView per section to the
 * container, each passing its own section to onSectionClick when clicked.
 */
package com.syvinix.soundsapp.ui.user.adapter.viewholder

import android.support.design.R
import android.view.View
import android.widget.LinearLayout
import butterknife.BindView
import com.syvinix.soundsapp.ui.user.view.LibrarySectionView
import rx.functions.Action1
import unnamed.BaseViewHolder
import unnamed.LibrarySection
import unnamed.toVisibility

class LibraryViewHolder(
    view: View,
    private val onSectionClick: Action1<LibrarySection>) :
    BaseViewHolder<LibrarySection.SectionList>(view) {

  @BindView(R.id.container)
  lateinit var container: LinearLayout

  override fun bind(librarySection: LibrarySection.SectionList) {

    // A recycled holder still has the rows from its previous item, so they are cleared before new
    // ones are added.
    container.removeAllViews()

    librarySection.sections
        .mapIndexed { i, section ->
          val librarySectionView = LibrarySectionView(context)

          librarySectionView.bind(section, { onSectionClick.call(section) })
          // The flag is false only for the first section (i = 0), so that section's divider gets a
          // different visibility from all the others.
          librarySectionView.divider.visibility = (i != 0).toVisibility()

          container.addView(librarySectionView)
        }
  }

  companion object
}
