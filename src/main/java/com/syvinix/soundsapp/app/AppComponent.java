/*
 * Declares the app-wide Dagger component. Dagger generates an implementation that builds objects
 * from the listed modules and hands them out through the abstract methods here. Each abstract
 * method with no parameters is a provision method for the type it returns. The two inject methods
 * fill the @Inject members of an existing application or fragment. The default methods only
 * forward to provision methods under other names.
 */
package com.syvinix.soundsapp.app;

import android.app.Application;
import android.content.Context;

import com.ralderio.messenger.domain.MessengerClient;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.Picasso;
import com.syvinix.soundsapp.common.AppDatabase;
import com.syvinix.soundsapp.data.sounds.keep.SoundsBot;
import com.syvinix.soundsapp.domain.feature.FeatureManager;
import com.syvinix.soundsapp.domain.music.providers.SoundsTrackSetProvider;
import com.syvinix.soundsapp.domain.music.providers.itunes.ItunesClient;
import com.syvinix.soundsapp.domain.pref.PlaylistPrefs;
import com.syvinix.soundsapp.domain.profile.ProfileClient;
import com.syvinix.soundsapp.domain.search.AlgoliaClient;
import com.syvinix.soundsapp.domain.sounds.SoundsMediasClient;
import com.syvinix.soundsapp.domain.sounds.SoundsModule;
import com.syvinix.soundsapp.domain.user.FeatureResolver;
import com.syvinix.soundsapp.ui.common.coachmark.CoachMarkProgressManager;

import dagger.Component;

import javax.inject.Singleton;

import unnamed.AppDatabaseModule;
import unnamed.AppModule;
import unnamed.ImageLoader;
import unnamed.FacebookAuthModule;
import unnamed.ArtistImageRepository;
import unnamed.AnalyticsModule;
import unnamed.AuthTokenManager;
import unnamed.BadgeCountUpdater;
import unnamed.BannedArtistsStore;
import unnamed.BannerPrefs;
import unnamed.BranchLinkManager;
import unnamed.CoachMarkPrefs;
import unnamed.ContactsLoader;
import unnamed.ContactsRepository;
import unnamed.EditSubjects;
import unnamed.EventBus;
import unnamed.EventTracker;
import unnamed.FacebookAuth;
import unnamed.FeedPopulator;
import unnamed.FeedRegistry;
import unnamed.FirebaseClient;
import unnamed.InstagramAuthManager;
import unnamed.InstagramModule;
import unnamed.InstallTracker;
import unnamed.LaunchPrefs;
import unnamed.MessengerChatController;
import unnamed.MoodChangeHub;
import unnamed.MusicInfoPrefs;
import unnamed.NotificationActionProvider;
import unnamed.PhonebookInviteManager;
import unnamed.PlaybackController;
import unnamed.PlaybackTracker;
import unnamed.ProfilePictureUploader;
import unnamed.ProfilePrefs;
import unnamed.ProfileStore;
import unnamed.ProvidersModule;
import unnamed.PushTokenRegistrar;
import unnamed.RichLinkPrefs;
import unnamed.RichLinkRepository;
import unnamed.ReviewDialogPrefs;
import unnamed.SearchHistoryPrefs;
import unnamed.SoundcloudArtistFilter;
import unnamed.SongKickApiModule;
import unnamed.SoundsPrefs;
import unnamed.SoundsRepository;
import unnamed.SpotifyTrackSetProvider;
import unnamed.SpotifyAuthManager;
import unnamed.SpotifyConnectedUserManager;
import unnamed.SpotifyPrefs;
import unnamed.StatusBus;
import unnamed.SoundsGatewayAuthManager;
import unnamed.SoundsMoodsManager;
import unnamed.TrackSetRepository;
import unnamed.TracksPrefs;
import unnamed.UnlockFeatureManager;
import unnamed.VideoManager;
import unnamed.VideoPlayerManager;
import unnamed.ViewModelFactory;
import unnamed.ViewModelModule;
import unnamed.EmojiSearcher;
import unnamed.SoundsLikeManager;

@Singleton
@Component(modules = {AppModule.class, ProvidersModule.class,
		AnalyticsModule.class, FacebookAuthModule.class, SoundsModule.class,
		SongKickApiModule.class, ViewModelModule.class,
		AppDatabaseModule.class, InstagramModule.class})
public interface AppComponent extends unnamed.AppComponent {

	AlgoliaClient algoliaClient();

	Application app();

	AppContext appContext();

	AppDatabase appDatabase();

	LaunchPrefs appLaunchPrefs();

	BannedArtistsStore artistManager();

