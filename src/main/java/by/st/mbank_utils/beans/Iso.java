package by.st.mbank_utils.beans;

/**
 * Currencies by ISO 4217: the numeric code as the server sends it (for example in "Val_N") and
 * the letter code shown next to amounts. toString gives the letter code too.
 */
public enum Iso {
    BYN("933", "BYN"),
    USD("840", "USD"),
    EUR("978", "EUR"),
    RUB("643", "RUB");

    private final String code;
    private final String description;

    Iso(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
