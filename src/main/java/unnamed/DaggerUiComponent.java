package unnamed;

/**
 * The entry point under which callers build the UI component: builder().setComponent(app).build().
 */
public final class DaggerUiComponent {

  private DaggerUiComponent() {
  }

  public static UiComponentImpl.Builder builder() {
    // Delegates only: the same builder UiComponentImpl.builder() gives.
    return UiComponentImpl.builder();
  }
}
