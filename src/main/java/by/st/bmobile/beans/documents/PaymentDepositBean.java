/*
 * Adds no members to DocumentNatBean, so all its state is inherited.
 */
package by.st.bmobile.beans.documents;

public class PaymentDepositBean extends DocumentNatBean {

}
