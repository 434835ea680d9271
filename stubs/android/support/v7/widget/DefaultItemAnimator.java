// Stand-in for the Android support library's DefaultItemAnimator: the RecyclerView's default item animation settings.
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
  private boolean supportsChangeAnimations = true;

  public boolean getSupportsChangeAnimations() {
    return supportsChangeAnimations;
  }

  public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
    this.supportsChangeAnimations = supportsChangeAnimations;
  }
}
