package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvinix.soundsapp.data.user.Contact;
import com.syvinix.soundsapp.data.user.SoundsUser;
import com.syvinix.soundsapp.ui.share.select.adapter.AllFriendsViewHolder;
import com.syvinix.soundsapp.ui.share.select.adapter.AppListViewHolder;
import com.syvinix.soundsapp.ui.share.select.adapter.ContactViewHolder;
import com.syvinix.soundsapp.ui.share.select.adapter.RequirementViewHolder;
import com.syvinix.soundsapp.ui.share.select.adapter.SoundsUserViewHolder;
import com.syvinix.soundsapp.ui.share.select.adapter.TitleViewHolder;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The share list's rows, one holder of ui/share/select/adapter a kind: titles, the platforms, the
 * "all friends" row, friends, requirements and contacts. A picked row is told to the listener.
 */
public class ShareSelectAdapter extends RecyclerView.Adapter<BaseViewHolder> implements SelectListener {
    /**
     * View types. Which one a row gets is decided by the order of checks in getItemViewType.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_APPS = 1;
    private static final int TYPE_ALL_FRIENDS = 2;
    private static final int TYPE_USER = 3;
    private static final int TYPE_REQUIREMENT = 4;
    private static final int TYPE_CONTACT = 5;

    private final ImageLoader imageLoader;
    /**
     * Empty until setItems. The caller's list is kept as given, and setItems does not notify the
     * adapter.
     */
    private List<Object> items = Collections.emptyList();
    /** The contacts the track was sent to; their row shows it sent. */
    private final Set<Contact> sharedContacts = new HashSet<>();
    @Nullable
    private ShareSelectListener listener;

    public ShareSelectAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    public void setListener(@Nullable ShareSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The row shows the sent state on its next bind; nothing is notified here.
     */
    public void markContactShared(Contact contact) {
        sharedContacts.add(contact);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The kind is told by the item's class. Anything not matched falls through to the contact
        // type, whose bind casts the item to Contact.
        Object item = items.get(position);
        if (item instanceof String) return TYPE_TITLE;
        if (item instanceof List) return TYPE_APPS;
        if (item instanceof AllFriendsViewHolder.FriendItem) return TYPE_ALL_FRIENDS;
        if (item instanceof SoundsUser) return TYPE_USER;
        if (item instanceof RequirementViewHolder.RequirementItem) return TYPE_REQUIREMENT;
        return TYPE_CONTACT;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleViewHolder(inflater.inflate(TitleViewHolder.getLayoutId(), parent, false));
            case TYPE_APPS:
                return new AppListViewHolder(inflater.inflate(AppListViewHolder.getLayoutId(), parent, false), context, this);
            case TYPE_ALL_FRIENDS:
                // The all-friends row reuses the user row's layout.
                return new AllFriendsViewHolder(inflater.inflate(SoundsUserViewHolder.getLayoutId(), parent, false), context, imageLoader, this);
            case TYPE_USER:
                return new SoundsUserViewHolder(inflater.inflate(SoundsUserViewHolder.getLayoutId(), parent, false), context, imageLoader, this);
            case TYPE_REQUIREMENT:
                return new RequirementViewHolder(inflater.inflate(RequirementViewHolder.getLayoutId(), parent, false));
            default:
                return new ContactViewHolder(inflater.inflate(ContactViewHolder.getLayoutId(), parent, false), context, imageLoader, this);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object item = items.get(position);
        // Contacts bind with their sent state; every other holder gets the plain item.
        if (holder instanceof ContactViewHolder) {
            ((ContactViewHolder) holder).bindState((Contact) item, sharedContacts.contains(item));
        } else {
            holder.bind(item);
        }
    }

    @Override
    public void select(Object item) {
        // With no listener, picks are dropped.
        if (listener == null) return;
        // Only apps, contacts, the all-friends row and users are passed on. Other items are
        // ignored.
        if (item instanceof ShareApp) {
            listener.onShareTargetSelected((ShareApp) item);
        } else if (item instanceof Contact) {
            listener.onContactSelected((Contact) item);
        } else if (item instanceof AllFriendsViewHolder.FriendItem) {
            listener.onFriendItemClicked((AllFriendsViewHolder.FriendItem) item);
        } else if (item instanceof SoundsUser) {
            listener.onUserLoaded((SoundsUser) item);
        }
    }
}
