/*
 * Groups two enums of string codes; in each, O carries "0" and every other constant's code equals
 * its own name.
 */
package by.st.bmobile.domain.entity

class TaxablePeriod {
    enum class Basis(val code: String) {
        O("0"),
        AP("AP") ,
        AR("AR") ,
        TP("TP") ,
        ZD("ZD") ,
        TR("TR") ,
        RS("RS") ,
        OT("OT") ,
        RT("RT") ,
        VU("VU") ,
        PR("PR")
    }
    enum class Period(val code: String) {
        O("0"),
        D1("D1") ,
        D2("D2") ,
        D3("D3") ,
        MS("MS") ,
        KV("KV") ,
        PL("PL") ,
        GD("GD")
    }
}
