/*
 * Handles a menu click for MainActivity: it sets CommonUtils' action-taken flag to true, starts
 * the activity built by IntentLauncher.createIntent, then dismisses the menu dialog.
 */
package unnamed;

import android.view.View;

import com.example.raccoon.dialogwidget.app.activity.main.MainActivity;

public class MainMenuClickListener implements MenuDialog.OnMenuClickListener {
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MenuDialog menu, View v) {
        CommonUtils.setActionTaken(true);
        activity.startActivity(IntentLauncher.createIntent(activity));
        menu.dialog.dismiss();
    }
}
