package app.core;

import by.st.bmobile.beans.RateShowingBean;

import java.util.List;

public class RateShowingHolder {

    public List<RateShowingBean> rateShowings;

    /**
     * Stores the caller's list without copying, so the caller and this holder share later changes.
     */
    public RateShowingHolder(List<RateShowingBean> rateShowings) {
        this.rateShowings = rateShowings;
    }

    public List<RateShowingBean> getRateShowings() {
        return rateShowings;
    }
}
