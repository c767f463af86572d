/*
 * Reads a dynamic configuration from a DNS TXT record and emits it to an RxJava subscriber as a
 * DynamicConfigBean. The lookup runs synchronously inside subscribe, so the subscriber's scheduler
 * decides the thread. One pass checks the response code, takes one TXT answer, parses its text as
 * JSON, and then either emits the bean or reports an error; no state is kept, so the shared
 * INSTANCE suffices.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.DynamicConfigBean;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.io.IOException;
import java.util.Set;

import org.minidns.dnsmessage.DnsMessage;
import org.minidns.hla.ResolverApi;
import org.minidns.hla.ResolverResult;
import org.minidns.record.TXT;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class DynamicConfigFetcher implements ObservableOnSubscribe {
    public static final DynamicConfigFetcher INSTANCE = new DynamicConfigFetcher();

    @Override
    public final void subscribe(ObservableEmitter emitter) throws IOException {
        ResolverResult<TXT> recordPair;
        // The host name comes from the dynamic_config_host string resource; an IOException from
        // resolve propagates out of subscribe, and RxJava delivers it downstream as an error.
        recordPair = ResolverApi.INSTANCE.resolve(
                UsageStatsUtils.getAppContext().getString(R.string.dynamic_config_host),
                TXT.class
        );

        // The loop condition is false for any non-negative clock, so the body runs once and each
        // break only skips the checks after it.
        do {
            boolean isSuccess = recordPair.getResponseCode() == DnsMessage.RESPONSE_CODE.NO_ERROR;
            if (!isSuccess) {
                emitter.onError(
                        new Exception(
                                "获取数据失败，服务异常"
                        )
                );
                break;
            }

            Set<TXT> responseResult = recordPair.getAnswers();
            if (responseResult.isEmpty()) {
                emitter.onError(
                        new Exception(
                                "无法获取信息"
                        )
                );
                break;
            }

            // When several TXT records come back, only the first one returned by the answer set's
            // iterator is used.
            TXT record = responseResult.iterator().next();
            String result = record.getText();

            LogUtil.d(
                    "dynamic config=" + result
            );

            // A null result from fromJson is treated as unparseable text and reported as an error
            // instead of being emitted.
            DynamicConfigBean dynamicConfig = CommonUtils.fromJson(
                    record.getText(),
                    DynamicConfigBean.class
            );
            if (dynamicConfig == null) {
                emitter.onError(
                        new Exception(
                                "数据解析异常"
                        )
                );
                break;
            }

            emitter.onNext(
                    dynamicConfig
            );
        } while (0 > System.currentTimeMillis());
        emitter.onComplete();
    }
}
