// Stand-in for Huawei IAP's IsEnvReadyResult (not served here).
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
