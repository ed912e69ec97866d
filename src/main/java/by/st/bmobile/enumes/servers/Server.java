/*
 * Fixed set of backend environments, each holding a description label, a base URL, a port-and-path
 * suffix for services, a token endpoint URL and a flag read through isNeedTrustAll. Only the
 * constructor assigns the fields, and the getters just return the stored values, so each constant
 * stays as declared.
 */
package by.st.bmobile.enumes.servers;

public enum Server {
    BANK_PROD("BANK_PROD", "https://api.bank.example", ":8253/bmobile/", "https://api.bank.example:9453/gate/access/getToken", false),
    BANK_TEST("TEST_BANK", "https://test.bank.example", ":8253/bmobile/", "https://test.bank.example:9453/gate/access/getToken", true),
    ST_TEST( "TEST_VENDOR", "https://bmobile.vendor.example", ":8253/bmobile/", "https://bmobile.vendor.example:9453/gate/access/getToken", true),
    ST_TEST_RC( "TEST_VENDOR_RC", "http://bmobile.vendor.example", ":8290/bmobile/rc/", "https://bmobile.vendor.example:9453/gate/access/getToken", true);



    private String desc;
    /**
     * Starts with a colon and a port number followed by a path, as in every constant above;
     * nothing in this enum joins it to url.
     */
    private String portServicesSuffix;
    private String url;
    private String tokenUrl;
    /**
     * True for every constant except BANK_PROD.
     */
    private boolean needTrustAll;

    /**
     * Arguments come as desc, url, suffix, tokenUrl, flag, which is not the field declaration
     * order; the constants above are written in this argument order.
     */
    Server(String desc, String url, String portServicesSuffix, String tokenUrl, boolean needTrustAll) {
        this.desc = desc;
        this.url = url;
        this.tokenUrl = tokenUrl;
        this.portServicesSuffix = portServicesSuffix;
        this.needTrustAll = needTrustAll;
    }

    public String getDesc() {
        return desc;
    }

    public String getPortServicesSuffix() {
        return portServicesSuffix;
    }

    public String getTokenUrl() {
        return tokenUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isNeedTrustAll() {
        return needTrustAll;
    }
}
