package billion.photoeditor.version2.photoframe.photocollage.dpmaker.piceditor.Navratri.text;

/**
 * Colours offered for the text and its shadow, as strings that Color.parseColor reads.
 */
public class ShadowColors {
    /**
     * The colour grid in tab indexes this array by position, so order and length matter.
     */
    public static String[] colors = {"#000000", "#ffffff", "#ff0000", "#ff9800", "#ffeb3b",
            "#4caf50", "#00bcd4", "#2196f3", "#3f51b5", "#9c27b0", "#e91e63", "#795548", "#9e9e9e"};
}
