/*
 * Pages through a user's pictures, one per page, starting at the index from the intent. Pages
 * report a deletion back through onMediaDeleted. The adapter reads the medias list directly, so
 * removing an item and notifying the adapter is all a deletion needs. Each deletion replaces the
 * activity result with the current list under EXTRA_USER_MEDIAS. REQUEST_CODE is public so callers
 * can start the activity for that result.
 */
package com.syvinix.soundsapp.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.sounds.keep.SoundsUserMedia;
import com.syvinix.soundsapp.domain.picture.UploadPictureClient;
import com.syvinix.soundsapp.ui.common.BaseActivity;
import com.syvinix.soundsapp.ui.home.HomeContext;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.ProfilePictureChooser;
import unnamed.ProfileStore;
import unnamed.SoundsRepository;

/**
 * Full-screen gallery of a user's pictures, one page each, opened at a given index. When the user
 * deletes one of their own pictures, the remaining list is handed back as the result.
 */
public class UserGalleryActivity extends BaseActivity {

    public static final int REQUEST_CODE = 7634;
    public static final String EXTRA_USER_MEDIAS = "user_medias";
    private static final String EXTRA_INDEX = "extra_index";
    private static final String EXTRA_EDITABLE = "extra_editable";
    private static final String EXTRA_USER_ID = "extra_user_id";

    @Inject public ProfilePictureChooser galleryManager;
    @Inject public UploadPictureClient uploadPictureClient;
    /** The signed-in user's profile store (the base class keeps the Navigator). */
    @Inject public ProfileStore authenticationPrefs;
    @Inject public SoundsRepository soundsClient;
    @Inject public HomeContext homeContext;

    public Toolbar toolbar;
    public ViewPager viewPager;

    private ArrayList<SoundsUserMedia> medias;
    private boolean editable;

    /**
     * Puts the same extras as newIntent; the only difference is that it takes an Activity rather
     * than any Context.
     */
    public static Intent createIntent(Activity activity, ArrayList<SoundsUserMedia> list, int userId,
                                      boolean editable, int index) {
        return new Intent(activity, UserGalleryActivity.class)
                .putParcelableArrayListExtra(EXTRA_USER_MEDIAS, list)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_EDITABLE, editable);
    }

    public static Intent newIntent(Context context, ArrayList<SoundsUserMedia> list, int userId,
                                   boolean editable, int index) {
        return new Intent(context, UserGalleryActivity.class)
                .putParcelableArrayListExtra(EXTRA_USER_MEDIAS, list)
                .putExtra(EXTRA_USER_ID, userId)
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_EDITABLE, editable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOrCreateComponent().inject(this);
        setContentView(R.layout.activity_user_gallery);
        ButterKnife.bind(this);

        // A missing extra becomes an empty list, so the pager shows no pages instead of failing on
        // null.
        medias = getIntent().getParcelableArrayListExtra(EXTRA_USER_MEDIAS);
        if (medias == null) {
            medias = new ArrayList<>();
        }
        // Defaults to not editable when the caller left the flag out; every page receives this
        // same value.
        editable = getIntent().getBooleanExtra(EXTRA_EDITABLE, false);
        toolbar.setNavigationOnClickListener(v -> finish());
        viewPager.setAdapter(new GalleryAdapter());
        // ViewPager clamps an index past the end to the last page and a negative one to the first.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
    }

    /** Called by a page once its picture was deleted: drops it and returns the remaining list. */
    public void onMediaDeleted(SoundsUserMedia media) {
        // Removes the first element equal to media. The result is reset on every deletion, so the
        // caller gets the latest list however the user leaves later.
        medias.remove(media);
        setResult(Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_USER_MEDIAS, medias));
        // Deleting the last picture closes the gallery; the result set just above still goes back
        // to the caller.
        if (medias.isEmpty()) {
            finish();
            return;
        }
        viewPager.getAdapter().notifyDataSetChanged();
    }

    private class GalleryAdapter extends FragmentStatePagerAdapter {
        GalleryAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return UserGalleryFragment.newInstance(medias.get(position), position, editable);
        }

        @Override
        public int getCount() {
            return medias.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so the
            // pages after a deleted one get fresh fragments with their shifted position and media.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
