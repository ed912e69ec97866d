/*
 * Immutable holder for an installation response's URI, FID, refresh token, auth token result and
 * response code, any of which may be null. The nested Builder collects the same five values
 * through chained setters, and build copies them into a new instance. equals compares against any
 * InstallationResponse through its getters, and hashCode mixes the five field hashes with the
 * multiplier 1000003.
 */
package app.core;

import androidx.annotation.Nullable;

import com.google.firebase.installations.remote.InstallationResponse;
import com.google.firebase.installations.remote.TokenResult;

public final class InstallationResponseImpl extends InstallationResponse {

    public final String uri;
    public final String fid;
    public final String refreshToken;
    public final TokenResult authToken;
    public final ResponseCode responseCode;

    public InstallationResponseImpl(@Nullable String uri, @Nullable String fid,
                                     @Nullable String refreshToken, @Nullable TokenResult authToken,
                                     @Nullable ResponseCode responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Nullable
    @Override
    public String getUri() {
        return this.uri;
    }

    @Nullable
    @Override
    public String getFid() {
        return this.fid;
    }

    @Nullable
    @Override
    public String getRefreshToken() {
        return this.refreshToken;
    }

    @Nullable
    @Override
    public TokenResult getAuthToken() {
        return this.authToken;
    }

    @Nullable
    @Override
    public ResponseCode getResponseCode() {
        return this.responseCode;
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut; the field checks below would also return true.
        if (other == this) {
            return true;
        }

        // Any InstallationResponse may compare equal, not only this class, because the checks use
        // its getters; null fails instanceof and returns false.
        if (other instanceof InstallationResponse) {
            InstallationResponse response = (InstallationResponse) other;

            // Each field check is null-safe: two nulls match, a null against a value does not, and
            // otherwise the field's equals decides.
            return ((this.uri == null
                    ? response.getUri() == null
                    : this.uri.equals(response.getUri()))
                    && (this.fid == null
                    ? response.getFid() == null
                    : this.fid.equals(response.getFid()))
                    && (this.refreshToken == null
                    ? response.getRefreshToken() == null
                    : this.refreshToken.equals(response.getRefreshToken()))
                    && (this.authToken == null
                    ? response.getAuthToken() == null
                    : this.authToken.equals(response.getAuthToken()))
                    && (this.responseCode == null
                    ? response.getResponseCode() == null
                    : this.responseCode.equals(response.getResponseCode())));

        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, and equal field values contribute equal hashes, so responses
        // that are equal through this class hash alike.
        int h = this.uri == null ? 0 : this.uri.hashCode();
        // Example: with a null uri, h becomes (0 ^ 1000003) * 1000003 before fid is mixed in. Int
        // overflow wraps around and is part of the scheme.
        h = (h ^ 1000003) * 1000003;
        h = h ^ (this.fid == null ? 0 : this.fid.hashCode());
        h = (h * 1000003) ^ (this.refreshToken == null ? 0 : this.refreshToken.hashCode());
        h = (h * 1000003) ^ (this.authToken == null ? 0 : this.authToken.hashCode());
        // Multiplies first and then XORs, because * binds tighter than ^.
        return h * 1000003 ^ (this.responseCode == null ? 0 : this.responseCode.hashCode());
    }

    @Override
    public String toString() {
        String str1 = this.uri;
        String str2 = this.fid;
        String str3 = this.refreshToken;
        // String.valueOf turns a null token or code into the text "null"; the String fields print
        // "null" the same way through StringBuilder.
        String value1 = String.valueOf(this.authToken);
        String value2 = String.valueOf(this.responseCode);

        StringBuilder sb = new StringBuilder();
        sb.append("InstallationResponse{uri=");
        sb.append(str1);
        sb.append(", fid=");
        sb.append(str2);
        sb.append(", refreshToken=");
        sb.append(str3);
        sb.append(", authToken=");
        sb.append(value1);
        sb.append(", responseCode=");
        sb.append(value2);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Mutable builder with public fields. Unset values stay null and build passes them on
     * unchanged, so an empty builder yields a response with all five fields null.
     */
    public static final class Builder extends InstallationResponse.Builder {

        public String uri;
        public String fid;
        public String refreshToken;
        public TokenResult authToken;
        public ResponseCode responseCode;

        @Override
        public InstallationResponse.Builder setFid(String fid) {
            this.fid = fid;
            return this;
        }

        @Override
        public InstallationResponse.Builder setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        @Override
        public InstallationResponse.Builder setAuthToken(TokenResult authToken) {
            this.authToken = authToken;
            return this;
        }

        @Override
        public InstallationResponse.Builder setResponseCode(ResponseCode responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        @Override
        public InstallationResponse.Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        @Override
        public InstallationResponse build() {
            // Each call creates a new instance from the builder's current values, so the builder
            // can be reused after changing a field.
            return new InstallationResponseImpl(this.uri, this.fid,
                    this.refreshToken,this.authToken,this.responseCode);
        }
    }
}
