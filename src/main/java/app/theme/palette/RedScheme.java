/*
 * Returns a fixed color for every ColorScheme role, parsing its hex string with Color.parseColor
 * on each call. A single object is kept in INSTANCE.
 */
package app.theme.palette;

import android.graphics.Color;

public class RedScheme implements ColorScheme {

    public static RedScheme INSTANCE;

    static {
        try {
            // A constructor exception turns into a RuntimeException, so initialization of the
            // class fails.
            INSTANCE = new RedScheme();
        } catch (Exception e) {
            throw new RuntimeException("Exception occured in creating singleton instance");
        }
    }

    @Override
    public int primaryColor() {
        return Color.parseColor("#a90031");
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
        return Color.parseColor("#95ac21");
    }

    @Override
    public int accentColor() {
        return Color.parseColor("#d8002b");
    }

    @Override
    public int borderColor() {
        return Color.parseColor("#a8c1e3");
    }

    @Override
    public int shadowColor() {
        // The first two of the eight hex digits are alpha, so this color is partly transparent
        // while the six-digit ones parse as opaque.
        return Color.parseColor("#D7960007");
    }

    @Override
    public int onPrimaryColor() {
        return Color.parseColor("#ffffff");
    }

    @Override
    public int hintColor() {
        return Color.parseColor("#4A6491");
    }


}
