package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Recalls the document with the given id from the bank.
 */
public abstract class AccountRequest extends DocumentIdRequest {

    public AccountRequest(@NonNull Context context, long id) {
        super(context, "documents/recallQuery", id);
    }
}
