/*
 * Ties two non-resident currency query kinds to their numeric type codes.
 */
package by.st.bmobile.enumes.documents

enum class QueryTypes(val type: Int) {
    VAL48_NON_RESIDENT(48),
    VAL_RUS_NON_RESIDENT(49)
}
