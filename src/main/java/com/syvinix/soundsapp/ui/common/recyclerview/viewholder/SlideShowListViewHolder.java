/*
 * Shows a horizontal list of slide show images. Each bind builds a new SlideShowAdapter over the
 * given list and click action, then sets it on recyclerView together with a new horizontal layout
 * manager. The adapter inflates one SlideShowViewHolder per row. That holder loads the item's
 * mediaUrl into its image with the injected imageLoader and hides its progress view once the load
 * finishes, whether it succeeds or fails. When the image is tapped, the holder passes the bound
 * slide show to the click action.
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

import butterknife.InjectView;

import com.squareup.picasso.Callback;
import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.app.SoundsApp;
import com.syvinix.soundsapp.data.sounds.keep.SoundsSlideShow;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseAction;
import unnamed.BaseViewHolder;
import unnamed.ComponentBuilder;
import unnamed.ImageLoader;
import unnamed.ItemAction;
import unnamed.SpacingItemDecoration;

public class SlideShowListViewHolder extends BaseViewHolder<SlideShowListViewHolder.SlideShowListData> {

    @InjectView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Filled by the inject(this) call in the constructor; the inner SlideShowViewHolder reads it
     * from this outer instance.
     */
    @Inject
    public ImageLoader imageLoader;

    @Nullable
    private ItemAction onSlideClick;

    private Context context;

    public SlideShowListViewHolder(View itemView, Context context, @Nullable BaseAction slideClick) {
        super(itemView);
        this.context = context;
        // This is a raw ItemAction cast, so any BaseAction that is not an ItemAction fails here.
        this.onSlideClick = (ItemAction) slideClick;
        ComponentBuilder.builder()
                .appComponent(SoundsApp.getInstance().getAppComponent())
                .build()
                .inject(this);
        recyclerView.addItemDecoration(new SpacingItemDecoration(context, 8, -1, -1, -1, -1, -1, 8, -1));
        // With nested scrolling off, the horizontal list does not take part in its parent's nested
        // scrolling.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void bind(SlideShowListData data) {
        // No adapter is kept between binds; each bind swaps in a new one that holds
        // data.slideShows.
        SlideShowAdapter adapter = new SlideShowAdapter(context, data.slideShows, onSlideClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public static class SlideShowListData {

        private List<SoundsSlideShow> slideShows;

        public SlideShowListData(List<SoundsSlideShow> slideShows) {
            this.slideShows = slideShows;
        }
    }

    public class SlideShowViewHolder extends BaseViewHolder<SoundsSlideShow> {

        @InjectView(R.id.image_slide_show)
        ImageView imageSlideShow;

        @InjectView(R.id.progress)
        View progress;

        @Nullable
        private SoundsSlideShow slideShow;

        private Context context;

        SlideShowViewHolder(View v, Context context, @Nullable ItemAction onSlideShowClick) {
            super(v);
            this.context = context;
            // Only the image is clickable, not the whole row, and the action receives the slide
            // show set by the latest bind.
            imageSlideShow.setOnClickListener(view -> onClick(onSlideShowClick, view));
        }

        private void onClick(@Nullable ItemAction onClick, View v) {
            // Nothing happens before bind has stored a slide show, or when no action was given.
            if (onClick != null && slideShow != null) {
                onClick.call(slideShow);
            }
        }

        @Override
        public void bind(SoundsSlideShow slideShow) {
            this.slideShow = slideShow;
            // The progress view is hidden on both success and error, and on error the image falls
            // back to a fixed drawable.
            imageLoader
                    .load(slideShow.mediaUrl)
                    .into(imageSlideShow, new Callback() {

                        @Override
                        public void onSuccess() {
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError() {
                            progress.setVisibility(View.GONE);
                            imageSlideShow.setImageResource(2130837750);
                        }

                    });
        }
    }

    class SlideShowAdapter extends RecyclerView.Adapter<SlideShowViewHolder> {

        private LayoutInflater inflater;

        @Nullable
        private ItemAction onClick;

        private Context context;

        private List<SoundsSlideShow> slideShows;

        SlideShowAdapter(Context context, List<SoundsSlideShow> slideShows, @Nullable ItemAction onClick) {
            this.context = context;
            this.slideShows = slideShows;
            this.inflater = LayoutInflater.from(context);
            this.onClick = onClick;
        }

        @Override
        public SlideShowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout, and viewType is ignored.
            return new SlideShowViewHolder(
                    inflater.inflate(2130968720, parent, false),
                    context,
                    onClick
            );
        }

        @Override
        public void onBindViewHolder(SlideShowViewHolder baseViewHolder, int position) {
            // A null list or an out-of-range position leaves the holder unbound.
            if (slideShows != null && slideShows.size() > position) {
                SoundsSlideShow slideShow = slideShows.get(position);
                baseViewHolder.bind(slideShow);
            }
        }

        @Override
        public int getItemCount() {
            return slideShows != null ? slideShows.size() : 0;
        }

    }

    /**
     * SelectableUserListViewHolder.getLayoutResId returns the same id.
     */
    @LayoutRes
    public static int getLayoutResId() {
        return 2130968697;
    }
}
