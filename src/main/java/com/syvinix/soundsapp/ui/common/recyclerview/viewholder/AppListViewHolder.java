/*
 * List-row holder that shows a nested grid of share apps, five per row. bind wraps the
 * AppListData's app list in a fresh AppListAdapter, which inflates one AppViewHolder per app. The
 * row's click listener is passed down to every item, so a tap on an app icon reports that
 * ShareApp.
 */
package com.syvinix.soundsapp.ui.common.recyclerview.viewholder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.syvinix.soundsapp.R;

import java.util.List;

import rx.functions.Action;
import rx.functions.Action1;

import unnamed.BaseViewHolder;
import unnamed.ShareApp;

public class AppListViewHolder extends BaseViewHolder<AppListViewHolder.AppListData> {

    //region NESTED CLASSES
    public static class AppListData {

        /**
         * Read directly by the outer holder's bind; a null list yields an empty grid.
         */
        private List<ShareApp> apps;

    }

    class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {

        private List<ShareApp> apps;
        private Context context;
        private LayoutInflater inflater;
        private @Nullable
        Action1 clickListener;

        AppListAdapter(final Context context, List<ShareApp> apps, final @Nullable Action1 clickListener) {
            this.context = context;
            this.apps = apps;
            this.inflater = LayoutInflater.from(context);
            this.clickListener = clickListener;
        }

        @Override
        public AppViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            return createAppViewHolder(parent, viewType);
        }

        public AppViewHolder createAppViewHolder(final ViewGroup parent, final int viewType) {
            return new AppViewHolder(
                    this.inflater.inflate(AppViewHolder.getLayoutId(), parent, false),
                                         context,
                                         clickListener);
        }

        @Override
        public void onBindViewHolder(final AppViewHolder holder, final int position) {
            bindAppViewHolder(holder, position);
        }

        public void bindAppViewHolder(final AppViewHolder holder, final int position) {
            // A null list or an out-of-range position returns without binding, so the holder keeps
            // showing whatever it last held.
            if (apps == null || apps.size() <= position) return;
            ShareApp app = apps.get(position);

            holder.bind(app);
        }

        public int getItemCount() {
            return apps != null ? apps.size() : 0;
        }


    }

    public static class AppViewHolder extends BaseViewHolder<ShareApp> {

        private Context context;
        private @Nullable ShareApp app;

        @LayoutRes
        public static int getLayoutId() {
            return R.layout.item_app_list;
        }

        @BindView(R.id.app_icon)
        ImageView appIcon;

        /**
         * appIcon is used right after super(itemView), so the view must already be bound by then.
         * The click handler reads the app field at tap time. It therefore reports the most
         * recently bound app and ignores taps before the first bind.
         */
        AppViewHolder(final View itemView, final Context context, final @Nullable Action1 clickListener) {
            super(itemView);
            this.context = context;
            appIcon.setOnClickListener(view -> {
                if (clickListener != null && app != null) {
                    clickListener.call(app);
                }
            });

        }

        @Override
        public void bind(final ShareApp data) {
            // The app is stored before the icon is set, so clicks match what is shown. data must
            // be non-null.
            this.app = data;

            appIcon.setImageDrawable(data.getIcon(context));
        }

    }
    //endregion

    //region FIELDS

    @BindView(R.id.recycler_view_2)
    RecyclerView recyclerView;

    private Context context2;
    private @Nullable
    Action1 clickListener;

    //endregion
    //region INIT
    public AppListViewHolder(final View itemView,
                             final Context context,
                             final @Nullable Action clickListener) {
        super(itemView);

        this.context2 = context;
        // A null listener passes the cast and disables clicks; a non-null one must be an Action1,
        // or this throws ClassCastException.
        this.clickListener = (Action1) clickListener;
        // Turns off nested scrolling for the inner grid so scroll gestures are handled by the
        // outer list.
        this.recyclerView.setNestedScrollingEnabled(false);

    }

    @LayoutRes
    public static int getLayoutId() {
        return R.layout.fragment_section_featured;
    }

    //endregion

    //region LIFECYCLE
    @Override
    public void bind(final AppListData data) {
        // Each bind creates a new adapter and GridLayoutManager, so no state carries over from a
        // previously bound row.
        AppListAdapter adapter = new AppListAdapter(this.context2, data.apps, this.clickListener);
        recyclerView.setLayoutManager(new GridLayoutManager(this.context2, 5));
        recyclerView.setAdapter(adapter);
    }
    //endregion
}
