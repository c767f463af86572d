package com.jalnezo.comm.widget.global.app.bean;

/**
 * The app's dynamic config, read from a DNS TXT record (DynamicConfigFetcher).
 */
public class DynamicConfigBean {
}
