package kotlinx.android.synthetic.main.activity_document_action

import android.app.Activity
import android.widget.Button
import by.st.vtb.business.R

// Views of R.layout.activity_document_action, looked up in the activity's content view.
val Activity.ads_to_doc_btn: Button get() = findViewById<Button>(R.id.ads_to_doc_btn)!!
