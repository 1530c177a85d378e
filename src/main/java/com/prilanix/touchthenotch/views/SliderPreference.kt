/*
 * A preference row that shows a title, a summary, an icon and a Material slider, and stores the
 * slider's value as a float. The constructors read the range from the SliderPreference attributes.
 * onSetInitialValue loads the stored value, or the default, into currentValue. Each bind copies
 * the range and value into the slider and sets a listener that writes every change to currentValue
 * and to storage.
 */
package com.prilanix.touchthenotch.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.prilanix.touchthenotch.R
import com.google.android.material.slider.Slider

class SliderPreference : Preference {
    private var slider: Slider? = null
    @JvmField var currentValue = 0.5f

    constructor(context: Context) : this(context, null) {}

    // R.attr.preferenceStyle is the default style attribute
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.preferenceStyle) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    ) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // The layout must have slider, slider_title, slider_summary and slider_icon, or the casts
        // in onBindViewHolder fail.
        layoutResource = R.layout.preference_slider
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SliderPreference)
        // The range is 0 to 1 when the attributes are missing.
        valueFrom = typedArray.getFloat(R.styleable.SliderPreference_sliderMin, 0f)
        valueTo = typedArray.getFloat(R.styleable.SliderPreference_sliderMax, 1f)
        typedArray.recycle()
    }

    @JvmField var valueFrom: Float = 0f
    @JvmField var valueTo = 1f

    override fun onGetDefaultValue(typedArray: TypedArray, index: Int): Any {
        return typedArray.getFloat(index, 0.5f)
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        val value =
            (defaultValue as? Float ?: (defaultValue as? Number)?.toFloat() ?: (defaultValue as? String)?.toFloatOrNull() ?: 0f)
        // A stored value wins. This default is used only when nothing has been stored yet.
        currentValue = getPersistedFloat(value)
        notifyChanged()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        slider = holder.findViewById(R.id.slider) as Slider
        val title = holder.findViewById(R.id.slider_title) as TextView
        val description = holder.findViewById(R.id.slider_summary) as TextView
        val icon = holder.findViewById(R.id.slider_icon) as ImageView
        title.text = this.title
        description.text = summary
        description.setVisibility(if (summary != null && !summary!!.isBlank()) View.VISIBLE else View.GONE)
        title.setVisibility(if (this.title != null && !this.title!!.isBlank()) View.VISIBLE else View.GONE)

        val drawable: Drawable? = this.icon

        drawable?.let {
            icon.setVisibility(View.VISIBLE)
            icon.setImageDrawable(it)
        } ?: icon.setVisibility(View.INVISIBLE)

        slider?.valueFrom = valueFrom
        slider?.valueTo = valueTo
        // Slider rejects values outside its range, so the value is clamped. With a range of 0 to
        // 1, a stored 1.4 shows as 1, while currentValue stays 1.4.
        slider?.value = currentValue.coerceIn(valueFrom, valueTo)
        // Views are bound again and again, so old listeners are cleared first, or they would pile
        // up.
        slider?.clearOnChangeListeners()
        slider?.addOnChangeListener { _, value, _ ->
            currentValue = value
            persistFloat(value)
        }
    }
}
