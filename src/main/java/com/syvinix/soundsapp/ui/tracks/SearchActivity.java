/*
 * A screen that hosts a track search for a query passed in its launch intent. createIntent stores
 * the query under an extra key, and onCreate reads it back and adds a SearchTrackFragment over the
 * three listed sources.
 */
package com.syvinix.soundsapp.ui.tracks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.data.music.model.Source;

import java.util.Arrays;

import com.syvinix.soundsapp.ui.common.BaseActivity;

public class SearchActivity extends BaseActivity {


    public static Intent createIntent(Context context, String query) {
        Intent intent = new Intent(context, SearchActivity.class);
        // onCreate reads this same key, so changing one requires changing the other.
        intent.putExtra("sounds.intent.extra.QUERY", query);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, and adding it again would stack a second one.
        if (savedInstanceState == null) {

            SearchTrackFragment fragment = SearchTrackFragment.newInstance(
                    "Search",
                    getIntent().getStringExtra("sounds.intent.extra.QUERY"),
                    Arrays.asList(Source.SOUNDS, Source.SPOTIFY, Source.LIBRARY),
                    false
            );
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, fragment, SearchTrackFragment.TAG)
                    .commit();
        }

    }


}
