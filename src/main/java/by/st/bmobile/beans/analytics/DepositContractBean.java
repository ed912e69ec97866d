package by.st.bmobile.beans.analytics;

import by.st.bmobile.enumes.NbrbRates;
import by.st.bmobile.enumes.documents.StatusUtilClass;

import app.core.n71;
import app.core.p71;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@SuppressWarnings("UnusedDeclaration")
@NoArgsConstructor
public class DepositContractBean {

    @Getter @Setter @n71 @p71("contractCurrId")  private Integer contractCurrId;
    @Getter @Setter @n71 @p71("contractMaxSum")  private BigDecimal contractMaxSum;
    @Getter @Setter @n71 @p71("contractMinSum")  private BigDecimal contractMinSum;
    @Getter @Setter @n71 @p71("contractTermDays")  private Integer contractTermDays;
    @Getter @Setter @n71 @p71("contractTermDaysMin")  private Integer contractTermDaysMin;
    @Getter @Setter @n71 @p71("contractType")  private Integer contractType;
    @Getter @Setter @n71 @p71("contractTypeName")  private String contractTypeName;
    @Getter @Setter @n71 @p71("depositType")  private Integer depositType;
    @Getter @Setter @n71 @p71("earlyWithdrawalRight")  private Integer earlyWithdrawalRight;
    @Getter @Setter @n71 @p71("payInterestMethod")  private Integer payInterestMethod;
    @Getter @Setter @n71 @p71("rate")  private Double rate;
    @Getter @Setter @n71 @p71("rateFormula")  private String rateFormula;
    @Getter @Setter @n71 @p71("rateFormulaRus")  private String rateFormulaRus;
    @Getter @Setter @n71 @p71("rateFormulaScript")  private String rateFormulaScript;
    @Getter @Setter @n71 @p71("replanishPossibility")  private Integer replanishPossibility;

    /**
     * String concatenation turns a null id into the text "null", so this never throws. find()
     * matches anywhere in the text, so the pattern "84" also hits the id 840.
     */
    private boolean matchesCode(Pattern pattern){
        return pattern.matcher(contractCurrId+"").find();
    }

    /**
     * Ids with no ISO code in NbrbRates are searched as the empty string.
     */
    private boolean matchesMeasure(Pattern pattern){
        return pattern.matcher(NbrbRates.getIsoByCode(contractCurrId.toString())!=null?NbrbRates.getIsoByCode(contractCurrId.toString()):"").find();
    }

    /**
     * A null name is searched as the empty string, so it matches only patterns that accept empty
     * text.
     */
    private boolean matchesName(Pattern pattern){
        return pattern.matcher(contractTypeName!=null?contractTypeName:"").find();
    }


    // Matches the pattern against the contract type name, the currency ISO code and the currency id.
    public boolean matchesAllFields(Pattern pattern){
        // The checks run left to right and stop at the first hit, so the currency lookup runs only
        // when the name does not match.
        return  (
                matchesName(pattern) ||
                        matchesMeasure(pattern) ||
                        matchesCode(pattern)
        );
    }

    public StatusUtilClass.IStatus[] getAlowedStatuses() {
        return null;
    }

    public int getStatusText() {
        return -1;
    }
}
