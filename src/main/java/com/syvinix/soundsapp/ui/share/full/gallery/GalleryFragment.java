/*
 * A dialog that shows device images in a four-column grid, lets the user pick up to a limit, and
 * returns the pick to the hosting activity. onCreate builds the adapter and restores the selection
 * from saved state or arguments. onViewCreated binds the views and attaches the adapter. onStart
 * loads images and listens to selection changes until onStop unsubscribes. The finish button and
 * toolbar title follow the selection count, and both submit and load failure end by calling the
 * listener and dismissing.
 */
package com.syvinix.soundsapp.ui.share.full.gallery;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.common.ErrorManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.subscriptions.CompositeSubscription;
import unnamed.GalleryListener;
import unnamed.Logger;
import unnamed.MediaStore;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class GalleryFragment extends DialogFragment {
    public static final String TAG = Logger.tag(GalleryFragment.class);

    private GalleryListener listener;
    private MediaStore mediaStore;
    /**
     * Holds both onStart subscriptions together so onStop can cancel them in one call.
     */
    private Subscription subscription;

    private GalleryAdapter adapter;

    @InjectView(R.id.gallery_toolbar) Toolbar toolbar;
    @InjectView(R.id.gallery_grid) RecyclerView galleryView;
    @InjectView(R.id.gallery_finish) Button button;

    public static GalleryFragment newInstance(
            int maxSelection,
            @Nullable ArrayList<Uri> selected) {
        Bundle args = new Bundle(2);
        args.putInt("rx_gallery.image.max", maxSelection);
        args.putParcelableArrayList("rx_gallery.image.selected", selected);

        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);

        // Initialize attributes
        listener = (GalleryListener) getActivity();
        // The hosting activity must implement GalleryListener, or the cast above throws
        // ClassCastException.
        mediaStore = new MediaStore(getActivity());
        // Falls back to a limit of 5 when no max was passed.
        adapter = new GalleryAdapter(getActivity(), getArguments()
                .getInt("rx_gallery.image.max", 5));

        // Restore selected images
        ArrayList<Uri> selecteds = savedState == null
                ? getArguments().<Uri>getParcelableArrayList("rx_gallery.image.selected")
                : savedState.<Uri>getParcelableArrayList("rx_gallery.image.selected");
        if (selecteds != null) {
            adapter.setSelectedImages(selecteds);
        }
    }

    @Override @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog's content is set; without it the window shows a title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903136, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedState) {
        super.onViewCreated(view, savedState);
        ButterKnife.inject(this, view);
        galleryView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        galleryView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Sets the button and title before any selection event, reflecting the restored count.
        updateButton(adapter.getSelectedImages().size());

        // Fetch images and listen to selection changes
        subscription = new CompositeSubscription(
                mediaStore.create()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(images -> handleImages(images), throwable -> handleError(throwable)),

                adapter.getSelectionSubject()
                        .subscribe(uri -> onSelectionChanged(uri)));
    }

    /**
     * Display the fetched images.
     *
     * @param images {@link java.util.List} of images URI.
     */
    private void handleImages(List images) {
        Logger.debug(TAG, "Received " + images.size() + " images");
        adapter.setImages(images);
    }

    private void handleError(Throwable throwable) {
        Logger.error(TAG, "Error while fetching images: " + throwable);
        ErrorManager.show(getActivity(), 2131296404);
        // On failure the listener gets an empty list, so the caller still receives a result before
        // the dialog closes.
        listener.onImagesSelected(Collections.<Uri>emptyList());
        dismiss();
    }

    private void onSelectionChanged(Uri uri) {
        int selected = adapter.getSelectedImages().size();
        boolean before = button.getVisibility() == View.VISIBLE;
        boolean after = selected != 0;
        // The animation runs only when visibility flips. Going from zero to one selected loads the
        // first animation, and going from one to zero loads the second. Moving from two to three
        // changes just the title.
        if (before != after) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(),
                    after ? 2130968582 : 2130968584);
            button.setAnimation(animation);
        }
        updateButton(selected);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the live selection so onCreate can restore it after recreation.
        outState.putParcelableArrayList("rx_gallery.image.selected", adapter.getSelectedImages());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onStop();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.gallery_finish)
    public void onSubmit() {
        List<Uri> selected = adapter.getSelectedImages();
        if (selected.size() >= 0) {
            Logger.debug(TAG, "Return selected images");
            // The listener receives the adapter's own list, not a copy.
            listener.onImagesSelected(selected);
            dismiss();
        }
    }

    /**
     * Update button visibility and toolbar title depending on selected items.
     *
     * @param selected number of selected images.
     */
    private void updateButton(int selected) {
        button.setVisibility(selected == 0 ? View.GONE : View.VISIBLE);
        // For example, three selected gives the title "x 3", and zero hides the button and shows a
        // fixed string resource.
        toolbar.setTitle(selected > 0 ? "x " + selected : getString(2131296412));
    }
}
