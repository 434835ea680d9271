/*
 * Shows a single button whose label and click behaviour come from a RequirementItem. bind copies
 * the item's text onto the button and installs a listener that runs the item's action. getLayoutId
 * supplies the layout to inflate, and RequirementViewHolder_ViewBinding fills in the button field
 * that bind relies on.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.syvinix.soundsapp.R;

import rx.functions.Action0;

import unnamed.BaseViewHolder;

public class RequirementViewHolder
        extends BaseViewHolder<RequirementViewHolder.RequirementItem> {
    @BindView(R.id.btn)
    Button button;

    public RequirementViewHolder(View view) {
        super(view);
    }

    @LayoutRes public static int getLayoutId() { return R.layout.view_requirement; }

    @Override public void bind(RequirementItem item) {
        button.setText(item.text);

        // Setting the listener again on every bind keeps a recycled holder from running the
        // previous item's action.
        button.setOnClickListener(v -> item.action.call());
    }

    public static class RequirementItem {
        private String text;
        private Action0 action;

        public RequirementItem(String text, Action0 action) {
            this.text = text;
            this.action = action;
        }

        /**
         * The button label comes from the connect_btn string resource, and the caller supplies the
         * action to run.
         */
        public static RequirementItem create(Context context, Action0 action) {
            return new RequirementItem(context.getString(R.string.connect_btn),
                                       action);
        }
    }
}
