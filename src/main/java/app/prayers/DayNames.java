/*
 * Lookup table of each day's mysteries. For Wednesday DAY_OF_WEEK is 4, so index 3 gives
 * "Wednesday: The Glorious Mysteries".
 */
package app.prayers;

/** The prayer of each weekday, Sunday first (index = Calendar.DAY_OF_WEEK - 1). */
public final class DayNames {
    public static final String[] names = {
            "Sunday: The Glorious Mysteries",
            "Monday: The Joyful Mysteries",
            "Tuesday: The Sorrowful Mysteries",
            "Wednesday: The Glorious Mysteries",
            "Thursday: The Luminous Mysteries",
            "Friday: The Sorrowful Mysteries",
            "Saturday: The Joyful Mysteries"
    };
}
