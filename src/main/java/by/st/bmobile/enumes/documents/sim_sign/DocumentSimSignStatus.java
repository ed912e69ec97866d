/*
 * Three plain constants naming the states of a SIM document signing.
 */
package by.st.bmobile.enumes.documents.sim_sign;

public enum DocumentSimSignStatus {
    NEED_ACCESS_TOKEN,
    WAIT_FINISH_SIGN,
    SIGN_CANCEL
}
