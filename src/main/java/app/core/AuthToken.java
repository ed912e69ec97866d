/*
 * Gson model of the token answer: each field is read from either its snake_case or its camelCase
 * key.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * The gateway's access token (gate/access/getToken), sent as "Authorization: Bearer ..." on every
 * bank request.
 */
public class AuthToken {

    @SerializedName(value = "access_token", alternate = {"accessToken"})
    private String accessToken;

    @SerializedName(value = "token_type", alternate = {"tokenType"})
    private String tokenType;

    /**
     * The lifetime exactly as the server sends it; with neither key present it stays 0.
     */
    @SerializedName(value = "expires_in", alternate = {"expiresIn"})
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