	// Dagger matches provision methods by return type, not by name, so this returns the
	// ProfileStore binding whatever the method is called. The same holds for the other methods
	// here whose names differ from their types.
	ProfileStore authenticationPrefs();

	BannerPrefs bannerPrefs();

	BranchLinkManager branchClient();

	EventBus bus();

	// The older screens' event bus (tabs, radio, rank, share).
	unnamed.TabSelectionListener tabSelectionListener();

	// This forwards to tabSelectionListener, not to bus(), so callers of getEventBus get the
	// TabSelectionListener binding rather than EventBus.
	default unnamed.TabSelectionListener getEventBus() {
		return tabSelectionListener();
	}

	// The older share screens hand it to their permission answers.
	default ContactsLoader getPermissionStore() {
		// Both this and getContactsProvider return the same binding as contactsManager. Whether
		// that is the same instance depends on how the binding is scoped in the modules.
		return contactsManager();
	}

	default ContactsLoader getContactsProvider() {
		return contactsManager();
	}

	CoachMarkPrefs coachMarkPrefs();

	CoachMarkProgressManager coachMarkProgressManager();

	ContactsRepository contactRepository();

	ContactsLoader contactsManager();

	Context context();

	BadgeCountUpdater desktopBadgeHelper();

	PlaybackTracker dispatcher();

	EditSubjects editContext();

	FacebookAuth facebookClient();

	FeatureManager featureManager();

	FeatureResolver featureResolver();

	FeedPopulator feedActivitiesManager();

	FeedRegistry feedContext();

	FirebaseClient fireBaseClient();

	SoundsPrefs generalPrefs();

	// This is members injection: the caller passes an object it already created, and Dagger sets
	// that object's @Inject fields and methods. The call has to come before those fields are read.
	void inject(SoundsApp application);

	// This works the same way as the method above, for a fragment that Android creates itself and
	// that therefore cannot get constructor injection.
	void inject(com.syvinix.soundsapp.ui.home.SoundCloudLoginDialogFragment fragment);

	InstagramAuthManager instagramClient();

	ItunesClient itunesClient();

	MessengerClient messengerClientV2();

	// This returns VideoManager. The MultimediaClient from the data package below is a provision
	// method of another type, so the two are distinct bindings.
	VideoManager multimediaClient();
	// The share screen's video dialog runs its job through it.
	unnamed.VideoDialogRunner videoDialogRunner();
	// The older video dialogs make their videos through it, on the same runners.
	com.syvinix.soundsapp.data.multimedia.MultimediaClient getMultimediaClient();

	MusicInfoPrefs musicInfoPrefs();

	MoodChangeHub musicPlayerContext();

	PlaybackController musicPlayerRouter();

	StatusBus musicShareContext();

	OkHttpClient okHttpClient();

	NotificationActionProvider onboardingConfig();

	PhonebookInviteManager phonebookInviteManager();

	Picasso picasso();

	// Built per call over the context and Picasso, as the activity component does.
	ImageLoader imageLoader();

	// No instance is kept here; each call asks the component again through imageLoader.
	default ImageLoader getImageLoader() {
		return imageLoader();
	}

	ProfilePictureUploader pictureHelper();

	PlaylistPrefs playlistPrefs();

	ProfileClient profileClient();

	ProfilePrefs profilePrefs();

	PushTokenRegistrar pushTokenManager();

	ReviewDialogPrefs reviewPrefs();

	RichLinkRepository richLinkManager();

	RichLinkPrefs richLinkPrefs();

	SearchHistoryPrefs searchHistoryPrefs();

	ArtistImageRepository songKickClient();

	SoundcloudArtistFilter soundCloudClient();

	AuthTokenManager soundsAuthManager();

	SoundsBot soundsBot();

	SoundsRepository soundsClient();

	SoundsRepository.ClientConfig soundsConsts();

	EmojiSearcher soundsEmojiManager();

	SoundsGatewayAuthManager soundsGatewayAuthManager();

	SoundsLikeManager soundsLikeManager();

	SoundsMediasClient soundsMediasClient();

	MessengerChatController soundsMessengerConnectionClient();

	SoundsMoodsManager soundsMoodsManager();

	SoundsTrackSetProvider soundsTrackSetProvider();

	SpotifyTrackSetProvider spotifyAPIClient();

	SpotifyAuthManager spotifyAuthManager();

	SpotifyConnectedUserManager spotifyConnectedUserManager();

	SpotifyPrefs spotifyPrefs();

	EventTracker statisticsClient();

	VideoPlayerManager storyPlayerWrapper();

	TracksPrefs trackPrefs();

	TrackSetRepository trackSetResolver();

	InstallTracker trackingClient();

	UnlockFeatureManager unlockFeatureManager();

	ViewModelFactory viewModelFactory();
}
