/*
 * Shows a bottom-sheet list of users from soundsClient.getFollowingLimited, lets the user narrow
 * it by typing, and opens a chat with whichever user is tapped. setupDialog wires the toolbar,
 * adapter, state views and search field, then calls loadFollowing(0). Loaded users are kept both
 * in the `following` map and in the adapter's items. Typing filters the map locally, while the
 * keyboard's search action also queries searchFollowing and replaces the shown list with its
 * results. Every request is added to `subs`, which onDestroyView unsubscribes and sets to null.
 */
package com.syvinix.soundsapp.ui.messenger

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import butterknife.BindView

import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.BaseBottomSheetDialogFragment

import javax.inject.Inject

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import unnamed.Screen
import unnamed.SoundsRepository
import unnamed.SoundsUserAdapter
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider

class FriendsPickerFragment : BaseBottomSheetDialogFragment() {
    override fun getSourcePlatform(): Screen = Screen.CONVERSATION_USER_PICKER

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar
    @BindView(R.id.rv)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.error)
    lateinit var error: View
    @BindView(R.id.loading_indicator)
    lateinit var loading: View
    @BindView(R.id.progress)
    lateinit var progress: View
    @BindView(R.id.empty)
    lateinit var empty: TextView
    @BindView(R.id.et_search)
    lateinit var searchEdit: EditText
    @Inject
    lateinit var soundsClient: SoundsRepository
    @Inject
    lateinit var friendsAdapter: SoundsUserAdapter

    /**
     * Created lazily by loadFollowing. searchRemote uses a safe call, so while this is null its
     * request is never built or subscribed.
     */
    private var subs: CompositeSubscription? = null
    /**
     * The views applyVisibility switches between, with exactly one visible at a time. `loading` is
     * left out so it can show on top of the list during a remote search.
     */
    private val stateViews: MutableSet<View> = HashSet()
    /**
     * Every user loaded so far, keyed by id, so a user returned by both the first load and a
     * remote search is stored once. filterFriends reads only from this map, not from the adapter.
     */
    private val following = HashMap<String, SoundsUser>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        setupToolbar()
        // The sheet is dismissed before navigating, so the chat opens on top of the activity
        // rather than under the dialog.
        friendsAdapter.listener = (SoundsUserAdapter.UserClickListener(Action1<SoundsUser> {
            dismiss()
            navigator.openChatWithUser(it, sourcePlatform, ChatActivity.Via.USER_LIST_ITEM)
        }))
        recyclerView.isNestedScrollingEnabled = true
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = friendsAdapter

        stateViews += recyclerView
        stateViews += progress
        stateViews += error
        stateViews += empty
        // Only the progress view shows until the first page arrives; the list, error and empty
        // views are hidden.
        applyVisibility(R.id.progress)

        setupSearch()
        loadFollowing(0)
    }

    override fun onResume() {
        super.onResume()
        statisticsClient.trackScreenView(Screen.CONVERSATION_USER_PICKER, arguments?.getString(BaseActivity.extraFrom),
                arguments?.getString(BaseActivity.extraVia))
    }

    override fun onPause() {
        super.onPause()
    }

    private fun loadFollowing(offset: Int) {
        if (subs == null) {
            subs = CompositeSubscription()
        }

        subs?.add(CompositeSubscription(soundsClient.getFollowingLimited(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the first page clears old results and swaps the progress view for the
                    // list; any other offset would append.
                    if (offset == 0) {
                        following.clear()
                        friendsAdapter.items.clear()
                        applyVisibility(R.id.rv)
                    }
                    // associateBy keeps the last user for a repeated id. If a page held two
                    // entries with id "a", the map keeps the second one, but the adapter still
                    // receives both.
                    val userMap = it.associateBy { it.id }
                    following.putAll(userMap)
                    friendsAdapter.items.addAll(it)
                    friendsAdapter.notifyDataSetChanged()
                }, {
                    Log.e(TAG, "Error while getting mutual follow: ${it.message}", it)
                    // The error view replaces whichever state view is showing, including a list
                    // that already has items.
                    applyVisibility(R.id.error)
                })))
    }

    private fun searchRemote(displayNameText: String) {
        // `loading` is switched by hand here, independent of applyVisibility.
        loading.visibility = View.VISIBLE
        subs?.add(CompositeSubscription(soundsClient.searchFollowing(0, displayNameText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val userMap = it.associateBy { it.id }
                    following.putAll(userMap)
                    // Remote results replace the locally filtered items, but they are also merged
                    // into `following`, so later local filters include them.
                    friendsAdapter.items.clear()
                    friendsAdapter.items.addAll(it)
                    friendsAdapter.notifyDataSetChanged()
                }, {
                    Log.e(TAG, "Error while getting mutual follow: ${it.message}", it)
                }, {
                    // In RxJava 1 this completion callback runs only after success, not after
                    // onError.
                    loading.visibility = View.INVISIBLE
                })))
    }

    private fun setupSearch() {
        searchEdit.requestFocus()
        // Posting defers showSoftInput until the field has been attached and laid out, after
        // requestFocus.
        searchEdit.post {
            val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.showSoftInput(searchEdit, 0)
        }

        searchEdit.addTextChangedListener(object : TextWatcher {
            // Each edit filters locally only; remote is false.
            override fun afterTextChanged(s: Editable?) { filterFriends(s?.toString(), false) }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        searchEdit.setOnEditorActionListener({ v: TextView?, actionId: Int, event: KeyEvent? ->
            val displayNameText = searchEdit.text.toString()
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Returning true consumes the search action. Any other action returns false
                    // and falls through to default handling.
                    filterFriends(displayNameText, remote = true)
                    ToolbarHelper.hideKeyboard(context, searchEdit)
                    true
                }
                else -> false
            }
        })
    }

    private fun filterFriends(displayNameText: String?, remote: Boolean) {
        friendsAdapter.items.clear()
        // Null or empty text restores every cached user, in the iteration order of the HashMap
        // values rather than load order.
        if (TextUtils.isEmpty(displayNameText)) {
            friendsAdapter.items.addAll(following.values)
        } else {
            // A user matches if either the display name or the username contains the text,
            // ignoring case, so "ann" matches "Joanne". A null username counts as no match.
            val matchingUsers = following.values.filter {
                it.displayName.contains(displayNameText!!, ignoreCase = true) ||
                        it.username?.contains(displayNameText, ignoreCase = true) == true
            }.toList()
            friendsAdapter.items.addAll(matchingUsers)
            if (remote) {
                // Reached only with non-empty text, so an empty query never triggers a remote
                // search.
                searchRemote(displayNameText!!)
            }
        }
        friendsAdapter.notifyDataSetChanged()
    }

    /**
     * For example, applyVisibility(R.id.rv) makes recyclerView VISIBLE and sets progress, error
     * and empty to GONE.
     */
    private fun applyVisibility(id: Int) =
            stateViews.forEach { it.visibility = if (it.id == id) View.VISIBLE else View.GONE }

    private fun setupToolbar() {
        ToolbarHelper.applyTitle(context, toolbar, getString(R.string.start_messaging))
        toolbar.inflateMenu(R.menu.menu_upload)
        // No item is handled here; every click goes to the fragment's onOptionsItemSelected.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                else -> super.onOptionsItemSelected(item)
            }
        }
        toolbar.setNavigationOnClickListener { dismiss() }
        toolbar.navigationIcon = ToolbarIconProvider.getIcon(context,
                tools.fastroid.R.drawable.ic_back,
                android.R.color.white)
    }

    override fun onStop() {
        super.onStop()
        // The keyboard opened by setupSearch is hidden whenever the fragment stops.
        ToolbarHelper.hideKeyboard(activity, searchEdit)
    }

    override fun getFragmentLayoutId() = R.layout.fragment_friends_picker

    override fun onDestroyView() {
        // Unsubscribing drops any request still in flight so its callbacks never touch views after
        // they are destroyed. Nulling the field makes loadFollowing build a fresh container
        // later.
        subs?.unsubscribe()
        subs = null
        super.onDestroyView()
    }

    /**
     * A single value whose id is "fab".
     */
    enum class Via constructor(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        FAB("fab");
    }

    companion object {
        val TAG = Log.tag(FriendsPickerFragment::class.java)
    }
}
