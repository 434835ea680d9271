/*
 * Binds a ShareUserListBottomSheetFragment to its bottom sheet layout: the toolbar, header,
 * caption, search, user list, empty-state and progress views. It also makes taps on the view with
 * the cancel id call shareTrack$app_release. The constructor fills every field from the given root
 * view in one pass. unbind later sets each field to null and removes the one click listener, so
 * the fragment keeps no references to these views. Any use of the fields must fall between the two
 * calls.
 */
package com.syvinix.soundsapp.ui.share.users;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.R;
import com.syvinix.soundsapp.ui.common.empty.EmptyData;
import com.syvinix.soundsapp.ui.common.mfont.MFontEditText;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

public final class ShareUserListBottomSheetFragment_ViewBinding implements Unbinder {
  private ShareUserListBottomSheetFragment target;

  /**
   * Held apart from target.share because unbind sets the fragment's fields to null first and still
   * needs this reference to remove the listener.
   */
  private View shareView;

  @UiThread
  public ShareUserListBottomSheetFragment_ViewBinding(final ShareUserListBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = ViewBindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.headerTitle = ViewBindingUtils.findRequiredViewAsType(source, R.id.title, "field 'headerTitle'", TextView.class);
    // The view under the cancel id backs the share field, and its clicks go to
    // shareTrack$app_release rather than to any cancel method.
    view = ViewBindingUtils.findRequiredView(source, R.id.cancel, "field 'share' and method 'shareTrack$app_release'");
    target.share = ViewBindingUtils.castView(view, R.id.cancel, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View victim) {
        target.shareTrack$app_release();
      }
    });
    target.captionArtwork = ViewBindingUtils.findRequiredViewAsType(source, R.id.caption_artwork, "field 'captionArtwork'", ImageView.class);
    target.captionEdit = ViewBindingUtils.findRequiredViewAsType(source, R.id.caption_edit, "field 'captionEdit'", EditText.class);
    target.edit = ViewBindingUtils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", MFontEditText.class);
    target.searchImg = ViewBindingUtils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
    target.headerLayout = ViewBindingUtils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLayout'", LinearLayout.class);
    // bottomSheetView, and progress further down, are looked up without a class argument, so no
    // specific widget type is asked for under those ids.
    target.bottomSheetView = ViewBindingUtils.findRequiredView(source, R.id.bottom_sheet_view, "field 'bottomSheetView'");
    target.empty = ViewBindingUtils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", EmptyData.class);
    target.usersRecyclerView = ViewBindingUtils.findRequiredViewAsType(source, R.id.profile_list, "field 'usersRecyclerView'", RecyclerView.class);
    target.progress = ViewBindingUtils.findRequiredView(source, R.id.progress, "field 'progress'");
  }

  @Override
  public void unbind() {
    ShareUserListBottomSheetFragment target = this.target;
    // The first unbind sets target to null, so any later call throws IllegalStateException here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.headerTitle = null;
    target.share = null;
    target.captionArtwork = null;
    target.captionEdit = null;
    target.edit = null;
    target.searchImg = null;
    target.headerLayout = null;
    target.bottomSheetView = null;
    target.empty = null;
    target.usersRecyclerView = null;
    target.progress = null;

    // Listener removal comes last and goes through shareView, since target.share was cleared above
    // and can no longer reach the view.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
