/*
 * Supplies the ParamDocument type that ValPaymentViewModel passes to Gson when reading JSON.
 */
package by.st.bmobile.payment_val

import app.core.ParamDocument
import app.core.TypeToken

internal class DeserializeTypeToken : TypeToken<ParamDocument>()
