/*
 * Offers VIP in two ways. On open it asks the Huawei in-app purchase client whether payments are
 * available and reports a failure through HuaweiPayErrorHandler. The activate button sends the
 * typed code to the backend: the call runs on an RxJava IO thread, its response is unwrapped by
 * ResponseUnwrapper, and PurchaseActivateObserver receives the outcome on the main thread along
 * with the loading dialog shown for it.
 */
package com.example.raccoon.dialogwidget.app.activity.purchase;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.example.raccoon.dialogwidget.R;
import com.huawei.hms.iap.Iap;

import java.util.Collections;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.ApiClient;
import unnamed.HuaweiPayErrorHandler;
import unnamed.LoadingDialog;
import unnamed.PurchaseActivateObserver;
import unnamed.PurchaseViewModel;
import unnamed.ResponseUnwrapper;

/**
 * VIP through Huawei payments (checked for on open) or an activation code sent to the backend.
 */
public class PurchaseActivity extends AppCompatActivity {
    public PurchaseViewModel accountViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        accountViewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        // Only failure is handled; a successful check changes nothing on this screen.
        Iap.getIapClient(this).isEnvReady().addOnFailureListener(new HuaweiPayErrorHandler(this));
        EditText codeEt = findViewById(R.id.activate_code_et);
        findViewById(R.id.activate_btn).setOnClickListener(v -> {
            LoadingDialog dialog = new LoadingDialog(this);
            // A new dialog for every tap, handed to the observer of that request.
            dialog.dialog.show();
            // execute() runs the call synchronously, which is why subscribeOn moves the whole
            // chain to the IO scheduler.
            Observable.fromCallable(() -> ApiClient.instance.activateCode(Collections.singletonMap("code", codeEt.getText().toString())).execute())
                    .map(ResponseUnwrapper.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.from(ContextCompat.getMainExecutor(this)))
                    .subscribe(new PurchaseActivateObserver(this, dialog));
        });
    }
}
