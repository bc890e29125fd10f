// Stand-in for l2.b_2, an obfuscated helper that no served library has: turns one stack frame into text.
package l2;

public interface b_2 {
    String a(StackTraceElement element);
}
