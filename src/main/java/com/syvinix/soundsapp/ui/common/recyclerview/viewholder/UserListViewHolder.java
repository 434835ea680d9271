package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.user.SoundsMessengerUser;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.ui.common.view.AvatarBadgeImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.UserSorter;
import unnamed.Logger;
import unnamed.UserStatus;
import unnamed.ComponentBuilder;
import unnamed.ConnectionStatusProvider;
import unnamed.TimeUtils;
import unnamed.ToolbarTitleSetter;
import unnamed.SpacingItemDecoration;
import unnamed.BaseViewHolder;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import unnamed.UserClickCallback;
import unnamed.ItemAction;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Simple holder to hold and display a list of users in horizontal mode.
 */
public class UserListViewHolder extends BaseViewHolder<UserListViewHolder.UserListState> {

    /**
     * Tag passed both to the logger and to observeConnection, so status subscriptions are
     * identified by this class name.
     */
    public static final String logTag = Logger.makeLogTag(UserListViewHolder.class);

    public ImageLoader imageLoader;
    public ConnectionStatusProvider connectionStatusProvider;
    @Nullable
    private ItemAction<SoundsUser> userClickListener;

    private Context context;
    @Nullable
    private UserListState listState;
    @Nullable
    private List<Object> items;
    @Nullable
    private UserListAdapter adapter;
    @InjectView(R.id.recycler_view_user_horizontal_list)
    RecyclerView recyclerView;
    @InjectView(R.id.ll_header_section)
    LinearLayout headerSectionLayout;
    private TextView headerTitle;
    private View headerSeparator;
    private boolean showHeader = false;
    @Nullable
    private CompositeSubscription subscriptions;

    /**
     * Get the default layout resource id associated with this holder.
     *
     * @return layout resource
     */
    @LayoutRes
    public static int getLayoutResId() {
        return R.layout.item_user_horizontal_list_section;
    }

    /**
     * Build a new instance of this class.
     *
     * @param view     parent view
     * @param activity parent activity
     * @param listener click action
     */
    public UserListViewHolder(View view, Context activity, @Nullable UserClickCallback listener) {
        super(view);
        initialize(activity, listener);
    }


    /**
     * Build a new instance of this class.
     *
     * @param view       parent view
     * @param activity   parent activity
     * @param listener   click action
     * @param showHeader the flag to show the header
     */
    public UserListViewHolder(View view, Context activity, @Nullable UserClickCallback listener, boolean showHeader) {
        super(view);
        initialize(activity, listener);
        this.showHeader = showHeader;
    }

    /**
     * Initialize this view holder.
     *
     * @param activity parent activity
     * @param listener click action
     */
    private void initialize(Context activity, @Nullable UserClickCallback listener) {
        this.context = activity;
        // Unchecked cast: the callback must also be an ItemAction of SoundsUser, or this throws
        // ClassCastException; a null listener passes through and disables clicks.
        this.userClickListener = (ItemAction<SoundsUser>) listener;

        // inject views
        ButterKnife.inject(this, itemView);
        // Header children are looked up inside headerSectionLayout, so this must run after inject
        // has filled that field.
        headerTitle = (TextView) ButterKnife.findById(headerSectionLayout, R.id.header_section_title_text);
        headerSeparator = (View) ButterKnife.findById(headerSectionLayout, R.id.header_section_separator);
        // inject dependencies
        ComponentBuilder.builder()
                .appComponent(SoundsApp.getInstance().getAppComponent())
                .build()
                .inject(this);

        // Items live in this holder and are shared with the adapter by reference, so every change
        // here must be followed by an adapter notify call.
        this.items = new ArrayList<>();
        this.adapter = new UserListAdapter(activity);
        // Spacing of 8 on two sides; each -1 leaves that side unset.
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(activity, 8, -1, -1, -1, -1, -1, 8, -1));
        this.recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void bind(UserListState object) {
        // Stored so item holders can read showStatus when they bind.
        listState = object;

        // unsubscribe previous subscriptions if any
        if (subscriptions != null) {
            // Drops status streams from the previous bind; without this a recycled holder would
            // keep adding users from an earlier list.
            subscriptions.unsubscribe();
        }
        subscriptions = new CompositeSubscription();

        // setup the recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // clear the cached items
        items.clear();

        // if the list is not already sorted, we must check each connection status
        if (!object.sorted) {
            for (int k = 0; k < object.users.size(); k++) {
                // The position argument is passed but not used by observeStatus.
                Subscription subscription = observeStatus(object.users.get(k), k);
                subscriptions.add(subscription);
            }
        }
        // if the list is already sorted, we simply show the users
        else {
            items.addAll(UserSorter.transform(object.users, user -> statusOf(user)));
        }
    }

    /**
     * Retrieve the current subscriptions.
     *
     * @return the current subscription
     */
    public Subscription getSubscriptions() {
        return subscriptions;
    }

    // default status
    private static UserStatus statusOf(SoundsUser user) {
        return UserStatus.create(user, false);
    }

