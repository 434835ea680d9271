/*
 * Represents one app row in the share list and keeps its badge in step with the chosen app. bind
 * draws the row from an AppInfo and the selector's current choice. Clicks go back to the adapter's
 * updateSelection, and updateSelected lets the adapter refresh visible rows after a change.
 */
package com.syvinix.soundsapp.ui.share.select.app;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.CompositeImageView;

import unnamed.AppInfo;
import unnamed.Logger;
import unnamed.SocialApp;
import unnamed.SubViewHolder;

class AppsSubAdapter$AppViewHolder extends SubViewHolder implements View.OnClickListener {

        @InjectView(R.id.ic_group) ImageView icGroup;
        @InjectView(R.id.app_icon) CompositeImageView appIcon;
        @InjectView(R.id.app_txt)  TextView appTxt;

        final AppsSubAdapter adapter;
        private boolean selected;
        private AppInfo boundApp;

        public AppsSubAdapter$AppViewHolder(AppsSubAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.inject(this, view);
            view.setOnClickListener(this);
        }

        public void bind(AppInfo app, int position) {
            this.boundApp = app;
            // A null current selection makes selected false, because equals against null fails.
            selected = app.app.equals(adapter.appSelector.getSelectedApp());

            // Update view
            icGroup.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            appIcon.setImageDrawable(adapter.loadIcon(app));
            appTxt.setText(adapter.loadLabel(app));
            appIcon.setExtraDrawable(selected ? adapter.selectedBadge : null);
        }

        /**
         * Clicking a selected row clears the selection by passing null; clicking any other row
         * selects its app.
         */
        @Override
        public void onClick(View v) {
            // Transform click into selection of the application
            adapter.updateSelection(selected ? null : boundApp.app);
        }

        public boolean updateSelected(@Nullable SocialApp selected) {
            Logger.debug(AppsSubAdapter.TAG, "App selected " + selected +
                    " when showing " + boundApp);

            // A row not yet bound has no app and is shown unselected.
            this.selected = boundApp != null
                    && boundApp.app.equals(selected);
            appIcon.setExtraDrawable(this.selected
                    ? adapter.selectedBadge : null);
            return this.selected;
        }
    }
