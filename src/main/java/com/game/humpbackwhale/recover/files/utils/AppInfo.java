package com.game.humpbackwhale.recover.files.utils;

import com.blankj.utilcode.util.e0_2;

public class AppInfo {
    public static final String appVersion = e0_2.w();
}
