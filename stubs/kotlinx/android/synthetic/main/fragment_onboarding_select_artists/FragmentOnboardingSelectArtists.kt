// Stand-in for the Kotlin Android Extensions' synthetic views of layout fragment_onboarding_select_artists: one property per view id.
package kotlinx.android.synthetic.main.fragment_onboarding_select_artists

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import kotlinx.android.synthetic.internal.findSyntheticView

val Fragment.pick_artists_title: TextView get() = findSyntheticView("pick_artists_title")
val Fragment.search_img: View get() = findSyntheticView("search_img")
val Fragment.search_artists: EditText get() = findSyntheticView("search_artists")
val Fragment.cta_continue: View get() = findSyntheticView("cta_continue")
val Fragment.list: RecyclerView get() = findSyntheticView("list")
val Fragment.progress: View get() = findSyntheticView("progress")
