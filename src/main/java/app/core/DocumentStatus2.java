package app.core;

/**
 * Answer of documents/startSignQuery: the page where the SIM signature is made, the address the
 * page goes to when it is done, and the signing operation to hand back to finishSignQuery.
 */
public class DocumentStatus2 {
    private String signUrl;
    private String callbackUrl;
    private DocumentSignMode operationId;

    public String getSignUrl() {
        return signUrl;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public DocumentSignMode getOperationId() {
        return operationId;
    }

    /**
     * What finishSignQuery sends back as its "data": the signed data, the signature and the
     * certificate of the signing operation.
     */
    public static class DocumentSignMode {
        private String signedData;
        private String signature;
        private String certificate;

        public String getSignedData() {
            return signedData;
        }

        public String getSignature() {
            return signature;
        }

        public String getCertificate() {
            return certificate;
        }
    }
}
