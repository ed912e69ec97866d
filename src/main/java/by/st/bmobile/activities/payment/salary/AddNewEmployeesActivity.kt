/*
 * Shows the employee list passed in through the intent, keeps the count and amount totals in step
 * with it, and hands the list back as the result. onCreate reads the currency and list extras
 * before initViews sets up the toolbar, recycler, done button and totals, in that order. The
 * adapter reports edits through onEmployeesChanged, which replaces the list. Successful results
 * for request code 23216 append one employee in onActivityResult. Both paths end in updateTotals,
 * which also toggles the empty-list hint.
 */
package by.st.bmobile.activities.payment.salary

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean
import by.st.vtb.business.R
import app.core.AmountFormatter
import app.core.BaseActivity
import app.core.EmployeeListAdapter
import app.core.ToolbarAction

class AddNewEmployeesActivity : BaseActivity(), EmployeeListAdapter.EmployeeChangeListener {
    private var currencyIso: String? = null
    private val addAction = ToolbarAction(R.drawable.ic_add, View.OnClickListener { })
    private var employees: ArrayList<EmployeeBean> = ArrayList()
    private var adapter: EmployeeListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_employees)


        currencyIso = intent.getStringExtra("add_new_employee_iso_tag")
        // Both extras must be present: a null list fails the non-null cast and throws before any
        // view is set up.
        employees = intent.getParcelableArrayListExtra<EmployeeBean>("add_new_employee_employees_tag") as ArrayList<EmployeeBean>

        initViews()
    }

    private fun initViews() {
        setupToolbar()
        setupRecycler()
        setupDoneButton()
        updateTotals()
    }

    private fun setupToolbar() {
        initCenteredToolbar(findViewById<Toolbar>(R.id.toolbar), true, false, R.drawable.ic_arrow_back)
        initManageToolbar(findViewById<LinearLayout>(R.id.top_menu_view))
        initActions(addAction)
    }

    private fun setupRecycler() {
        findViewById<RecyclerView>(R.id.ane_recycler_view).layoutManager = LinearLayoutManager(this)

        // The adapter is created only when a currency was passed; without one the recycler gets a
        // null adapter and shows no rows.
        currencyIso?.let {
            adapter = EmployeeListAdapter(employees, this, it, this)
        }
        findViewById<RecyclerView>(R.id.ane_recycler_view).adapter = adapter
    }

    private fun setupDoneButton() {
        // Returns whatever list the field holds when tapped, so edits reported by the adapter are
        // included.
        findViewById<Button>(R.id.new_employee_done).setOnClickListener {
            val intent = Intent()
            intent.putExtra("add_new_employee_tag", employees)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun updateTotals() {
        findViewById<TextView>(R.id.ane_count_text).text = resources.getString(R.string.salary_requisites_list_employees_count_title, employees.size.toString())
        // With no currency the formatted amount argument is null, and so is the currency argument.
        findViewById<TextView>(R.id.ane_amount_text).text = resources.getString(R.string.salary_requisites_list_employees_amount_title, currencyIso?.let { AmountFormatter.formatSum(totalAmount(), it) }, currencyIso)
        updateEmptyState()
    }

    private fun totalAmount(): Double {
        // Amounts are summed as doubles, with a null amount counting as zero; for example 100.5,
        // null and 20 give 120.5.
        return employees.fold(0.0) { acc, employee -> acc + (employee.amount?.toDouble() ?: 0.0) }
    }

    private fun updateEmptyState() {
        if (employees.size == 0) {
            findViewById<AppCompatTextView>(R.id.ane_empty_list_help).visibility = View.VISIBLE
        } else {
            findViewById<AppCompatTextView>(R.id.ane_empty_list_help).visibility = View.GONE
        }
    }

    override fun onEmployeesChanged(newEmployeesList: ArrayList<EmployeeBean>) {
        // The field now points at the adapter's list, so later appends in onActivityResult go to
        // that list.
        employees = newEmployeesList
        updateTotals()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, cancelled results and a null intent are ignored, and so is a
        // missing employee extra.
        if (requestCode == 23216 && resultCode == Activity.RESULT_OK) {
            data?.let {
                val employee = it.getParcelableExtra<EmployeeBean>("create_new_employee_tag")
                if (employee != null) {
                    employees.add(employee)
                    updateTotals()
                    // The list grows outside the adapter's own change reporting, so the adapter is
                    // told to redraw everything.
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    companion object
}
