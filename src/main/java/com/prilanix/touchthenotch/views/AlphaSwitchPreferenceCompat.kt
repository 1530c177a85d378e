package com.prilanix.touchthenotch.views

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat

/** The touch-bar switch: its row is drawn faded while [dimmed] (the notch service is off). */
class AlphaSwitchPreferenceCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchPreferenceCompat(context, attrs) {

    @JvmField
    var dimmed = false

    /** Rebinds the row, so that a new [dimmed] shows. */
    public override fun notifyChanged() = super.notifyChanged()

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.itemView.alpha = if (dimmed) 0.5f else 1f
    }
}
