/*
 * Gives Gson the AnalyticItemEntity type through this TypeToken subclass's type argument.
 */
package by.st.bmobile.payment_val_rus_nonresident

import app.core.AnalyticItemEntity
import com.google.gson.reflect.TypeToken

internal class GeneralTypeToken: TypeToken<AnalyticItemEntity>()
