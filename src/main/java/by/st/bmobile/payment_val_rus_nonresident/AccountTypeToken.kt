package by.st.bmobile.payment_val_rus_nonresident

import quavavel.MBAccount

import app.core.h81

/**
 * Subclassing fixes MBAccount as a type argument readable at runtime.
 */
internal class AccountTypeToken : h81<MBAccount>()
