// Stand-in for the android-segmented library's SegmentedGroup: a horizontal RadioGroup whose checked button takes the tint color.
package info.hoang8f.android.segmented;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SegmentedGroup extends RadioGroup {
    private int tintColor = 0xFF33B5E5;

    public SegmentedGroup(Context context) {
        this(context, null);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
        updateBackground();
    }

    /** Colours each segment's text: the checked one in white on the tint, the others in the tint. */
    public void updateBackground() {
        int checkedId = getCheckedRadioButtonId();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RadioButton) {
                boolean checked = child.getId() == checkedId;
                ((RadioButton) child).setTextColor(checked ? 0xFFFFFFFF : tintColor);
                // Flat fill, not the library's bordered segments; taps bypass check(), leaving
                // colours stale.
                child.setBackgroundColor(checked ? tintColor : 0);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateBackground();
    }

    @Override
    public void check(int id) {
        super.check(id);
        updateBackground();
    }

    @Override
    public void clearCheck() {
        super.clearCheck();
        updateBackground();
    }
}
