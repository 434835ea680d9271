/*
 * FrameLayout that inflates layout_header_section into itself and binds its title and see-all
 * TextViews with ButterKnife. Every constructor calls initViews, so both lateinit fields are bound
 * by the end of construction and start visible.
 */
package com.syvinix.soundsapp.ui.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.syvinix.soundsapp.R

class HeaderSectionView : FrameLayout {

    @BindView(R.id.title_tv)
    lateinit var title: TextView

    @BindView(R.id.see_all_tv)
    lateinit var seeAll: TextView

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews()
    }


    private fun initViews() {
        // inflate attaches the layout to this view, and binding against the returned view fills
        // the annotated fields.
        ButterKnife.bind(this, inflate(context, R.layout.layout_header_section, this))
        title.visibility = View.VISIBLE
        seeAll.visibility = View.VISIBLE
    }

}
