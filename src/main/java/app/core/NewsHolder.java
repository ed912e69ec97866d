package app.core;

import by.st.bmobile.beans.news.BankNewsBean;

import java.util.List;

/**
 * Holder class for news data
 */
public class NewsHolder {
    private List<BankNewsBean> news;
    
    /**
     * Get the list of news items
     */
    public List<BankNewsBean> getNews() {
        return news;
    }
}
