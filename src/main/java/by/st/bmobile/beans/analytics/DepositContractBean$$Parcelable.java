/*
 * Flattens a DepositContractBean into an Android Parcel and rebuilds it from one, so the bean can
 * travel in intents and bundles. The wrapper holds one bean. writeToParcel and CREATOR each start
 * a fresh IdentityCollection and hand off to the static write and read, which other Parceler
 * wrappers can also call with a shared collection. Each instance is written in full once per pass,
 * and any later reference writes only its identity key. write and read must visit the fields in
 * the same order with the same encoding, because the parcel carries no field names.
 */
package by.st.bmobile.beans.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

import java.math.BigDecimal;

import org.parceler.ParcelerRuntimeException;

public class DepositContractBean$$Parcelable
    implements Parcelable, ParcelWrapper<by.st.bmobile.beans.analytics.DepositContractBean>
{

  /**
   * The bean this wrapper carries; getParcel returns it as is.
   */
  private by.st.bmobile.beans.analytics.DepositContractBean depositContractBean;

  public DepositContractBean$$Parcelable(by.st.bmobile.beans.analytics.DepositContractBean bean) {
    depositContractBean = bean;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(depositContractBean, parcel, flags, new IdentityCollection());
  }

  /**
   * Writes the identity key first. A key other than -1 means the bean was already written in this
   * pass, so only that key goes out, and read resolves it from its own map.
   */
  public static void write(by.st.bmobile.beans.analytics.DepositContractBean bean, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap .getKey(bean);
    if (identity != (-1)) {
    parcel .writeInt((identity));
    } else {
    parcel .writeInt((identityMap .put(bean)));
    // Boxed numbers use a flag int: -1 for null, otherwise 1 followed by the value. A null
    // contractType takes one int, while a value of 3 takes two ints, 1 then 3.
    if (bean .getContractType() == null) {
    parcel .writeInt((-1));
    } else {
    parcel .writeInt(1);
    parcel .writeInt((bean .getContractType()));
    }
    if (bean .getEarlyWithdrawalRight() == null) {
    parcel .writeInt((-1));
    } else {
    parcel .writeInt(1);
    parcel .writeInt((bean .getEarlyWithdrawalRight()));
    }
    // Strings and the BigDecimal sums need no flag, because writeString and writeSerializable
    // carry null themselves.
    parcel .writeString((bean .getRateFormulaScript()));
    if (bean .getContractCurrId() == null) {
    parcel .writeInt((-1));
    } else {
    parcel .writeInt(1);
    parcel .writeInt((bean .getContractCurrId()));
    }
    parcel .writeSerializable((bean .getContractMaxSum()));
    if (bean .getContractTermDays() == null) {
    parcel .writeInt((-1));
    } else {
    parcel .writeInt(1);
    parcel .writeInt((bean .getContractTermDays()));
    }
    if (bean .getContractTermDaysMin() == null) {
    parcel .writeInt((-1));
    } else {
    parcel .writeInt(1);
    parcel .writeInt((bean .getContractTermDaysMin()));
    }
    if (bean .getRate() == null) {
    parcel .writeInt((-1));
    } else {
    parcel .writeInt(1);
    parcel .writeDouble((bean .getRate()));
    }
    if (bean .getPayInterestMethod() == null) {
    parcel .writeInt((-1));
    } else {
    parcel .writeInt(1);
    parcel .writeInt((bean .getPayInterestMethod()));
    }
    parcel .writeString((bean .getRateFormula()));
    if (bean .getReplanishPossibility() == null) {
    parcel .writeInt((-1));
    } else {
    parcel .writeInt(1);
    parcel .writeInt((bean .getReplanishPossibility()));
    }
    parcel .writeString((bean .getContractTypeName()));
    parcel .writeString((bean .getRateFormulaRus()));
    if (bean .getDepositType() == null) {
    parcel .writeInt((-1));
    } else {
    parcel .writeInt(1);
    parcel .writeInt((bean .getDepositType()));
    }
    parcel .writeSerializable((bean .getContractMinSum()));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public by.st.bmobile.beans.analytics.DepositContractBean getParcel() {
    return depositContractBean;
  }

  public static final Parcelable.Creator<DepositContractBean$$Parcelable> CREATOR = new Parcelable.Creator<DepositContractBean$$Parcelable>() {


    @Override
    public DepositContractBean$$Parcelable createFromParcel(Parcel parcel) {
      return new DepositContractBean$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public DepositContractBean$$Parcelable[] newArray(int size) {
      return new DepositContractBean$$Parcelable[size];
    }

  };

  /**
   * Reads the identity key written by write. A key already in the map returns the stored bean. A
   * key that is only reserved means that bean is still being built, which ends in
   * ParcelerRuntimeException.
   */
  public static by.st.bmobile.beans.analytics.DepositContractBean read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity)) {
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((by.st.bmobile.beans.analytics.DepositContractBean) identityMap .get(identity));
    } else {
      // The empty bean is stored under a reserved key before its fields are read, so the instance
      // is already in the map while the setters run.
      int reservedIdentity = identityMap .reserve();
      by.st.bmobile.beans.analytics.DepositContractBean bean = new by.st.bmobile.beans.analytics.DepositContractBean();
      identityMap .put(reservedIdentity, (bean));
      int contractTypeFlag = parcel .readInt();
      // Any negative flag means null and no value follows; otherwise the next int is the value.
      bean .setContractType(((contractTypeFlag < 0)?null:parcel .readInt()));
      int earlyWithdrawalRightFlag = parcel .readInt();
      bean .setEarlyWithdrawalRight(((earlyWithdrawalRightFlag < 0)?null:parcel .readInt()));
      bean .setRateFormulaScript(parcel .readString());
      int contractCurrIdFlag = parcel .readInt();
      bean .setContractCurrId(((contractCurrIdFlag < 0)?null:parcel .readInt()));
      // The cast expects the serialized object to be a BigDecimal or null. The order of reads here
      // mirrors write field for field.
      bean .setContractMaxSum(((BigDecimal)parcel .readSerializable()));
      int contractTermDaysFlag = parcel .readInt();
      bean .setContractTermDays(((contractTermDaysFlag < 0)?null:parcel .readInt()));
      int contractTermDaysMinFlag = parcel .readInt();
      bean .setContractTermDaysMin(((contractTermDaysMinFlag < 0)?null:parcel .readInt()));
      int rateFlag = parcel .readInt();
      bean .setRate(((rateFlag < 0)?null:parcel .readDouble()));
      int payInterestMethodFlag = parcel .readInt();
      bean .setPayInterestMethod(((payInterestMethodFlag < 0)?null:parcel .readInt()));
      bean .setRateFormula(parcel .readString());
      int replanishPossibilityFlag = parcel .readInt();
      bean .setReplanishPossibility(((replanishPossibilityFlag < 0)?null:parcel .readInt()));
      bean .setContractTypeName(parcel .readString());
      bean .setRateFormulaRus(parcel .readString());
      int depositTypeFlag = parcel .readInt();
      bean .setDepositType(((depositTypeFlag < 0)?null:parcel .readInt()));
      bean .setContractMinSum(((BigDecimal)parcel .readSerializable()));
      by.st.bmobile.beans.analytics.DepositContractBean result = bean;
      // Also files the bean under the key read from the parcel, so later references with that key
      // in the same pass resolve to this instance.
      identityMap .put(identity, (result));
      return bean;
    }
  }

}
