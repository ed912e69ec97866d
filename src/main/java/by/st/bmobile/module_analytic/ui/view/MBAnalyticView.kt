/*
 * A selectable field whose attributes are read from XML when it is constructed. Tapping any of its
 * parts opens a dictionary screen through a launcher that registerDictionaryLauncher registers.
 * The picked bean returns through setValue, which publishes it on the value LiveData and renders
 * it as text according to displayMode. With floatingHint on, the title acts as a hint and moves
 * above the text once text is present.
 */
package by.st.bmobile.module_analytic.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import by.st.bmobile.beans.payment.analytic.AnalyticBean
import by.st.bmobile.beans.payment.analytic.AnalyticListBean
import by.st.bmobile.module_analytic.ui.activity.AnalyticByTypeDictionaryActivity
import by.st.vtb.business.R
import app.core.CharSequenceValidator
import app.core.StyleableAttrs
import app.core.ViewMbAnalyticBinding
import app.core.upCodeToNCharacters as padCodeToLength

class MBAnalyticView: FrameLayout {
    private companion object
    var analyticType: Int = 0
    var dataList: AnalyticListBean? = null
    /**
     * Set to -1 by readAttributes when the attribute is absent, and passed to padCodeToLength for
     * each non-null value.
     */
    var countNeedChars: Int? = null
    private var displayMode = 0
    /**
     * When true, the title stays hidden until setText receives non-empty text.
     */
    var floatingHint: Boolean = false
    private var clickEnable:Boolean = true
    var savedTitle: String = ""
    var dictionaryName: String = ""

    /**
     * Only setValue writes this, so observers of value see each change once.
     */
    private val mutableValue = MutableLiveData<AnalyticBean?>()
    val value: LiveData<AnalyticBean?> = mutableValue

    /**
     * Inflated and attached to this view on first access, which happens in readAttributes during
     * construction.
     */
    val binding: ViewMbAnalyticBinding by lazy { ViewMbAnalyticBinding.inflate(LayoutInflater.from(context), this, true)}

    fun setValidator(validator: CharSequenceValidator) {
        binding.textContentVmbang.addValidator(validator)
    }

    // Paddings are given in dp and converted to pixels
    fun setPaddingDp(context: Context, topDP:Int, bottomDP:Int, rightDP:Int, leftDP:Int, textView: TextView) {
        val scale = context.resources.displayMetrics.density
        // The arguments are reordered into setPadding's left, top, right, bottom order; at density
        // 2.0, 16 dp becomes 32 px.
        textView.setPadding((leftDP * scale).toInt(), (topDP * scale).toInt(), (rightDP
                * scale).toInt(), (bottomDP * scale).toInt())
    }

    fun readAttributes(attributeSet: AttributeSet?) {
        // Indices passed to the getters are positions in the styleable array, and
        // R.style.MBAnalyticView supplies defaults for attributes the XML omits.
        with(context.theme.obtainStyledAttributes(attributeSet, StyleableAttrs.MBAnalyticView, 0,R.style.MBAnalyticView)) {
            val title = getString(5) ?: "Выберите"
            with(binding.titleVmbang) {
                text = title
            }

            analyticType = getInt(0,0)
            dictionaryName = getString(2) ?: "Выберите из справочника:"
            displayMode = getInt(4,0)

            countNeedChars = getInt(1,-1)
            // Defaults to true, so the floating-hint layout applies unless it is turned off.
            floatingHint = getBoolean(3,true)

            if(floatingHint){
                binding.titleVmbang.visibility = View.GONE
                binding.textContentVmbang.hint = title
                savedTitle = title
                binding.lay1Vmbang.setBackgroundResource(R.drawable.edit_text_shape)
                // Vertical text padding follows the container's start padding
                val padding = binding.lay1Vmbang.paddingStart
                binding.textContentVmbang.setPadding(0,padding,0,padding)
            }

            // The TypedArray must be recycled after the last read.
            recycle()
        }
    }


    fun isClickEnable():Boolean{
        return clickEnable
    }

    fun registerDictionaryLauncher(activityResultCaller: ActivityResultCaller){
        // registerForActivityResult must be called before the caller reaches STARTED, so call this
        // early, for example in onCreate.
        val dictionaryLauncher = activityResultCaller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ){result ->
            AnalyticByTypeDictionaryActivity.parseResult(result){value ->
                setValue(value)
            }
        }

        val openDictionary = {
            if(isClickEnable()){
                AnalyticByTypeDictionaryActivity.start(context, analyticType, dictionaryLauncher, dictionaryName, dataList)
            }
        }

        // Every child gets the same handler, so a tap anywhere in the field opens the dictionary.
        with(binding){
            containerVmbang.setOnClickListener { openDictionary.invoke() }
            lay1Vmbang.setOnClickListener { openDictionary.invoke() }
            lay2Vmbang.setOnClickListener { openDictionary.invoke() }
            iconVmbang.setOnClickListener { openDictionary.invoke() }
            titleVmbang.setOnClickListener { openDictionary.invoke() }
            textContentVmbang.setOnClickListener { openDictionary.invoke() }
        }
    }

    fun isValid(): Boolean = binding.textContentVmbang.validate()

    /**
     * Null text gives an empty string; surrounding whitespace is removed.
     */
    fun getTextContent(): String = (binding.textContentVmbang.text?.toString() ?: "").trim()

    fun setTextContent(value: String){
        setText(value)
    }

    fun setClickEnable(value: Boolean) {
        // Only false changes the views; true just updates the flag.
        if(!value){
            binding.iconVmbang.visibility = View.GONE
            binding.textContentVmbang.isEnabled = false
        }
        clickEnable = value
    }

    fun setText(text: String?){
        with(binding){
            this.textContentVmbang.setText(text ?: "")

            // Non-empty text shows the title above with zero text padding; empty text hides the
            // title and restores 16 dp vertical padding.
            if (floatingHint){
                if (text?.isNotEmpty() == true){
                    this.titleVmbang.visibility = View.VISIBLE
                    this.titleVmbang.text = savedTitle
                    this.textContentVmbang.setPadding(0,0,0,0)
                    this.titleVmbang.setTextColor(this.titleVmbang.hintTextColors)
                } else {
                    this.titleVmbang.visibility = View.GONE
                    setPaddingDp(context, 16, 16,0,0, binding.textContentVmbang)
                }
            }
        }
    }

    fun setValue(value: AnalyticBean?){
        // Assigning a value equal to the current one changes nothing and notifies no observers.
        if(this.value.value != value){
            mutableValue.value = value
            if(value != null){


                // A code of -1 leaves codeName as it is; other codes overwrite codeName on the
                // passed bean itself.
                if(value.code != -1){
                    value.codeName = value.padCodeToLength(countNeedChars)
                }

                // Modes: 1 shows the name, 2 code and name, any other the code
                setText(
                    when(displayMode){
                        0->{
                            value.codeName
                        }
                        1->{
                            value.name
                        }
                        2->{
                            // For example, codeName "007" and name "X" render as "007 - X".
                            value.codeName+" - "+value.name
                        }
                        else->{
                            value.codeName
                        }
                    }
                )

            }else{
                // Clearing goes straight to the text field, skipping setText, so the floating
                // title keeps its current state.
                binding.textContentVmbang.setText(null)
            }
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet) {
        readAttributes(attributeSet)
    }


}
