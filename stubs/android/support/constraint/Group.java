// Stand-in for the Android support library's constraint Group: an invisible child of a ConstraintLayout that gives its visibility to the views it references.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Group extends View {
  private int[] referencedIds = new int[0];
  private String[] referencedNames;

  public Group(Context context) {
    this(context, null);
  }

  public Group(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Group(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (attrs != null) {
      for (int i = 0; i < attrs.getAttributeCount(); i++) {
        if ("constraint_referenced_ids".equals(attrs.getAttributeName(i))) {
          String value = attrs.getAttributeValue(i);
          if (value != null && value.startsWith("@")) {
            int res = attrs.getAttributeResourceValue(i, 0);
            value = res == 0 ? null : context.getString(res);
          }
          if (value != null) referencedNames = value.split(",");
        }
      }
    }
  }

  public int[] getReferencedIds() {
    if (referencedNames != null) {
      int[] ids = new int[referencedNames.length];
      int n = 0;
      for (String name : referencedNames) {
        int id = getResources().getIdentifier(name.trim(), "id", getContext().getPackageName());
        if (id != 0) ids[n++] = id;
      }
      referencedIds = java.util.Arrays.copyOf(ids, n);
      referencedNames = null;
    }
    return referencedIds;
  }

  public void setReferencedIds(int[] ids) {
    referencedIds = ids.clone();
    referencedNames = null;
    requestLayout();
  }

  @Override public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    if (getParent() instanceof ViewGroup) applyVisibility((ViewGroup) getParent());
  }

  void applyVisibility(ViewGroup parent) {
    for (int id : getReferencedIds()) {
      View view = parent.findViewById(id);
      if (view != null && view.getVisibility() != getVisibility()) view.setVisibility(getVisibility());
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    setMeasuredDimension(0, 0);
  }
}
