/*
 * Mutable serializable record of one currency exchange deal, held in public fields: sell and buy
 * amounts with their maximums, rate, operation type, status and refusal texts, ids, dates and
 * currency codes. toString prints every field, in an order different from the declarations.
 */
package by.st.bmobile.module_conversion.domain.model.bean_models.deal;

import java.io.Serializable;
import java.math.BigDecimal;

public class DealBean implements Serializable {
    public BigDecimal amountBuy;
    public BigDecimal amountBuyMax;
    public BigDecimal amountSell;
    public BigDecimal amountSellMax;
    public BigDecimal rate;
    public boolean isSellAmountEntered;
    public OperationType operationType;
    public String status;
    public String statusName;
    public String refuseStatus;
    public String refuseStatusName;
    public String rejectReason;
    public String rejectRefuseReason;
    /**
     * The id, dealNum, currency codes and precision are primitives, so an unset value reads as 0,
     * not null.
     */
    public long fxDealId;
    /**
     * Both dates are plain strings, and no format is checked here.
     */
    public String regDate;
    public String dealDate;
    public int dealNum;
    public int currCodeSell;
    public String currISOSell;
    public int currCodeBuy;
    public String currISOBuy;
    public int baseCurrCode;
    public int precision;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null prints as null. Amounts use
        // BigDecimal.toString, which may show exponent notation for some scales.
        return "DealBean{" +
                "operationType=" + operationType +
                ", fxDealId=" + fxDealId +
                ", regDate='" + regDate + '\'' +
                ", dealDate='" + dealDate + '\'' +
                ", dealNum=" + dealNum +
                ", currCodeSell=" + currCodeSell +
                ", currISOSell='" + currISOSell + '\'' +
                ", currCodeBuy=" + currCodeBuy +
                ", currISOBuy='" + currISOBuy + '\'' +
                ", amountSell=" + amountSell +
                ", amountBuy=" + amountBuy +
                ", isSellAmountEntered=" + isSellAmountEntered +
                ", rate=" + rate +
                ", status='" + status + '\'' +
                ", statusName='" + statusName + '\'' +
                ", baseCurrCode=" + baseCurrCode +
                ", refuseStatus='" + refuseStatus + '\'' +
                ", refuseStatusName='" + refuseStatusName + '\'' +
                ", rejectReason='" + rejectReason + '\'' +
                ", rejectRefuseReason='" + rejectRefuseReason + '\'' +
                ", amountBuyMax=" + amountBuyMax +
                ", amountSellMax=" + amountSellMax +
                ", precision=" + precision +
                '}';
    }
}
