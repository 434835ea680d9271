package com.syvinix.soundsapp.ui.common.tourguide;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

/**
 * Overlay holds the background color, the shape, the click listener and the
 * enter and exit animations of a tour guide overlay.<br/>
 * The following example shows a 'Circle' Overlay with dim background color.
 * <pre class="prettyprint">
 * Overlay overlay = new Overlay()
 * 	.setOverlayColor(Color.parseColor("#66000000"))
 * 	.setStyle(Overlay.Style.Circle)
 * </pre>
 *<p/>
 * The following example shows how to add an {@link View.OnClickListener} to an overlay<br/>
 * <pre class="prettyprint">
 * Overlay overlay = new Overlay().setClickListener(new View.OnClickListener() {
 * 	@Override
 *  public void onClick(View view) {
 * 	 //do something
 *  }
 *  });
 * </pre>
 */
public class Overlay {

    /**
     * Shape used to draw the overlay.
     */
    public enum Style {
        Circle,
        Rectangle
    }

    public boolean dismissOnTouch;
    public int overlayColor;
    public Animation enterAnimation;
    public Animation exitAnimation;
    public Style style;
    public View.OnClickListener clickListener;

    /**
     * Defaults: dismiss on touch, translucent black, circle shape. Animations and the click
     * listener stay null until set.
     */
    public Overlay() {
        this(true, Color.parseColor("#55000000"), Style.Circle);
    }

    /**
     * Animations and the click listener are not set here; they start as null.
     */
    public Overlay(boolean dismissOnTouch, int overlayColor, Style style) {
        this.dismissOnTouch = dismissOnTouch;
        this.overlayColor = overlayColor;
        this.style = style;
    }

    /**
     * The default color is #55000000 (black translucent).
     */
    public Overlay setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        return this;
    }

    /**
     * Dismiss the overlay when touched. The default value is true.
     */
    public Overlay setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    /**
     * The shape of the overlay to be displayed. The default value is Style.Circle.
     */
    public Overlay setStyle(Style style) {
        this.style = style;
        return this;
    }

    /**
     * Overlay click listener for clicks over the overlay.
     */
    public Overlay setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        return this;
    }
}
