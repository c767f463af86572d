/*
 * Handles the message dialog's buttons and its closing. The neutral button empties the input. The
 * positive button posts the text through ApiClient as a chat message of type "send" and toasts the
 * message the server returns. Any other button does nothing here. Dismissing the dialog finishes
 * the activity behind the fragment, so however the dialog closes, the screen closes with it.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.comm.widget.global.app.bean.ChatSendMsgBody;
import com.xxxlin.core.utils.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The message dialog's buttons: send the text to the chat, clear it, or cancel; once the dialog
 * closes, the screen that hosts it closes too.
 */
public class SendMessageListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public final MessageDialogFragment fragment;

    public SendMessageListener(MessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The input is looked up again on every click, so the dialog passed in must be a Dialog
        // whose layout contains R.id.message_input.
        EditText input = ((Dialog) dialog).findViewById(R.id.message_input);
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            input.setText("");
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            ChatSendMsgBody body = new ChatSendMsgBody();
            body.type = "send";
            body.selfMsg = input.getText().toString();
            // The request runs asynchronously, so onDismiss may already have finished the activity
            // when the reply arrives. A failure is only logged; the user sees no toast.
            ApiClient.instance.sendChatMsg(body).enqueue(new Callback<BaseResp<Object>>() {
                @Override
                public void onResponse(Call<BaseResp<Object>> call, Response<BaseResp<Object>> response) {
                    ToastUtils.show(response.body().getMsg(), Toast.LENGTH_SHORT);
                }

                @Override
                public void onFailure(Call<BaseResp<Object>> call, Throwable t) {
                    Logger.logError(t);
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.requireActivity().finish();
    }
}
