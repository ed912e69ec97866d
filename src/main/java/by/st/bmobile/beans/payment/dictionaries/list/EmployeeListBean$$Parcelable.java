/*
 * Carries an EmployeeListBean through a Parcel by hand. writeToParcel writes one flag int, -1 when
 * the employee list is null and 0 otherwise, then the list through writeTypedList. CREATOR reads
 * the flag first and either leaves the list null or rebuilds it with createTypedArrayList and
 * EmployeeBean.CREATOR, so both sides must keep this order. No identity map is kept, so an
 * employee that appears twice in the list comes back as two separate objects.
 */
package by.st.bmobile.beans.payment.dictionaries.list;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import by.st.bmobile.beans.payment.dictionaries.item.EmployeeBean;

/**
 * Parcels.wrap's form of EmployeeListBean: a list flag (-1 for a null list), then the employees,
 * each its own Parcelable.
 */
public class EmployeeListBean$$Parcelable implements Parcelable, ParcelWrapper<EmployeeListBean> {

    private final EmployeeListBean employeeListBean;

    public static final Parcelable.Creator<EmployeeListBean$$Parcelable> CREATOR = new Parcelable.Creator<EmployeeListBean$$Parcelable>() {
        @Override
        public EmployeeListBean$$Parcelable createFromParcel(Parcel parcel) {
            EmployeeListBean bean = new EmployeeListBean();
            // A negative flag yields a null list. Otherwise what writeTypedList wrote follows, and
            // createTypedArrayList reads it into a new list.
            bean.setEmployees(parcel.readInt() < 0 ? null : parcel.createTypedArrayList(EmployeeBean.CREATOR));
            return new EmployeeListBean$$Parcelable(bean);
        }

        @Override
        public EmployeeListBean$$Parcelable[] newArray(int size) {
            return new EmployeeListBean$$Parcelable[size];
        }
    };

    public EmployeeListBean$$Parcelable(EmployeeListBean employeeListBean) {
        this.employeeListBean = employeeListBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flag is written before the list so the reader knows whether to call
        // createTypedArrayList at all. An empty list writes 0 here, then writeTypedList's own zero
        // count.
        parcel.writeInt(employeeListBean.getEmployees() == null ? -1 : 0);
        if (employeeListBean.getEmployees() != null) {
            parcel.writeTypedList(employeeListBean.getEmployees());
        }
    }

    @Override
    public EmployeeListBean getParcel() {
        // Returns the held bean itself, the one passed to the constructor or built in
        // createFromParcel.
        return employeeListBean;
    }
}
