package app.core;

import by.st.bmobile.beans.AccountStatementBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of desc/getDescList: the statement entries of the asked accounts and period, and the
 * errors of the accounts whose statement could not be made.
 */
public class DescListBean {

    private List<AccountStatementBean> statements;
    private List<ErrorDetails> errors;

    public List<AccountStatementBean> getStatements() {
        return statements;
    }

    public List<ErrorDetails> getErrors() {
        return errors;
    }

    public void add(AccountStatementBean statement) {
        if (statements == null) {
            statements = new ArrayList<>();
        }
        statements.add(statement);
    }
}
