// Stand-in for the gateway platform's class.
package kd.bos.dataentity.resource;

public class ResManager {
    /** The text as given: the default language. */
    public static String loadKDString(String text, String key, String project, Object... args) {
        return text;
    }
}
