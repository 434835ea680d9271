package com.syvinix.soundsapp.ui.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.empty.EmptyData;

import unnamed.ViewBindingUtils;

/** Binds the search result fragment's empty state, spinner and result list. */
public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.empty = ViewBindingUtils.findRequiredViewAsType(source, R.id.empty_data, "field 'empty'", EmptyData.class);
    target.progress = ViewBindingUtils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.resultRecyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.search_result_list, "field 'resultRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
