/*
 * Converts the settings' one-based choice values to list positions, and returns the value lists in
 * the same order as the matching string arrays.
 */
package app.calendar.util;

/**
 * The settings store a choice as its position plus one (languages, themes, view modes, sort
 * types); ordinal turns such a value back into the position.
 */
public class CalendarTypeResolver {

	public static int ordinal(int value) {
		// Example: a stored 3 gives position 2; a stored 0 gives -1, which is no valid position.
		return value - 1;
	}

	/**
	 * Values of the four languages, in the order of R.array.arrayLanguageAndFont.
	 */
	public static int[] languageValues() {
		// Each call builds a new array, so a caller may change it freely.
		return new int[]{1, 2, 3, 4};
	}

	/**
	 * Values of the eight themes, in the order of R.array.arrayThemes.
	 */
	public static int[] themeValues() {
		return new int[]{1, 2, 3, 4, 5, 6, 7, 8};
	}
}
