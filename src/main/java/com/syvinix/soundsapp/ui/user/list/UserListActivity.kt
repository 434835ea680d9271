/*
 * Shows one of four kinds of user list, chosen by a TypeList name stored in the launching intent.
 * Each companion factory builds an intent with the launch source and via from putIntentExtras plus
 * that type name, and two of them also attach the users as a parcelable list. onCreate reads the
 * type back through TypeList.fromName, picks the matching fragment and title, adds the fragment to
 * the container only on first creation, and then rebuilds the toolbar with that title.
 */
package com.syvinix.soundsapp.ui.user.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.R as DesignR
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.user.UniversalUser
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionFriendsFragment
import com.syvinix.soundsapp.ui.discovery.friends.fragments.SectionUsersSuggestionsFragment
import com.syvinix.soundsapp.ui.nearby.NearbyFriendsFragment
import unnamed.Screen
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider
import unnamed.getLaunchSource
import unnamed.putIntentExtras

/**
 * These extra keys are shared by the factories below and onCreate, so a key changed in one place
 * must change in both; TITLE_EXTRA and INTENT_EXTRAS are only read back for DEFAULT lists.
 */
private const val TYPE_EXTRA = "type.extra"
private const val INTENT_EXTRAS = "universal_user_list.extras"
private const val TITLE_EXTRA = "universal_user_list.title.extras"

/**
 * Activity showing a list of users
 */
class UserListActivity : BaseActivity() {

    companion object {

        @JvmField
        val TAG: String = Log.tag(UserListActivity::class.java)

        @JvmStatic
        fun createTitledUserListIntent(context: Context, users: List<UniversalUser>, title: String, from: Screen, via: Via): Intent {
            val intent = Intent(context, UserListActivity::class.java)
            putIntentExtras(intent, from, via)
            // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
            // only that type.
            intent.putParcelableArrayListExtra(INTENT_EXTRAS, ArrayList(users))
            intent.putExtra(TITLE_EXTRA, title)
            intent.putExtra(TYPE_EXTRA, TypeList.DEFAULT.name)
            return intent
        }

        @JvmStatic
        fun createFriendsIntent(context: Context, users: List<UniversalUser>, from: Screen, via: Via): Intent {
            val intent = Intent(context, UserListActivity::class.java)
            putIntentExtras(intent, from, via)
            intent.putParcelableArrayListExtra(INTENT_EXTRAS, ArrayList(users))
            // The users are stored here, but the FRIENDS branch of onCreate does not read them
            // back; its fragment is built without them.
            intent.putExtra(TYPE_EXTRA, TypeList.FRIENDS.name)
            return intent
        }

        @JvmStatic
        fun createSuggestionsIntent(context: Context, from: Screen, via: Via): Intent {
            val intent = Intent(context, UserListActivity::class.java)
            putIntentExtras(intent, from, via)
            intent.putExtra(TYPE_EXTRA, TypeList.SUGGESTIONS.name)
            return intent
        }

        @JvmStatic
        fun createNearbyIntent(context: Context, from: Screen, via: Via): Intent {
            val intent = Intent(context, UserListActivity::class.java)
            putIntentExtras(intent, from, via)
            intent.putExtra(TYPE_EXTRA, TypeList.NEARBY.name)
            return intent
        }

    }

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_list)
        getOrCreateComponent().inject(this)

        // bind the annotated views
        ButterKnife.bind(this)
        run {
            // A missing or unknown name falls back to DEFAULT, so "FOO" yields DEFAULT and the
            // users and title extras are read instead. This line needs the intent to carry extras.
            val type: TypeList = TypeList.fromName(intent.extras.getString(TYPE_EXTRA, TypeList.DEFAULT.name))
            var fragment: Fragment
            val title: String
            when (type) {
                TypeList.FRIENDS -> {
                    title = getString(R.string.friends)
                    val screen = getLaunchSource(this)
                    val viaId = intent?.extras?.getString(BaseActivity.VIA_EXTRA)
                    // first throws unless the via extra equals the id of some Via value, so
                    // callers must launch through a factory that stored a matching via.
                    fragment = SectionFriendsFragment.newInstance(false, screen, Via.values().first { it.id == viaId })

                }
                TypeList.SUGGESTIONS -> {
                    title = getString(R.string.users_suggestions)
                    val screen = getLaunchSource(this)
                    val viaId = intent?.extras?.getString(BaseActivity.VIA_EXTRA)
                    fragment = SectionUsersSuggestionsFragment.newInstance(false, screen, Via.values().first { it.id == viaId })
                }
                TypeList.NEARBY -> {
                    title = getString(R.string.nearby_friends)
                    val screen = getLaunchSource(this)
                    val viaId = intent?.extras?.getString(BaseActivity.VIA_EXTRA)
                    fragment = NearbyFriendsFragment.newInstance(screen, Via.values().first { it.id == viaId })
                }
                else -> {
                    // This branch expects the users and title written by
                    // createTitledUserListIntent, and it is also taken for any unrecognised type
                    // name.
                    val usersList = intent.extras.getParcelableArrayList<UniversalUser>(INTENT_EXTRAS)
                    title = intent.getStringExtra(TITLE_EXTRA)
                    fragment = UserListFragment.newInstance(usersList)
                }
            }

            // place fragment within the container
            if (savedInstanceState == null) {
                // On recreation the fragment manager restores the earlier fragment by itself.
                // Adding the newly built one as well would stack a second copy in the container,
                // so it is discarded.
                supportFragmentManager.beginTransaction()
                        .add(DesignR.id.container, fragment)
                        .commit()
            }

            // The toolbar is set up on every creation, since the recreated views do not keep
            // its title, menu or listeners.
            setupToolbar(title)
        }
    }

    private fun setupToolbar(title: String) {
        val ctx: Context = this

        // The title is capitalised before display, so "friends" is shown as "Friends".
        ToolbarHelper.initToolbar(ctx, toolbar, title.capitalize())
        toolbar.inflateMenu(R.menu.menu_discovery)
        toolbar.setOnMenuItemClickListener {
            // Menu clicks go to the base activity's option handling, and its boolean result tells
            // the toolbar whether the click was consumed.
            super.onOptionsItemSelected(it)
        }

        toolbar.setNavigationIcon(ToolbarIconProvider.getNavigationIcon(ctx))
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * onCreate matches these ids against the via extra. NONE has an empty id and SEE_ALL has "see
     * all".
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        NONE(""),

        SEE_ALL("see all"),
        ;
    }

    enum class TypeList {
        DEFAULT,
        FRIENDS,
        SUGGESTIONS,
        NEARBY;

        companion object {
            /**
             * This looks up an exact enum name and never throws, returning DEFAULT when nothing
             * matches.
             */
            fun fromName(name: String): TypeList = values().firstOrNull { it.name == name } ?: DEFAULT
        }
    }

}