    private Subscription observeStatus(final SoundsUser user, int position) {
        return connectionStatusProvider
                .observeConnection(new SoundsMessengerUser(user), logTag)
                .map(connection -> statusOf(user, connection))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStatusChanged, UserListViewHolder::logConnectionError);
    }

    /**
     * The pair holds an online flag first and a last-seen time in milliseconds second. A user who
     * is offline but was last seen less than 15 units of 60000 ms ago counts as online; for
     * example, last seen 10 minutes ago gives online.
     */
    private static UserStatus statusOf(SoundsUser user, Pair connectionOptional) {
        boolean online = (boolean) connectionOptional.first;
        if (!(boolean) connectionOptional.first && (long) connectionOptional.second > 0) {
            online = TimeUtils.elapsedUnits(TimeUtils.fromMillis((long) connectionOptional.second), 60000L) < 15;
        }
        return UserStatus.create(user, online);
    }

    /**
     * Online users are inserted at the front at most once; offline users are removed if present.
     * The contains and indexOf checks rely on the equality UserStatus defines.
     */
    private void onStatusChanged(UserStatus map) {
        // if the user is online but not yet added to the current items list,
        // we add it ourselves
        if ((boolean) map.online && !items.contains(map)) {
            items.add(0, map);
            updateHeader();
            adapter.notifyDataSetChanged();
        }
        // since the user is not online anymore, we remove it from the list of items
        else if (!(boolean) map.online) {
            int position = items.indexOf(map);
            if (position >= 0) {
                items.remove(position);
                updateHeader();
                adapter.notifyItemRemoved(position);
            }
        }
    }

    private static void logConnectionError(Throwable t) {
        Logger.error(logTag, "Error while getting connection status for user: " + t.getMessage(), t);
    }

    /**
     * Does nothing unless showHeader is set; the separator is always hidden, and the title shows
     * the current count of online users.
     */
    private void updateHeader() {
        // Manage the header section (if it has not been ignored)
        if (showHeader) {
            headerSectionLayout.findViewById(R.id.header_section_separator).setVisibility(View.GONE);
            // puts the header section only if there are online users
            if (items != null && items.size() > 0) {
                headerSectionLayout.setVisibility(View.VISIBLE);
                headerTitle.setText(headerTitle.getResources().getString(R.string.nav_item_chat_online_users, items.size()));
            } else {
                headerSectionLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Simple class used to hold variables about the current list.
     */
    public static class UserListState {
        private boolean sorted = false;
        private boolean showStatus = true;
        private List<SoundsUser> users;

        /**
         * Small constructor which state that the user list is unsorted, and we should see online status.
         *
         * @param users list of users
         */
        public UserListState(List<SoundsUser> users) {
            this.users = users;
        }

        /**
         * Constructor to define more largely both sorted and show status states.
         *
         * @param users      user list
         * @param sorted     sorted or not
         * @param showStatus online or offline status should be shown
         */
        public UserListState(List<SoundsUser> users, boolean sorted, boolean showStatus) {
            this.users = users;
            this.sorted = sorted;
            this.showStatus = showStatus;
        }
    }

    /**
     * Default implementation of the user list state.
     */
    public static class DefaultUserListState extends UserListState {
        /**
         * Small constructor which state that the user list is unsorted, and we should see online status.
         *
         * @param users list of users
         */
        public DefaultUserListState(List<SoundsUser> users) {
            super(users);
        }
    }

    /**
     * Class used to manage and show specific user items in the list.
     */
    public class UserViewHolder extends BaseViewHolder<UserStatus<SoundsUser, Boolean>> {

        @InjectView(R.id.user_profile_picture)
        AvatarBadgeImageView avatar;
        @Nullable
        private UserStatus<SoundsUser, Boolean> status;
        private ImageLoader imageLoader;

        UserViewHolder(View itemView, ImageLoader imageLoader, @Nullable ItemAction<SoundsUser> listener) {
            super(itemView);
            this.imageLoader = imageLoader;
            itemView.setOnClickListener(view -> invokeClick(listener, view));
        }


        private void invokeClick(@Nullable ItemAction<SoundsUser> clickListener, View view) {
            // Clicks before the first bind, or on a status without a user, are ignored.
            if (clickListener != null && status != null && status.user != null) {
                clickListener.call(status.user);
            }
        }

        @Override
        public void bind(UserStatus<SoundsUser, Boolean> object) {
            status = object;
            if (listState != null && listState.showStatus) {
                if (object.online) {
                    ToolbarTitleSetter.loadAvatarOnline(imageLoader, object.user, avatar);
                } else {
                    ToolbarTitleSetter.loadAvatarOffline(imageLoader, object.user, avatar);
                }
            } else {
                ToolbarTitleSetter.loadAvatar(imageLoader, object.user, avatar);
            }
        }
    }

    /**
     * View holder adapter to render items from our list.
     */
    class UserListAdapter extends RecyclerView.Adapter {

        private LayoutInflater inflater;

        UserListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItemViewHolder((BaseViewHolder) holder, position);
        }

        public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new UserViewHolder(inflater.inflate(R.layout.item_user_horizontal_list, parent, false),
                    imageLoader,
                    userClickListener);
        }

        public void bindItemViewHolder(BaseViewHolder holder, int position) {
            // Guards against binding a position that no longer exists after removals.
            if (getItemCount() > position) {
                holder.bind(items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }
    }

}
