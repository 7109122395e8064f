/*
 * Mutable holder for one notification's settings, such as text, action, url, image, style and an
 * extras bundle, whose identity rests on the id alone. equals, hashCode and toString use only the
 * id, so two instances with different content but the same id count as equal in sets and maps.
 * copy builds a fresh instance from an id, so every other field goes back to its default.
 */
package com.game.humpbackwhale.recover.files.model;

import org.jetbrains.annotations.NotNull;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class NotifyBeans {
    /**
     * Every new instance starts with way set to this value.
     */
    public static final String NOTIFY = "notify";
    private int id;
    private int icon;
    private int style;
    private int code;
    @NotNull
    private CharSequence content = "";
    @NotNull
    private String action = "";
    @NotNull
    private String url = "";
    @Nullable
    private Bitmap image;
    @NotNull
    private String way = NOTIFY;
    private int eventId;

    @NotNull
    private Bundle ext = new Bundle();

    public NotifyBeans(int id) {
        this.id = id;
    }

    public int component1() {
        return id;
    }

    @NotNull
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

    @NotNull
    public String getAction() {
        return action;
    }

    public int getCode() {
        return code;
    }

    @NotNull
    public CharSequence getContent() {
        return content;
    }

    public int getEventId() {
        return eventId;
    }

    @NotNull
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

    @NotNull
    public String getUrl() {
        return url;
    }

    @NotNull
    public String getWay() {
        return way;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares only the id, so equal beans always share a hash
        // code.
        return id;
    }

    public void setAction(@NotNull String action) {
        this.action = action;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setContent(@NotNull CharSequence content) {
        this.content = content;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setExt(@NotNull Bundle ext) {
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

    public void setUrl(@NotNull String url) {
        this.url = url;
    }

    public void setWay(@NotNull String way) {
        this.way = way;
    }

    @Override
    @NotNull
    public String toString() {
        return "NotifyBeans(id=" + id + ')';
    }
}
