/*
 * Gives Gson the ForeignContractorBean type through the type argument captured by this TypeToken
 * subclass.
 */
package by.st.bmobile.payment_val_rus_nonresident

import by.st.bmobile.payment_val.foreigncontractor_arch.bean_models.ForeignContractorBean

import com.google.gson.reflect.TypeToken

internal class ContractorTypeToken: TypeToken<ForeignContractorBean>()
