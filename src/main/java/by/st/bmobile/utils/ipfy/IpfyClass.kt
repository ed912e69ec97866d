/*
 * Lists the two address kinds that Ipfy can be initialised with; IPv4 is the default in Ipfy.init.
 */
package by.st.bmobile.utils.ipfy

enum class IpfyClass {
    IPv4, UniversalIP
}
