/*
 * Renders a search field with a tinted search icon and reports queries through an optional
 * two-argument callback. Its Boolean is false for live typing and true for the IME Search action,
 * so the callback can tell a submit from an edit. SearchModel carries no data, so bind only sets
 * up the icon and the listeners.
 */
package com.syvinix.soundsapp.ui.messenger.group.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.syvinix.soundsapp.R

import rx.functions.Action2

import unnamed.BaseViewHolder
import unnamed.ToolbarIconProvider

class GroupChatSearchViewHolder(
    view: View,
    private val onSearch: Action2<String, Boolean>?
) : BaseViewHolder<GroupChatSearchViewHolder.SearchModel>(view) {

    @BindView(R.id.group_chat_search_icon)
    lateinit var icon: ImageView

    /**
     * The field is bound through R.id.group_chat_name_edit_text, the same id the name holder uses,
     * looked up inside this holder's own layout.
     */
    @BindView(R.id.group_chat_name_edit_text)
    lateinit var search: EditText

    class SearchModel

    override fun bind(model: SearchModel) {
        // On each bind the search drawable is tinted with the wildSand color through
        // ToolbarIconProvider.
        val image = ToolbarIconProvider.tint(context, R.drawable.explore_search_icon, R.color.wildSand)
        icon.setImageDrawable(image)
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Typing "cat" reports ("c", false), then ("ca", false), then ("cat", false).
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                text?.toString()?.let { onSearch?.call(it, false) }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Only IME_ACTION_SEARCH is consumed and reported with true. Any other action returns
            // false, so the framework handles it.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean = when {
                actionId == EditorInfo.IME_ACTION_SEARCH -> {
                    onSearch?.call(v!!.text.toString(), true)
                    true
                }
                else -> false
            }
        })
    }

    companion object {
        val layout = R.layout.group_chat_search_holder
    }
}
