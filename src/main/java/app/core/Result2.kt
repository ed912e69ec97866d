/*
 * Models a ParamDocument outcome: Success carries data, while Failure, which holds an
 * MBNetworkException, and Empty both have null data.
 */
package app.core

import by.st.mbank_utils.exceptions.MBNetworkException

sealed class Result2(open val data: ParamDocument?) {
	class Success(override val data: ParamDocument) : Result2(data)
	class Failure(val exception: MBNetworkException) : Result2(null)
	class Empty : Result2(null)
}
