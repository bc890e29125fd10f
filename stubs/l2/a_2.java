// Stand-in for l2.a_2, an obfuscated helper that no served library has: writes a throwable and its
// frames as text, each frame through the formatter e (StackTraceElement.toString() while none is set).
package l2;

public final class a_2 {
    public static Object a, b, c;
    public static b_2 e;

    public static String d(Throwable th, boolean z, Object a, Object b, Object c, int level, boolean z2) {
        StringBuilder sb = new StringBuilder(String.valueOf(th));
        for (StackTraceElement element : th.getStackTrace()) {
            sb.append("\n\tat ").append(e != null ? e.a(element) : element.toString());
        }
        return sb.toString();
    }
}
