/*
 * Holds the full contact list and the subset matching a lower-cased name filter, and serves rows
 * for it to its host through the SubAdapter calls. setContacts and setFilter both rerun
 * applyFilter, which rebuilds the visible list and the set of section headers and then notifies
 * the data observer. The holder created here reads the selection manager, image loader, check
 * drawable and header set directly from this adapter. setDataObserver must be called before the
 * first setContacts or setFilter.
 */
package com.syvinix.soundsapp.ui.share.select.contact;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BaseViewHolder;
import unnamed.Contact;
import unnamed.DataObserver;
import unnamed.ImageLoader;
import unnamed.SelectionManager;
import unnamed.StringUtils;
import unnamed.SubAdapter;

/**
 * Lists contacts filtered by name, marking the first contact of each initial letter as a section header.
 */
public class ContactsSubAdapter implements SubAdapter {

    private LayoutInflater inflater;
    final ImageLoader imageLoader;
    @Nullable
    private List<Contact> allContacts;
    @NonNull
    private List<Contact> visibleContacts = Collections.emptyList();
    final SelectionManager selectionManager;
    /**
     * Contacts that begin a run of a new initial in the visible list; rebuilt on every filter pass
     * and read by each holder on bind.
     */
    Set<Contact> sectionHeaders = new HashSet<>();
    private DataObserver dataObserver;
    /**
     * The check-mark shown on selected avatars, loaded once and shared by all rows.
     */
    final Drawable extraDrawable;

    @Nullable
    private String filterText;

    /**
     * The recycler view is used only for its context to load the drawable.
     */
    public ContactsSubAdapter(RecyclerView recyclerView, SelectionManager selectionManager) {
        this.selectionManager = selectionManager;
        this.imageLoader = SoundsApp.getInstance().getAppComponent().imageLoader();
        this.extraDrawable = recyclerView.getContext().getResources().getDrawable(R.drawable.ic_check_circle_green_24dp);

    }

    @Override
    public void setDataObserver(DataObserver dataObserver) {
        this.dataObserver = dataObserver;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindViewHolder((ContactsSubAdapter$ContactViewHolder) holder, position);
    }

    public ContactsSubAdapter$ContactViewHolder createViewHolder(ViewGroup parent) {
        // The inflater is created lazily from the first parent's context and reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new ContactsSubAdapter$ContactViewHolder(this, inflater.inflate(R.layout.contact_item, parent, false));
    }

    public void bindViewHolder(ContactsSubAdapter$ContactViewHolder holder, int position) {
        holder.bind(visibleContacts.get(position));
    }

    @Override
    public int getItemCount() {
        return visibleContacts.size();
    }

    /**
     * Filtering and header marking always run together, so headers always describe the list
     * currently shown.
     */
    private void applyFilter() {
        if (allContacts == null) {
            visibleContacts = Collections.emptyList();
        } else if (filterText != null) {
            // Half the full size is only a starting capacity; the list grows as needed.
            List<Contact> newVisibleContacts = new ArrayList<>(allContacts.size() / 2);
            for (Contact contact : allContacts) {
                if (contact.name.toLowerCase().contains(filterText)) {
                    newVisibleContacts.add(contact);
                }
            }
            visibleContacts = newVisibleContacts;
        } else {
            // Without a filter the visible list is the full list itself.
            visibleContacts = allContacts;
        }

        sectionHeaders.clear();
        String lastLetter = null;
        // A header is the first contact whose lower-cased initial differs from the previous one;
        // for names anna, Alex, bob the headers are anna and bob. This assumes contacts with the
        // same initial sit next to each other.
        for (Contact contact : visibleContacts) {
            if (contact.name.length() > 0) {
                String currentLetter = contact.name.substring(0, 1).toLowerCase();
                if (lastLetter == null || !lastLetter.equals(currentLetter)) {
                    sectionHeaders.add(contact);
                    lastLetter = currentLetter;
                }
            } else {
                // A contact with an empty name becomes a header only if no header exists yet, and
                // it does not change the last letter.
                if (sectionHeaders.size() == 0) {
                    sectionHeaders.add(contact);
                }
            }
        }

        dataObserver.notifyDataSetChanged();
    }

    public void setContacts(List<Contact> contacts) {
        this.allContacts = contacts;
        applyFilter();
    }

    public void setFilter(String filterText) {
        // Empty or null filter text turns the filter off; otherwise it is stored lower-cased once
        // for all comparisons.
        this.filterText = StringUtils.isEmpty(filterText) ? null : filterText.toLowerCase();
        applyFilter();
    }
}
