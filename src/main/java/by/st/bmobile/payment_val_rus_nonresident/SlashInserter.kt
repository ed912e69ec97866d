/*
 * Inserts a separator at an index, e.g. ("1234", "/", 2) gives "12/34".
 */
package by.st.bmobile.payment_val_rus_nonresident

internal object SlashInserter : (String, String, Int) -> String {
    override fun invoke(str: String, slash: String, position: Int) =
            str.substring(0, position) + slash + str.substring(position)
}
