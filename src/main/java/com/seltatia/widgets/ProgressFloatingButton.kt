/*
 * A FrameLayout that inflates a layout with an icon and a progress bar, binds both views, and
 * applies an icon and padding from styled attributes. showProgress and hideProgress swap which of
 * the two views shows. They also disable the button while progress is showing and enable it again
 * afterwards. setParams sizes the button, sets its margins and sets the icon padding in one call.
 */
package com.seltatia.widgets

import android.content.Context
import android.content.res.TypedArray
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import butterknife.BindView
import butterknife.ButterKnife

import com.seltatia.R

class ProgressFloatingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    @BindView(R.id.icon)
    lateinit var iconView: ImageView

    @BindView(R.id.progress)
    lateinit var progressBar: ProgressBar

    init {
        View.inflate(context, R.layout.progress_floating_button, this)
        // Binding must follow inflation, since the bound views exist only once the layout is
        // inflated into this view.
        ButterKnife.bind(this)
        if (attrs != null) {
            val attrsArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressFloatingButton)
            // Indices are positions in the ProgressFloatingButton styleable array. A result of 0
            // means no icon was given, so the drawable from the layout is kept.
            val icon: Int = attrsArray.getResourceId(0, 0)
            if (icon > 0) {
                iconView.setImageDrawable(ContextCompat.getDrawable(context, icon))
            }

            val left = attrsArray.getDimensionPixelSize(3, 0)
            val top = attrsArray.getDimensionPixelSize(5, 0)
            val right = attrsArray.getDimensionPixelSize(4, 0)
            val bottom = attrsArray.getDimensionPixelSize(2, 0)
            iconView.setPadding(left, top, right, bottom)
            // A positive all-sides padding overrides the per-side values applied just above. For
            // example, a left of 4px and an all of 8px leaves 8px on every side.
            val all = attrsArray.getDimensionPixelSize(1, 0)
            if (all > 0) {
                iconView.setPadding(all, all, all, all)
            }

            attrsArray.recycle()
        }
    }

    fun setParams(size: Int, vertical: Int, horizontal: Int, iconPadding: Int) {
        // Requires layout params that are MarginLayoutParams, so the button must already sit in a
        // parent that supplies them, or the cast fails.
        val params = getLayoutParams() as ViewGroup.MarginLayoutParams
        params.width = size
        params.height = size
        params.topMargin = vertical
        params.bottomMargin = vertical
        params.leftMargin = horizontal
        params.rightMargin = horizontal
        // The params are set again so the changed size and margins take effect.
        setLayoutParams(params)
        iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
    }

    fun showProgress() {
        progressBar.setVisibility(View.VISIBLE)
        iconView.setVisibility(View.GONE)
        setEnabled(false)
    }

    fun hideProgress() {
        progressBar.setVisibility(View.GONE)
        iconView.setVisibility(View.VISIBLE)
        setEnabled(true)
    }

    fun setIcon(icon: Int) {
        // Ids of zero or less are ignored and the current drawable stays.
        if (icon > 0) {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), icon))
        }
    }


    fun setIconBackground(background: Int) {
        if (background > 0) {
            iconView.setBackground(ContextCompat.getDrawable(getContext(), background))
        }
    }
}
