/*
 * Gives Gson the MandatoryReportingModel type through this TypeToken subclass's type argument.
 */
package by.st.bmobile.payment_val_rus_nonresident

import com.google.gson.reflect.TypeToken

internal class ReportingModelTypeToken: TypeToken<MandatoryReportingModel>()
