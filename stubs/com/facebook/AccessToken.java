// Stand-in for the Facebook SDK (com.facebook), which can't be had or reached here.
// A user access token, and the current one for the app's run (kept in memory only). Set by a
// successful login through LoginManager, cleared by LoginManager.logOut().
package com.facebook;

import java.util.Date;

public final class AccessToken {

    private static AccessToken currentAccessToken; // guarded by AccessToken.class

    private final String token;
    private final String userId;
    private final Date expires;

    /**
     * Stand-in constructor (the real one takes more fields): a token for a user, valid until
     * {@code expirationTime}.
     */
    public AccessToken(String accessToken, String userId, Date expirationTime) {
        if (accessToken == null || accessToken.isEmpty()) {
            throw new IllegalArgumentException("accessToken must not be empty");
        }
        if (userId == null || userId.isEmpty()) {
            throw new IllegalArgumentException("userId must not be empty");
        }
        if (expirationTime == null) {
            throw new IllegalArgumentException("expirationTime must not be null");
        }
        this.token = accessToken;
        this.userId = userId;
        this.expires = new Date(expirationTime.getTime());
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /** Sets (or, with null, clears) the current token. */
    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Date getExpires() {
        return new Date(expires.getTime());
    }

    public boolean isExpired() {
        return !new Date().before(expires);
    }

    @Override
    public String toString() {
        return "{AccessToken userId:" + userId + " expires:" + expires + "}";
    }
}
