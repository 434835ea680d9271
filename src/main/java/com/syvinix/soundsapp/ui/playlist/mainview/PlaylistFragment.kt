/*
 * Shows a single playlist screen. It starts from a playlist passed in the arguments, or loads one
 * by id in onResume, then fills the header, owner row, toolbar menu and a child
 * PlaylistTracksFragment, and handles like, unlike, share, rename, delete and play-all. Every
 * action reads the shared selectedPlaylist and does nothing while it is null. Rx requests run on
 * the io scheduler and deliver on the main thread. They are held in subscriptions or
 * likeSubscription, which onPause unsubscribes and nulls, so each user of subscriptions re-creates
 * it lazily first.
 */
package com.syvinix.soundsapp.ui.playlist.mainview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.pierfrancescosoffritti.androidyoutubeplayer.R
import com.squareup.picasso.Picasso
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.music.model.Source
import com.syvinix.soundsapp.data.music.model.TrackSet
import com.syvinix.soundsapp.data.music.model.TrackSetId
import com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection
import com.syvinix.soundsapp.data.sounds.keep.SoundsPlaylist
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsUser
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.view.SoundsUserThumbnail
import com.syvinix.soundsapp.ui.common.view.UserImageView
import com.syvinix.soundsapp.ui.messenger.ChatActivity
import com.syvinix.soundsapp.ui.player.full.FullMusicPlayerFragment
import com.syvinix.soundsapp.ui.playlist.component.PlaylistTracksFragment
import com.syvinix.soundsapp.ui.playlist.dialog.NewPlaylistDialogFragment
import com.syvinix.soundsapp.ui.playlist.dialog.RenamePlaylistDialogFragment
import com.syvinix.soundsapp.ui.playlist.view.PlaylistHeaderView
import com.syvinix.soundsapp.ui.user.list.SoundsUserListActivity
import com.syvinix.soundsapp.ui.user.profile.UserProfileActivity
import com.syvinix.soundsapp.ui.user.required.UserRequiredFragment

import java.util.HashSet

import javax.inject.Inject

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import unnamed.NamedEmoji
import unnamed.ErrorReporter
import unnamed.EventTracker
import unnamed.args
import unnamed.trackingVia
import unnamed.setTracking
import unnamed.withArguments
import unnamed.loadImageProfile
import unnamed.BranchLinkManager
import unnamed.Navigator
import unnamed.ProfileStore
import unnamed.RemoteConfig
import unnamed.Screen
import unnamed.SoundsPrefs
import unnamed.SoundsRepository
import unnamed.SystemUtils
import unnamed.ToolbarHelper
import unnamed.ToolbarIconProvider

/**
 * Fragment for one playlist, built only through the companion newInstance overloads so the
 * arguments carry the id and optional parcelable read in onCreate.
 */
class PlaylistFragment : Fragment() {

  companion object {
    val LOG_TAG: String = Log.tag(PlaylistFragment::class.java)
    /**
     * RESULT_UPDATED doubles as the rename dialog's request code and as a resultState value;
     * RESULT_DELETED is handed to the host activity's setResult after a delete.
     */
    private val RESULT_NONE = 100
    private val RESULT_UPDATED = 101
    private val RESULT_DELETED = 102

    /**
     * For id "42" this yields "/playlists/42/likes", the endpoint whose users onThumbnailClick
     * lists.
     */
    fun getLikesEndpoint(playlistId: String): String = "/playlists/$playlistId/likes"

    @JvmStatic
    fun newInstance(playlistId: Int, from: Screen, via: PlaylistActivity.Via): Fragment {
      val fragment: Fragment = PlaylistFragment()
      fragment.setTracking(from, via)
      fragment.withArguments {
        putInt("playlist.id.extra", playlistId)
        putParcelable("playlist.extra", null)
      }
      return fragment
    }

    @JvmStatic
    fun newInstance(playlist: SoundsPlaylist, from: Screen, via: PlaylistActivity.Via): Fragment {
      val fragment: Fragment = PlaylistFragment()
      fragment.setTracking(from, via)
      fragment.withArguments {
        putParcelable("playlist.extra", playlist)
        putInt("playlist.id.extra", playlist.id)
      }
      return fragment
    }
  }

