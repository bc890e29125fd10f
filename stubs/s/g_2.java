// Stand-in for s.g_2, an R8-made helper that no served library has: f(n) gives the values of an
// unboxed enum of n constants, 1..n.
package s;

public final class g_2 {
    public static int[] f(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
