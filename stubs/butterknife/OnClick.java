// Stand-in for Butterknife's @OnClick annotation: marks a method run by the listener of the views of the given ids.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface OnClick {
  int[] value() default {-1};
}
