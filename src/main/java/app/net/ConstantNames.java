/*
 * Turns integer codes into fixed name strings and joins three strings into one. It also holds one
 * shared EnqueueAction.Companion instance.
 */
package app.net;

import com.tonyodev.fetch2.EnqueueAction;

public final class ConstantNames {
    public static final EnqueueAction.Companion defaults = new EnqueueAction.Companion(null);

    public static String concat(int capacity, String first, String second, String third) {
        // The capacity only presizes the builder, so longer input still comes out whole: capacity
        // 4 with "ab", "cd" and "ef" gives "abcdef".
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String sectionName(int id) {
        switch (id) {
            case 1:
                return "HEADER";
            case 2:
                return "BODY";
            default:
                // This returns the four-letter text "null", not a null reference, so
                // sectionName(0) yields "null".
                return "null";
        }
    }

    public static String conflictPolicyName(int policy) {
        switch (policy) {
            case 1:
                return "REPLACE_EXISTING";
            case 2:
                return "INCREMENT_FILE_NAME";
            case 3:
                return "DO_NOT_ENQUEUE_IF_EXISTING";
            case 4:
                return "UPDATE_ACCORDINGLY";
            default:
                return "null";
        }
    }
}
