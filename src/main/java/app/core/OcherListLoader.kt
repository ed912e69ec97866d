/*
 * Suspend source of an OcherListBean, wrapped in an Outcome.
 */
package app.core

import by.st.bmobile.beans.payment.dictionaries.list.OcherListBean

interface OcherListLoader {
    suspend fun getOcherList(): Outcome<OcherListBean>
}
