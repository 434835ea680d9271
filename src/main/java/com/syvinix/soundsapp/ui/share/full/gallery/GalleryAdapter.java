/*
 * Feeds a list of image URIs into a RecyclerView grid and holds the picked subset. Each view
 * holder reads and changes selectedImages directly and pushes the touched URI through
 * selectionSubject, so a listener can react to every tap. setImages and setSelectedImages replace
 * the data and redraw every cell.
 */
package com.syvinix.soundsapp.ui.share.full.gallery;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syvinix.soundsapp.app.SoundsApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.Logger;
import rx.subjects.PublishSubject;

/**
 * Represent the adapter between gallery and RecyclerView.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter$GalleryViewHolder> {
    static final String TAG = Logger.tag(GalleryAdapter.class);

    public final int maxSelection;

    final ImageLoader imageLoader;
    /**
     * Shared live selection list; getSelectedImages hands out this same instance rather than a
     * copy.
     */
    final ArrayList<Uri> selectedImages;

    private final LayoutInflater inflater;

    /**
     * Hot subject: URIs emitted before a subscriber attaches are not replayed to it.
     */
    final PublishSubject<Uri> selectionSubject;
    private List<Uri> images;

    public GalleryAdapter(Context context, int maxSelection) {
        this.maxSelection = maxSelection;
        imageLoader = SoundsApp.getInstance().getAppComponent().imageLoader();
        this.inflater = LayoutInflater.from(context);
        this.selectionSubject = PublishSubject.create();
        selectedImages = new ArrayList<>(maxSelection);

        // Starts empty so getItemCount returns 0 before setImages is called.
        images = Collections.emptyList();
    }

    @Override
    public GalleryAdapter$GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GalleryAdapter$GalleryViewHolder(this, inflater.inflate(2130903155, parent, false));
    }

    @Override
    public void onBindViewHolder(GalleryAdapter$GalleryViewHolder holder, int position) {
        Uri uri = images.get(position);
        holder.bind(uri);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setImages(@NonNull List<Uri> images) {
        // The given list is kept as is, not copied.
        this.images = images;
        notifyDataSetChanged();
    }

    public ArrayList<Uri> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(@NonNull List<Uri> list) {
        // Only the first maxSelection entries are kept. With maxSelection 3 and five URIs, the
        // first three become the selection.
        List<Uri> selecteds = (list.size() > maxSelection) ? list.subList(0, maxSelection) : list;
        selectedImages.clear();
        selectedImages.addAll(selecteds);
        notifyDataSetChanged();
    }

    public PublishSubject<Uri> getSelectionSubject() {
        return selectionSubject;
    }
}