  @BindView(R.id.playlist_view_appbar_layout) lateinit var appBarLayout: AppBarLayout
  @BindView(R.id.collapsing_toolbar) lateinit var collapsingToolbar: CollapsingToolbarLayout
  @BindView(R.id.playlist_toolbar) lateinit var toolbar: Toolbar
  @BindView(R.id.playlist_view_artworks) lateinit var playlistHeaderView: PlaylistHeaderView
  @BindView(R.id.playlist_view_owner_avatar) lateinit var avatar: UserImageView
  @BindView(R.id.playlist_view_owner_avatar_mini) lateinit var avatarMini: UserImageView
  @BindView(R.id.playlist_view_playlist_title) lateinit var playlistTitle: MFontTextView
  @BindView(R.id.playlist_view_track_count) lateinit var trackCount: TextView
  @BindView(R.id.playlist_thumbnail) lateinit var playlistUserThumbnail: SoundsUserThumbnail
  @BindView(R.id.playlist_liked_count) lateinit var likeCount: TextView
  @BindView(R.id.playlist_owner) lateinit var owner: TextView
  @BindView(R.id.playlist_owner_layout) lateinit var ownerLayout: View
  @BindView(R.id.fragment_playlist_view_action_button) lateinit var fabAction: FloatingActionButton
  @BindView(R.id.fragment_base_data_state_progress) lateinit var progress: View
  @BindView(R.id.fragment_base_data_state_error) lateinit var error: View
  @BindView(R.id.fragment_base_data_state_error_message) lateinit var errorMessage: TextView
  @BindView(R.id.fragment_base_data_state_error_retry_button) lateinit var errorRetryButton: Button
  @BindView(R.id.fragment_base_data_state_empty) lateinit var empty: TextView

  @Inject lateinit var picasso: Picasso
  @Inject lateinit var soundsClient: SoundsRepository
  @Inject lateinit var soundsPrefs: SoundsPrefs
  @Inject lateinit var playlistPrefs: PlaylistPrefs
  @Inject lateinit var navigator: Navigator
  @Inject lateinit var authenticationPrefs: ProfileStore
  @Inject lateinit var branchClient: BranchLinkManager
  @Inject lateinit var statisticsClient: EventTracker

  private var tracksFragment: PlaylistTracksFragment? = null
  /**
   * -1 means no id was found in the arguments.
   */
  private var playlistId: Int = -1
  /**
   * Holds the progress, error and empty views; showState makes exactly one of them visible and
   * hideStateViews hides them all.
   */
  private val stateViews = HashSet<View>()
  private var subscriptions: CompositeSubscription? = null
  private var selectedPlaylist: SoundsPlaylist? = null
  /**
   * Readable from outside but set only here; it becomes RESULT_UPDATED after a successful rename.
   */
  var resultState = RESULT_NONE
    private set
  /**
   * Tracks the in-flight like request so onFabClick can ignore repeated taps until it ends or
   * onPause clears it.
   */
  private var likeSubscription: Subscription? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    (activity as HasComponent<ActivityComponent>).component().inject(this)

