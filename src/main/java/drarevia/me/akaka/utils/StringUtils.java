package drarevia.me.akaka.utils;

public class StringUtils {

    /**
     * True for null or "" (unlike Api.isNullOrEmpty, the text "null" is not empty here).
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
