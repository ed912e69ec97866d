package by.st.bmobile.payment_val.contragent_arch

import android.content.Context
import app.core.Manager

/**
 * The contractor manager bound by ContrAgentManagerModule; it keeps the application context for
 * the requests made on its behalf.
 */
class ContrAgentManager(val context: Context) : Manager
