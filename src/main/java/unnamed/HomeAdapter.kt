package unnamed

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.data.sounds.keep.SoundsTrack
import com.syvinix.soundsapp.data.user.SoundsProfile
import com.syvinix.soundsapp.ui.common.recyclerview.IAdapterListener
import com.syvinix.soundsapp.ui.home.adapter.LoginViewHolder
import com.syvinix.soundsapp.ui.home.adapter.NavigationProfileViewHolder
import com.syvinix.soundsapp.ui.home.adapter.NavigationSectionViewHolder
import javax.inject.Inject
import rx.functions.Action
import rx.functions.Action0
import rx.functions.Action1

class HomeAdapter @Inject constructor(context: Context, private val picasso: Picasso) : GenericListAdapter<Any>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType) as RecyclerView.ViewHolder
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out Any> {
        // Unlike the group chat adapter, there is no fallback array here, so actions is null when
        // no listener is set.
        val actions = this.listener?.getCallbackForView(viewType)
        return when (viewType) {
            loginViewType -> {
                val layout = LoginViewHolder.layoutId
                val itemView = inflater.inflate(layout, parent, false)
                // This is a hard cast, so a null or non-Action0 first callback throws here, while
                // the other branches use safe casts and pass null.
                LoginViewHolder(itemView, actions?.get(0) as Action0)

            }

            profileViewType -> {
                val layout = NavigationProfileViewHolder.layoutId
                val itemView = inflater.inflate(layout, parent, false)
                NavigationProfileViewHolder(itemView, picasso, actions?.get(0) as? Action1<SoundsProfile>)
            }

            sectionViewType -> {
                val layout = NavigationSectionViewHolder.layoutId
                val itemView = inflater.inflate(layout, parent, false)
                NavigationSectionViewHolder(itemView, actions?.get(0) as? Action1<NavigationSection>)
            }

            else -> super.createHolder(parent, viewType)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position] is SoundsProfile) {
            profileViewType
        } else if (items[position] is NavigationSection) {
            sectionViewType
        } else if (items[position] is NavigationItem && (items[position] as NavigationItem).type == NavigationType.PROFILE) {
            loginViewType
        } else {
            super.getItemViewType(position)
        }
    }

    class HomeAdapterListener(
            val onLoginClicked: Action0,
            val onProfileClicked: Action1<SoundsProfile>,
            val onNavigationSectionClicked: Action1<NavigationSection>,
            val onTrackClicked: Action1<Int>,
            val onLikeClicked: Action1<SoundsTrack>
    ) : IAdapterListener {
        override fun getCallbackForView(viewType: Int): Array<Action?> {
            return when (viewType) {
                loginViewType -> arrayOf(onLoginClicked)
                profileViewType -> arrayOf(onProfileClicked)
                sectionViewType -> arrayOf(onNavigationSectionClicked)
                // Track rows get two callbacks: slot 0 for the track click and slot 1 for the like
                // click.
                ViewHolderFactory.TYPE_TRACK -> arrayOf(onTrackClicked, onLikeClicked)
                else -> arrayOfNulls(5)
            }
        }

    }

    /**
     * These ids are shared by createHolder, getItemViewType and the listener, so each must stay
     * distinct from view types the base adapter uses.
     */
    companion object {
        val loginViewType = 1000
        val profileViewType = 1001
        val sectionViewType = 1002
    }

}
