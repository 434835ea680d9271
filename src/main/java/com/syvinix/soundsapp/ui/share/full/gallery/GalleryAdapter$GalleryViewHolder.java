/*
 * One grid cell of the image picker: it shows a thumbnail for a URI and toggles that URI in the
 * adapter's shared selection list when tapped. The adapter passes itself in, so every holder reads
 * and writes the same selectedImages list, image loader, limit and subject. bind must run before
 * any click, since onClick works on the URI stored by the last bind.
 */
package com.syvinix.soundsapp.ui.share.full.gallery;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;

import unnamed.Logger;

public class GalleryAdapter$GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @InjectView(R.id.gallery_image)
    ImageView imageView;

    @InjectView(R.id.gallery_image_selected)
    View checkboxView;

    /**
     * URI from the latest bind; null until bind is first called.
     */
    private Uri uri;
    final GalleryAdapter adapter;

    public GalleryAdapter$GalleryViewHolder(GalleryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.inject(this, itemView);
        itemView.setOnClickListener(this);
    }

    public void bind(Uri uri) {
        this.uri = uri;
        boolean selected = adapter.selectedImages.contains(uri);
        imageView.setContentDescription("Image " + uri);
        adapter.imageLoader.load(uri)
                .placeholder(2130837782)
                .error(2130837781)
                .fit()
                .centerCrop()
                .into(imageView);
        // A zero duration applies the selected or unselected scale at once, so recycled cells show
        // their state without replaying the animation.
        animateCheckbox(selected, 0);
    }

    @Override
    public void onClick(View v) {
        boolean selected = !adapter.selectedImages.contains(uri);

        // Adding is refused once the list holds maxSelection URIs, while removing is always
        // allowed. With maxSelection 5 and five chosen, a tap on a sixth image only logs.
        if (selected && adapter.selectedImages.size() >= adapter.maxSelection) {
            Logger.debug(GalleryAdapter.TAG, "Max selected image reach, ignore " + uri);
        } else {
            Logger.debug(GalleryAdapter.TAG, "Click on " + uri);

            if (selected) {
                adapter.selectedImages.add(uri);
            } else {
                adapter.selectedImages.remove(uri);
            }
            // Subscribers are told which URI changed only after the list is updated, so they read
            // the new size.
            adapter.selectionSubject.onNext(uri);

            // Animate selection
            animateCheckbox(selected, 200L);
        }
    }

    private void animateCheckbox(boolean checked, long duration) {
        checkboxView.setVisibility(checked ? View.VISIBLE : View.GONE);

        ScaleAnimation scaleAnimation;
        if (checked) {
            scaleAnimation = new ScaleAnimation(
                    1f, 0.8f, 1f, 0.8f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            scaleAnimation = new ScaleAnimation(
                    0.8f, 1f, 0.8f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }

        scaleAnimation.setDuration(duration);
        // Keeps the end scale, so a selected image stays shrunk to 0.8 after the animation
        // finishes.
        scaleAnimation.setFillAfter(true);
        imageView.startAnimation(scaleAnimation);
    }
}
