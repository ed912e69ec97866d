package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Sends the document with the given id to the bank.
 */
public abstract class BalanceRequest extends DocumentIdRequest {

    public BalanceRequest(@NonNull Context context, long id) {
        super(context, "documents/sendQuery", id);
    }
}
