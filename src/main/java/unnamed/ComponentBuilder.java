package unnamed;

import com.syvinix.soundsapp.app.AppComponent;
import com.syvinix.soundsapp.domain.common.di.UILifecycleComponent;

/**
 * The entry point under which the older view holders, receivers, services and UserInfoView build the UI
 * component: builder().appComponent(app).build().inject(this).
 */
public final class ComponentBuilder {

  private ComponentBuilder() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private final UiComponentImpl.Builder builder = UiComponentImpl.builder();

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Set before build, as every caller does.
      builder.setComponent(appComponent);
      return this;
    }

    /** The older holders' name for appComponent. */
    public Builder module(AppComponent appComponent) {
      // The same as appComponent; either name may be called.
      return appComponent(appComponent);
    }

    public UILifecycleComponent build() {
      return builder.build();
    }
  }
}
