/*
 * One-field request body; setCode returns this, so the body can be built and passed in one
 * expression.
 */
package com.jalnezo.comm.widget.global.app.bean;

/**
 * A Huawei authorization code to log in with.
 */
public class HuaweiOAuthLoginReqBody {
    private String code;

    public HuaweiOAuthLoginReqBody setCode(String code) {
        this.code = code;
        return this;
    }
}