    // Missing arguments fall back to -1 through both the default value and the elvis operator.
    playlistId = arguments?.getInt("playlist.id.extra", -1) ?: -1
    selectedPlaylist = arguments?.getParcelable("playlist.extra")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
    inflater.inflate(R.layout.fragment_playlist_view, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Must run before the lateinit view fields are read, starting with the stateViews additions
    // below.
    ButterKnife.bind(this, view)

    stateViews.add(progress)
    stateViews.add(error)
    stateViews.add(empty)

    // Binds only when the playlist came in the arguments; otherwise the screen stays unbound until
    // loadPlaylist finishes.
    bindPlaylist()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The menu must be inflated first, because updateLikeState only acts when the
    // option_menu_unlike item exists in the toolbar menu.
    setupToolbar()
    updateLikeState(if (selectedPlaylist != null) selectedPlaylist?.isLiked == true else false)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // showRenameDialog registers this fragment as target with request code RESULT_UPDATED, so this
    // branch handles a rename result delivered with RESULT_OK.
    if (requestCode == RESULT_UPDATED && resultCode == Activity.RESULT_OK) {
      val newPlaylistName = data?.getExtras()?.getString("playlist.name", "")
      // A missing or empty name, or no loaded playlist, leaves everything unchanged.
      if (newPlaylistName != null && newPlaylistName.length > 0 && selectedPlaylist != null) {
        resultState = RESULT_UPDATED
        // The old name is captured before being overwritten so the edit event can report both
        // names.
        val oldName = selectedPlaylist?.name
        selectedPlaylist?.name = newPlaylistName

        if (oldName != null) {
          statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.playlistEdited(oldName, selectedPlaylist!!))
        }

        // Stores the renamed playlist in PlaylistPrefs, then setupToolbar redraws the title and
        // collapsed title with the new name.
        playlistPrefs.addPlaylist(selectedPlaylist!!)
        setupToolbar()
      }
    }
  }

  override fun onResume() {
    super.onResume()

    // A playlist already in hand, from the arguments or an earlier load, is not refetched on each
    // resume.
    if (selectedPlaylist == null) {
      loadPlaylist()
    }
    // A screen view is recorded on every resume, not just the first one.
    statisticsClient.trackScreenView(Screen.PLAYLIST, args.trackingFrom, trackingVia)
  }

  override fun onPause() {
    super.onPause()

    // Stops pending load, share and delete callbacks from arriving while paused; nulling both
    // fields lets later calls start afresh and lets the like guard pass again.
    subscriptions?.unsubscribe()
    subscriptions = null
    likeSubscription?.unsubscribe()
    likeSubscription = null
  }

  /**
   * Only a liked playlist the user doesn't own can be unliked. The UI is updated before the server
   * answers: the count drops at once, e.g. 5 becomes 4, while isLiked changes only on success and
   * the event carries the old count 5.
   */
  private fun unlikePlaylist() {
    selectedPlaylist?.let {
      if (it.isLiked && !it.isOwner) {
        updateLikeState(false)
        val oldLikesCount = it.likes
        it.likes = it.likes - 1
        likeCount.text = SystemUtils.formatCount(it.likes)
        // formatCount can return empty text, which is shown as "0"; the same fallback appears in
        // onFabClick and updateLikeState.
        if (likeCount.text.isNullOrEmpty()) {
          likeCount.text = "0"
        }

        soundsClient.unlikePlaylist2(playlistId)
          .subscribeOn(rx.schedulers.Schedulers.io())
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe({
            // -1 is reported as the user id when no profile is stored.
            val userId = authenticationPrefs.profile?.intId ?: -1
            selectedPlaylist!!.isLiked = false
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.playlistUnliked(selectedPlaylist!!, oldLikesCount, userId))
          }, { Log.e(LOG_TAG, "Error while liking playlist: ${it.message}", it) })
      }
    }
  }

  /**
   * The FAB has two roles: for a playlist that is neither liked nor owned it likes it, otherwise
   * it opens the playlist chat. Signed-out users are sent to the user-required screen first.
   */
  @OnClick(R.id.fragment_playlist_view_action_button)
  internal fun onFabClick() {
    // check authentication
    if (authenticationPrefs.profile == null) {
      navigator.showUserRequired(Screen.PLAYLIST, UserRequiredFragment.Via.LIKING_PLAYLIST, UserRequiredFragment.Which.MUSIC_IDENTITY)
      return
    }
    // A like request still running blocks further taps; null, meaning none yet or cleared in
    // onPause, lets the tap through.
    if (likeSubscription?.isUnsubscribed == false) {
      return
    }

    selectedPlaylist?.let {
      if (!it.isLiked && !it.isOwner) {
        updateLikeState(true)
        val oldLikesCount = it.likes
        // The count rises before the request, e.g. 7 is shown as 8 at once, and the tracked event
        // receives the old value 7.
        it.likes = it.likes + 1
        likeCount.text = SystemUtils.formatCount(it.likes)
        if (likeCount.text.isNullOrEmpty()) {
          likeCount.text = "0"
        }

        likeSubscription = soundsClient.likePlaylist2(playlistId)
          .subscribeOn(rx.schedulers.Schedulers.io())
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe({
            val userId = authenticationPrefs.profile?.intId ?: -1
            selectedPlaylist!!.isLiked = true
            statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.playlistLiked(selectedPlaylist!!, oldLikesCount, userId))
          }, { Log.e(LOG_TAG, "Error while liking playlist: ${it.message}", it) })
      } else {
        navigator.openChatForPlaylist(it, Screen.PLAYLIST, ChatActivity.Via.FAB)
      }
    }
  }

  /**
   * Builds a share link asynchronously, wraps it in the remote-config share message, records the
   * share and opens the share flow; failures are only logged.
   */
  private fun shareBranchLink() {
    selectedPlaylist?.let {
      // Re-created here because onPause and the retry button set it to null.
      if (subscriptions == null) {
        subscriptions = CompositeSubscription()
      }
      subscriptions?.add(branchClient.createPlaylistLink(it)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ branchLink ->
          val msg =
            RemoteConfig.buildPlaylistShareMessage(context, it.name, branchLink)
          statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.playlistShared(it, msg))
          navigator.shareUrl(msg)
        }, { Log.d(LOG_TAG, "Error on getting playlist branch link: ${it.message}") }))
    }
  }

  /**
   * The target fragment and request code route the dialog's result back to onActivityResult above.
   */
  private fun showRenameDialog() {
    selectedPlaylist?.let {
      val dialog = RenamePlaylistDialogFragment.newInstance(it)
      dialog.setTargetFragment(this@PlaylistFragment, RESULT_UPDATED)
      dialog.show(fragmentManager, NewPlaylistDialogFragment.TAG)
    }
  }

  /**
   * Returns early when detached, so the dialog and its callbacks always have an activity to
   * finish.
   */
  private fun showDeleteDialog() {
    val currentActivity = activity ?: return
    selectedPlaylist?.let { playlist ->
      val builder = AlertDialog.Builder(currentActivity)
      builder.setCancelable(true)
        .setTitle(R.string.fragment_playlist_delete_playlist_alert_title)
        .setMessage(resources.getString(R.string.fragment_playlist_delete_playlist_alert_message, playlist.name))
        .setNegativeButton(R.string.fragment_playlist_delete_playlist_alert_cancel_button) { dialog, _ ->
          dialog.cancel()
        }
        .setPositiveButton(R.string.fragment_playlist_delete_playlist_alert_confirm_button) { dialog, _ ->
          val progressDialog = ToolbarHelper.createProgressDialog(context)
          if (subscriptions == null) {
            subscriptions = CompositeSubscription()
          }
          // Deletes by playlistId if selectedPlaylist has become null meanwhile, otherwise by the
          // captured playlist's id; the prefs removal below uses the same choice.
          subscriptions?.add(
            soundsClient.deletePlaylist2(if (selectedPlaylist == null) playlistId else playlist.id)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe({
                // The delete event is tracked only while a playlist is still loaded.
                if (selectedPlaylist != null) {
                  statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.playlistDeleted(selectedPlaylist!!))
                }

                playlistPrefs.removePlaylistById(if (selectedPlaylist == null) playlistId else playlist.id)
                // Tells the calling screen the playlist was deleted before the activity is closed.
                currentActivity.setResult(RESULT_DELETED)
                Toast.makeText(context, getString(R.string.fragment_playlist_delete_playlist_alert_success), Toast.LENGTH_SHORT).show()
                currentActivity.finish()
                progressDialog.dismiss()
              }, {
                Log.d(LOG_TAG, "Error deleting playlist: ${it.message}")
                // The screen closes on failure too, after the error is logged.
                currentActivity.finish()
                progressDialog.dismiss()
              }))
          // The confirm dialog closes immediately, while the progress dialog stays until the
          // request ends.
          dialog.dismiss()
        }
        .show()
    }
  }

  /**
   * Does nothing for a playlist with no tracks; otherwise it plays the whole list from index 0,
   * keyed by a PLAYLIST / SOUNDS track-set id built from the playlist id as a string.
   */
  private fun playAll() {
    selectedPlaylist?.let {
      if (!it.tracks.isEmpty()) {
        statisticsClient.trackRegisterEvent(RegisterActionEventFactory.instance.playlistPlayAll(it))

        val trackSetId = TrackSetId.create(TrackSetId.TrackSetType.PLAYLIST, Source.SOUNDS, it.id.toString())
        val trackSet = TrackSet(trackSetId, it.tracks)
        navigator.playTrackSetFrom(trackSet, 0, it.id, it.name, Screen.PLAYLIST, FullMusicPlayerFragment.Via.FAB)
      }
    }
  }

  @OnClick(R.id.playlist_playall)
  internal fun onPlayAllClick() {
    playAll()
  }

  @OnClick(R.id.playlist_thumbnail)
  internal fun onThumbnailClick() {
    selectedPlaylist?.let {
      // Opens the list of users who liked the playlist, titled with the formatted like count.
      val section = SoundsHomeSection.UserListSection(getLikesEndpoint(it.id.toString()))
      navigator.openSectionUsers(section, getString(R.string.screen_sounds_user_list_title,
        SystemUtils.formatString(context, it.likes.toInt())), Screen.PLAYLIST, SoundsUserListActivity.Via.PLAYLIST_USERS_THUMBNAIL)
    }
  }

  /**
   * Three outcomes: a null result shows the empty state, a value is stored and bound, and an error
   * shows the error state with a retry button and is reported.
   */
  private fun loadPlaylist() {
    if (subscriptions == null) {
      subscriptions = CompositeSubscription()
    }

    // A playlist already in hand is bound directly, with no request.
    if (selectedPlaylist != null) {
      bindPlaylist()
      return
    }

    showState(R.id.fragment_base_data_state_progress)
    subscriptions?.add(soundsClient.getPlaylist(playlistId.toString())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        if (it == null) {
          showState(R.id.fragment_base_data_state_empty)
          return@subscribe
        } else {
          selectedPlaylist = it
          bindPlaylist()
        }
      }, {
        // Cleared so the next onResume or retry loads again.
        selectedPlaylist = null
        showState(R.id.fragment_base_data_state_error)
        Log.e(LOG_TAG, "Error while getting data for the playlists: ${it.message}", it)
        ErrorReporter.report(it)
      }))
  }

  /**
   * Replaces rather than adds the child tracks fragment, so repeated binds never stack copies. The
   * toolbar is set up before updateLikeState because the like state needs the inflated unlike
   * item.
   */
  private fun bindPlaylist() {
    selectedPlaylist?.let {
      tracksFragment = PlaylistTracksFragment.newInstance(it)
      childFragmentManager.beginTransaction().replace(R.id.fragment_playlist_view_tracks_fragment_layout, tracksFragment).commit()
      bindOwner(it.owner)
      setupToolbar()
      updateLikeState(it.isLiked)
      // A bound playlist hides progress, error and empty.
      hideStateViews()
      playlistHeaderView.bindArtworks(picasso, it)
    }
  }

  /**
   * For example, passing the error view's id shows the error view, hides progress and empty, then
   * dispatchState fills in the error texts and retry action.
   */
  private fun showState(stateViewId: Int) {
    stateViews.forEach { it.visibility = if (it.id == stateViewId) View.VISIBLE else View.GONE }
    dispatchState(stateViewId)
  }

  private fun hideStateViews() {
    stateViews.forEach { it.visibility = View.GONE }
  }

  /**
   * Any id other than the three state views falls through to binding the playlist.
   */
  private fun dispatchState(stateViewId: Int) {
    when (stateViewId) {
      R.id.fragment_base_data_state_progress -> showProgressState()
      R.id.fragment_base_data_state_error -> showErrorState()
      R.id.fragment_base_data_state_empty -> showEmptyState()
      else -> bindPlaylist()
    }
  }

  private fun showEmptyState() {
    empty.text = NamedEmoji.MONKEY_CLOSE_EYES.getEmoji()
  }

  private fun showErrorState() {
    errorMessage.setText(R.string.fragment_base_data_error_load_default_message)
    errorRetryButton.setText(R.string.fragment_base_data_error_retry_default_button)
    // Retry drops every pending request and reloads; loadPlaylist creates a fresh composite.
    errorRetryButton.setOnClickListener {
      subscriptions?.unsubscribe()
      subscriptions = null
      loadPlaylist()
    }
  }

  private fun showProgressState() {
    // Empty
  }

  /**
   * Liker thumbnails load whether or not there is an owner. A null owner hides the owner row and
   * shows the placeholder avatar; otherwise the avatar, mini avatar and name all open the same
   * profile.
   */
  private fun bindOwner(owner: SoundsUser?) {
    selectedPlaylist?.let {
      playlistUserThumbnail.loadImages(picasso, it.lastLikersProfilePicturesUrls)
      if (owner != null) {
        avatar.setOnClickListener {
          navigator.openUserProfile(owner, Screen.PLAYLIST, UserProfileActivity.Via.NONE)
        }
        avatarMini.setOnClickListener {
          navigator.openUserProfile(owner, Screen.PLAYLIST, UserProfileActivity.Via.NONE)
        }
        this@PlaylistFragment.owner.setOnClickListener {
          navigator.openUserProfile(owner, Screen.PLAYLIST, UserProfileActivity.Via.NONE)
        }
        // Only the large avatar is loaded with the white colour argument; the mini avatar uses the
        // defaults.
        picasso.loadImageProfile(owner, avatar.avatarImageView, null, resources.getColor(android.R.color.white))
        picasso.loadImageProfile(owner, avatarMini.avatarImageView)
        this@PlaylistFragment.owner.text = owner.getDisplayName(context)
        ownerLayout.visibility = View.VISIBLE
      } else {
        avatar.avatarImageView.setImageResource(R.drawable.unknown_user)
        ownerLayout.visibility = View.GONE
      }
    }
  }

  /**
   * Chooses one of three FAB looks. Owner: chat icon, grey, unlike hidden. Liked: chat icon, grey,
   * unlike shown. Otherwise: like icon, red, unlike hidden. If the menu lacks the unlike item,
   * nothing changes, including the count.
   */
  private fun updateLikeState(liked: Boolean) {
    selectedPlaylist?.let { playlist ->
      val currentContext = context
      val unlikeMenuItem = toolbar.menu.findItem(R.id.option_menu_unlike)
      unlikeMenuItem?.let {
        if (playlist.isOwner) {
          fabAction.setImageDrawable(ToolbarIconProvider.getIcon(currentContext, R.drawable.ic_media_chat, android.R.color.white))
          fabAction.backgroundTintList = ContextCompat.getColorStateList(activity!!, R.color.darkGray)
          unlikeMenuItem.isVisible = false
        } else if (liked) {
          fabAction.setImageDrawable(ToolbarIconProvider.getIcon(currentContext, R.drawable.ic_media_chat, android.R.color.white))
          fabAction.backgroundTintList = ContextCompat.getColorStateList(activity!!, R.color.darkGray)
          unlikeMenuItem.isVisible = true
        } else {
          fabAction.setImageDrawable(ToolbarIconProvider.getIcon(currentContext, R.drawable.ic_like_white, android.R.color.white))
          fabAction.backgroundTintList = ContextCompat.getColorStateList(activity!!, R.color.red)
          unlikeMenuItem.isVisible = false
        }

        likeCount.text = SystemUtils.formatCount(playlist.likes)
        if (likeCount.text.isNullOrEmpty()) {
          likeCount.text = "0"
        }
      }
    }
  }

  /**
   * Clears and re-inflates the menus on each call so repeated calls after binds or renames don't
   * duplicate items. Rename and delete live in the owner-only menu, and unhandled items are
   * forwarded to the activity's onOptionsItemSelected.
   */
  private fun setupToolbar() {
    selectedPlaylist?.let { playlist ->
      toolbar.menu.clear()
      toolbar.inflateMenu(R.menu.menu_play_queue)
      toolbar.inflateMenu(R.menu.menu_playlist_actions)
      if (playlist.isOwner) {
        toolbar.inflateMenu(R.menu.menu_playlist_options_custom)
      }
      toolbar.inflateMenu(R.menu.menu_player)
      toolbar.setOnMenuItemClickListener {
        when (it.itemId) {
          R.id.option_menu_share_playlist -> {
            shareBranchLink()
            true
          }
          R.id.option_menu_edit_rename -> {
            showRenameDialog()
            true
          }
          R.id.option_menu_edit_delete -> {
            showDeleteDialog()
            true
          }
          R.id.option_menu_playall -> {
            playAll()
            true
          }
          R.id.option_menu_unlike -> {
            unlikePlaylist()
            true
          }
          else -> activity?.onOptionsItemSelected(it) ?: false
        }
      }

      toolbar.setNavigationIcon(ToolbarIconProvider.getNavigationIcon(context))
      toolbar.setNavigationOnClickListener {
        activity?.onBackPressed()
      }

      // The collapsed title colour is set only while a context is attached.
      val collapsedTitleColor = context?.resources?.getColor(R.color.white)
      if (collapsedTitleColor != null) {
        collapsingToolbar.setCollapsedTitleTextColor(collapsedTitleColor)
      }
      // hide/show toolbar title
      appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
        // Records whether the collapsed title is showing, so it is reset only once after
        // expanding.
        private var isShow = false
        // -1 means the scroll range hasn't been read yet; it is captured on the first callback and
        // reused.
        private var scrollRange = -1

        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
          if (scrollRange == -1) {
            scrollRange = appBarLayout?.totalScrollRange ?: -1
          }
          // Fully collapsed means the offset equals minus the scroll range, e.g. range 300 and
          // offset -300 give 0, so the playlist name is shown; any other offset after that
          // replaces it with a single space.
          if (scrollRange + verticalOffset == 0) {
            collapsingToolbar.title = playlist.name
            isShow = true
          } else if (isShow) {
            collapsingToolbar.title = " "
            isShow = false
          }
          // Elevation is set again on every offset change.
          ViewCompat.setElevation(appBarLayout, 8.0f)
        }
      })
      playlistTitle.text = playlist.name
      val numberOfTracks = playlist.trackCount
      // Zero tracks, or no attached context, leave the count text empty.
      trackCount.text = (if (numberOfTracks > 0) context?.getString(R.string.playlist_track_count, numberOfTracks) else "") ?: ""
    }
  }
}
