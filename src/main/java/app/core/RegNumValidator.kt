/*
 * Checks a registration number whose first six characters hold a date, reporting through
 * errorCaller: a string resource id for the first problem found, or null once it passes. The
 * return value matches that outcome, except that non-numeric date parts give false without any
 * callback.
 */
package app.core

import by.st.vtb.business.R

object RegNumValidator {

    fun validate(regNum: String?, enableCheckData: Boolean, errorCaller: (Int?) -> Unit): Boolean {
        // enableCheckData is the result for a null or empty number: true passes it with
        // errorCaller(null), false fails it with the empty error.
        var valid = enableCheckData

        if (!enableCheckData && regNum.isNullOrEmpty()) {
            errorCaller(R.string.arbitary_requisites_reg_num_error_empty)
        }

        if (!regNum.isNullOrEmpty()) {
            try {
                // Fewer than 19 characters gives the format error; only longer numbers have their
                // date parsed.
                if (regNum.length < 19) {
                    valid = false
                    errorCaller(R.string.arbitary_requisites_reg_num_error_format)
                } else {
                    // The number starts with the date as two-digit year, month and day.
                    val monthText = regNum.substring(2, 4)
                    val dayText = regNum.substring(4, 6)
                    val month = monthText.toInt()
                    val day = dayText.toInt()
                    val year = regNum.substring(0, 2).toInt()
                    // toInt drops a leading zero, so padStart restores it: 050315 gives day 15,
                    // month 03, year 5 and the date 15.03.2005.
                    val date = "$dayText.$monthText.20${year.toString().padStart(2, '0')}"
                    valid = true
                    // Only both parts out of range gives the general format error; for example
                    // month 13 with day 10 falls through to the month error below.
                    if (day !in 1..31 && month !in 1..12) {
                        valid = false
                        errorCaller(R.string.arbitary_requisites_reg_num_error_format)
                    }

                    if (valid && month !in 1..12) {
                        valid = false
                        errorCaller(R.string.arbitary_requisites_reg_num_error_month)
                    }

                    if (valid && day !in 1..31) {
                        valid = false
                        errorCaller(R.string.arbitary_requisites_reg_num_error_day)
                    }

                    // The dd.MM.20yy string reaches DateValidator only after both range checks
                    // pass.
                    if (valid && !DateValidator.isValidDate(date)) {
                        valid = false
                        errorCaller(R.string.arbitary_requisites_reg_num_error_date)
                    }
                }
            } catch (e: Exception) {
                // A non-numeric date part throws from toInt and ends here: the result is false and
                // errorCaller is not called.
                if (valid) {
                    valid = false
                }
            }
        }
        // Every passing path, including an empty number with enableCheckData, ends with
        // errorCaller(null).
        if (valid) {
            errorCaller(null)
        }
        return valid
    }
}
