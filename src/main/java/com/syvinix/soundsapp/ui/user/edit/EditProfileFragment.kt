/*
 * Lets the signed-in user edit their display name, username, bio and avatar, reorder their gallery
 * pictures, add new ones and turn on a VIP badge. onCreate injects dependencies and reads the
 * media list from the arguments. onViewCreated fills the fields and the picture grid from the
 * stored profile. Each onResume builds a fresh subscriptions set and watches the text fields, with
 * a debounced username availability check, and onPause disposes the set. A picture request goes
 * through pick, crop and upload, and the isAvatarUpdate flag picks the upload target. saveProfile
 * sends the new picture order and user info together, then stores the returned profile.
 */
package com.syvinix.soundsapp.ui.user.edit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.squareup.picasso.Picasso
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia
import com.syvinix.soundsapp.data.statistics.RegisterActionEventFactory
import com.syvinix.soundsapp.data.user.SoundsProfile
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import com.syvinix.soundsapp.domain.feature.FeatureManager
import com.syvinix.soundsapp.domain.picture.UploadPictureClient
import com.syvinix.soundsapp.ui.common.BaseActivity
import com.syvinix.soundsapp.ui.common.BaseFragment
import com.syvinix.soundsapp.ui.common.view.PrefixedEditText
import com.syvinix.soundsapp.ui.home.HomeContext
import com.syvinix.soundsapp.ui.user.adapter.OrderPicturesAdapter
import com.syvinix.soundsapp.ui.user.profile.UserProfileFragment
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import unnamed.ApiException
import unnamed.EventTracker
import unnamed.NamedEmoji
import unnamed.FacebookAuth
import unnamed.FeedRegistry
import unnamed.FragmentArgs
import unnamed.ImageLoader
import unnamed.Navigator
import unnamed.OrderTouchHelperCallback
import unnamed.ProfilePictureChooser
import unnamed.ProfilePictureUploader
import unnamed.ProfileStore
import unnamed.Screen
import unnamed.SoundsPrefs
import unnamed.SoundsRepository
import unnamed.SpacingItemDecoration
import unnamed.TextHighlighter
import unnamed.TextViewEvents
import unnamed.ToolbarHelper
import unnamed.toArrayList

/**
 * Hosted by an activity that implements HasComponent, which supplies the injector; the host also
 * calls saveProfile and getSelectedMedias.
 */
class EditProfileFragment : BaseFragment() {

    /**
     * Injected fields are filled by the component in onCreate, so nothing may read them before
     * that call.
     */
    @Inject lateinit var soundsClient: SoundsRepository
    @Inject lateinit var feedContext: FeedRegistry
    @Inject lateinit var homeContext: HomeContext
    @Inject lateinit var unusedGeneralPrefs: SoundsPrefs
    @Inject lateinit var statisticsClient: EventTracker

    @Inject lateinit var unusedFacebookClient: FacebookAuth
    @Inject lateinit var unusedNavigator: Navigator
    @Inject lateinit var authenticationPrefs: ProfileStore

    @Inject lateinit var picasso: Picasso
    @Inject lateinit var galleryManager: ProfilePictureChooser
    @Inject lateinit var uploadPictureClient: UploadPictureClient
    @Inject lateinit var orderPicturesAdapter: OrderPicturesAdapter
    @Inject lateinit var featureManager: FeatureManager

    /**
     * Gallery passed through newInstance; it seeds the adapter once and decides whether the
     * long-press hint shows.
     */
    lateinit var medias: List<SoundsUserMedia>

    @BindView(R.id.root_view) lateinit var rootView: FrameLayout
    @BindView(R.id.user_avatar) lateinit var avatar: ImageView
    @BindView(R.id.switch_verified_badge) lateinit var verifiedBadgeSwitch: Switch
    @BindView(R.id.switch_vip_badge) lateinit var vipBadgeSwitch: Switch
    @BindView(R.id.switch_verified_badge_layout) lateinit var verifiedBadgeSwitchLayout: View
    @BindView(R.id.switch_vip_badge_layout) lateinit var vipBadgeSwitchLayout: View
    @BindView(R.id.edittext_display_name) lateinit var displayNameEditText: EditText
    @BindView(R.id.edittext_username) lateinit var usernameEditText: PrefixedEditText
    @BindView(R.id.textview_username_availability) lateinit var usernameAvailability: TextView
    @BindView(R.id.edittext_bio) lateinit var bioEditText: EditText
    @BindView(R.id.text_long_press) lateinit var longPressText: TextView
    @BindView(R.id.scrollview) lateinit var scrollView: ScrollView

