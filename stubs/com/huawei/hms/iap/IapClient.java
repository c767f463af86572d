// Stand-in for Huawei IAP's client (not served here): with no HMS Core on this host, Huawei
// payments are never ready.
package com.huawei.hms.iap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.support.api.client.Status;

public class IapClient {
    /**
     * Always fails here, unlike HMS, which checks the device's HMS Core.
     */
    public Task<IsEnvReadyResult> isEnvReady() {
        return new Task<>(null, new IapApiException(new Status(1, "HMS Core is not installed")));
    }
}
