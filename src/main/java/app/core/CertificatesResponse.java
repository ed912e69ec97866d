/*
 * Certificate list response; the list stays null unless it is set, and createItems treats null as
 * no rows.
 */
package app.core;

import by.st.bmobile.beans.crypto.CertBean;

import java.util.List;

/**
 * The user's signature certificates.
 */
public class CertificatesResponse {
    private List<CertBean> certificates;

    public List<CertBean> getCertificates() {
        return certificates;
    }
}
