// Stand-in for Butterknife's Unbinder: what a generated X_ViewBinding implements; unbind() clears the bindings.
package butterknife;

public interface Unbinder {
  void unbind();

  Unbinder EMPTY = new Unbinder() {
    @Override public void unbind() { }
  };
}
