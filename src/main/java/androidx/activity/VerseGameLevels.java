/*
 * Turns a fixed table of verse questions into quiz levels: each outer entry becomes one ListHolder
 * and each row becomes one QuizQuestion, built new on every call to levels.
 */
package androidx.activity;

import app.quiz.ListHolder;
import app.quiz.QuizQuestion;

import java.util.ArrayList;

/**
 * The Verse Game levels: each ListHolder holds the QuizQuestion items of one level, answered by
 * typing the missing word.
 */
public final class VerseGameLevels {
    /**
     * Indexed as LEVELS[level][question][field]; each row holds six strings: prompt, correct
     * answer, hint and three wrong choices, in that order.
     */
    private static final String[][][] LEVELS = {
        {
            {"The Lord is my ____; I shall not want. (Psalm 23:1)", "shepherd", "He looks after sheep", "king", "rock", "light"},
            {"In the beginning God created the heaven and the ____. (Genesis 1:1)", "earth", "Where we live", "sea", "stars", "light"},
            {"Jesus wept. Whose tomb was he at? (John 11)", "Lazarus", "Brother of Martha and Mary", "Peter", "John", "Elijah"},
        },
        {
            {"Thy word is a ____ unto my feet. (Psalm 119:105)", "lamp", "It gives light", "path", "rock", "sword"},
            {"Love is ____; love is kind. (1 Corinthians 13:4)", "patient", "It waits without complaint", "proud", "quick", "loud"},
            {"Give us this day our daily ____. (Matthew 6:11)", "bread", "Made from flour", "water", "work", "rest"},
        },
        {
            {"I am the way, the truth, and the ____. (John 14:6)", "life", "The opposite of death", "light", "door", "vine"},
            {"Be still, and know that I am ____. (Psalm 46:10)", "God", "The Creator", "king", "here", "near"},
            {"The wages of sin is ____. (Romans 6:23)", "death", "The end of life", "shame", "pain", "loss"},
        },
    };

    /**
     * Three levels of three questions give three ListHolders of three items each; LEVELS is never
     * changed, so repeated calls return equal new lists.
     */
    public static ArrayList<ListHolder> levels() {
        ArrayList<ListHolder> levels = new ArrayList<>();
        for (String[][] level : LEVELS) {
            ListHolder holder = new ListHolder();
            for (String[] q : level) {
                // Only indices 0 to 5 are read, so a row with fewer than six entries throws
                // ArrayIndexOutOfBoundsException.
                holder.items.add(new QuizQuestion(q[0], q[1], q[2], new String[]{q[3], q[4], q[5]}));
            }
            levels.add(holder);
        }
        return levels;
    }
}
