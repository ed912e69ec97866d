package by.st.bmobile.beans.documents.action;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.AccountFormatter;

import com.google.gson.Gson;

import org.junit.Test;
import org.parceler.Parcels;

/**
 * A group action's answer lists the documents it failed on; the result screen gets that list
 * through the intent and counts the failures.
 */
public class DocumentActionErrorListBeanTest extends AppTest {

    private static final String ANSWER = "{\"errors\":["
            + "{\"id\":1003,\"code\":-1,\"text\":\"Документ исполнен\"},"
            + "{\"id\":1004,\"code\":-20762,\"text\":\"Документ отвергнут\"}]}";

    @Test
    public void failuresOfTheAnswerAreCountedAndReachTheResultScreenWhole() {
        DocumentActionErrorListBean answer = new Gson().fromJson(ANSWER, DocumentActionErrorListBean.class);
        assertEquals(2, AccountFormatter.getFailedDocuments(answer).size());

        DocumentActionErrorListBean back = roundTrip(answer);
        assertEquals(2, back.getErrors().size());
        DocumentActionErrorListBean.DocumentError second = back.getErrors().get(1);
        assertEquals(1004L, second.getId());
        assertEquals(-20762, second.getErrorCode());
        assertEquals("Документ отвергнут", second.getText());

        // An answer without a list stays without one, which the screen reads as "nothing failed".
        assertNull(roundTrip(new DocumentActionErrorListBean()).getErrors());
    }

    private static DocumentActionErrorListBean roundTrip(DocumentActionErrorListBean bean) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(bean), 0);
        parcel.setDataPosition(0);
        Parcelable read = parcel.readParcelable(DocumentActionErrorListBeanTest.class.getClassLoader());
        parcel.recycle();
        return Parcels.unwrap(read);
    }
}
