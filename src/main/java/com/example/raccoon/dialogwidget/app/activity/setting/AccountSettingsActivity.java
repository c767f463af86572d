/*
 * Shows the signed-in account's nick from the shared BaseApp.account LiveData, sends a new nick to
 * the backend and logs out. The nick request runs on an RxJava IO thread, is unwrapped by
 * ResponseUnwrapper, and reaches AccountNickObserver on the main thread together with the nick
 * that was sent.
 */
package com.example.raccoon.dialogwidget.app.activity.setting;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;

import java.util.Collections;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import unnamed.AccountInfo;
import unnamed.AccountNickObserver;
import unnamed.ApiClient;
import unnamed.LoadingDialog;
import unnamed.ResponseUnwrapper;

/**
 * The account: its nick, changed through the backend, and logout.
 */
public class AccountSettingsActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public LoadingDialog waitDialog;
    public AccountInfo accountInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_settings);
        waitDialog = new LoadingDialog(this);
        // The app-wide account object; changes made elsewhere reach this screen through its
        // LiveData.
        accountInfo = BaseApp.account;
        TextView nickTv = findViewById(R.id.nick_tv);
        EditText nickEt = findViewById(R.id.nick_et);
        // A null account clears the shown nick instead of failing.
        accountInfo.accountInfo.observe(this, info -> nickTv.setText(info == null ? null : info.getStrUserNick()));
        findViewById(R.id.nick_save_btn).setOnClickListener(v -> {
            // Read on the main thread at click time, so later edits to the field do not change the
            // request.
            String nick = nickEt.getText().toString();
            Observable.fromCallable(() -> ApiClient.instance.updateNick(Collections.singletonMap("nick", nick)).execute())
                    .map(ResponseUnwrapper.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.from(ContextCompat.getMainExecutor(this)))
                    .subscribe(new AccountNickObserver(this, nick));
        });
        findViewById(R.id.logout_btn).setOnClickListener(v -> {
            // Logs out through the shared account object first, then closes the screen.
            accountInfo.logout();
            finish();
        });
    }
}
