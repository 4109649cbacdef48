/*
 * Exercises MaterialYou only through its public calls: the "material_you" flag in the main
 * preferences, the Android 12 gate, and colors per key and mode.
 */
package org.telegram.ui.ActionBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;

@RunWith(RobolectricTestRunner.class)
public class MaterialYouTest {

    @Before
    public void freshProcess() {
        // Each test stands for a new start of the app, which would load the setting anew.
        ReflectionHelpers.setStaticField(MaterialYou.class, "loaded", false);
    }

    private static int system(int resId) {
        // Setting the top byte forces full alpha, e.g. 0x00112233 becomes 0xFF112233, to match the
        // palette's opaque colors.
        return ApplicationLoader.applicationContext.getColor(resId) | 0xFF000000;
    }

    @Test
    public void settingIsStoredAndReadBack() {
        assertTrue(MaterialYou.isSupported());
        // Preferences start empty in each test, so the setting begins off.
        assertFalse(MaterialYou.isEnabled());
        MaterialYou.setEnabled(true);
        assertTrue(MaterialYou.isEnabled());
        // Enabling is written to the main preferences, not only kept in memory.
        assertTrue(MessagesController.getGlobalMainSettings().getBoolean("material_you", false));
    }

    @Test
    public void storedTrueIsHonouredOnlyFromAndroid12() {
        MessagesController.getGlobalMainSettings().edit().putBoolean("material_you", true).commit();
        int sdk = Build.VERSION.SDK_INT;
        // Android 11 (R) is below 12, so the stored true must be ignored.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            assertFalse(MaterialYou.isSupported());
            assertFalse(MaterialYou.isEnabled());
            assertNull(MaterialYou.get("chat_inBubble", false));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // On the real level the same stored value counts again, so it was ignored, not
        // overwritten.
        assertTrue(MaterialYou.isEnabled());
    }

    @Test
    public void paletteGivesOpaqueSystemColorsPerModeAndRebuildsOnSwitch() {
        MaterialYou.setEnabled(true);
        int light = system(android.R.color.system_neutral2_100);
        int dark = system(android.R.color.system_neutral2_800);
        assertEquals(light, (int) MaterialYou.get("chat_inBubble", false));
        assertEquals(dark, (int) MaterialYou.get("chat_inBubble", true));
        // Light after dark gives the light color again, so switching mode rebuilds the palette.
        assertEquals(light, (int) MaterialYou.get("chat_inBubble", false));
        assertEquals(system(android.R.color.system_accent1_800), (int) MaterialYou.get("chat_messageLinkOut", false));
        assertEquals(Color.WHITE, (int) MaterialYou.get("chats_unreadCounterText", false));
        // Only the alpha byte is checked: it must be fully opaque.
        assertEquals(0xFF000000, MaterialYou.get("windowBackgroundWhite", true) & 0xFF000000);
        // Keys outside the palette give null.
        assertNull(MaterialYou.get("avatar_text", false));
    }

    @Test
    public void disabledGivesNullAndEnablingRebuilds() {
        MaterialYou.setEnabled(false);
        assertNull(MaterialYou.get("chat_inBubble", false));
        MaterialYou.setEnabled(true);
        assertEquals(system(android.R.color.system_accent1_600), (int) MaterialYou.get("chats_unreadCounter", false));
    }
}
