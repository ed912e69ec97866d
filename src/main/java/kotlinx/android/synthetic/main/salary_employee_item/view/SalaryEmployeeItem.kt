package kotlinx.android.synthetic.main.salary_employee_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import by.st.vtb.business.R

// Views of R.layout.salary_employee_item, looked up in the view they were inflated into.
val View.nameTextViewSalaryEmployeeItem: TextView get() = findViewById<TextView>(R.id.nameTextViewSalaryEmployeeItem)!!
val View.amountTextViewSalaryEmployeeItem: TextView get() = findViewById<TextView>(R.id.amountTextViewSalaryEmployeeItem)!!
val View.moreImageViewSalaryEmployeeItem: ImageView get() = findViewById<ImageView>(R.id.moreImageViewSalaryEmployeeItem)!!
