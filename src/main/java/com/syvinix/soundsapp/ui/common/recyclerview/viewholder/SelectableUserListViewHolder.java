/*
 * Shows a horizontal, selectable row of users headed by an "all users" entry, or a single
 * empty-state item when there are no users. bind copies the users into items, the list that the
 * inner UserListAdapter reads by position. getItemViewType picks the all-entry holder for position
 * 0, a user holder for the other positions, and ViewHolderFactory for the lone placeholder. Both
 * inner holders toggle entries in the shared selectedItems set, keep the all marker in step with
 * the per-user choices, and call their click action. They then call refresh so that every visible
 * row redraws its selected overlay from that set.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.ui.common.view.AvatarImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import unnamed.BaseAction;
import unnamed.BaseViewHolder;
import unnamed.ComponentBuilder;
import unnamed.EmptyState;
import unnamed.ImageLoader;
import unnamed.ItemAction;
import unnamed.SpacingItemDecoration;
import unnamed.ToolbarTitleSetter;
import unnamed.ViewHolderFactory;

public class SelectableUserListViewHolder extends BaseViewHolder<SelectableUserListViewHolder.UserListData> {

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Nullable
    private ItemAction<SoundsUser> onUserClick;

    @Nullable
    private ItemAction<List<SoundsUser>> onAllClick;

    @Nullable
    private UserListAdapter adapter;

    @Nullable
    private UserListData listData;

    @Nullable
    private List<Object> items;

    /**
     * Holds SoundsUser objects and the allUsersMarker, and membership alone decides each row's
     * avatarSelected visibility; bind does not clear this set, so selections remain after the
     * holder is bound again.
     */
    private Set<Object> selectedItems = new HashSet<>();

    /**
     * There is one marker per holder, and AllUsersMarker does not override equals, so set
     * membership tests this exact instance.
     */
    private AllUsersMarker allUsersMarker = new AllUsersMarker();

    private Context context;

    /**
     * Filled by the inject(this) call in the constructor and passed to every UserViewHolder that
     * the adapter creates.
     */
    @Inject
    public ImageLoader imageLoader;

    public SelectableUserListViewHolder(View itemView, Context context,
                                        @Nullable BaseAction userClick,
                                        @Nullable BaseAction allClick) {
        super(itemView);
        this.context = context;
        // The casts only check that the actions are ItemAction instances; their type arguments are
        // erased and are not checked.
        onUserClick = (ItemAction<SoundsUser>) userClick;
        onAllClick = (ItemAction<List<SoundsUser>>) allClick;
        ComponentBuilder.builder()
                .appComponent(SoundsApp.getInstance().getAppComponent())
                .build()
                .inject(this);
        // The adapter is created once per holder and attached again on every bind; it reads items
        // and listData from this outer instance instead of keeping its own copy.
        this.adapter = new UserListAdapter(context);
        int middlePadding = ToolbarTitleSetter.dpToPx(context, 20);
        // recyclerView is used right after super(itemView), so the view binding must already have
        // run by this point.
        recyclerView.addItemDecoration(new SpacingItemDecoration(middlePadding, 0, 0, 0, 0, 0, 0, 0));
        // Nested scrolling is turned off so that this inner horizontal list does not take part in
        // its parent's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void bind(UserListData data) {
        // The copy lets the marker or placeholder be inserted without changing data.users.
        // Example: users [A, B] give items [marker, A, B], and an empty list gives
        // [EmptyState.Item].
        items = new ArrayList<>(data.users);
        listData = data;
        if (!items.isEmpty()) {
            items.add(0, allUsersMarker);
        }
        else {
            items.add(new EmptyState.Item());
        }
        // Each bind sets a new horizontal, non-reversed layout manager before attaching the shared
        // adapter again.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this.adapter);
    }

    /**
     * notifyDataSetChanged rebinds every row so the selected overlays follow selectedItems;
     * nothing happens while adapter is null.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The outer holder reads users directly, both for the callback list and for the all-selected
     * count.
     */
    public static class UserListData {

        private List<SoundsUser> users;

        public UserListData(List<SoundsUser> users) {
            this.users = users;
        }

    }

    public class UserViewHolder extends BaseViewHolder<SoundsUser> {

        @InjectView(R.id.avatar)
        ImageView avatar;

        @InjectView(R.id.name)
        TextView name;

        @InjectView(R.id.avatar_selected)
        View avatarSelected;

        private ImageLoader imageLoader;

        @Nullable
        private SoundsUser user;

        UserViewHolder(View v, ImageLoader imageLoader, @Nullable ItemAction<SoundsUser> onUserClick) {
            super(v);
            this.imageLoader = imageLoader;
            // The listener captures onUserClick once, and the user it reports is whichever one
            // bind stored last.
            v.setOnClickListener(view -> onClick(onUserClick, view));
        }

        /**
         * The action fires before the selection changes, and only when both the action and the
         * bound user are set. Tapping an unselected user adds it, and if the set size then equals
         * users.size(), the marker is added as well. Example: with users [A, B], tapping A gives
         * {A}; tapping B gives {A, B}, whose size 2 equals 2, so the marker joins. Tapping a
         * selected user removes that user and the marker.
         */
        private void onClick(@Nullable ItemAction onClick, View v) {
            if (onClick != null && user != null) {
                onClick.call(user);
            }
            if (selectedItems.contains(user)) {
                selectedItems.remove(user);
                if(selectedItems.contains(allUsersMarker)) {
                    selectedItems.remove(allUsersMarker);
                }
            } else {
                selectedItems.add(user);
                if(listData != null && listData.users.size() == selectedItems.size()) {
                    selectedItems.add(allUsersMarker);
                }
            }
            refresh();
        }

        @Override
        public void bind(SoundsUser soundsUser) {
            this.user = soundsUser;
            ToolbarTitleSetter.loadAvatar(imageLoader, soundsUser.getProfilePicture(), avatar);
            name.setText(soundsUser.getName());
            // Visibility is set in both branches because a recycled holder may still show the
            // previous row's state.
            if(selectedItems.contains(soundsUser)) {
                avatarSelected.setVisibility(View.VISIBLE);
            }
            else {
                avatarSelected.setVisibility(View.GONE);
            }
            name.setVisibility(View.VISIBLE);
        }
    }


    public class AllUserViewHolder extends BaseViewHolder<AllUsersMarker> {

        @InjectView(R.id.avatar)
        AvatarImageView avatar;

        @InjectView(R.id.name)
        TextView name;

        @InjectView(R.id.avatar_selected)
        View avatarSelected;

        AllUserViewHolder(View v, ItemAction<List<SoundsUser>> onClick) {
            super(v);
            v.setOnClickListener(view -> onClick(onClick, view));
        }

        /**
         * A tap while the marker is selected clears the set; otherwise every entry of items,
         * including the marker at index 0, is added. The action then receives listData.users, or
         * null when the set is now empty. Example: with {A} selected out of [A, B], a tap yields
         * {marker, A, B} and the action gets [A, B]; a second tap clears the set and the action
         * gets null.
         */
        private void onClick(ItemAction onClick, View v) {
            if(selectedItems.contains(allUsersMarker)) {
                selectedItems.clear();
            }
            else {
                if(items != null) {
                    selectedItems.addAll(items);
                }
            }
            if (onClick != null && listData != null) {
                onClick.call(selectedItems.isEmpty() ? null : listData.users);
            }
            refresh();
        }

        @Override
        public void bind(AllUsersMarker object) {
            // object is the holder's shared marker, so the overlay shows exactly when that marker
            // is in selectedItems.
            if(selectedItems.contains(object)) {
                avatarSelected.setVisibility(View.VISIBLE);
            }
            else {
                avatarSelected.setVisibility(View.GONE);
            }
            avatar.setImageResource(2130903040);
            name.setText(2131296575);
        }
    }

    /**
     * The private constructor means only the enclosing class can create instances.
     */
    class AllUsersMarker {
        private AllUsersMarker() {};
    }

    /**
     * Typed to the common BaseViewHolder so it can return both inner holders and whatever
     * ViewHolderFactory builds.
     */
    class UserListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

        private LayoutInflater inflater;

        UserListAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder;
            // Type 0 is the all entry and type 1 is a user; both inflate the same layout and
            // differ only in holder class. Any other type, such as 501 for the placeholder, goes
            // to ViewHolderFactory.
            switch (viewType) {
                case 0:
                    viewHolder = new AllUserViewHolder(inflater.inflate(2130968715, parent, false),
                            onAllClick);
                    break;
                case 1:
                    viewHolder = new UserViewHolder(inflater.inflate(2130968715, parent, false),
                            imageLoader, onUserClick);
                    break;
                default:
                    viewHolder = ViewHolderFactory.createViewHolder(inflater, context, parent, viewType);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
            // Positions past the end leave the holder unbound; bind takes the item as a plain
            // Object, so the holder class must match the type chosen in getItemViewType.
            if (getItemCount() > position) {
                Object item = items.get(position);
                baseViewHolder.bind(item);
            }
        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        /**
         * Example: items [marker, A, B] give types 0, 1, 1, and items [EmptyState.Item] give 501;
         * a non-empty user list yields at least two items, so a size of 1 occurs only with the
         * placeholder.
         */
        @Override
        public int getItemViewType(int position) {
            // a single item is the empty placeholder, otherwise the "all" entry comes first
            return items == null || items.size() == 1 ? 501 : position == 0 ? 0 : 1;
        }

    }

    /**
     * SlideShowListViewHolder.getLayoutResId returns the same id.
     */
    @LayoutRes
    public static int getLayoutResId() {
        return 2130968697;
    }

}
