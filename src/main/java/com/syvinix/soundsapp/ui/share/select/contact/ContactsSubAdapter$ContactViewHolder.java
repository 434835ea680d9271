/*
 * Shows one contact row and toggles its selection on tap. bind sets the row from a Contact, asking
 * the owning adapter whether it heads a letter section and whether it is selected. A tap either
 * deselects, selects the contact's only item, or opens a dialog to pick one item; each path goes
 * through select, which updates the adapter's selection manager and then the row's look. The
 * holder reads the adapter's selection manager, image loader, header set and check drawable, and
 * must be bound before it is tapped.
 */
package com.syvinix.soundsapp.ui.share.select.contact;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;

import java.util.List;

import unnamed.BaseViewHolder;
import unnamed.CircleTransform;
import unnamed.Contact;
import unnamed.StringUtils;
import unnamed.TabData;

public class ContactsSubAdapter$ContactViewHolder extends BaseViewHolder<Contact> implements View.OnClickListener {
    @InjectView(R.id.group_txt)
    TextView groupTxt;
    @InjectView(R.id.avatar_img)
    AvatarImageView avatarImg;
    @InjectView(R.id.name_txt)
    TextView nameTxt;
    @InjectView(R.id.description_txt)
    TextView descriptionTxt;

    private Contact contact;
    final ContactsSubAdapter adapter;

    /**
     * View injection must run before anything reads the view fields, and the row listens to its
     * own clicks.
     */
    public ContactsSubAdapter$ContactViewHolder(ContactsSubAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.inject(this, itemView);
        itemView.setOnClickListener(this);
    }

    public void bind(Contact contact) {
        this.contact = contact;

        boolean isHeader = adapter.sectionHeaders.contains(contact);
        boolean isSelected = adapter.selectionManager.isSelected(contact);

        // INVISIBLE rather than GONE keeps the letter column's space, so header and non-header
        // rows stay aligned.
        groupTxt.setVisibility(isHeader ? View.VISIBLE : View.INVISIBLE);
        if (isHeader) {
            // The header shows the contact's initial; an empty name gives an empty header.
            groupTxt.setText(StringUtils.isEmpty(contact.name) ? "" : contact.name.substring(0, 1).toUpperCase());
        }
        nameTxt.setText(contact.name);
        // Lists all of the contact's items separated by commas.
        descriptionTxt.setText(StringUtils.join(", ", contact.items));

        updateSelectionUi(isSelected);
    }

    @Override
    public void onClick(View v) {
        if (contact != null) {
            // The current selection state is read fresh from the manager, so a tap always flips
            // it.
            boolean toSelect = !adapter.selectionManager.isSelected(contact);
            List<TabData<String, String>> items = contact.items;
            if (toSelect) {
                // With exactly one item it is selected without asking; with none or several a
                // dialog lists each item's first value, and the tapped entry is selected.
                if (items.size() == 1) {
                    select(true, items.get(0).first);
                } else {
                    String[] lines = new String[items.size()];
                    for (int i = 0; i < items.size(); i++) {
                        lines[i] = items.get(i).first;
                    }
                    new AlertDialog.Builder(v.getContext())
                            .setItems(lines, (dialog, which) -> handleChosenItem(lines, dialog, which))
                            .show();
                }
            } else {
                select(false, null);
            }
        }
    }

    private void handleChosenItem(String[] lines, DialogInterface dialog, int which) {
        select(true, lines[which]);
    }

    /**
     * Needs a bound contact, since both the manager call and updateSelectionUi use it.
     */
    public void select(boolean selected, String chosenItem) {
        adapter.selectionManager.setSelected(selected, contact, chosenItem);

        updateSelectionUi(selected);
    }

    private void updateSelectionUi(boolean selected) {
        // Style 1 is bold and 0 is normal, so selected names appear in bold.
        nameTxt.setTypeface(null, selected ? 1 : 0);
        avatarImg.setExtraDrawable(selected ? adapter.extraDrawable : null);
        // With an avatar URL the letter circle is cleared and the loaded picture is cropped into a
        // circle; without one the letter shows and any old image is removed so a recycled row does
        // not keep another contact's picture.
        if (contact.avatarUrl != null) {
            avatarImg.setFirstLetter(null);
            adapter.imageLoader
                    .load(contact.avatarUrl)
                    .transform(new CircleTransform())
                    .fit()
                    .centerCrop()
                    .into(avatarImg);
        } else {
            avatarImg.setFirstLetter(contact.name);
            avatarImg.setImageDrawable(null);
        }
    }
}
