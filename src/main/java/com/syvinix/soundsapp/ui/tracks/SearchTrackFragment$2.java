/*
 * Handles the result of a quick Algolia track search for a SearchTrackFragment. On an error it
 * logs the failure and tells the fragment to show its results. If parsing yields no tracks, it
 * falls back to the fragment's search API, setting loading first and clearing it on an API error.
 * Otherwise it shows results when the query is non-empty.
 */
package com.syvinix.soundsapp.ui.tracks;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import com.algolia.search.saas.AlgoliaException;
import unnamed.Logger;
import unnamed.SearchCallback;
import unnamed.SearchResultParser;
import unnamed.Track;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchTrackFragment$2 implements SearchCallback {
    final SearchTrackFragment fragment;

    SearchTrackFragment$2(SearchTrackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(JSONObject results, AlgoliaException error) {
        if (error != null) {
            Logger.error(SearchTrackFragment.TAG, "Algolia quick search error: " + error.getMessage(), error);
            fragment.showResults();
            return;
        }

        List<Track> sounds = SearchResultParser.parse(results);

        // A null parse result and an empty list both take the fallback path.
        if (sounds == null || sounds.isEmpty()) {
            fragment.setLoading(true);
            // The request runs on Schedulers.io, and its callbacks return on the Android main
            // thread, where the fragment's views can be touched.
            fragment.searchApi.search(fragment.query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            response -> { },
                            throwable -> {
                                Logger.error(SearchTrackFragment.TAG, "Search API error: " + throwable.getMessage(), throwable);
                                fragment.setLoading(false);
                                fragment.showResults();
                            });
            return;
        }

        // An empty query skips showResults, and TextUtils.isEmpty also treats a null query as
        // empty.
        if (!TextUtils.isEmpty(fragment.query)) {
            fragment.showResults();
        }

    }
}
