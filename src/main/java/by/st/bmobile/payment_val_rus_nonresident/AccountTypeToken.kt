/*
 * Gives Gson the MBAccount type through this TypeToken subclass's type argument.
 */
package by.st.bmobile.payment_val_rus_nonresident

import quavavel.MBAccount

import com.google.gson.reflect.TypeToken

internal class AccountTypeToken : TypeToken<MBAccount>()
