package app.readings.ui;

import app.text.TitleFormatter;

/**
 * Plain data row; every field may be null. Only the full constructor substitutes a value for a
 * null day.
 */
public final class Reading {

    public int id;
    public String day;
    public String lectionaryNumber;
    public String season;
    public String mysteries;
    public String firstReading;
    public String responsorialPsalm;
    public String secondReading;
    public String alleluia;
    public String gospel;

    public String reflections;
    public String prayerDay;

    //  Method to get title for any view type
    public String getTitle() {
        // A null day becomes "Unknown Day". Season adds " - " only when present, giving "day -
        // season".
        String titleDay = (day != null) ? day : "Unknown Day";
        String titleSeason = (season != null) ? " - " + season : "";

        return TitleFormatter.combine(titleDay, titleSeason);
    }

    //  Method to get content preview for any view type
    public String getSummary() {
        // Prioritize Gospel if it exists and is not empty
        if (gospel != null && !gospel.isEmpty()) {
            return "Gospel: " + truncate(gospel);
        }
        // Else, use First Reading if it exists and is not empty
        else if (firstReading != null && !firstReading.isEmpty()) {
            return "First Reading: " + truncate(firstReading);
        }
        // Absolute fallback if both are missing or empty
        else {
            return "Daily Reading";
        }
    }

    public Reading() {

    }

    // Helper method to truncate long text for better readability in UI lists
    public static String truncate(String text) {
        // Keeps the first 100 characters and adds "...", so a 250-character text becomes 103
        // characters. The text must be non-null, which getSummary checks before calling.
        if (text.length() <= 100) {
            return text;
        }
        return text.substring(0, 100) + "...";
    }

    public Reading(int _id, String _Day, String _LectionaryNumber, String _Season, String _firstReading,
                   String _responsorialPsalm, String _secondReading, String _Alleluia, String _Gospel, String _Reflections, String _mysteries) {
        id = _id;
        day = (_Day == null) ? "Unknown" : _Day; // Default to "Unknown" if null
        lectionaryNumber = _LectionaryNumber;
        season = _Season;
        firstReading = _firstReading;
        responsorialPsalm = _responsorialPsalm;
        secondReading = _secondReading;
        alleluia = _Alleluia;
        gospel = _Gospel;
        reflections = _Reflections;
        mysteries = _mysteries;
    }

}
