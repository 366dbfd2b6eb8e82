/*
 * Supplies constant colors for the ColorScheme roles, and each getter parses its hex string again
 * with Color.parseColor. The static block stores one shared object in INSTANCE before any use.
 */
package app.theme.palette;

import android.graphics.Color;

public class BrownScheme implements ColorScheme {

    public static BrownScheme INSTANCE;

    static {
        try {
            // Any exception while constructing becomes a RuntimeException, so class initialization
            // fails and does not leave INSTANCE unset.
            INSTANCE = new BrownScheme();
        } catch (Exception e) {
            throw new RuntimeException("Exception occured in creating singleton instance");
        }
    }

    @Override
    public int primaryColor() {
        return Color.parseColor("#5d4037");
    }

    @Override
    public int errorColor() {
        return Color.parseColor("#ffc0c0");
    }

    @Override
    public int backgroundColor() {
        return Color.parseColor("#ecebf0");
    }

    @Override
    public int dividerColor() {
        return Color.parseColor("#e0e0e0");
    }

    @Override
    public int secondaryTextColor() {
        return Color.parseColor("#bdbdbd");
    }

    @Override
    public int lightColor() {
        return Color.parseColor("#d7ccc8");
    }

    @Override
    public int accentColor() {
        return Color.parseColor("#8d6e63");
    }

    @Override
    public int borderColor() {
        return Color.parseColor("#a8c1e3");
    }

    @Override
    public int shadowColor() {
        // The leading pair of hex digits is alpha, so this shadow is partly transparent.
        return Color.parseColor("#D7960007");
    }

    @Override
    public int onPrimaryColor() {
        // White on primary, as in five of the eight schemes. AmberScheme and OrangeScheme use
        // black.
        return Color.parseColor("#ffffff");
    }

    @Override
    public int hintColor() {
        return Color.parseColor("#4A6491");
    }


}
