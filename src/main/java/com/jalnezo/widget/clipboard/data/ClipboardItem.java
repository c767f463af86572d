/*
 * Holds one clipboard entry (creation time, id and text) in a form DataStore can key by getId and
 * Java serialization can write.
 */
package com.jalnezo.widget.clipboard.data;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.DataStore;

@Keep
public class ClipboardItem implements DataStore.Entry<String>, Serializable {

    public long createTime;
    public String id;
    public String content;

    public ClipboardItem() {
    }

    /**
     * Leaves id null and createTime 0; createView uses this constructor for its sample rows.
     */
    public ClipboardItem(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Each setter returns this, so calls can be chained.
     */
    public ClipboardItem setContent(String content) {
        this.content = content;
        return this;
    }

    public ClipboardItem setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    public ClipboardItem setId(String id) {
        this.id = id;
        return this;
    }
}
