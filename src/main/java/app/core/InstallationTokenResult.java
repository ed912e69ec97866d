/*
 * Immutable TokenResult value holding a nullable token, an expiration timestamp and a nullable
 * response code. The nested Builder requires only the timestamp.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.installations.remote.TokenResult;

public final class InstallationTokenResult extends TokenResult {

    public final String token;
    public final long tokenExpirationTimestamp;
    public final ResponseCode responseCode;

    public InstallationTokenResult(
            @Nullable String token,
            long tokenExpirationTimestamp,
            @Nullable ResponseCode responseCode) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    @Nullable
    @Override
    public ResponseCode getResponseCode() {
        return this.responseCode;
    }

    @Nullable
    @Override
    public String getToken() {
        return this.token;
    }

    @NonNull
    @Override
    public long getTokenExpirationTimestamp() {
        return this.tokenExpirationTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TokenResult) {
            TokenResult that = (TokenResult) o;
            // Any TokenResult can compare equal, not only this class, when its getters return
            // matching values. A null field matches only a null.
            return (this.token == null ? that.getToken() == null : this.token.equals(that.getToken()))
                    && this.tokenExpirationTimestamp == that.getTokenExpirationTimestamp()
                    && (this.responseCode == null ? that.getResponseCode() == null
                    : this.responseCode.equals(that.getResponseCode()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result *= 1000003;
        // Each step multiplies by 1000003 and XORs in one field's hash, with null counting as 0.
        // The order of token, timestamp and response code therefore changes the result.
        result ^= (token == null) ? 0 : token.hashCode();
        result *= 1000003;
        // The high 32 bits of the timestamp are folded into the low ones. The compound XOR then
        // narrows the long back to int, keeping only the low 32 bits.
        result ^= (tokenExpirationTimestamp >>> 32) ^ tokenExpirationTimestamp;
        result *= 1000003;
        result ^= (responseCode == null) ? 0 : responseCode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TokenResult{"
                + "token="
                + token
                + ", tokenExpirationTimestamp="
                + tokenExpirationTimestamp
                + ", responseCode="
                + responseCode
                + "}";
    }

    public static final class Builder extends TokenResult.Builder {
        public String token;
        /**
         * Boxed so that build can tell an unset timestamp apart from zero.
         */
        public Long tokenExpirationTimestamp;
        public ResponseCode responseCode;

        @Override
        public TokenResult.Builder setToken(String token) {
            this.token = token;
            return this;
        }

        @Override
        public TokenResult.Builder setTokenExpirationTimestamp(long tokenExpirationTimestamp) {
            this.tokenExpirationTimestamp = tokenExpirationTimestamp;
            return this;
        }

        @Override
        public TokenResult.Builder setResponseCode(ResponseCode responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        @Override
        public TokenResult build() {
            // Names of missing properties are appended here. Only the timestamp is checked, so the
            // token and response code may stay null.
            String missing = "";
            if (this.tokenExpirationTimestamp == null) {
                missing += " tokenExpirationTimestamp";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The timestamp is unboxed here, and the check above guarantees it is not null.
            return new InstallationTokenResult(this.token, this.tokenExpirationTimestamp, this.responseCode);
        }
    }
}
