/*
 * Request body built by chaining. Each setter stores one field and returns the same object, as in
 * new GoogleOAuthReqBody().setId(a).setIdToken(b). Any field left unset stays null.
 */
package com.jalnezo.comm.widget.global.app.bean;

/**
 * A Google account to log in with.
 */
public class GoogleOAuthReqBody {
    private String id;
    private String idToken;
    private String nick;
    private String email;
    private String headUrl;

    public GoogleOAuthReqBody setId(String id) {
        this.id = id;
        return this;
    }

    public GoogleOAuthReqBody setIdToken(String idToken) {
        this.idToken = idToken;
        return this;
    }

    public GoogleOAuthReqBody setNick(String nick) {
        this.nick = nick;
        return this;
    }

    public GoogleOAuthReqBody setEmail(String email) {
        this.email = email;
        return this;
    }

    public GoogleOAuthReqBody setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }
}
