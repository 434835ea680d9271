/*
 * Binds a section header row with a title and an optional see-all label, and forwards taps to a
 * click action given at construction. The constructor sorts that action into a one-argument or a
 * two-argument callback. bind then sets visibility and text and decides whether a tap fires.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder

import android.support.annotation.LayoutRes
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView

import rx.functions.Action
import rx.functions.Action1
import rx.functions.Action2

import unnamed.BaseViewHolder

/**
 * ViewHolder for the section header item.
 */
class HeaderSectionViewHolder(view: View, action: Action?) :
        BaseViewHolder<HeaderSectionViewHolder.HeaderSection<*>>(view) {
    @BindView(R.id.header)
    lateinit var header: TextView
    @BindView(R.id.see_all)
    lateinit var seeAll: MFontTextView

    /**
     * At most one of these two is set, chosen in init by the action's runtime type. The other
     * stays null.
     */
    private var singleClickAction: Action1<Any>? = null
    private var dualClickAction: Action2<Any, Any>? = null

    data class HeaderSection<out T> @JvmOverloads constructor(val title: String, val data: T? = null, val seeAll: Boolean = false, val seeAllTxt: String = "")

    /**
     * A null action, or one that is neither Action1 nor Action2, leaves both callbacks null, so
     * taps do nothing.
     */
    init {
        if (action is Action1<*>) {
            singleClickAction = action as Action1<Any>
        } else if (action is Action2<*, *>) {
            dualClickAction = action as Action2<Any, Any>
        }
    }

    companion object {
        @LayoutRes
        fun getLayoutId(): Int = R.layout.li_section_header
    }

    override fun bind(headerSection: HeaderSection<*>) {
        header.text = headerSection.title
        seeAll.visibility = if (headerSection.seeAll) View.VISIBLE else View.GONE
        // An empty seeAllTxt keeps whatever text the label already has, such as the layout default
        // or the text from a previous bind.
        if (!TextUtils.isEmpty(headerSection.seeAllTxt)) {
            seeAll.text = headerSection.seeAllTxt
        }

        // Each bind sets a new listener that replaces the previous one, so a recycled row reports
        // its current section.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Taps are ignored unless the section shows see-all and carries data. The single
                // action receives the data; the dual action receives the data and the title.
                if (headerSection.seeAll && headerSection.data != null) {
                    singleClickAction?.call(headerSection.data)
                    dualClickAction?.call(headerSection.data, headerSection.title)
                }
            }
        })
    }
}
