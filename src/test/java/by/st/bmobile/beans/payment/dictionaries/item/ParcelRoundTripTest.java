/*
 * Sends a PaymentOcherBean through an Android Parcel with Parceler in two ways. First it goes the
 * way screens pass it in an intent: wrap, write, rewind, read and unwrap, after which every field
 * that was set must come back. Then the same instance is written twice with the generated
 * $$Parcelable writer sharing one IdentityCollection, and the two reads must return a single
 * object.
 */
package by.st.bmobile.beans.payment.dictionaries.item;

import by.st.bmobile.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.parceler.IdentityCollection;
import org.parceler.Parcels;

public class ParcelRoundTripTest extends AppTest {

    @Test
    public void beanComesBackWithItsFieldsAndSharedInstancesStayShared() {
        PaymentOcherBean bean = new PaymentOcherBean();
        bean.setCode(17);
        bean.setMeasure("шт");
        bean.setContents("Оплата");
        bean.setName("Прочее");

        // As the screens pass it in an intent: wrapped, parcelled, read back, unwrapped.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(bean), 0);
        // The Parcel must be rewound to position 0 before reading; otherwise reading would start
        // after the data just written.
        parcel.setDataPosition(0);
        // The test class's loader is passed so the generated Parcelable class can be resolved when
        // it is read.
        Parcelable read = parcel.readParcelable(getClass().getClassLoader());
        PaymentOcherBean back = Parcels.unwrap(read);
        parcel.recycle();

        assertEquals(17, back.getCode());
        assertEquals("шт", back.getMeasure());
        assertEquals("Оплата", back.getContents());
        assertEquals("Прочее", back.getName());

        // Written twice through one identity collection, it is read back as one instance.
        Parcel twice = Parcel.obtain();
        // One collection is shared by both writes, so the second write can record a reference to
        // the instance already written instead of writing its fields again.
        IdentityCollection written = new IdentityCollection();
        PaymentOcherBean$$Parcelable.write(bean, twice, 0, written);
        PaymentOcherBean$$Parcelable.write(bean, twice, 0, written);
        twice.setDataPosition(0);
        // Reading needs its own collection, shared by both reads, so that the second read resolves
        // to the object the first read created.
        IdentityCollection reading = new IdentityCollection();
        PaymentOcherBean first = PaymentOcherBean$$Parcelable.read(twice, reading);
        assertSame(first, PaymentOcherBean$$Parcelable.read(twice, reading));
        twice.recycle();
    }
}
