// Stand-in for Butterknife's @OnCheckedChanged annotation: marks a method run by the listener of the views of the given ids.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface OnCheckedChanged {
  int[] value() default {-1};
}
