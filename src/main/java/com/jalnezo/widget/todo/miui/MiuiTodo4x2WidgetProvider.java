/*
 * Ties MiuiTodo4x2Widget to its app-widget provider through the owner annotation; it adds no
 * behaviour of its own.
 */
package com.jalnezo.widget.todo.miui;

import com.jalnezo.comm.widget.sdk.SDKWidgetProvider;

import unnamed.WidgetOwner;

@WidgetOwner(MiuiTodo4x2Widget.class)
public class MiuiTodo4x2WidgetProvider extends SDKWidgetProvider {
}
