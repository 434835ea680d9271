// Stand-in for Butterknife's ButterKnife: bind()/inject() find the generated X_ViewBinding or X$$ViewInjector of the target by name and run it, else bind by the annotations.
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class ButterKnife {
  private ButterKnife() { }

  /** Where a binding looks its views up: in a view, an activity or a dialog. */
  public enum Finder {
    VIEW {
      @Override protected View findView(Object source, int id) {
        return ((View) source).findViewById(id);
      }
    },
    ACTIVITY {
      @Override protected View findView(Object source, int id) {
        return ((Activity) source).findViewById(id);
      }
    },
    DIALOG {
      @Override protected View findView(Object source, int id) {
        return ((Dialog) source).findViewById(id);
      }
    };

    protected abstract View findView(Object source, int id);

    public View findRequiredView(Object source, int id, String who) {
      View view = findView(source, id);
      if (view == null) {
        throw new IllegalStateException("Required view with id '" + id + "' for " + who
            + " was not found. If this view is optional add '@Optional' annotation.");
      }
      return view;
    }

    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
      return (T) view;
    }
  }

  /** What an old-style generated X$$ViewInjector implements. */
  public interface Injector<T> {
    void inject(Finder finder, T target, Object source);

    void reset(T target);
  }

  private static final Map<Class<?>, Object> BINDINGS = new HashMap<>();
  private static final Object NONE = new Object();

  // --- newer style: X_ViewBinding(target, View) implementing Unbinder ---

  public static Unbinder bind(Activity target) {
    return bind(target, target.getWindow().getDecorView());
  }

  public static Unbinder bind(View target) {
    return bind(target, target);
  }

  public static Unbinder bind(Dialog target) {
    return bind(target, target.getWindow().getDecorView());
  }

  public static Unbinder bind(Object target, View source) {
    Object found = lookup(target.getClass());
    if (found instanceof Constructor) {
      try {
        return (Unbinder) ((Constructor<?>) found).newInstance(target, source);
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) throw (RuntimeException) cause;
        if (cause instanceof Error) throw (Error) cause;
        throw new RuntimeException("Unable to create binding instance.", cause);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to create binding instance.", e);
      }
    }
    if (found instanceof Injector) {
      inject(target, source, Finder.VIEW);
      final Object t = target;
      return new Unbinder() {
        @Override public void unbind() {
          reset(t);
        }
      };
    }
    // With no generated class, this binds @BindView fields and @OnClick methods by reflection,
    // unlike ButterKnife, which then binds nothing and returns Unbinder.EMPTY.
    bindFields(target, source);
    return Unbinder.EMPTY;
  }

  /** Without a generated binding (Kotlin holders), sets the @BindView fields to the views of their ids and runs the
   * @OnClick methods on clicks of the views of theirs (views missing from the layout get no listener). */
  private static void bindFields(Object target, View source) {
    for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
      for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
        OnClick click = m.getAnnotation(OnClick.class);
        if (click == null) continue;
        m.setAccessible(true);
        for (int id : click.value()) {
          View view = source.findViewById(id);
          if (view != null) view.setOnClickListener(v -> {
            try {
              if (m.getParameterCount() == 0) m.invoke(target); else m.invoke(target, v);
            } catch (InvocationTargetException e) {
              if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
              throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
              throw new IllegalStateException(e);
            }
          });
        }
      }
      for (java.lang.reflect.Field f : c.getDeclaredFields()) {
        BindView b = f.getAnnotation(BindView.class);
        if (b == null) continue;
        View view = source.findViewById(b.value());
        if (view == null) {
          throw new IllegalStateException("Required view with ID " + b.value() + " for field '" + f.getName() + "' was not found.");
        }
        try {
          f.setAccessible(true);
          f.set(target, f.getType().cast(view));
        } catch (ReflectiveOperationException | ClassCastException e) {
          throw new IllegalStateException("View for field '" + f.getName() + "' was of the wrong type.", e);
        }
      }
    }
  }

  // --- old style: X$$ViewInjector implementing Injector ---

  public static void inject(Activity target) {
    inject(target, target, Finder.ACTIVITY);
  }

  public static void inject(View target) {
    inject(target, target, Finder.VIEW);
  }

  public static void inject(Dialog target) {
    inject(target, target, Finder.DIALOG);
  }

  public static void inject(Object target, View source) {
    inject(target, source, Finder.VIEW);
  }

  public static void inject(Object target, Activity source) {
    inject(target, source, Finder.ACTIVITY);
  }

  public static void inject(Object target, Dialog source) {
    inject(target, source, Finder.DIALOG);
  }

  @SuppressWarnings("unchecked")
  private static void inject(Object target, Object source, Finder finder) {
    Object found = lookup(target.getClass());
    if (found instanceof Injector) {
      ((Injector<Object>) found).inject(finder, target, source);
    } else if (found instanceof Constructor) {
      View view = source instanceof View ? (View) source
          : source instanceof Activity ? ((Activity) source).getWindow().getDecorView()
          : ((Dialog) source).getWindow().getDecorView();
      bind(target, view);
    }
  }

  @SuppressWarnings("unchecked")
  public static void reset(Object target) {
    Object found = lookup(target.getClass());
    if (found instanceof Injector) {
      ((Injector<Object>) found).reset(target);
    }
  }

  @SuppressWarnings("unchecked")
  public static <T extends View> T findById(View view, int id) {
    return (T) view.findViewById(id);
  }

  /**
   * The generated class nearest to cls, walking up its superclasses: the (target, View)
   * constructor of cls_ViewBinding, or an instance of cls$$ViewInjector; NONE when there is none.
   */
  private static synchronized Object lookup(Class<?> cls) {
    Object found = BINDINGS.get(cls);
    if (found != null) return found;
    String name = cls.getName();
    if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("kotlin.")) {
      found = NONE;
    } else {
      ClassLoader loader = cls.getClassLoader();
      try {
        Class<?> binding = Class.forName(name + "_ViewBinding", false, loader);
        for (Constructor<?> c : binding.getDeclaredConstructors()) {
          Class<?>[] types = c.getParameterTypes();
          if (types.length == 2 && types[1] == View.class) {
            c.setAccessible(true);
            found = c;
            break;
          }
        }
      } catch (ClassNotFoundException ignored) {
      }
      if (found == null) {
        try {
          Constructor<?> c = Class.forName(name + "$$ViewInjector", false, loader)
              .getDeclaredConstructor();
          c.setAccessible(true);
          found = c.newInstance();
        } catch (ClassNotFoundException ignored) {
        } catch (ReflectiveOperationException e) {
          throw new RuntimeException("Unable to create injector for " + name, e);
        }
      }
      if (found == null) {
        found = cls.getSuperclass() == null ? NONE : lookup(cls.getSuperclass());
      }
    }
    BINDINGS.put(cls, found);
    return found;
  }
}
