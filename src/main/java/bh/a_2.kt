package bh

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class a_2 : ah.a_2() {

    /**
     * Returns the calling thread's own generator, so no instance is shared across threads.
     */
    override fun c(): Random = ThreadLocalRandom.current()
}
