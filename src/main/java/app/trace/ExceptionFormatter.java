/*
 * Installs a stack-frame formatter into l2.a_2.e when the class loads. format passes a throwable
 * to l2.a_2.d together with settings stored in l2.a_2.
 */
package app.trace;

import l2.b_2;

public class ExceptionFormatter {
    public static final int DEFAULT_LEVEL = 0;

    static {
        // Formats each element as Class.method(File:line), falling back to "Native Method" or "Unknown Source"
        l2.a_2.e = new b_2() {
            @Override
            public String a(StackTraceElement stackTraceElement) {
                StringBuilder sb = new StringBuilder();
                sb.append(stackTraceElement.getClassName());
                sb.append(".");
                sb.append(stackTraceElement.getMethodName());
                if (stackTraceElement.isNativeMethod()) {
                    sb.append("(Native Method)");
                } else if (stackTraceElement.getFileName() == null || stackTraceElement.getFileName().length() <= 0) {
                    sb.append("(Unknown Source)");
                } else {
                    sb.append("(");
                    sb.append(stackTraceElement.getFileName());
                    if (stackTraceElement.getLineNumber() >= 0) {
                        sb.append(":");
                        sb.append(stackTraceElement.getLineNumber());
                    }
                    sb.append(")");
                }
                return sb.toString();
            }
        };
    }

    /**
     * Calling this static method initializes the class first, so the formatter in the static block
     * is assigned before l2.a_2.d runs.
     */
    public static String format(Throwable th) {
        return l2.a_2.d(th, false, l2.a_2.a, l2.a_2.b, l2.a_2.c, DEFAULT_LEVEL, false);
    }
}
