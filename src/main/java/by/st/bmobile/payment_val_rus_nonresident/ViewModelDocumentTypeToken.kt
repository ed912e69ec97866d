/*
 * Gives Gson the DocumentBean type through this TypeToken subclass's type argument.
 */
package by.st.bmobile.payment_val_rus_nonresident

import by.st.bmobile.beans.documents.DocumentBean

import com.google.gson.reflect.TypeToken

internal class ViewModelDocumentTypeToken: TypeToken<DocumentBean>()
