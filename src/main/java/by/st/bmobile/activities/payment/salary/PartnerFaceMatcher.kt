/*
 * Predicate that accepts a PartnerFace whose code equals the integer given at construction.
 */
package by.st.bmobile.activities.payment.salary

import by.st.bmobile.enumes.documents.PartnerFace

class PartnerFaceMatcher(private val code: Int) : (PartnerFace) -> Boolean {
    override fun invoke(partnerFace: PartnerFace): Boolean {
        return code == partnerFace.code
    }
}
