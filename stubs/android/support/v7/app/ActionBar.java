// Stand-in for the Android support library's ActionBar: the activity's framework android.app.ActionBar under the support type.
package android.support.v7.app;

import android.graphics.drawable.Drawable;

public class ActionBar {
  private final android.app.ActionBar bar;

  ActionBar(android.app.ActionBar bar) {
    this.bar = bar;
  }

  android.app.ActionBar frameworkBar() {
    return bar;
  }

  public void setTitle(CharSequence title) {
    bar.setTitle(title);
  }

  public void setTitle(int resId) {
    bar.setTitle(resId);
  }

  public CharSequence getTitle() {
    return bar.getTitle();
  }

  public void setSubtitle(CharSequence subtitle) {
    bar.setSubtitle(subtitle);
  }

  public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
    bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
  }

  public void setHomeButtonEnabled(boolean enabled) {
    bar.setHomeButtonEnabled(enabled);
  }

  public void setDisplayShowTitleEnabled(boolean showTitle) {
    bar.setDisplayShowTitleEnabled(showTitle);
  }

  public void setDisplayShowHomeEnabled(boolean showHome) {
    bar.setDisplayShowHomeEnabled(showHome);
  }

  public void setHomeAsUpIndicator(int resId) {
    bar.setHomeAsUpIndicator(resId);
  }

  public void setHomeAsUpIndicator(Drawable indicator) {
    bar.setHomeAsUpIndicator(indicator);
  }

  public void show() {
    bar.show();
  }

  public void hide() {
    bar.hide();
  }

  public boolean isShowing() {
    return bar.isShowing();
  }
}
