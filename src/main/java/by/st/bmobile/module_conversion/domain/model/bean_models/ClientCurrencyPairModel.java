/*
 * Serializable holder for one currency pair offered to a client: pair code, buying and selling
 * rate lists, buy and sell currency codes, an active flag and a position. Only part of the state
 * has accessors. Id, precision, the base and quote codes and isQuoted have none in this class, and
 * the two ISO codes are public fields.
 */
package by.st.bmobile.module_conversion.domain.model.bean_models;

import java.io.Serializable;
import java.util.List;

public class ClientCurrencyPairModel implements Serializable {
    private Long id;
    private String currPairCode;
    /**
     * The setters store the list reference they are given, so later changes to the caller's list
     * show here too.
     */
    private List<CurrencyRateModel> buyingRates;
    private List<CurrencyRateModel> sellingRates;
    public String baseCurrencyISO;
    public String quoteCurrencyISO;
    private int currCodeBuy;
    private int currCodeSell;
    private int currCodeBase;
    private int currCodeQuote;
    private int precision;
    private int position;
    private boolean active;
    private boolean isQuoted;

    public List<CurrencyRateModel> getBuyingRates() {
        return buyingRates;
    }

    public int getCurrCodeBuy() {
        return currCodeBuy;
    }

    public int getCurrCodeSell() {
        return currCodeSell;
    }

    public int getPosition() {
        return position;
    }

    public List<CurrencyRateModel> getSellingRates() {
        return sellingRates;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setBuyingRates(List<CurrencyRateModel> buyingRates) {
        this.buyingRates = buyingRates;
    }

    public void setCurrCodeBuy(int currCodeBuy) {
        this.currCodeBuy = currCodeBuy;
    }

    public void setCurrCodeSell(int currCodeSell) {
        this.currCodeSell = currCodeSell;
    }

    /**
     * The pair code can be set but has no getter here.
     */
    public void setCurrPairCode(String currPairCode) {
        this.currPairCode = currPairCode;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSellingRates(List<CurrencyRateModel> sellingRates) {
        this.sellingRates = sellingRates;
    }
}
