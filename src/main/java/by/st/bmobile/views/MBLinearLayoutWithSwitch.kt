/*
 * A vertical layout with a header switch that expands or collapses a content area with a height
 * animation. Any child views declared for this layout in XML are moved into that content area once
 * inflation finishes. Styled attributes set the animation time, an inverted flag and the initial
 * shown state. Inverting swaps what the switch's checked state means, so both setShow and the
 * switch listener flip the value when inverted is set. Expanding and collapsing happen only inside
 * the checked-change listener, and listeners are told whether the area was switched on or off.
 */
package by.st.bmobile.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

import by.st.bmobile.databinding.ViewMbLinearLayoutWithSwitchBinding
import by.st.vtb.business.R

import app.core.StyleableAttrs

class MBLinearLayoutWithSwitch(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Inflating with attachToRoot true adds the inflated header and content area as children of
     * this layout.
     */
    private val binding: ViewMbLinearLayoutWithSwitchBinding by lazy {
        ViewMbLinearLayoutWithSwitchBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    var switchListener: SwitchListener? = null
    var animTime: Long = 0
    private var inverted = false

    init {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Touching the lazy binding forces inflation during construction, before XML children are
        // added, so the inflated view ends up at index 0.
        binding
        orientation = LinearLayout.VERTICAL

        val typedArray = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.MBLinearLayoutWithSwitch, 0, R.style.MBLinearLayoutWithSwitch)

        // Animation duration in milliseconds, 1000 unless the attribute sets it.
        animTime = typedArray.getInt(StyleableAttrs.MBLinearLayoutWithSwitch_mbllws_anim_time, 1000).toLong()
        inverted = typedArray.getInt(StyleableAttrs.MBLinearLayoutWithSwitch_mbllws_inverted, 0) == 1

        binding.switchMballws.setOnCheckedChangeListener { _, isChecked: Boolean ->
            var internalChecked = isChecked
            // Example with inverted true: setShow(true) writes isChecked false, and this flip
            // turns it back into true, so the area expands.
            if (inverted) { //switch was inverted in [setShow] if [inverted] = true
                internalChecked = !internalChecked
            }
            if (internalChecked) {
                expandView(binding.layoutMballws)
                switchListener?.onSwitchOn()
            } else {
                collapseView(binding.layoutMballws)
                switchListener?.onSwitchOff()
            }
        }

        // Mode 1, the default, shows the area, mode 0 hides it, and any other value calls setShow
        // with neither, leaving the switch as inflated.
        val mode = typedArray.getInt(StyleableAttrs.MBLinearLayoutWithSwitch_mbllws_default_show, 1)
        if (inverted && mode == 0) { //invert mode will also be applied in internal [setShow] method call so we need just change external from 0 to 1
            setShow(true)
        }
        when(mode) {
            0 -> setShow(false)
            1 -> setShow(true)
        }

        val titleName = typedArray.getString(StyleableAttrs.MBLinearLayoutWithSwitch_mbllws_title_name)
        // Falls back to the literal text titleName when the attribute is absent.
        setTitleName(titleName ?: "titleName")
        typedArray.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        var childCount = childCount
        // Child 0 is the inflated header; each pass takes whatever is now at index 1, so after n-1
        // moves only the header remains directly in this layout.
        while (childCount > 1) { //we need to move all own children except the first one to layoutMballws
            val view = getChildAt(1)
            removeView(view)
            binding.layoutMballws.addView(view)
            childCount--
        }
    }

    private fun expandView(view: View) {
        val parent = view.parent as View
        // Measures with the parent's exact width and an unbounded height to learn the full height
        // the content wants, and the parent must be a View for this cast.
        view.measure(MeasureSpec.makeMeasureSpec(parent.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val measuredHeight = view.measuredHeight

        // The height starts at 1 pixel and the view is made visible before animating, so the
        // growth starts from almost nothing.
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation = ExpandAnimation(view, measuredHeight)
        animation.duration = animTime
        view.startAnimation(animation)
    }

    private fun collapseView(view: View) {
        // Uses the height from the last measure or layout as the starting point of the shrink.
        val measuredHeight = view.measuredHeight

        val animation = CollapseAnimation(view, measuredHeight)
        animation.duration = animTime
        view.startAnimation(animation)
    }

    fun setShow(show: Boolean) {
        var internalShow = show
        if (inverted) {
            internalShow = !internalShow
        }
        // The checked-change listener only runs when the state actually changes, so calling this
        // with the state already shown does not animate or notify.
        binding.switchMballws.isChecked = internalShow
    }

    fun setTitleName(titleName: String) {
        binding.tvTitle.text = titleName
    }

    interface SwitchListener {
        fun onSwitchOn()
        fun onSwitchOff()
    }

    private class ExpandAnimation(private val view: View, private val measuredHeight: Int) : Animation() {

        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // At the last frame the height becomes WRAP_CONTENT, so later changes in content size
            // still resize the area.
            if (interpolatedTime == 1f){
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.requestLayout()
            } else {
                // Height grows linearly with time; for a measured height of 400, interpolatedTime
                // 0.25 gives 100.
                view.layoutParams.height = (measuredHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        /**
         * Reports that the animation changes layout bounds.
         */
        override fun willChangeBounds(): Boolean = true
    }

    private class CollapseAnimation(private val view: View, private val measuredHeight: Int) : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            if (interpolatedTime == 1f){
                // At the last frame the view is hidden; its height stays at the last animated
                // value, and expandView sets it again before showing.
                view.visibility = View.GONE
                view.requestLayout()
            } else {
                // Height shrinks linearly; for 400 at interpolatedTime 0.25 the height is 400 -
                // 100 = 300.
                view.layoutParams.height = measuredHeight - (measuredHeight * interpolatedTime).toInt()
                view.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean = true
    }
}
