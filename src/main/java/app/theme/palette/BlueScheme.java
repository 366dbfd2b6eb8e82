/*
 * Maps each ColorScheme role to a constant color, parsed from hex with Color.parseColor at each
 * call. INSTANCE holds the one object created when the class initializes.
 */
package app.theme.palette;

import android.graphics.Color;

public class BlueScheme implements ColorScheme {

    public static BlueScheme INSTANCE;

    static {
        try {
            // A constructor exception is rethrown as RuntimeException, failing class
            // initialization.
            INSTANCE = new BlueScheme();
        } catch (Exception e) {
            throw new RuntimeException("Exception occured in creating singleton instance");
        }
    }

    @Override
    public int primaryColor() {
        return Color.parseColor("#1f4e78");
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
        return Color.parseColor("#90caf9");
    }

    @Override
    public int accentColor() {
        // Same value as primaryColor in this scheme.
        return Color.parseColor("#1f4e78");
    }

    @Override
    public int borderColor() {
        return Color.parseColor("#a8c1e3");
    }

    @Override
    public int shadowColor() {
        // Alpha comes first in this eight-digit string, making the shadow partly transparent where
        // the six-digit colors are opaque.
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
