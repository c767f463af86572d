package com.example.raccoon.dialogwidget.app.activity.login;

public class LoginActivity extends androidx.appcompat.app.AppCompatActivity {}
