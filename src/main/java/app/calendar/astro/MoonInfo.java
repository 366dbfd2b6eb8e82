/*
 * Pairs a day number with a leap flag, as returned by computeLunarInfo.
 */
package app.calendar.astro;

public class MoonInfo {

    public double dayNumber = 0;
    public double leapFlag = 0;
}
