package unnamed;

import com.syvinix.soundsapp.app.AppComponent;
import com.syvinix.soundsapp.domain.common.di.UILifecycleComponent;

/**
 * The entry point under which the invite row builds the UI component: builder().appComponent(app).build().
 */
public final class InjectorBuilder {

  private InjectorBuilder() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private final UiComponentImpl.Builder builder = UiComponentImpl.builder();

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      builder.setComponent(appComponent);
      return this;
    }

    public UILifecycleComponent build() {
      return builder.build();
    }
  }
}