    @BindView(R.id.fab_action) lateinit var fabAction: FloatingActionButton
    @BindView(R.id.badges_layout) lateinit var verifiedBadgeLayout: View
    @BindView(R.id.recycler_view_medias) lateinit var orderPicturesRecyclerView: RecyclerView

    /**
     * Non-null only between onResume and onPause, except when handlePickedImage creates it first;
     * saveProfile returns a null result while it is null.
     */
    private var subscriptions: CompositeSubscription? = null
    private var avatarSubscriptions: CompositeSubscription? = null

    /**
     * Set to true by onUpdateAvatarClick and to false by onAddPictureClick, then read after
     * cropping to choose between avatar and gallery upload.
     */
    private var isAvatarUpdate: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as HasComponent<ActivityComponent>).component().inject(this)
        // Throws if the fragment was built without arguments, so instances should come from
        // newInstance.
        medias = arguments!!.getParcelableArrayList(EXTRA_MEDIAS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.activity_edit_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be bound before the profile block below touches them.
        ButterKnife.bind(this, view)

        // With no stored profile nothing is filled in and the grid gets no adapter.
        authenticationPrefs.getProfile()?.let {
            user ->

            // Load user avatar
            ImageLoader.loadAvatar(picasso, user, avatar)

            displayNameEditText.setText(user.getResolvedName())
            usernameEditText.setText(user.username)
            bioEditText.setText(user.bio)

            // Items become the medias followed by one add-picture tile, so three pictures give
            // four items with the tile at index 3.
            orderPicturesAdapter.apply {
                items.apply {
                    addAll(medias)
                    add(OrderPicturesAdapter.NewPictureItem())
                }
                // Tapping the tile follows the same path as the floating button.
                listener = OrderPicturesAdapter.NewPictureListener {
                    onAddPictureClick()
                }
            }

            orderPicturesRecyclerView.adapter = orderPicturesAdapter
            setupRecyclerView()

            // The button stays hidden, so new pictures are added only through the grid tile.
            fabAction.visibility = View.GONE

            updateBadges()
        }
    }

    override fun onResume() {
        super.onResume()

        // Reported on every resume, with the origin screen and via stored by newInstance.
        statisticsClient.trackScreenView(Screen.PROFILE_EDIT,
                FragmentArgs.getFrom(this).getScreenName(), FragmentArgs.getVia(this))

        // Subscribe to the text fields
        subscriptions = CompositeSubscription()
        // Must follow the line above, because subscribeToInputs adds to the set and does nothing
        // while it is null.
        subscribeToInputs()
    }

    override fun onPause() {
        super.onPause()
        subscriptions?.let {
            it.unsubscribe()
            subscriptions = null
        }
    }

    /**
     * The badge section shows when either the pro or the VIP feature is available, but only the
     * VIP switch is wired here.
     */
    private fun updateBadges() {
        val proBadge =
                featureManager.isFeatureAvailable(FeatureManager.FEATURE_NAME.BADGE_PRO)
        val vipBadge =
                featureManager.isFeatureAvailable(FeatureManager.FEATURE_NAME.BADGE_VIP)

        if (!proBadge && !vipBadge) {
            verifiedBadgeLayout.visibility = View.GONE
        } else {
            verifiedBadgeLayout.visibility = View.VISIBLE

            if (vipBadge) {
                vipBadgeSwitchLayout.visibility = View.VISIBLE

                // Clearing the listener first keeps the programmatic isChecked change from firing
                // a feature request.
                vipBadgeSwitch.setOnCheckedChangeListener(null)
                vipBadgeSwitch.isChecked = featureManager.isFeatureEnabled(FeatureManager.FEATURE_NAME.BADGE_VIP)

                vipBadgeSwitch.setOnCheckedChangeListener { _, on ->
                    val vipEnabled =
                            featureManager.isFeatureEnabled(FeatureManager.FEATURE_NAME.BADGE_VIP)

                    // Switching on while VIP is not yet enabled asks for the feature. Success and
                    // failure both rerun updateBadges, so the switch ends up showing the real
                    // enabled state. If VIP is already enabled the switch is forced back on, so it
                    // cannot be turned off here.
                    if (on && !vipEnabled) {
                        featureManager.requestFeature((activity as BaseActivity), FeatureManager.FEATURE_NAME.BADGE_VIP,
                                Screen.PROFILE_EDIT)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    updateBadges()
                                }, {
                                    updateBadges()
                                })
                    } else if (vipEnabled) {
                        vipBadgeSwitch.isChecked = true
                    }
                }
            } else {
                vipBadgeSwitchLayout.visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, responseCode: Int, data: Intent?) {
        // Take or pick results start a crop; the crop result then comes back through this same
        // method with the crop request code.
        if (ProfilePictureUploader.isPictureRequest(requestCode)) {
            if (responseCode == Activity.RESULT_OK && activity != null) {
                if (requestCode == ProfilePictureUploader.REQUEST_TAKE_PICTURE
                        || requestCode == ProfilePictureUploader.REQUEST_PICK_PICTURE) {
                    // A null URI ends the flow without starting a crop.
                    val imageUri = ProfilePictureUploader.parseResultUri(data, activity)
                    if (imageUri != null) {
                        // Starting the crop with this fragment sends its result to this fragment,
                        // not only to the activity.
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(context!!, this)
                    }
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            when (responseCode) {
                Activity.RESULT_OK -> {
                    // Upload picture
                    handlePickedImage(result.uri.toString())
                }
                CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                    val error = result.error
                    // Crop errors are only logged, and any other result code, such as a cancel, is
                    // ignored.
                    Log.d(UserProfileFragment.TAG, "Error on cropping image: " + error.message)
                }
            }
        }
        // Called for every request code, including those handled above.
        super.onActivityResult(requestCode, responseCode, data)
    }

    /**
     * Subscribe to inputs
     */
    private fun subscribeToInputs() {
        // Show the hint only while the field is empty
        subscriptions?.add(TextViewEvents.textChanges(displayNameEditText)
                .map({ e -> e.text() })
                .subscribe({
                    // An empty string removes the hint once the field has text.
                    displayNameEditText.hint =
                            if (TextUtils.isEmpty(it))
                                getString(R.string.ftd_edittext_name_hint)
                            else ""
                }, { }))

        // Debounce searches, we don't want to search after typing every char!
        subscriptions?.add(TextViewEvents.textChanges(usernameEditText)
                .map({ e -> e.text() })
                .map {
                    // Show the hint only while the field is empty
                    usernameEditText.hint =
                            if (TextUtils.isEmpty(it))
                                getString(R.string.ftd_edittext_name_hint)
                            else ""
                    it
                }
                .debounce(300L, TimeUnit.MILLISECONDS)
                .switchMap({ username -> checkUsernameAvailability(username) })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A happy face marks an available name and a sad face an unavailable one.
                    available ->
                    usernameAvailability.text =
                            if (available)
                                NamedEmoji.SUPER_HAPPY_SMILEY.getEmoji()
                            else
                                NamedEmoji.SAD_SMILEY.getEmoji()
                }, {
                    // Show the username as unavailable on error
                    usernameAvailability.text = NamedEmoji.SAD_SMILEY.getEmoji()
                })
        )
    }

    /**
     * Check whether a username is available
     * @param username the username
     * @return true if the username is available
     */
    private fun checkUsernameAvailability(username: CharSequence): Observable<Boolean> {
        // Returns false when there is no profile or the name is shorter than 3 characters, so "ab"
        // is false. It returns true without a network call when the name equals the current
        // username. Otherwise it asks the server.
        authenticationPrefs.getProfile()?.let {
            if (!TextUtils.isEmpty(username) && username.length >= 3) {
                if (it.username == username.toString()) {
                    // The username is available
                    return Observable.just(true)
                } else {
                    // Emits one value and never completes; switchMap above drops it when newer
                    // text arrives. A not-found ApiException counts as available, and any other
                    // error counts as unavailable.
                    return Observable.create { subscriber: Subscriber<in Boolean> ->
                        soundsClient.checkUsernameAvailability(username.toString())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    subscriber.onNext(it.availability)
                                }, {
                                    subscriber.onNext(if (it is ApiException) it.getStatus() == HttpURLConnection.HTTP_NOT_FOUND else false)
                                })
                    }
                }
            }
        }

        // The username is not available
        return Observable.just(false)
    }

    /**
     * Setup the collection of pictures so they can be reordered
     */
    private fun setupRecyclerView() {
        // The hint text has the bold substring rendered in a bold font by TextHighlighter.
        val longPressRequest = getString(R.string.edit_gallery_long_editpress)
        val longPressRequestBold = getString(R.string.edit_gallery_long_press_bold)
        val textFormatted = TextHighlighter.highlight(activity, longPressRequest,
                arrayOf(longPressRequestBold), TextHighlighter.actionList(
                        TextHighlighter.createBoldRobotoAction()), null)
        longPressText.text = textFormatted

        orderPicturesRecyclerView.isNestedScrollingEnabled = false
        orderPicturesRecyclerView.setHasFixedSize(false)
        // The grid has spanCount columns (2), with itemSpacing (3) passed to the decoration.
        orderPicturesRecyclerView.layoutManager = GridLayoutManager(activity, spanCount)
        orderPicturesRecyclerView.addItemDecoration(SpacingItemDecoration(itemSpacing, spanCount))
        orderPicturesRecyclerView.itemAnimator = DefaultItemAnimator().apply {
            // Change animations run for one second, which affects the notifyDataSetChanged after a
            // gallery upload.
            changeDuration = 1000L
        }

        // Dragging reorders the adapter's items in place; saveProfile later reads that order
        // through getSelectedMedias.
        val callback: ItemTouchHelper.Callback = OrderTouchHelperCallback(orderPicturesAdapter)

        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(orderPicturesRecyclerView)

        updateLongPressVisibility()
    }

    private fun updateLongPressVisibility() {
        // The hint shows only when there are at least two pictures to reorder, so one picture
        // hides it.
        longPressText.visibility = if (medias.size > 1) View.VISIBLE else View.GONE
    }

    /**
     * User clicked add picture to gallery
     */
    @OnClick(R.id.fab_action)
    fun onAddPictureClick() {
        // The picker result arrives later through onActivityResult, so setting the flag after the
        // call still takes effect before it is read.
        galleryManager.pickPicture(this)
        isAvatarUpdate = false
    }

    private fun handlePickedImage(imageUri: Any?) {
        // A null URI logs the problem and shows a message instead of uploading.
        if (imageUri == null) {
            Log.d(TAG, "Can't get picture from gallery")
            ToolbarHelper.showMessage(view, R.string.comment_text_empty)
        } else {
            // onActivityResult can run before onResume recreates the set, so it is created here so
            // the upload can be added.
            if (subscriptions == null) {
                subscriptions = CompositeSubscription()
            }

            subscriptions
                    ?.add(if (isAvatarUpdate) {
                        // The upload runs on the IO scheduler and the result is handled on the
                        // main thread. A non-null profile updates the avatar and is published to
                        // homeContext.profileUpdates.
                        uploadPictureClient.uploadProfilePicture(imageUri, context)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    if (it != null) {
                                        // Show the new avatar
                                        ImageLoader.loadAvatar(picasso, it, avatar)

                                        // Push the update to other modules that listen for it
                                        homeContext.profileUpdates.onNext(it)
                                    }
                                }, {
                                    Log.d(TAG, "Error uploading profile picture in edit profile: " + it.message)
                                })
                    } else {
                        // A non-null result becomes a new media item and is announced to the feed.
                        uploadPictureClient.uploadGalleryPicture(imageUri, context)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ s ->
                                    if (s != null) {
                                        // Notify the feed about the new picture
                                        val media = SoundsUserMedia.newPicture(s)
                                        // Requires a stored profile at this point; the !! throws
                                        // if there is none.
                                        feedContext.onPictureCreated2.onNext(feedContext.feedFactory2.createFeedPictureCreated(
                                                media, authenticationPrefs.getProfile()!!))

                                        // Add media to the list and reflect on UI
                                        orderPicturesAdapter.items.add(0, media)
                                        orderPicturesAdapter.notifyDataSetChanged()
                                    }
                                }, { error ->
                                    Log.d(TAG, "Error uploading gallery picture in edit profile: " + error.message)
                                })
                    })
        }
    }

    /**
     * Save the profile data
     */
    fun saveProfile(): Observable<SoundsProfile> {
        // Returns a single null result when there is no stored profile or the fragment is paused
        // and subscriptions is null.
        authenticationPrefs.getProfile()?.let { profile ->
            subscriptions?.let {
                // Read the edited fields
                val displayName = displayNameEditText.text.toString().trim { it <= ' ' }
                val username = usernameEditText.text.toString().trim { it <= ' ' }
                val bio = bioEditText.text.toString().trim { it <= ' ' }

                // Blank fields fall back to the stored values. A username of "  " trims to "" and
                // becomes the current username, or "" if that is null. The bio is sent even when
                // empty.
                val firstName = if (TextUtils.isEmpty(displayName))
                    profile.getResolvedName()
                else
                    displayName

                val newUsername: String =
                        if (TextUtils.isEmpty(username))
                            profile.username ?: ""
                        else
                            username

                // The order comes from the adapter after any dragging, and each id is sent as a
                // string.
                val medias = getSelectedMedias()

                val flatIndexes = ArrayList<String>()
                medias.mapTo(flatIndexes) { it.id.toString() }

                // zip waits for both requests and keeps only the profile from setUserInfo2; if
                // either request fails, the result fails too.
                return Observable.zip(soundsClient.reorderMedias2(flatIndexes),
                        soundsClient.setUserInfo2(firstName, newUsername, bio, null),
                        { response, newProfile ->
                            newProfile
                        }).map {
                    // The previous profile is read before the save, so the register event compares
                    // the new profile with the old one.
                    authenticationPrefs.getProfile().let { prevProfile ->
                        // Save updated profile
                        authenticationPrefs.saveProfile(it, statisticsClient)

                        if (prevProfile != null) {
                            // User profile has changed with respect of the previous one
                            statisticsClient.trackRegisterEvent(
                                    RegisterActionEventFactory.profileUpdated(
                                            it, prevProfile))
                        }
                    }
                    // The saved profile is passed on to the caller.
                    it
                }
            }
        }

        return Observable.just<SoundsProfile>(null)
    }

    fun getSelectedMedias(): List<SoundsUserMedia> {
        // The filter removes the add-picture tile and keeps only real media, in display order.
        return orderPicturesAdapter.items
                .filter { it is SoundsUserMedia }
                .map { it as SoundsUserMedia }
    }

    @OnClick(R.id.avatar_image_layout, R.id.image_edit_avatar)
    fun onUpdateAvatarClick() {
        // Only acts when hosted by EditProfileActivity; it disposes any earlier avatar
        // subscriptions before creating a new set.
        if (activity is EditProfileActivity) {
            avatarSubscriptions?.unsubscribe()
            avatarSubscriptions = CompositeSubscription()

            isAvatarUpdate = true
            galleryManager.pickPicture(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each value's id is the origin label that newInstance stores with the screen.
     */
    enum class Via(override val id: String) : com.syvinix.soundsapp.data.common.Via {
        FAB("fab"),
        EDIT_GALLERY("edit gallery");
    }

    /**
     * Column count and item spacing used by setupRecyclerView for the picture grid.
     */
    private val spanCount = 2
    private val itemSpacing = 3

    companion object {
        private val TAG = Log.tag(EditProfileFragment::class.java)
        fun getTag() = TAG

        private const val EXTRA_MEDIAS: String = "extra_medias"

        /**
         * Stores the origin screen and via for FragmentArgs, and the medias under the key that
         * onCreate reads.
         */
        fun newInstance(medias: List<SoundsUserMedia>, from: Screen, via: EditProfileFragment.Via): EditProfileFragment =
                EditProfileFragment().apply {
                    FragmentArgs.setOrigin(this, from, via)
                    FragmentArgs.putArguments(this) {
                        putParcelableArrayList(EXTRA_MEDIAS, medias.toArrayList())
                    }
                }
    }
}
