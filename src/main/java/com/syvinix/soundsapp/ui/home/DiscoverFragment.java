/*
 * Shows the home feed as a flat list of rows. Home sections are loaded on the io scheduler and
 * handed to the main thread. renderSections rebuilds the list so that each section it renders adds
 * a header row followed by a content row. It also records where each Spotify playlist row landed.
 * subscribeSpotifyPlaylists then fetches each playlist, and updatePlaylistItem overwrites the
 * placeholder header and row at that position. Every load is collected in one
 * CompositeSubscription, which loadData replaces and onPause cancels. Callbacks are wrapped in
 * small action and listener objects created from this fragment.
 */
package com.syvinix.soundsapp.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.music.model.Source;
import com.syvinix.soundsapp.data.music.model.TrackSet;
import com.syvinix.soundsapp.data.music.model.TrackSetId;
import com.syvinix.soundsapp.data.sounds.keep.SoundsHomeSection;
import com.syvinix.soundsapp.data.user.SoundsProfile;
import com.syvinix.soundsapp.data.sounds.keep.SoundsSlideShow;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.ui.common.RecyclerViewFragment;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.HeaderSectionViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.PlaylistViewHolder;
import com.syvinix.soundsapp.ui.common.recyclerview.viewholder.SlideShowListViewHolder;
import com.syvinix.soundsapp.ui.search.adapter.UserListViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.Logger;
import unnamed.PlaylistResult;
import unnamed.ActivityComponentHost;
import unnamed.ProfileStore;
import unnamed.FriendsNavigator;
import unnamed.FragmentComponent;
import unnamed.TrackSetRepository;
import unnamed.PlaybackController;
import unnamed.DataSource;
import unnamed.ListDecorator;
import unnamed.ToolbarHelper;
import unnamed.ToolbarTitleSetter;
import unnamed.SpacingItemDecoration;
import unnamed.DiscoverPlayTrackSetAction;
import unnamed.DiscoverPlaylistErrorAction;
import unnamed.DiscoverRefreshListener;
import unnamed.DiscoverMenuListener;
import unnamed.DiscoverPlaylistMapper;
import unnamed.DiscoverPlayTrackSetAtAction;
import unnamed.DiscoverOpenUserAction;
import unnamed.DiscoverOpenSlideShowAction;
import unnamed.DiscoverRenderSectionsAction;
import unnamed.DiscoverHomeErrorAction;
import unnamed.DiscoverStopRefreshingAction;
import unnamed.DiscoverPlaylistLoader;
import unnamed.DiscoverPlaylistUpdateAction;
import unnamed.HomeAdapter;
import unnamed.TrackSetSource;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.ItemAction;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class DiscoverFragment extends RecyclerViewFragment {
    private static final String TAG = Logger.tag(DiscoverFragment.class);

    /**
     * Row model passed to the adapter. Each section writes its header immediately before its
     * content row, so a content row at index k has its header at k - 1, which updatePlaylistItem
     * relies on.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Holds the home-section load and any playlist fetches. It is null after onPause and is
     * created again by loadData or subscribeSpotifyPlaylists.
     */
    @Nullable
    private CompositeSubscription subscription;

    /**
     * Created once in onCreate, so getScrollState returns the same instance each time.
     */
    private ListDecorator scrollState;

    @InjectView(R.id.progress_background)
    ImageView progressBackground;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * These public dependencies are never assigned in this class. onCreate hands the fragment to
     * the component's inject call before any of them is used.
     */
    public DataSource dataSource;

    public ProfileStore profileStore;

    public PlaybackController playbackController;

    public HomeAdapter adapter;

    public ToolbarHelper toolbarHelper;

    public FriendsNavigator navigator;

    public TrackSetRepository trackSetRepository;

    public AnalyticsTracker analyticsTracker;

    @SuppressWarnings("ResourceType")
    @Override
    protected int getLayoutId() {
        return R.layout.discover_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FragmentComponent) ((ActivityComponentHost) getActivity()).getComponent()).inject(this);
        scrollState = new ListDecorator();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Wires the adapter's four item callbacks to actions created from this fragment. It runs
        // on every view creation, after injection has supplied the adapter.
        adapter.setBinders(new HomeAdapter.Binders(
                                    DiscoverPlayTrackSetAction.create(this),
                                    DiscoverPlayTrackSetAtAction.create(this),
                                    DiscoverOpenUserAction.create(this),
                                    DiscoverOpenSlideShowAction.create(this)));
        recyclerView.addItemDecoration(new SpacingItemDecoration(
                                                getContext(),
                                                -1,
                                                -1,
                                                -1,
                                                -1,
                                                -1,
                                                -1,
                                                8,
                                                80));
    }

    public void playTrackSet(TrackSet trackSet, String origin) {
        navigator.openTrackSet(trackSet, origin);
    }

    public void playTrackSetAt(TrackSet trackSet, Integer index) {
        navigator.openTrackSetAt(trackSet, index);
    }

    public void openUser(SoundsUser user) {
        // The origin is fixed to "Home", unlike playTrackSet, which takes its origin from the
        // caller.
        navigator.openUser(user, "Home");
    }

    public void openSlideShow(SoundsSlideShow slideShow) {
        navigator.openDeepLink(slideShow.deepLink);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title, menu and navigation are applied again each time the
        // fragment comes back.
        setupToolbar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels in-flight loads so that no result is delivered while paused. Setting the field
        // to null makes the next load start a fresh composite.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    protected void loadData() {
        // A refresh cancels the previous load, including its playlist fetches, so stale results
        // cannot overwrite the new rows.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // A state change is requested only while the adapter is empty. If rows are already shown,
        // a refresh leaves them on screen.
        if (!adapter.hasItems()) {
            showState(2131820582);
        }
        // In RxJava the three actions receive, in order, the section list, an error and
        // completion.
        subscription = new CompositeSubscription(
                dataSource
                .getHomeSections()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DiscoverRenderSectionsAction.create(this),
                   DiscoverHomeErrorAction.create(this),
                   DiscoverStopRefreshingAction.create(this)));
    }

    /**
     * Rebuilds the rows from scratch on each call. Null entries and unmatched types add nothing.
     * Example: sections [track list, Spotify playlist] produce rows 0 to 3, and the playlist is
     * recorded under key 3.
     */
    public void renderSections(List homeSections) {
        // Spotify playlists are loaded afterwards, keyed by the position of their playlist row
        SparseArray<SoundsHomeSection.SpotifyPlaylistSection> spotifyPlaylistSections = new SparseArray<>();
        // Clearing instead of appending keeps a refresh from duplicating rows.
        this.items.clear();

        for (int i = 0; i < homeSections.size(); i++) {
            SoundsHomeSection section = (SoundsHomeSection) homeSections.get(i);
            if (section == null) continue;

            switch (section.type) {
                case TRACK_LIST: {
                    SoundsHomeSection.TrackListSection trackListSection = (SoundsHomeSection.TrackListSection) section;
                    // The header and its content row share one TrackSet, built from the section's
                    // endpoint and items.
                    TrackSetId trackSetId = TrackSetId.newEndpoint(Source.SOUNDS, trackListSection.endpoint);
                    TrackSet trackSet = new TrackSet(trackSetId, trackListSection.items);
                    items.add(new HeaderSectionViewHolder.HeaderSection<>(section.name, trackSet, true));
                    items.add(new TrackSetSource(trackSet, null, false));
                    break;
                }

                case USER_LIST: {
                    SoundsHomeSection.UserListSection userListSection = (SoundsHomeSection.UserListSection) section;
                    items.add(new HeaderSectionViewHolder.HeaderSection<>(section.name));
                    items.add(new UserListViewHolder.UserListState(userListSection.items, true, false));
                    break;
                }

                case SLIDESHOW: {
                    SoundsHomeSection.SlideshowSection slideshowSection = (SoundsHomeSection.SlideshowSection) section;
                    items.add(new HeaderSectionViewHolder.HeaderSection<>(section.name));
                    items.add(new SlideShowListViewHolder.SlideShowListData(slideshowSection.items));
                    break;
                }

                case SPOTIFY_PLAYLIST: {
                    SoundsHomeSection.SpotifyPlaylistSection spotifyPlaylistSection = (SoundsHomeSection.SpotifyPlaylistSection) section;
                    // The id is joined as "username:playlistId". loadSpotifyPlaylist builds the
                    // same id, so the two must stay in step.
                    TrackSetId selectedTrackSetId = TrackSetId.newPlaylist(Source.SPOTIFY,
                            spotifyPlaylistSection.spotifyPlaylistUsername + ":"
                                    + spotifyPlaylistSection.spotifyPlaylistId);
                    // An empty placeholder set is shown until its fetch completes and
                    // updatePlaylistItem replaces both rows.
                    TrackSet selectedTrackSet = new TrackSet(selectedTrackSetId,
                            Collections.emptyList());
                    items.add(new HeaderSectionViewHolder.HeaderSection<>(section.name, selectedTrackSet, false));
                    items.add(new TrackSetSource(selectedTrackSet, null, false));
                    // The key is the content row's index, which is size - 1 right after the add.
                    // Example: a header at 4 and a row at 5 store key 5.
                    spotifyPlaylistSections.put(items.size() - 1, spotifyPlaylistSection);
                    break;
                }

                case RECENT_ACTIVITY: {
                    // With no stored profile, or with no activity items, this section adds no
                    // rows, so every later row moves up by two positions.
                    SoundsProfile profile = profileStore.getProfile();
                    if (profile != null) {
                        SoundsHomeSection.RecentActivitySection recentActivitySection =
                                (SoundsHomeSection.RecentActivitySection) section;
                        if (recentActivitySection.items != null && recentActivitySection.items.size() > 0) {
                            TrackSetId trackSetId = TrackSetId.newPlays(String.valueOf(profile.getId()));
                            TrackSet recentActiviesTrackSet = new TrackSet(trackSetId,
                                                                           recentActivitySection.items);
                            items.add(new HeaderSectionViewHolder.HeaderSection<>(section.name,
                                    recentActiviesTrackSet, true));
                            items.add(new TrackSetSource(recentActiviesTrackSet, null, false));
                        }
                    }
                    break;
                }
            }
        }

        // The adapter gets the full list before any playlist fetch starts, so the recorded keys
        // match its rows.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        showState(2131820906);
        // Each fetch joins the current subscription, so onPause and the next loadData cancel it as
        // well.
        subscribeSpotifyPlaylists(spotifyPlaylistSections);
    }

    /**
     * Logs the message together with the throwable and asks the base class for another screen
     * state. Rows built by an earlier render stay in items.
     */
    public void onHomeError(Throwable throwable) {
        Logger.error(TAG, "Error while getting data for the home: " + throwable.getMessage(),
                 throwable);

        showState(2131820563);

    }

    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private void subscribeSpotifyPlaylists(SparseArray<SoundsHomeSection.SpotifyPlaylistSection> spotifyPlaylistSections) {
        // Makes sure a composite exists, for example after onPause has cleared it, so every fetch
        // is collected.
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        // Each key gets its own independent stream with its own error action, so one failing
        // playlist does not stop the others.
        for (int i = 0; i < spotifyPlaylistSections.size(); i++) {
            final int key = spotifyPlaylistSections.keyAt(i);
            // Starting from just(key) means subscribeOn also moves the loader call, and with it
            // loadSpotifyPlaylist, onto the io scheduler.
            subscription.add(Observable.just(key)
                    .flatMap(DiscoverPlaylistLoader.create(this, spotifyPlaylistSections))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DiscoverPlaylistUpdateAction.create(this),
                       DiscoverPlaylistErrorAction.create()));
        }
    }

    /**
     * Finds the section stored under row index k, rebuilds its Spotify id as renderSections did,
     * and maps each emitted set to a result that carries the section and k. k must be a key of the
     * array, which subscribeSpotifyPlaylists guarantees by iterating the keys.
     */
    public Observable loadSpotifyPlaylist(SparseArray spotifyPlaylistSections,
                                           Integer k) {
        SoundsHomeSection.SpotifyPlaylistSection spotifyPlaylistSection =
                (SoundsHomeSection.SpotifyPlaylistSection) (spotifyPlaylistSections.get(k));
        TrackSetId selectedTrackSetId = TrackSetId.newPlaylist(Source.SPOTIFY,
                spotifyPlaylistSection.spotifyPlaylistUsername
                        + ":"
                        + spotifyPlaylistSection.spotifyPlaylistId);
        return trackSetRepository
                .getTrackSet(selectedTrackSetId, true)
                .map(DiscoverPlaylistMapper.create(spotifyPlaylistSection, k));
    }

    /**
     * The arguments reach of in a different order from this method's parameters.
     * updatePlaylistItem reads the section as first, the track set as second and the row index as
     * third.
     */
    public static PlaylistResult createPlaylistResult(SoundsHomeSection.SpotifyPlaylistSection section,
                                                       Integer key ,
                                                       TrackSet trackSet) {
        return PlaylistResult.of(section, trackSet, key);
    }

    /**
     * Swaps the placeholders for rows built from the loaded set. Example: a result for row 5
     * rewrites rows 4 and 5 and then notifies the adapter starting at position 4.
     */
    public void updatePlaylistItem(PlaylistResult result) {
        // The section header sits right before its playlist row
        items.set((Integer)result.third - 1,
                new HeaderSectionViewHolder
                        .HeaderSection<>(((SoundsHomeSection.SpotifyPlaylistSection)result.first).name,
                        result.second, true));
        items.set((Integer) result.third,
                 new TrackSetSource((TrackSet) result.second, null, false));
        adapter.notifyItemRangeChanged((Integer)result.third - 1, (Integer)result.third);
    }

    public static void logPlaylistError(Throwable throwable) {
        Logger.debug(TAG, "Error while getting spotify playlist");
    }


    @NonNull
    @Override
    protected ListDecorator getScrollState() {
        return scrollState;
    }

    @NonNull
    @Override
    protected RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @NonNull
    @Override
    protected SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return DiscoverRefreshListener.create(this);
    }

    @Nullable
    @Override
    protected ItemAction<Integer> getPagingTrigger() {
        // No paging trigger is supplied, since the feed comes from a single getHomeSections call.
        return null;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the full load, which cancels any pending fetches first.
        loadData();
    }

    @Override
    protected void showProgress() {
        super.showProgress();
        progressBackground.setVisibility(View.VISIBLE);
        progressBackground.setImageResource(R.drawable.discover_background_still);
    }

    @OnClick(R.id.btn_search)
    public void onSearchClick() {
        navigator.openSearch();
    }

    public void setupToolbar() {
        // toolbar is null when no view is bound, for example after the injector's reset, so setup
        // is skipped then.
        if (toolbar != null) {
            // Clearing before inflating keeps refresh_menu from being added again on each resume.
            toolbar.getMenu().clear();
            ToolbarTitleSetter.setTitle(getActivity(), toolbar, getString(R.string.home_item_title));
            toolbar.inflateMenu(R.menu.refresh_menu);
            toolbar.setOnMenuItemClickListener(DiscoverMenuListener.create(this));
            toolbarHelper.setupNavigation(toolbar);
            toolbarHelper.applyStyle(toolbar);
        }
    }

    /**
     * Forwards toolbar menu clicks to onOptionsItemSelected and returns its result. The item id is
     * read but not used.
     */
    public boolean onMenuItemClicked(MenuItem item) {
        int id = item.getItemId();
        return onOptionsItemSelected(item);
    }
}
