/*
 * Runs a login screen with four routes: a phone number with a verification code, Google sign-in, a
 * Huawei account and WeChat, plus an area-code picker. onCreate registers a result launcher whose
 * contract turns the returned Google intent into a completed TaskCompletionSource; its callback
 * sends the account's id, token, nick, email and photo to ApiClient.googleLogin. Huawei sign-in is
 * started with request code 6201, and onActivityResult exchanges the returned authorization code
 * through ApiClient.huaweiLogin, finishing the activity on success. Text in the phone field sets
 * the clear button's visibility and the next button's background. A long press on the next button
 * saves the area and phone and opens RegisterFragment.
 */
package unnamed;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.databinding.FragmentLoginHomeBinding;
import com.example.raccoon.dialogwidget.wxapi.WXEntryActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.feature.service.AuthService;
import com.jalnezo.comm.widget.global.app.bean.GoogleOAuthReqBody;
import com.jalnezo.comm.widget.global.app.bean.HuaweiOAuthLoginReqBody;
import com.xxxlin.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class LoginHomeFragment extends BaseBindingFragment<FragmentLoginHomeBinding> implements TextWatcher, View.OnClickListener, View.OnLongClickListener {
    /**
     * Created in onCreate and shown when the Google branch of onClick starts; the Huawei path
     * builds a separate dialog of its own.
     */
    public LoadingDialog loadingDialog;
    /**
     * Registered in onCreate, before the fragment starts, as the AndroidX result API requires; it
     * launches the Google sign-in intent and runs its result through the contract below.
     */
    public ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingDialog = new LoadingDialog(getContext());

        activityResultLauncher = registerForActivityResult(new ActivityResultContract<Intent, TaskCompletionSource<GoogleSignInAccount>>() {
            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Intent intent) {
                // The launcher's input is already the finished sign-in intent, so it passes
                // through unchanged.
                return intent;
            }

            @Override
            public TaskCompletionSource<GoogleSignInAccount> parseResult(int i, @Nullable Intent intent) {
                GoogleSignInResult signInResult;
                // With no returned intent, the result has no account and carries Status.RESULT_INTERNAL_ERROR.
                if (intent == null) {
                    signInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
                } else {
                    Status status = intent.getParcelableExtra("googleSignInStatus");
                    GoogleSignInAccount account = intent.getParcelableExtra("googleSignInAccount");
                    // With no account, the returned status is kept, or Status.RESULT_INTERNAL_ERROR when
                    // the intent has none. A present account always pairs with Status.RESULT_SUCCESS.
                    if (account == null) {
                        signInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                    } else {
                        signInResult = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
                    }
                }
                GoogleSignInAccount signedInAccount = signInResult.getSignInAccount();
                TaskCompletionSource<GoogleSignInAccount> task;
                // Only a success status with a non-null account gives a task holding that account.
                // Every other case, including a null intent, gives a task failed with the
                // ApiException built from the status, which the callback's getResult then throws.
                if (signInResult.getStatus().isSuccess() && signedInAccount != null) {
                    task = new TaskCompletionSource<>();
                    task.setResult(signedInAccount);
                } else {
                    ApiException e = CommonUtils.toApiException(signInResult.getStatus());
                    task = new TaskCompletionSource<>();
                    task.setException(e);
                }
                return task;
            }
        }, new ActivityResultCallback<TaskCompletionSource<GoogleSignInAccount>>() {
            @Override
            public void onActivityResult(TaskCompletionSource<GoogleSignInAccount> result) {
                try {
                    // getResult(ApiException.class) throws the stored ApiException, so a failed
                    // sign-in goes straight to the catch block.
                    GoogleSignInAccount signInAccount = result.getTask().getResult(ApiException.class);
                    AppLog.log(signInAccount.getDisplayName() + "  " + signInAccount.getId() + "  " + signInAccount.getPhotoUrl() + "  ");

                    GoogleOAuthReqBody body = new GoogleOAuthReqBody();
                    GoogleOAuthReqBody profileBody = body.setId(signInAccount.getId()).setIdToken(signInAccount.getIdToken()).setNick(signInAccount.getDisplayName()).setEmail(signInAccount.getEmail());
                    Uri photoUri = signInAccount.getPhotoUrl();
                    // A missing photo URL is sent as a null head URL instead of failing on
                    // toString.
                    profileBody.setHeadUrl(photoUri == null ? null : photoUri.toString());
                    request(ApiClient.instance.googleLogin(body), new GoogleLoginCallback(LoginHomeFragment.this));
                } catch (ApiException ex) {
                    ex.printStackTrace();
                    // Failures are logged and toasted with the message plus CommonUtils' text for
                    // the status code.
                    AppLog.log(ex.getMessage() + " " + CommonUtils.getStatusCodeString(ex.getStatusCode()));
                    ToastUtils.showText(ex.getMessage() + " " + CommonUtils.getStatusCodeString(ex.getStatusCode()), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    @Override
    public void initViews() {
        binding.clearPhoneBtn.setVisibility(View.INVISIBLE);
        binding.signInButton.setOnClickListener(this);
        // The watcher is added before the saved phone is set below. Restoring a non-empty number
        // therefore fires afterTextChanged, which shows the clear button and the active
        // next-button background.
        binding.phoneEt.addTextChangedListener(this);
        binding.clearPhoneBtn.setOnClickListener(this);
        binding.nextStepBtn.setOnClickListener(this);
        binding.huaweiLoginImg.setOnClickListener(this);
        binding.wxLoginImg.setOnClickListener(this);
        binding.areaWrap.setOnClickListener(this);
        binding.nextStepBtn.setOnLongClickListener(this);

        // These are the same MMKV keys that onLongClick writes. A missing or empty area falls back
        // to +86, since TextUtils.isEmpty treats null as empty.
        String area = Prefs.mmkv.decodeString("area");
        String phone = Prefs.mmkv.decodeString("phone");
        binding.areaTv.setText(TextUtils.isEmpty(area) ? "+86" : area);
        binding.phoneEt.setText(phone);

        binding.phoneLayout.setVisibility(View.VISIBLE);
        binding.thirdPartyLayout.setVisibility(View.VISIBLE);
        binding.signInButton.setVisibility(View.GONE);
    }

    @Override
    public void onRetry() {}

    /**
     * Only the final text matters, so the before and during hooks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on typing, on the clear button's setText("") and on the restore in initViews. Empty
        // text hides the clear button and switches the next button to its inactive background.
        if (TextUtils.isEmpty(s.toString())) {
            binding.clearPhoneBtn.setVisibility(View.INVISIBLE);
            binding.nextStepBtn.setBackgroundResource(R.drawable.drawable_login_fragment_next_btn_inactivate_bg);
        } else {
            binding.clearPhoneBtn.setVisibility(View.VISIBLE);
            binding.nextStepBtn.setBackgroundResource(R.drawable.drawable_login_fragment_next_btn_activate_bg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6201 is the code the Huawei branch of onClick passes to startActivityForResult; results
        // with other codes get only the super call.
        if (requestCode == 6201) {
            Task<AuthAccount> authResult = AccountAuthManager.parseAuthResultFromIntent(data);
            if (authResult.isSuccessful()) {
                // Each attempt gets its own dialog, captured by the callback below; the fragment's
                // loadingDialog field is not used here.
                LoadingDialog loadingDialog = new LoadingDialog(getContext());
                AuthAccount authAccount = authResult.getResult();
                request(ApiClient.instance.huaweiLogin(new HuaweiOAuthLoginReqBody().setCode(authAccount.getAuthorizationCode())), new Callback() {
                    @Override
                    public void onStart() {
                        loadingDialog.dialog.show();
                    }

                    @Override
                    public void onResult(boolean isSuccess, @Nullable Throwable e, @Nullable String msg) {
                        // The dialog is dismissed and msg is toasted on both outcomes; only
                        // success sets RESULT_OK and finishes the hosting activity with its task.
                        loadingDialog.dialog.dismiss();
                        ToastUtils.showText(msg, Toast.LENGTH_SHORT);
                        if (isSuccess) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finishAndRemoveTask();
                        }
                    }
                });
            } else {
                // The auth exception's message fills call_huawei_login_fail_format in the default
                // locale.
                ToastUtils.showText(String.format(Locale.getDefault(), getString(R.string.call_huawei_login_fail_format), authResult.getException().getMessage()), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view identity; each view given this listener in initViews has its own
        // branch.
        if (v == binding.clearPhoneBtn) {
            binding.phoneEt.setText("");
        } else if (v == binding.nextStepBtn) {
            String area = binding.areaTv.getText().toString();
            String phone = binding.phoneEt.getText().toString();
            // An empty number sends nothing, matching the inactive background set in
            // afterTextChanged.
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            // Requests a code for the "login" purpose; SendCodeCallback is handed the area and
            // phone that were sent.
            sendCode("login", area, phone, new SendCodeCallback(this, area, phone));
        } else if (v == binding.huaweiLoginImg) {
            // Requests an authorization code from the Huawei account service, which
            // onActivityResult later passes to the server.
            AccountAuthParams authParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode().createParams();
            AuthService as = AccountAuthManager.getService(getActivity(), authParams);
            getActivity().startActivityForResult(as.getSignInIntent(), 6201);
        } else if (v == binding.wxLoginImg) {
            // Without the WeChat app, only a tip toast is shown.
            if (!WeChatHelper.getInstance(getContext()).isWXAppInstalled()) {
                ToastUtils.showTextRes(R.string.not_install_wechat_tip);
                return;
            }
            WXEntryActivity.login(getContext(), new WeChatLoginCallback(this));
        } else if (v == binding.areaWrap) {
            // Both the picker and its sizing need an attached fragment, so a detached fragment
            // ignores the click.
            if (getContext() == null || getActivity() == null) {
                return;
            }

            AreaPickerDialog dialog = new AreaPickerDialog(getContext());
            // The sheet first opens to the full height of this fragment's root view.
            dialog.getBehavior().setPeekHeight(binding.getRoot().getHeight());
            dialog.onAreaSelectListener = new AreaSelectListener(this, dialog);
            dialog.show();
        } else if (v == binding.signInButton) {
            loadingDialog.dialog.show();

            GoogleSignInOptions options = GoogleSignInOptions.DEFAULT_SIGN_IN;

            HashSet<Scope> scopes = new HashSet<>();

            Objects.requireNonNull(options, "null reference");
            // Copies the scopes so that additions never alter the static GoogleSignInOptions.DEFAULT_SIGN_IN.
            scopes = new HashSet<>(options.getScopes());

            // The token flag and the account are read from the original options before the scopes
            // are rewritten.
            final boolean idTokenRequested = options.isIdTokenRequested();
            final Account account = options.getAccount();

            // After this add the set is never empty, so the condition below reduces to
            // idTokenRequested.
            scopes.add(GoogleSignInOptions.zab);
            if (scopes.contains(GoogleSignInOptions.zae)) {
                Scope emailScope = GoogleSignInOptions.zad;
                scopes.remove(emailScope);
            }
            if (idTokenRequested && (account == null || !scopes.isEmpty())) {
                scopes.add(GoogleSignInOptions.zac);
            }

            // Rebuilds the options from the originals, requesting zab and every scope collected
            // above.
            options = new GoogleSignInOptions.Builder(options).requestScopes(GoogleSignInOptions.zab, scopes.toArray(new Scope[0])).build();

            GoogleSignInClient client = new GoogleSignInClient(getActivity(), options);
            Context context = client.getApplicationContext();
            int implementationMode = client.implementationMode();
            int modeIndex = implementationMode - 1;
            // A mode of 0 ends the click with a NullPointerException from throw null.
            if (implementationMode == 0) {
                throw null;
            }
            // Pick the sign-in intent that matches the available Google Play services implementation
            Intent intent;
            // For example, mode 3 gives modeIndex 2 and the APPAUTH_SIGN_IN fallback intent, and
            // mode 4 gives modeIndex 3 and an intent with no action set. Any other nonzero mode,
            // such as 1 or 2, gets the NO_IMPL action.
            if (modeIndex != 2) {
                if (modeIndex != 3) {
                    GoogleSignInOptions clientOptions = client.getApiOptions();
                    SignInIntentFactory.logger.log("getNoImplementationSignInIntent()");
                    intent = SignInIntentFactory.createSignInIntent(context, clientOptions);
                    intent.setAction("com.google.android.gms.auth.NO_IMPL");
                } else {
                    intent = SignInIntentFactory.createSignInIntent(context, client.getApiOptions());
                }
            } else {
                GoogleSignInOptions clientOptions = client.getApiOptions();
                SignInIntentFactory.logger.log("getFallbackSignInIntent()");
                intent = SignInIntentFactory.createSignInIntent(context, clientOptions);
                intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
            }
            // The contract's createIntent returns this intent as is, and null means no launch
            // options.
            activityResultLauncher.launch(intent, null);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        String area = binding.areaTv.getText().toString();
        String phone = binding.phoneEt.getText().toString();
        // With an empty phone, nothing is saved and no navigation happens.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // Saved so that initViews refills both fields the next time this screen is built.
        Prefs.mmkv.encode("area", area);
        Prefs.mmkv.encode("phone", phone);

        navigateToRegister();

        return false;
    }

    /**
     * Replaces whatever occupies R.id.root in the parent fragment manager with a new
     * RegisterFragment, animating entry and exit. The transaction is not added to the back stack,
     * so the zero pop animations never play.
     */
    public final void navigateToRegister() {
        RegisterFragment fragment = new RegisterFragment();
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.login_fragment_page_entry, R.anim.login_fragment_page_out, 0, 0);
        fragmentTransaction.replace(R.id.root, fragment, null);
        fragmentTransaction.commit();
    }

}
