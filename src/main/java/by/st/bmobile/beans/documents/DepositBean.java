package by.st.bmobile.beans.documents;

import by.st.bmobile.BMobileApp;
import by.st.bmobile.enumes.documents.DocumentStatus;
import by.st.vtb.business.R;

import app.core.DateUtils;
import app.core.DeserializeControl;
import core.FieldKey;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Deposit contract shown among documents. Type, status and actions are fixed here rather than
 * taken from the server.
 */
public class DepositBean extends DocumentBean {

    /**
     * Returned by getType() for every deposit.
     */
    public static final int DOCUMENT_INTERNAL_TYPE_DEPOSIT = 9000000;

    // Номер договора
    @DeserializeControl
    @FieldKey("docNum")
    private String docNum;

    // соответствует amount
    private BigDecimal rest;

    // Дата окончания
    @DeserializeControl
    @FieldKey("endDate")
    private Date endDate;

    // Право на пополнение
    @DeserializeControl
    @FieldKey("ddReplenishmentRight")
    private Integer ddReplenishmentRight;

    // Дата открытия договора
    @DeserializeControl
    @FieldKey("docDate")
    private Date docDate;

    private Long entityID;

    // Дата начала частичного снятия
    @DeserializeControl
    @FieldKey("partialWithdrawallDate")
    private Date partialWithdrawallDate;

    // Вид вклада
    @DeserializeControl
    @FieldKey("stdCntrKindName")
    private String stdCntrKindName;

    // Сумма максимального пополнения вклада
    @DeserializeControl
    @FieldKey("maxDepositSum")
    private BigDecimal maxDepositSum;

    // Дата начала договора
    @DeserializeControl
    @FieldKey("beginDate")
    private Date beginDate;

    // Неуменьшаемый остаток
    @DeserializeControl
    @FieldKey("irreducibleRest")
    private BigDecimal irreducibleRest;

    // Текущая дата
    @DeserializeControl
    @FieldKey("serverDate")
    private Date serverDate;

    // Предупреждение
    @DeserializeControl
    @FieldKey("endWarning")
    private String endWarning;

    @DeserializeControl
    @FieldKey("stdCntrKind")
    private String stdCntrKind;

    @DeserializeControl
    @FieldKey("isGoodAccount")
    private Boolean isGoodAccount;

    private String currISO;

    @DeserializeControl
    @FieldKey("isGoodDocNum")
    private Boolean isGoodDocNum;

    @DeserializeControl
    @FieldKey("percRate")
    private Double percRate;

    public String getDocNum() {
        return docNum;
    }

    public void setDocNum(String docNum) {
        this.docNum = docNum;
    }

    public BigDecimal getRest() {
        return rest;
    }

    public void setRest(BigDecimal rest) {
        this.rest = rest;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Integer getDdReplenishmentRight() {
        return ddReplenishmentRight;
    }

    public void setDdReplenishmentRight(Integer ddReplenishmentRight) {
        this.ddReplenishmentRight = ddReplenishmentRight;
    }

    public Date getDocDate() {
        return docDate;
    }

    public void setDocDate(Date docDate) {
        this.docDate = docDate;
    }

    public Long getEntityID() {
        return entityID;
    }

    public void setEntityID(Long entityID) {
        this.entityID = entityID;
    }

    public Date getPartialWithdrawallDate() {
        return partialWithdrawallDate;
    }

    public void setPartialWithdrawallDate(Date partialWithdrawallDate) {
        this.partialWithdrawallDate = partialWithdrawallDate;
    }

    public String getStdCntrKindName() {
        return stdCntrKindName;
    }

    public void setStdCntrKindName(String stdCntrKindName) {
        this.stdCntrKindName = stdCntrKindName;
    }

    public BigDecimal getMaxDepositSum() {
        return maxDepositSum;
    }

    public void setMaxDepositSum(BigDecimal maxDepositSum) {
        this.maxDepositSum = maxDepositSum;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(Date beginDate) {
        this.beginDate = beginDate;
    }

    public BigDecimal getIrreducibleRest() {
        return irreducibleRest;
    }

    public void setIrreducibleRest(BigDecimal irreducibleRest) {
        this.irreducibleRest = irreducibleRest;
    }

    public Date getServerDate() {
        return serverDate;
    }

    public void setServerDate(Date serverDate) {
        this.serverDate = serverDate;
    }

    public String getEndWarning() {
        return endWarning;
    }

    public void setEndWarning(String endWarning) {
        this.endWarning = endWarning;
    }

    public String getStdCntrKind() {
        return stdCntrKind;
    }

    public void setStdCntrKind(String stdCntrKind) {
        this.stdCntrKind = stdCntrKind;
    }

    public Boolean getIsGoodAccount() {
        return isGoodAccount;
    }

    public void setIsGoodAccount(Boolean isGoodAccount) {
        this.isGoodAccount = isGoodAccount;
    }

    public String getCurrISO() {
        return currISO;
    }

    public void setCurrISO(String currISO) {
        this.currISO = currISO;
    }

    public Boolean getIsGoodDocNum() {
        return isGoodDocNum;
    }

    public void setIsGoodDocNum(Boolean isGoodDocNum) {
        this.isGoodDocNum = isGoodDocNum;
    }

    public Double getPercRate() {
        return percRate;
    }

    public void setPercRate(Double percRate) {
        this.percRate = percRate;
    }

    @Override
    public int getLastStatus() {
        // Always the deposit placeholder status, whatever the server sends.
        return DocumentStatus.DEPOSIT_MOCK_STATUS.getStatus();
    }

    @Override
    public int getType() {
        return DOCUMENT_INTERNAL_TYPE_DEPOSIT;
    }

    @Override
    public String getDocCreationDate() {
        // Contract opening date as day.month.four-digit year, with day and month zero-padded, e.g.
        // 05.03.2021.
        return DateUtils.formatDateWithPattern(docDate, "dd.MM.yyyy");
    }

    @Override
    public Date getDateTimeIn() {
        // The date used for the list is the contract end date, not the opening date.
        return endDate;
    }

    @Override
    public double getAmount() {
        // Throws NullPointerException when rest is null. BigDecimal digits beyond double precision
        // are lost.
        return rest.doubleValue();
    }

    @Override
    public String getCurrIso() {
        // Same field as getCurrISO(), so both getters always agree.
        return currISO;
    }

    @Override
    public String getTypeName() {
        // The label is read through the application instance, so that instance must be available.
        return BMobileApp.requireInstance().getString(R.string.documents_deposit_type);
    }

    @Override
    public List<String> getActions() {
        // Deposits have no document actions. The list is immutable, so callers cannot add to it.
        return Collections.emptyList();
    }
}
