/*
 * Subclass of MBNetworkException that always passes -1 to the parent constructor.
 */
package by.st.bmobile.data

import by.st.mbank_utils.exceptions.MBNetworkException

class MBNetworkExceptionMappingError : MBNetworkException(-1) {
    companion object
}
