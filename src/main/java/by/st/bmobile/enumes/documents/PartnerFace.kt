/*
 * Lists three kinds of salary recipients, each with a code from 0 to 2 that matches its ordinal
 * and a display string, with no allowed statuses.
 */
package by.st.bmobile.enumes.documents

import androidx.annotation.StringRes
import by.st.bmobile.enumes.documents.StatusUtilClass.IStatus
import by.st.vtb.business.R

enum class PartnerFace(override val code: Int, @StringRes override val statusText: Int,
                        override val alowedStatuses: Array<out IStatus>? = null) : IStatus {
    EMPLOYEES(0, R.string.salary_type_face_employee),
    OTHER_PERSONS(1, R.string.salary_type_face_other),
    BASE_ACC(2, R.string.salary_type_face_base_acc)
}
