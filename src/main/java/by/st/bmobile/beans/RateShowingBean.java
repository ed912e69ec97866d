/*
 * Holds one exchange-rate row for display: two rate values, the currency, its label, a scale, a
 * list position and a shown flag. generateFromRateBean builds a row from an ExchangeRate plus an
 * optional second rate. The parameterised constructor switches active on by default only for USD,
 * RUB and EUR, and compareTo orders rows by position.
 */
package by.st.bmobile.beans;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import by.st.bmobile.enumes.NbrbRates;

import app.core.ExchangeRate;

public class RateShowingBean implements Comparable<RateShowingBean> {
    private int position;
    private boolean active;
    private NbrbRates iso;
    private String desc;
    private double currency1;
    private double currency2;
    private int scale;

    /**
     * The parcel reader in RateShowingBean$$Parcelable creates instances through this constructor
     * and then fills every field through the setters.
     */
    public RateShowingBean(){


    }

    /**
     * Position, name, rate and scale all come from rate, and the currency from rate.currencyCode
     * through NbrbRates.getIsoByCode; currency2 falls back to 0 when rate2 is null.
     */
    public static RateShowingBean generateFromRateBean(@NonNull ExchangeRate rate, @Nullable ExchangeRate rate2){
        return new RateShowingBean(rate.position, NbrbRates.getIsoByCode(rate.currencyCode),
                rate.name, rate.rate, rate2 == null ? 0 : rate2.rate, rate.scale);
    }

    private boolean isActiveRateByDefault(NbrbRates code){
        // code must not be null, since equals is called on it; any currency other than these three
        // starts inactive.
        return code.equals(NbrbRates.USD) || code.equals(NbrbRates.RUB) || code.equals(NbrbRates.EUR);
    }

    public RateShowingBean(int position, NbrbRates iso, String desc, double currency1, double currency2,
                           int scale) {
        this.position = position;
        this.active = isActiveRateByDefault(iso);
        this.iso = iso;
        this.desc = desc;
        this.currency1 = currency1;
        this.currency2 = currency2;
        this.scale = scale;
    }

    @Override
    public int compareTo(@NonNull RateShowingBean another) {
        // Compares rather than subtracts, so extreme positions cannot overflow; positions 2 and 5
        // give -1, and equal positions give 0.
        return position < another.position ? -1 : (position == another.position ? 0 : 1);
    }

    public double getCurrency1() {
        return currency1;
    }

    public double getCurrency2() {
        return currency2;
    }

    public String getDesc() {
        return desc;
    }

    public NbrbRates getIso() {
        return iso;
    }

    public int getPosition() {
        return position;
    }

    public int getScale() {
        return scale;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCurrency1(double currency1) {
        this.currency1 = currency1;
    }

    public void setCurrency2(double currency2) {
        this.currency2 = currency2;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIso(NbrbRates currency) {
        this.iso = currency;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
