/*
 * Binds the login row of the navigation list with a tinted icon and a fixed title, and forwards
 * taps on the row or its section layout to the optional onLoginClick callback.
 */
package com.syvinix.soundsapp.ui.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.facebook.R

class LoginViewHolder(view: View, private val onLoginClick: rx.functions.Action0?) : unnamed.BaseViewHolder<unnamed.NavigationItem>(view) {
    companion object {
        val layoutId = R.layout.item_login
    }

    @BindView(R.id.icon) internal lateinit var icon: ImageView
    @BindView(R.id.title) internal lateinit var title: TextView
    @BindView(com.syvinix.soundsapp.R.id.sectionLayout) internal lateinit var sectionLayout: View

    /**
     * The bound NavigationItem is not read, so every bind shows the same content; each bind
     * replaces the previous click listeners.
     */
    override fun bind(t: unnamed.NavigationItem) {
        icon.setImageDrawable(unnamed.ToolbarIconProvider.getTintedDrawable(context, R.drawable.ic_icon, R.color.login_color))
        title.setText(context.getString(R.string.login_title))

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onLoginClick != null) {
                    onLoginClick!!.call()
                }
            }

        })

        // The section layout calls the same callback as the whole row; when onLoginClick is null,
        // taps on either do nothing.
        sectionLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (onLoginClick != null) {
                    onLoginClick!!.call()
                }
            }
        })
    }

}
