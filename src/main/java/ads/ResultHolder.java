/*
 * Hands a result across threads: onResult casts its argument, stores it in slot 0 of the shared
 * array, and then counts down the latch.
 */
package ads;

import java.util.concurrent.CountDownLatch;

public class ResultHolder implements ResultCallback {
    public final AdResult[] result;
    public final CountDownLatch latch;
    public ResultHolder(Owner owner, AdResult[] res, CountDownLatch l) {
        result = res;
        latch = l;
    }
    @Override
    public void onResult(Object arg) {
        AdResult r = (AdResult)arg;
        result[0] = r;
        latch.countDown();
    }
}
