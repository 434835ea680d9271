package com.syvinix.soundsapp.ui.edit;

import android.view.View;
import com.syvinix.soundsapp.ui.edit.views.FormatView;
import android.widget.ProgressBar;
import android.support.v7.widget.RecyclerView;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;

import com.syvinix.soundsapp.R;

import unnamed.ClickAction;
import unnamed.ViewBindingUtils;

/**
 * Binds the views of EditMusicFragment and routes its clicks.
 */
public final class EditMusicFragment_ViewBinding implements Unbinder {
  private EditMusicFragment target;
  /**
   * The source is kept so unbind can find the clicked views again and clear their listeners.
   */
  private final View source;

  public EditMusicFragment_ViewBinding(final EditMusicFragment target, View source) {
    this.target = target;
    this.source = source;
    // The text passed with each lookup names the field or method the view is for.
    target.applicationListView = ViewBindingUtils.findRequiredViewAsType(source, R.id.application_list, "field 'applicationListView'", RecyclerView.class);
    target.formatView = ViewBindingUtils.findRequiredViewAsType(source, R.id.selected_format, "field 'formatView'", FormatView.class);
    // input_camera and input_video are looked up twice, once for the field and once for the click.
    // Both lookups return the same view.
    target.inputCamera = ViewBindingUtils.findRequiredView(source, R.id.input_camera, "field 'inputCamera'");
    target.inputVideo = ViewBindingUtils.findRequiredView(source, R.id.input_video, "field 'inputVideo'");
    target.settingsTabs = ViewBindingUtils.findRequiredViewAsType(source, R.id.settings_tabs, "field 'settingsTabs'", TabLayout.class);
    target.settingsViewPager = ViewBindingUtils.findRequiredViewAsType(source, R.id.settings_view_pager, "field 'settingsViewPager'", ViewPager.class);
    target.progressLayout = ViewBindingUtils.findRequiredView(source, R.id.layout_progress, "field 'progressLayout'");
    target.progressBar = ViewBindingUtils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    ViewBindingUtils.findRequiredView(source, R.id.button_back, "method 'onCloseClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        // Kotlin internal members are seen from Java under a name with the module suffix. Making
        // these public or moving the module changes the names called here.
        target.onCloseClick$app_release();
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.button_options, "method 'onOptionClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        // onOptionClick is the only handler that gets the clicked view.
        target.onOptionClick$app_release(view);
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.input_camera, "method 'onInputCameraClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onInputCameraClick$app_release();
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.input_video, "method 'onInputVideoClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onInputVideoClick$app_release();
      }
    });
    // input_track has a click handler but no field.
    ViewBindingUtils.findRequiredView(source, R.id.input_track, "method 'onInputTrackClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onInputTrackClick$app_release();
      }
    });
    ViewBindingUtils.findRequiredView(source, R.id.progress_close, "method 'onProgressCloseClick'").setOnClickListener(new ClickAction() {
      @Override
      public void doClick(View view) {
        target.onProgressCloseClick$app_release();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    // The listeners hold the target from the constructor, not the field. Clearing them is what
    // cuts the views' link to the fragment. The fields set on the target keep their views.
    source.findViewById(R.id.button_back).setOnClickListener(null);
    source.findViewById(R.id.button_options).setOnClickListener(null);
    source.findViewById(R.id.input_camera).setOnClickListener(null);
    source.findViewById(R.id.input_video).setOnClickListener(null);
    source.findViewById(R.id.input_track).setOnClickListener(null);
    source.findViewById(R.id.progress_close).setOnClickListener(null);
  }
}
