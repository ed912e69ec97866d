/*
 * Mutable holder for a contractor list that starts empty.
 */
package by.st.bmobile.payment_val.foreigncontractor_arch.bean_models

data class ForeignContractorListBean (
    var contractors: List<ForeignContractorBean> = arrayListOf()
)
