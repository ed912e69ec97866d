/*
 * Holds one deposit contract's fields, filled from JSON through Gson's Expose and SerializedName
 * names, and lets a search pattern be tested against its text. Each check uses find, so a match on
 * any substring counts.
 */
package by.st.bmobile.beans.analytics;

import by.st.bmobile.enumes.NbrbRates;
import by.st.bmobile.enumes.documents.StatusUtilClass;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@SuppressWarnings("UnusedDeclaration")
@NoArgsConstructor
public class DepositContractBean {

    @Getter @Setter @Expose @SerializedName("contractCurrId")  private Integer contractCurrId;
    @Getter @Setter @Expose @SerializedName("contractMaxSum")  private BigDecimal contractMaxSum;
    @Getter @Setter @Expose @SerializedName("contractMinSum")  private BigDecimal contractMinSum;
    @Getter @Setter @Expose @SerializedName("contractTermDays")  private Integer contractTermDays;
    @Getter @Setter @Expose @SerializedName("contractTermDaysMin")  private Integer contractTermDaysMin;
    @Getter @Setter @Expose @SerializedName("contractType")  private Integer contractType;
    @Getter @Setter @Expose @SerializedName("contractTypeName")  private String contractTypeName;
    @Getter @Setter @Expose @SerializedName("depositType")  private Integer depositType;
    @Getter @Setter @Expose @SerializedName("earlyWithdrawalRight")  private Integer earlyWithdrawalRight;
    @Getter @Setter @Expose @SerializedName("payInterestMethod")  private Integer payInterestMethod;
    @Getter @Setter @Expose @SerializedName("rate")  private Double rate;
    @Getter @Setter @Expose @SerializedName("rateFormula")  private String rateFormula;
    @Getter @Setter @Expose @SerializedName("rateFormulaRus")  private String rateFormulaRus;
    @Getter @Setter @Expose @SerializedName("rateFormulaScript")  private String rateFormulaScript;
    @Getter @Setter @Expose @SerializedName("replanishPossibility")  private Integer replanishPossibility;

    /**
     * Tests the decimal text of contractCurrId: with 840, the pattern 84 matches. A null id
     * becomes the text null through the string concatenation.
     */
    private boolean matchesCode(Pattern pattern){
        return pattern.matcher(contractCurrId+"").find();
    }

    /**
     * Looks the id up through NbrbRates.getIsoByCode and matches the returned text. A null id, or
     * a code with no entry, is matched as an empty string, which a pattern such as a* still finds.
     */
    private boolean matchesMeasure(Pattern pattern){
        return pattern.matcher(contractCurrId!=null&&NbrbRates.getIsoByCode(contractCurrId.toString())!=null?NbrbRates.getIsoByCode(contractCurrId.toString()):"").find();
    }

    /**
     * A null contractTypeName is matched as an empty string.
     */
    private boolean matchesName(Pattern pattern){
        return pattern.matcher(contractTypeName!=null?contractTypeName:"").find();
    }


    // Matches the pattern against the contract type name, the currency ISO code and the currency id.
    public boolean matchesAllFields(Pattern pattern){
        // The || chain stops at the first check that matches, so the lookup in matchesMeasure runs
        // only when the name does not match.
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
