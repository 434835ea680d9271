package com.syvinix.soundsapp.ui.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import unnamed.Attrs;

/**
 * <p>Customized button with ability to set colors programmatically.</p>
 */
public class ColorButton extends Button {

  public ColorButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyAttributes(attrs);
  }

  public ColorButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyAttributes(attrs);
  }

  private void applyAttributes(AttributeSet attrs) {
    TypedArray values =
        getContext().getTheme().obtainStyledAttributes(attrs, Attrs.Styleable.ColorButton, 0, 0);

    int radius;
    int backgroundColor;
    int pressedBackgroundColor;
    int textColor;
    int pressedTextColor;

    // Attribute indices: corner radius, background, pressed background, text, pressed text
    try {
      // Radius is read as a plain integer in dp, defaulting to 50, and converted to pixels before
      // use.
      radius = values.getInteger(0, 50);
      backgroundColor = values.getColor(1, getColorFromResource(2131689790));
      pressedBackgroundColor =
          values.getColor(2, getColorFromResource(2131689623));
      textColor = values.getColor(3, getColorFromResource(2131689828));
      pressedTextColor = values.getColor(4, getColorFromResource(2131689828));
    } finally {
      // Recycling in finally returns the TypedArray to the pool even if a getColor call throws;
      // values must not be read after this.
      values.recycle();
    }

    // Background and text colors come from the same attributes, so both update together on
    // inflation.
    setBackgroundColors(backgroundColor, pressedBackgroundColor, TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            radius,
            getResources().getDisplayMetrics()
        )
    );
    setTextColors(textColor, pressedTextColor);
  }

  @ColorInt
  private int getColorFromResource(@ColorRes int res) {
    return ResourcesCompat.getColor(getResources(), res, getContext().getTheme());
  }

  /**
   * <p>Sets background color for {@link ColorButton}, with corresponding round corners.</p>
   * <p>Sets a state list background with the defined colors and round corners and,
   * on Lollipop and above, wraps it in a {@link RippleDrawable}.</p>
   *
   * @param color     background color of button
   * @param colorDown pressed color of button
   * @param radius    radius of corners
   */
  public void setBackgroundColors(@ColorInt int color, @ColorInt int colorDown, float radius) {
    // RoundRectShape takes eight values, an x and y radius for each of the four corners, so every
    // corner is rounded equally.
    float[] rad = {radius, radius, radius, radius, radius, radius, radius, radius};

    ShapeDrawable backgroundInset = new ShapeDrawable(new RoundRectShape(rad, null, null));
    backgroundInset.getPaint().setColor(color);

    ShapeDrawable backgroundSelectedInset = new ShapeDrawable(new RoundRectShape(rad, null, null));
    backgroundSelectedInset.getPaint().setColor(colorDown);

    StateListDrawable stateListDrawable = new StateListDrawable();
    // Pressed, selected, or both all map to the pressed color; StateListDrawable picks the first
    // matching entry, so these must stay above the empty catch-all.
    stateListDrawable.addState(new int[]{
        -android.R.attr.state_selected,
        android.R.attr.state_pressed
    }, backgroundSelectedInset);
    stateListDrawable.addState(new int[]{
        android.R.attr.state_selected,
        -android.R.attr.state_pressed
    }, backgroundSelectedInset);
    stateListDrawable.addState(new int[]{
        android.R.attr.state_selected,
        android.R.attr.state_pressed
    }, backgroundSelectedInset);

    // The empty state set matches everything and has to stay last or it would shadow the entries
    // above.
    stateListDrawable.addState(new int[]{}, backgroundInset);

    Drawable background = stateListDrawable;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      ColorStateList colorList = ColorStateList.valueOf(getColorFromResource(2131689833));
      // backgroundInset acts as the ripple mask, so the ripple stays inside the rounded corners.
      background = new RippleDrawable(colorList, stateListDrawable, backgroundInset);
    }

    setBackground(background);
  }

  /**
   * <p>Sets simple {@link ColorStateList} in {@link ColorButton}.</p>
   *
   * @param color     default text color of button
   * @param colorDown pressed or selected text color of button
   */
  public void setTextColors(@ColorInt int color, @ColorInt int colorDown) {
    // With equal colors a plain color is set and no state list is built.
    if (colorDown == color) {
      setTextColor(color);
    } else {
      // Order matters: the first matching row wins, and the empty row is the default, so it must
      // stay last.
      setTextColor(new ColorStateList(
          new int[][]{
                  {android.R.attr.state_pressed},
                  {android.R.attr.state_selected},
                  {}
          },
          new int[]{
              colorDown,
              colorDown,
              color
          }
      ));
    }
  }
}
