package kotlinx.android.synthetic.main.item_dictionary.view

import android.view.View
import android.widget.TextView
import by.st.vtb.business.R

// Views of R.layout.item_dictionary, looked up in the view they were inflated into.
val View.dictionaryCode: TextView get() = findViewById<TextView>(R.id.dictionaryCode)!!
val View.dictionaryName: TextView get() = findViewById<TextView>(R.id.dictionaryName)!!
