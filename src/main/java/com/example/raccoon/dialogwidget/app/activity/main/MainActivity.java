package com.example.raccoon.dialogwidget.app.activity.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's start screen.
 */
public class MainActivity extends AppCompatActivity {
}
