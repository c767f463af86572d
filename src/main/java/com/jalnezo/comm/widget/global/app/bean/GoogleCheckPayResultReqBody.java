/*
 * Write-only request body. Both fields have setters and no getters, so the object is only filled
 * and sent on.
 */
package com.jalnezo.comm.widget.global.app.bean;

/**
 * A Google Play purchase for the backend to verify: its JSON and signature.
 */
public class GoogleCheckPayResultReqBody {
    private String data;
    private String sign;

    public void setData(String data) {
        this.data = data;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
