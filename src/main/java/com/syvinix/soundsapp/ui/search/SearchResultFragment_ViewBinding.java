package com.syvinix.soundsapp.ui.search;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;
import com.syvinix.soundsapp.ui.common.empty.EmptyData;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/** Binds the search result fragment's empty state, its reset button, the spinner and the result list. */
public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  /**
   * Held so unbind can remove the click listener set on this view.
   */
  private View noDataBtnView;

  @UiThread
  public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
    this.target = target;

    target.empty = ViewBindingUtils.findRequiredViewAsType(source, R.id.empty_data, "field 'empty'", EmptyData.class);
    target.progress = ViewBindingUtils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.resultRecyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.search_result_list, "field 'resultRecyclerView'", RecyclerView.class);
    // The empty state's shown button is EmptyData's own (no_data_btn).
    noDataBtnView = ViewBindingUtils.findRequiredView(source, R.id.no_data_btn, "method 'onNoDataBtnClick'");
    noDataBtnView.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View clickedView) {
        target.onNoDataBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // Unbinding twice is an error; a null target means this binding was already undone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener holds the fragment through the final constructor parameter, so clearing
    // this.target alone would not stop clicks from reaching it.
    noDataBtnView.setOnClickListener(null);
    noDataBtnView = null;
  }
}
