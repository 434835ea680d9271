/*
 * A clickable button built from an inflated layout that holds an icon and a title, set up from XML
 * styled attributes or through its properties. Each property setter writes straight to the bound
 * child views, so the constructor binds those views before it applies the attribute values through
 * the setters.
 */
package com.syvinix.soundsapp.ui.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.facebook.R
import com.syvinix.soundsapp.ui.common.mfont.MFontTextView
import com.syvinix.soundsapp.ui.common.mfont.TypefaceManager
import unnamed.ResourceIds
import unnamed.isNotNullOrEmpty
import unnamed.toVisibility

class SimpleButtonView @JvmOverloads constructor
    (context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0)
:
    ConstraintLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.bt_SimpleButton_Layout) lateinit var layout : ConstraintLayout
    @BindView(R.id.icon) lateinit var icon : ImageView
    @BindView(R.id.title) lateinit var title : MFontTextView

    // Icon visibility follows whether a drawable is present; a null value hides the icon but
    // leaves its previous image in place.
    var iconDrawable : Drawable? = null
        set(value) {
            field = value
            icon.visibility = (value != null).toVisibility()
            value?.let { icon.setImageDrawable(it) }
        }

    var text : String = ""
        set(value) {
            field = value

            // A value that isNotNullOrEmpty rejects is stored but never shown, so the title keeps
            // its earlier text and visibility.
            if(!field.isNotNullOrEmpty())
                return

            title.visibility = View.VISIBLE
            title.text = value
        }

    // The value goes straight to setTextColor, so it must be a resolved color int; the constructor
    // supplies one through getColor.
    var textColor : Int = R.color.textDark
        set(value) {
            field = value

            title.visibility = View.VISIBLE
            title.setTextColor(value)
        }

    var textSize : Int = 16
        set(value) {
            field = value

            // Zero or negative sizes are ignored; a positive size is applied in raw pixels, so 32
            // gives a 32px title.
            if(value <= 0)
                return

            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, value.toFloat())
        }

    init {
        // Inflation and binding must come first, because the setters below touch lateinit views
        // and would throw if those views were not yet bound.
        val view = View.inflate(context, R.layout.view_simple_button, this)
        ButterKnife.bind(this, view)

        val values = context.theme.obtainStyledAttributes(attrs,
            ResourceIds.Styleable.SimpleButtonView, 0, 0)

        try {
            iconDrawable = values.getDrawable(0)
            text = values.getString(1) ?: ""
            textColor = values.getColor(2, resources.getColor(R.color.textDark))
            val fontname = TypefaceManager.mfont(title, context, attrs)
            title.setFont(fontname)
            textSize = values.getDimensionPixelSize(3, 16)
            values.getDrawable(0)?.let {icon.setImageDrawable(it) }
        } finally {
            // Recycling sits in finally, so the TypedArray is released even if a setter throws.
            values.recycle()
        }
    }

    // The listener is also registered on the inner layout, so taps on that layout reach the same
    // listener; passing null clears both.
    override fun setOnClickListener(listener: OnClickListener?) {
        super.setOnClickListener(listener)
        layout.setOnClickListener(listener)
    }
}
