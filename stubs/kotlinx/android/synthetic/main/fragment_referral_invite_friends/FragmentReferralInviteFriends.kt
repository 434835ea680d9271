// Stand-in for the Kotlin Android Extensions' synthetic views of layout fragment_referral_invite_friends: one property per view id.
package kotlinx.android.synthetic.main.fragment_referral_invite_friends

import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import kotlinx.android.synthetic.internal.findSyntheticView

val Fragment.title: TextView get() = findSyntheticView("title")
val Fragment.invite_friends: TextView get() = findSyntheticView("invite_friends")
val Fragment.avatar: ImageView get() = findSyntheticView("avatar")
val Fragment.signup: TextView get() = findSyntheticView("signup")
val Fragment.progress: View get() = findSyntheticView("progress")
