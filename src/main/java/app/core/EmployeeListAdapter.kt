/*
 * Shows an editable list of employees in a RecyclerView: each row shows name, account and amount,
 * the trash icon removes the row, and tapping the amount opens an InputAmountDialog to set it.
 * Every edit changes the constructor's list in place, hands that same list to
 * EmployeeChangeListener.onEmployeesChanged, and then redraws all rows with notifyDataSetChanged.
 * The currency code iso goes into the amount label, the dialog's input title and its error text.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean
import by.st.bmobile.dialogs.InputAmountDialog
import by.st.vtb.business.R

/**
 * newEmployeesList is held by reference, so removals and amount changes made here also show in
 * whatever list the caller passed in.
 */
class EmployeeListAdapter(private val newEmployeesList: ArrayList<EmployeeBean>,
                          private val context: Context,
                          private val iso: String,
                          private val listener: EmployeeChangeListener) : RecyclerView.Adapter<EmployeeListAdapter.EmployeeViewHolder>() {

    /**
     * Receives the whole list after each removal or amount change, not just the item that changed.
     */
    interface EmployeeChangeListener {

        fun onEmployeesChanged(employees: ArrayList<EmployeeBean>)

    }

    /**
     * Reads the row at position when the dialog is built and again on confirm, so position must
     * still be a valid index then.
     */
    fun showAmountInputDialog(position: Int) {
        val dialog = InputAmountDialog(context,
                context.resources.getString(R.string.salary_add_employees_amount_dialog_title),
                context.resources.getString(R.string.salary_add_employees_amount_dialog_message1,
                        newEmployeesList[position].fio),
                context.resources.getString(R.string.salary_add_employees_amount_dialog_message2,
                        AmountFormatter.formatAccount(newEmployeesList[position].acc)),
                context.resources.getString(R.string.salary_add_employees_amount_dialog_input_title, iso),
                context.resources.getString(R.string.salary_add_employees_amount_dialog_input_hint),
                R.string.salary_add_employees_amount_dialog_positive_btn,
                R.string.salary_add_employees_amount_dialog_negative_btn,
                object : InputAmountDialog.ResultListener {
                    override fun onConfirm(dialog: InputAmountDialog, inputString: String) {
                        // Empty input shows the currency-specific error and leaves the dialog
                        // open, and the stored amount is unchanged.
                        if (inputString.isEmpty()) {
                            dialog.setErrorText(context.resources.getString(R.string.salary_add_employees_amount_dialog_input_error, iso))
                        } else {
                            // Unparsable input is logged and keeps the dialog open with the same error
                            val amount = try {
                                inputString.parseAmount()
                            } catch (e: Exception) {
                                ErrorLogger.logException(e)
                                dialog.setErrorText(context.resources.getString(R.string.salary_add_employees_amount_dialog_input_error, iso))
                                return
                            }
                            // A negative amount is neither stored nor reported, so the dialog
                            // stays open with no new error; zero is accepted, so entering 0 stores
                            // 0 and closes the dialog.
                            if (amount >= 0) {
                                newEmployeesList[position].amount = amount
                                // The model is updated first, so the listener and the redraw both
                                // see the new amount before the dialog is dismissed.
                                listener.onEmployeesChanged(newEmployeesList)
                                notifyDataSetChanged()
                                dialog.dismiss()
                            }
                        }
                    }

                    // Cancelling changes nothing in the list.
                    override fun onCancel() {
                    }

                })
        dialog.show()
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmployeeViewHolder {
        return EmployeeViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_recycler_new_employee, parent, false))
    }

    override fun onBindViewHolder(holder: EmployeeViewHolder, position: Int) {
        // ArrayList.remove(Object) drops the first element equal to the one at position, so with
        // equal duplicates the earlier one goes.
        holder.trashIcon.setOnClickListener {
            newEmployeesList.remove(newEmployeesList[position])
            listener.onEmployeesChanged(newEmployeesList)
            notifyDataSetChanged()
        }
        holder.nameText.text = newEmployeesList[position].fio
        holder.accountText.text = newEmployeesList[position].acc
        // If amount is null, the safe call passes null as the first format argument instead of a
        // formatted amount.
        holder.amountText.text = context.resources.getString(R.string.salary_requisites_list_employees_amount,
                newEmployeesList[position].amount?.formatWithCurrency(iso), iso)
        holder.amountText.setOnClickListener {
            showAmountInputDialog(position)
        }
    }

    override fun getItemCount(): Int = newEmployeesList.size

    /**
     * Looks up the four row views once per inflated row, so binding only sets text and listeners.
     */
    class EmployeeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val trashIcon = itemView.findViewById<AppCompatImageView>(R.id.irne_trash)
        val nameText = itemView.findViewById<AppCompatTextView>(R.id.irne_name)
        val amountText = itemView.findViewById<AppCompatTextView>(R.id.irne_amount)
        val accountText = itemView.findViewById<AppCompatTextView>(R.id.irne_account)
    }

}
