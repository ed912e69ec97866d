package app.core;

import by.st.bmobile.beans.documents.DepositBean;

import java.util.List;

public class DepositsHolder {
    private List<DepositBean> queries;
    private int totalCount;

    public List<DepositBean> getQueries() {
        return queries;
    }

    public List<DepositBean> getDepositsCopy() {
        return queries;
    }

    public void setQueries(List<DepositBean> queries) {
        this.queries = queries;
    }
}
