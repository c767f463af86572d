/*
 * Shows the home fragment in main_container, refreshes AppWidgetCenter each time the screen comes
 * back to the foreground, and opens the menu dialog from a single always-shown action.
 */
package com.example.raccoon.dialogwidget.app.activity.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.main.home.HomeFragment;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;

import unnamed.MainMenuClickListener;
import unnamed.MenuDialog;

/**
 * The app's start screen: the home with the widgets, and the main menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            // commitNow adds the home synchronously, and only on a fresh start, since a recreated
            // activity gets it back from saved state.
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, new HomeFragment()).commitNow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example after a design screen started from here
        // closes.
        AppWidgetCenter.INSTANCE.resume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.main_menu, 0, R.string.menu).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens the same dialog; returning true marks the selection handled.
        new MenuDialog(this, new MainMenuClickListener(this)).dialog.show();
        return true;
    }
}
