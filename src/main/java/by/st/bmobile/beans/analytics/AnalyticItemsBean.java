/*
 * Holds a list of AnalyticItemBean that may be null; toString prints it through each item's own
 * toString.
 */
package by.st.bmobile.beans.analytics;

import java.util.List;

public class AnalyticItemsBean {
    private List<AnalyticItemBean> items;

    public List<AnalyticItemBean> getItems() {
        return items;
    }

    public void setItems(List<AnalyticItemBean> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "AnalyticItemsBean{" +
                "items=" + items +
                '}';
    }
}
