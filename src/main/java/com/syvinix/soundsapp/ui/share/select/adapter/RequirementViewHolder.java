/*
 * Shows a requirement as a button whose label comes from a RequirementItem and whose tap runs that
 * item's RequirementAction. Each bind sets the text and replaces the click listener, so a recycled
 * holder always acts on the item it was last bound to.
 */
package com.syvinix.soundsapp.ui.share.select.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.syvinix.soundsapp.R;

import unnamed.BaseViewHolder;
import unnamed.RequirementAction;

/**
 * An item holder that displays requirement with some actionable item.
 */
public class RequirementViewHolder extends BaseViewHolder<RequirementViewHolder.RequirementItem> {

    @InjectView(R.id.requirement)
    Button requirement;

    public RequirementViewHolder(View view) {
        super(view);
    }

    @LayoutRes
    public static int getLayoutId() {
        return 2130968716;
    }

    @Override
    public void bind(RequirementItem item) {
        // There is no null check, so bind needs a non-null item.
        requirement.setText(item.label);
        requirement.setOnClickListener(view -> performAction(item, view));
    }

    /**
     * Performs an action that is associated with this requirement.
     */
    private static void performAction(RequirementItem item, View view) {
        // The action is read only at tap time, so it is never touched before the button is tapped.
        item.action.perform();
    }

    /**
     * Models the "requirement" item.
     */
    public static class RequirementItem {
        private String label;
        private RequirementAction action;

        public RequirementItem(String label, RequirementAction action) {
            this.label = label;
            this.action = action;
        }
    }

}
