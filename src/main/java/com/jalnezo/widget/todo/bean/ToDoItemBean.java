/*
 * A mutable to-do record keyed by a fixed id, which DataStore reads through getId. Title and
 * status change in place, and a new bean starts open because status defaults to 0.
 */
package com.jalnezo.widget.todo.bean;

import unnamed.DataStore;

/**
 * A to-do of the MIUI to-do widgets. Status 0 is open, 1 done.
 */
public class ToDoItemBean implements DataStore.Entry<String> {
    /**
     * Fixed at construction, so edits keep the record under the same key.
     */
    private final String id;
    private String title;
    private int status;

    public ToDoItemBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
