package app.bible.view;

import java.util.ArrayList;

public final class ChapterUtils {
    /**
     * Appends the five arguments in order; a null argument becomes the text "null" in the result.
     */
    public static StringBuilder concatStrings(String str1, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str1).append(str2).append(str3).append(str4).append(str5);
    }

    // Appends a chapter pair to the list and returns the sum of the two counters.
    public static int addItemAndSum(int index, int chapterId, ArrayList itemList, int total, int positionOffset) {
        itemList.add(new IntPair(index, chapterId));
        return total + positionOffset;
    }
}
