package com.game.humpbackwhale.recover.files.model;

import H7.l_2;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Identity is id alone: equals, hashCode and toString look at no other field.
 */
public class NotifyBeans {
    public static final String NOTIFY = "notify";
    private int id;
    private int icon;
    private int style;
    private int code;
    @l_2
    private CharSequence content = "";
    @l_2
    private String action = "";
    @l_2
    private String url = "";
    @Nullable
    private Bitmap image;
    @l_2
    private String way = NOTIFY;
    private int eventId;

    @l_2
    private Bundle ext = new Bundle();

    public NotifyBeans(int id) {
        this.id = id;
    }

    public int component1() {
        return id;
    }

    @l_2
    public NotifyBeans copy(int id) {
        return new NotifyBeans(id);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof NotifyBeans)) return false;
        NotifyBeans that = (NotifyBeans) other;
        if (id != that.id) return false;
        return true;
    }

    @l_2
    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    @l_2
    public CharSequence getContent() {
        return content;
    }

    public int getEventId() {
        return eventId;
    }

    @l_2
    public Bundle getExt() {
        return ext;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public Bitmap getImage() {
        return image;
    }

    public int getStyle() {
        return style;
    }

    @l_2
    public String getUrl() {
        return url;
    }

    @l_2
    public String getWay() {
        return way;
    }

    @Override
    public int hashCode() {
        int result = id;
        return result;
    }

    public void setAction(@l_2 String action) {
        this.action = action;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(@l_2 CharSequence content) {
        this.content = content;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setExt(@l_2 Bundle ext) {
        this.ext = ext;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(@Nullable Bitmap image) {
        this.image = image;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setUrl(@l_2 String url) {
        this.url = url;
    }

    public void setWay(@l_2 String way) {
        this.way = way;
    }

    @Override
    @l_2
    public String toString() {
        return "NotifyBeans(id=" + id + ')';
    }
}
