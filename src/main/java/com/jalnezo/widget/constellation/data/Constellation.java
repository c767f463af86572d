/*
 * Holds one record of text readings plus a numeric id, date and number, as a Serializable bean
 * whose setters return the same instance, so calls chain, as in new
 * Constellation().setId(1).setName(n). @Keep tells the Android shrinker to retain the class and
 * its members, and toString writes every field into one line.
 */
package com.jalnezo.widget.constellation.data;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.WidgetFactory;

@Keep
public class Constellation implements Serializable {
    private String all;
    private String color;
    /**
     * date is a raw long and datetime is a separate String; no setter keeps the two in step, so
     * each must be set on its own.
     */
    private long date;
    private String datetime;
    private String health;
    private long id;
    private String love;
    private String money;
    private String name;
    private int number;
    private String qfriend;
    private String summary;
    private String work;

    public String getAll() {
        return all;
    }

    public String getColor() {
        return color;
    }

    public long getDate() {
        return date;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getHealth() {
        return health;
    }

    public long getId() {
        return id;
    }

    public String getLove() {
        return love;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getQfriend() {
        return qfriend;
    }

    public String getSummary() {
        return summary;
    }

    public String getWork() {
        return work;
    }

    /**
     * Each setter assigns its field and returns this, so setName(a).setNumber(3) fills one object;
     * no value is checked, and null Strings are stored as given.
     */
    public Constellation setAll(String all) {
        this.all = all;
        return this;
    }

    public Constellation setColor(String color) {
        this.color = color;
        return this;
    }

    public Constellation setDate(long date) {
        this.date = date;
        return this;
    }

    public Constellation setDatetime(String datetime) {
        this.datetime = datetime;
        return this;
    }

    public Constellation setHealth(String health) {
        this.health = health;
        return this;
    }

    public Constellation setId(long id) {
        this.id = id;
        return this;
    }

    public Constellation setLove(String love) {
        this.love = love;
        return this;
    }

    public Constellation setMoney(String money) {
        this.money = money;
        return this;
    }

    public Constellation setName(String name) {
        this.name = name;
        return this;
    }

    public Constellation setNumber(int number) {
        this.number = number;
        return this;
    }

    public Constellation setQfriend(String qfriend) {
        this.qfriend = qfriend;
        return this;
    }

    public Constellation setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public Constellation setWork(String work) {
        this.work = work;
        return this;
    }

    @Override
    public String toString() {
        // Fields are written in a fixed order that differs from declaration order: id, date, name,
        // datetime, all, color, health, love, money, number, summary, work, qfriend.
        final StringBuilder sb = WidgetFactory.newBuilder("Constellation{id=");
        sb.append(id);
        sb.append(", date=").append(date);
        sb.append(", name='");
        // Each appendQuoted call gets a field, the quote char and the literal that opens the next
        // field, so the label for the following field travels with the call before it.
        WidgetFactory.appendQuoted(sb, name, '\'', ", datetime='");
        WidgetFactory.appendQuoted(sb, datetime, '\'', ", all='");
        WidgetFactory.appendQuoted(sb, all, '\'', ", color='");
        WidgetFactory.appendQuoted(sb, color, '\'', ", health='");
        WidgetFactory.appendQuoted(sb, health, '\'', ", love='");
        WidgetFactory.appendQuoted(sb, love, '\'', ", money='");
        WidgetFactory.appendQuoted(sb, money, '\'', ", number=");
        sb.append(number);
        sb.append(", summary='");
        WidgetFactory.appendQuoted(sb, summary, '\'', ", work='");
        WidgetFactory.appendQuoted(sb, work, '\'', ", qfriend='");
        // qfriend comes last, so its closing quote is appended by hand; StringBuilder.append
        // writes the text null when the field is unset.
        sb.append(qfriend).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
