/*
 * Shows a leaderboard list together with the current user's own rank card. onCreate injects the
 * services and reads the Tab argument, and onViewCreated sets up the RecyclerView with a
 * RankAdapter. onStart subscribes to both the leaderboard request and the user state stream and
 * holds both in one CompositeSubscription, which onStop unsubscribes. Leaderboard results go to
 * the adapter, user states go to MyRankView, and a reselected-tab bus event scrolls the list back
 * to the top.
 */
package com.syvinix.soundsapp.ui.rank;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.sounds.keep.SoundsRank;
import com.syvinix.soundsapp.domain.sounds.tab.Tab;

import java.util.List;

import unnamed.TabSelectionListener;
import com.squareup.otto.Subscribe;
import unnamed.Logger;
import unnamed.ComponentProvider;
import unnamed.FragmentComponent;
import unnamed.UserSession;
import unnamed.UserState;
import unnamed.RankService;
import unnamed.RankAdapter;
import unnamed.ReselectedTabEvent;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Fragment to display leaderboards
 *
 */
public class LeaderBoardFragment extends Fragment {
    public static final String TAG = Logger.tag(LeaderBoardFragment.class);

    public UserSession userSource;
    public TabSelectionListener eventBus;
    public RankService rankService;

    @InjectView(R.id.leaderboard) RecyclerView leaderboardView;
    @InjectView(R.id.my_rank) MyRankView myRankView;

    private RankAdapter adapter;
    private Subscription subscription;
    private Tab tab;

    /**
     * Creates a new {@link LeaderBoardFragment}
     *
     * @return A new {@link LeaderBoardFragment}
     */
    public static LeaderBoardFragment newInstance(Tab tab) {
        Bundle args = new Bundle(1);
        args.putParcelable("leaderboard.tab", tab);
        LeaderBoardFragment fragment = new LeaderBoardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FragmentComponent) ((ComponentProvider) getActivity()).getComponent()).inject(this);
        // The tab is kept so onReselectedTab can tell whether an event is meant for this fragment.
        this.tab = getArguments().getParcelable("leaderboard.tab");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        FragmentActivity context = getActivity();
        leaderboardView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RankAdapter(context);
        leaderboardView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
        // retry(2L) resubscribes to the leaderboard source up to two more times after an error, so
        // there are at most three attempts before logError runs. Results are delivered on the main
        // thread because they update the adapter.
        subscription = new CompositeSubscription(
                rankService.getLeaderboard().retry(2L).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        list -> showRanks(list),
                        error -> logError(error)
                ),
                userSource.observeState().subscribe(userState -> showRank(userState))
        );
    }

    private void showRanks(List ranks) {
        adapter.setRanks(ranks);
    }

    private static void logError(Throwable error) {
        Logger.error(TAG, "Error while requesting leaderboard: " + error);
    }

    private void showRank(UserState state) {
        Logger.debug(TAG, "Received " + state);

        updateFacebookState(state.facebookConnected);
        // The rank card is bound only when the user is connected and has an id. If no rank is
        // known yet, a SoundsRank is built from the user's id and name with 0 and -1 for the other
        // values.
        if (state.facebookConnected && state.userId != null) {
            SoundsRank rank = state.rank != null? state.rank :
                    new SoundsRank(
                            0,
                            state.userId,
                            state.userName,
                            null,
                            null,
                            null,
                            -1,
                            -1);

            Resources resources = getResources();
            myRankView.bind(
                    rank,
                    SoundsApp.getInstance().getAppComponent().imageLoader(),
                    resources.getDrawable(R.drawable.vector_placeholder_avatar),
                    new ColorDrawable(resources.getColor(R.color.background_playing_view))
            );
        }
    }

    @Override
    public void onStop() {
        // Unsubscribing both streams here stops results from reaching the views after the fragment
        // stops. The null check covers an onStop that has no subscription to cancel.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        eventBus.unregister(this);
        super.onStop();
    }

    @Subscribe public void onReselectedTab(ReselectedTabEvent event) {
        // Only the fragment whose tab equals the reselected one scrolls. Any exception thrown by
        // the scroll is logged instead of being rethrown.
        if (event.tab.equals(tab)) {
            try {
                leaderboardView.smoothScrollToPosition(0);
            } catch (Exception error) {
                Logger.error(TAG, "Error while scroll to leaderboard beginning: " + error);
            }
        }
    }

    private void updateFacebookState(boolean state) {
        // A user state can arrive when the fragment has no activity or its rank view has not been
        // injected yet. In that case the state switch is skipped and a warning is logged.
        if (getActivity() == null || myRankView == null) {
            Logger.warn(TAG, "Ignoring layout for FB state " + state);
            // fragment not visible
            return;
        }

        myRankView.setFacebookState(state);
    }

}
