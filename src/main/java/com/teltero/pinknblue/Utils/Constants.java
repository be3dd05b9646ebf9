package com.teltero.pinknblue.Utils;

/**
 * Colour palettes of the resource cards, as "#RRGGBB" strings for Color.parseColor. Each card
 * type has a dark text colour and a light background tint of the same hue; the two arrays of a
 * type are parallel, so one index gives a matching pair. The ten colours of a palette repeat
 * along the array, because some adapters index by position and others by position % 10.
 */
public final class Constants {

    /** How many card positions the arrays cover before an adapter must wrap the index itself. */
    private static final int LENGTH = 30;

    /**
     * Index i of SCHOOL_TEXT_ARRAY pairs with index i of SCHOOL_BG_ARRAY. Change both lists
     * together and in the same order, or the text and background hues stop matching.
     */
    public static final String[] SCHOOL_TEXT_ARRAY = repeat(
            "#222677", "#205478", "#907312", "#32877D", "#8C5834",
            "#2F6861", "#376B48", "#565656", "#222747", "#164251");
    public static final String[] SCHOOL_BG_ARRAY = repeat(
            "#DEDEEB", "#DEE5EB", "#EEEADB", "#E0EDEC", "#EEE6E1",
            "#E0E8E7", "#E1E9E4", "#E6E6E6", "#DEDFE3", "#DCE3E5");

    public static final String[] HOSPITAL_TEXT_ARRAY = repeat(
            "#164251", "#222747", "#8C5834", "#222677", "#205478",
            "#907312", "#32877D", "#2F6861", "#376B48", "#565656");
    public static final String[] HOSPITAL_BG_ARRAY = repeat(
            "#DCE3E5", "#DEDFE3", "#EEE6E1", "#DEDEEB", "#DEE5EB",
            "#EEEADB", "#E0EDEC", "#E0E8E7", "#E1E9E4", "#E6E6E6");

    public static final String[] FORUM_TEXT_ARRAY = repeat(
            "#376B48", "#565656", "#222747", "#164251", "#222677",
            "#205478", "#907312", "#32877D", "#8C5834", "#2F6861");
    public static final String[] FORUM_BG_ARRAY = repeat(
            "#E1E9E4", "#E6E6E6", "#DEDFE3", "#DCE3E5", "#DEDEEB",
            "#DEE5EB", "#EEEADB", "#E0EDEC", "#EEE6E1", "#E0E8E7");

    public static final String[] BLOG_TEXT_ARRAY = repeat(
            "#205478", "#907312", "#32877D", "#8C5834", "#2F6861",
            "#376B48", "#222677", "#164251", "#565656", "#222747");
    public static final String[] BLOG_BG_ARRAY = repeat(
            "#DEE5EB", "#EEEADB", "#E0EDEC", "#EEE6E1", "#E0E8E7",
            "#E1E9E4", "#DEDEEB", "#DCE3E5", "#E6E6E6", "#DEDFE3");

    /** Blog cards of the web-view list: the blog palette shifted by five, so neighbours differ from the home list. */
    public static final String[] BLOG_TEXT_ARRAY_WEB = repeat(
            "#376B48", "#222677", "#164251", "#565656", "#222747",
            "#205478", "#907312", "#32877D", "#8C5834", "#2F6861");
    public static final String[] BLOG_BG_ARRAY_WEB = repeat(
            "#E1E9E4", "#DEDEEB", "#DCE3E5", "#E6E6E6", "#DEDFE3",
            "#DEE5EB", "#EEEADB", "#E0EDEC", "#EEE6E1", "#E0E8E7");

    /** Quiz winner cards: one strong colour per card, used for the outline and the voucher fill. */
    public static final String[] QUIZ_TEXT_ARRAY = repeat(
            "#FF2C7A", "#0174FF", "#42D0C2", "#F4544F", "#D17ADB",
            "#85C85D", "#907312", "#12C4B3", "#8C5834", "#222677");

    /**
     * Holds constants only and is never instantiated.
     */
    private Constants() {
    }

    /**
     * Every array has LENGTH entries whatever the palette size.
     */
    private static String[] repeat(String... palette) {
        // An index of LENGTH (30) or more is out of bounds. Past position 29 the caller must wrap
        // the index itself.
        String[] colours = new String[LENGTH];
        for (int i = 0; i < LENGTH; i++) {
            // The palette repeats along the array: with ten colours, index 13 gets palette[3], the
            // same colour as 13 % 10.
            colours[i] = palette[i % palette.length];
        }
        return colours;
    }
}
