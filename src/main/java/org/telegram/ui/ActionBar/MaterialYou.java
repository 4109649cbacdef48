/*
 * Maps theme color keys to Android 12+ dynamic system colors when the user has turned the option
 * on. The on/off flag is read lazily from global main settings under "material_you" and kept in
 * static fields. get builds a palette for light or dark mode into one shared static map and reuses
 * it until the mode changes or setEnabled invalidates it. A null result from get means the caller
 * keeps the classic color.
 */
package org.telegram.ui.ActionBar;

import android.graphics.Color;
import android.os.Build;

import java.util.HashMap;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;

public class MaterialYou {

    /**
     * Holds the palette for the mode in cachedDark, keyed by theme color name. It is empty after a
     * failed build, so every lookup then yields null.
     */
    private static final HashMap<String, Integer> cache = new HashMap<>();
    private static boolean loaded;
    private static boolean enabled;
    /**
     * Cleared by setEnabled so the next get rebuilds. cachedDark records which mode the cache
     * currently holds.
     */
    private static boolean cacheValid;
    private static boolean cachedDark;

    /**
     * Dynamic system colors exist only from API 31 (VERSION_CODES.S) onward.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean isEnabled() {
        if (!isSupported()) return false;
        // Reads the stored preference once. Later calls use the static copy, which setEnabled
        // keeps in step.
        if (!loaded) {
            enabled = MessagesController.getGlobalMainSettings().getBoolean("material_you", false);
            loaded = true;
        }
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
        // Setting loaded stops isEnabled from overwriting this value with a fresh read.
        loaded = true;
        cacheValid = false;
        MessagesController.getGlobalMainSettings().edit().putBoolean("material_you", value).apply();
    }

    /**
     * Returns the dynamic system color for the given theme key in the requested mode,
     * or null to keep the classic color.
     */
    public static Integer get(String key, boolean dark) {
        if (!isEnabled()) return null;
        // Rebuilds on first use, after setEnabled, or when the requested mode differs. Since only
        // one mode is cached, alternating light and dark requests rebuild every time.
        if (!cacheValid || cachedDark != dark) {
            build(dark);
        }
        return cache.get(key);
    }

    private static int color(int resId) {
        // Forces the alpha byte to 0xFF, so each resolved color is fully opaque.
        return ApplicationLoader.applicationContext.getColor(resId) | 0xFF000000;
    }

    private static void build(boolean dark) {
        cache.clear();
        cachedDark = dark;
        // Marked valid before filling, so a skipped or failed build stays cached as an empty map.
        // get then returns null until the cache is invalidated, instead of retrying on each call.
        cacheValid = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return;
        try {
            buildPalette(dark);
        } catch (Throwable ignore) {
            cache.clear();
        }
    }

    private static void buildPalette(boolean dark) {
        int a100 = color(android.R.color.system_accent1_100);
        int a200 = color(android.R.color.system_accent1_200);
        int a600 = color(android.R.color.system_accent1_600);
        int a700 = color(android.R.color.system_accent1_700);
        int a800 = color(android.R.color.system_accent1_800);
        int a900 = color(android.R.color.system_accent1_900);
        int n1_10 = color(android.R.color.system_neutral1_10);
        int n1_50 = color(android.R.color.system_neutral1_50);
        int n1_100 = color(android.R.color.system_neutral1_100);
        int n1_800 = color(android.R.color.system_neutral1_800);
        int n1_900 = color(android.R.color.system_neutral1_900);
        int n1_1000 = color(android.R.color.system_neutral1_1000);
        int n2_50 = color(android.R.color.system_neutral2_50);
        int n2_100 = color(android.R.color.system_neutral2_100);
        int n2_200 = color(android.R.color.system_neutral2_200);
        int n2_700 = color(android.R.color.system_neutral2_700);
        int n2_800 = color(android.R.color.system_neutral2_800);

        // In dark mode the accent is tone 200 and the color drawn on it is tone 800. Light mode
        // uses tone 600 with white.
        int accent = dark ? a200 : a600;
        int contrast = dark ? a800 : Color.WHITE;
        int bubbleBg = dark ? a700 : a100;
        int bubbleText = dark ? a100 : a900;

        // Surfaces: light neutrals in light mode, dark neutrals in dark mode.
        int bg = dark ? n1_900 : n1_10;
        int grayBg = dark ? n1_1000 : n2_50;
        int bg2 = dark ? n1_800 : n1_50;
        int text = dark ? n1_100 : n1_900;
        int subtitle = dark ? n2_200 : n2_700;
        int bubbleInBg = dark ? n2_800 : n2_100;

        // Each put overrides one theme key. Keys never put here return null from get and keep
        // their classic color.
        put("windowBackgroundWhite", bg);
        put("windowBackgroundGray", grayBg);
        put("windowBackgroundWhiteBlackText", text);
        put("windowBackgroundWhiteGrayText2", subtitle);
        put("windowBackgroundWhiteBlueHeader", accent);
        put("windowBackgroundWhiteBlueText4", accent);
        put("windowBackgroundWhiteValueText", accent);
        put("windowBackgroundWhiteInputFieldActivated", accent);

        put("actionBarDefault", bg);
        put("actionBarDefaultTitle", text);
        put("actionBarDefaultSubtitle", subtitle);
        put("actionBarDefaultIcon", subtitle);
        put("actionBarDefaultSubmenuBackground", bg2);

        put("chats_menuBackground", bg);
        put("chats_name", text);
        put("chats_message", subtitle);
        put("chats_actionBackground", bubbleBg);
        put("chats_actionIcon", bubbleText);
        put("chats_unreadCounter", accent);
        // Counter text uses contrast because it is drawn over the accent-colored counter.
        put("chats_unreadCounterText", contrast);

        put("chat_inBubble", bubbleInBg);
        put("chat_outBubble", bubbleBg);
        put("chat_messageTextIn", text);
        put("chat_messageTextOut", bubbleText);
        put("chat_messageLinkIn", accent);
        // Unlike accent, light mode uses tone 800 here, which sits on the outgoing bubble's
        // tone-100 background.
        put("chat_messageLinkOut", dark ? a200 : a800);
        put("chat_messagePanelBackground", bg);
        put("chat_messagePanelIcons", subtitle);
        put("chat_messagePanelSend", accent);

        put("dialogBackground", bg2);
        put("dialogTextBlue", accent);

        put("switchTrackChecked", accent);
        put("switch2TrackChecked", accent);

        put("featuredStickers_addButton", accent);
    }

    private static void put(String key, int value) {
        cache.put(key, value);
    }
}
