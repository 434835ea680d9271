/*
 * Lets the user name a group chat in an editable field next to the group icon. The name is
 * reported through an optional callback both on every edit and when the IME Go action is pressed.
 * bind shows the icon, or a drawable when no icon data exists, and pre-fills the field from
 * NameModel. Icon taps go to a second optional callback.
 */
package com.syvinix.soundsapp.ui.messenger.group.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.groupchat.GroupChatIconData
import com.syvinix.soundsapp.ui.emoji.MGroupChatIconView

import rx.functions.Action0
import rx.functions.Action1

import unnamed.BaseViewHolder

class GroupChatNameViewHolder(
    view: View,
    private val onGroupIconClick: Action0?,
    private val onGroupNamed: Action1<String>?
) : BaseViewHolder<GroupChatNameViewHolder.NameModel>(view) {

    @BindView(R.id.group_chat_info_icon_view)
    lateinit var icon: MGroupChatIconView

    @BindView(R.id.group_chat_name_edit_text)
    lateinit var editText: EditText

    class NameModel(var name: String? = null, var groupChatIcon: GroupChatIconData? = null)

    override fun bind(model: NameModel) {
        model.groupChatIcon?.let {
            icon.setGroupChatIcon(it, 18f)
        } ?: icon.setBackgroundImageResource(R.drawable.messenger_button_icon)

        /**
         * A null name leaves the text the field already holds rather than clearing it. The text is
         * set before this bind's watcher is attached.
         */
        model.name?.let {
            editText.setText(it)
        }

        icon.setOnClickListener { onGroupIconClick?.call() }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            // Each edit reports the full current text, not the changed range, so typing "ab" calls
            // onGroupNamed with "a" and then "ab".
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                text?.toString()?.let { onGroupNamed?.call(it) }
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Returning true consumes Go, so the framework takes no default action for it. Other
            // actions return false and keep their default handling. v is asserted non-null when Go
            // fires.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean = when {
                actionId == EditorInfo.IME_ACTION_GO -> {
                    onGroupNamed?.call(v!!.text.toString())
                    true
                }
                else -> false
            }
        })
    }

    companion object {
        val layout: Int = R.layout.group_chat_name_holder
    }
}
