/*
 * A row view for one library section. @JvmOverloads generates the constructors that XML inflation
 * needs, and init inflates the layout and binds its views once per instance. bind then fills the
 * icon and title from the section's resource ids and sends clicks to the caller.
 */
package com.syvinix.soundsapp.ui.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.syvinix.soundsapp.R

import unnamed.LibrarySection
import unnamed.ToolbarIconProvider

class LibrarySectionView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.icon)
    lateinit var icon: ImageView
    @BindView(R.id.title)
    lateinit var title: TextView
    @BindView(R.id.container)
    lateinit var container: View
    @BindView(R.id.divider)
    lateinit var divider: View

    init {
        val root = inflate(context, R.layout.view_library_section_item, this)
        ButterKnife.bind(this, root)
    }

    /**
     * bind can be called again on the same view. Each call replaces the icon, the title and the
     * single click listener, so no earlier section stays attached.
     */
    fun bind(section: LibrarySection, onClick: (LibrarySection) -> Unit) {
        icon.setImageDrawable(ToolbarIconProvider.getDrawable(context, section.iconRes))
        title.setText(section.titleRes)

        // Only the container view reacts to taps, and the lambda captures this section, so the
        // callback always receives the section from the latest bind.
        container.setOnClickListener {
            onClick(section)
        }
    }
}
