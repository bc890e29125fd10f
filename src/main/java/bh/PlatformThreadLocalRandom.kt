/*
 * A kotlin.random.Random backed by the calling thread's ThreadLocalRandom. The suppressions allow
 * this class to extend Kotlin's internal AbstractPlatformRandom.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package bh

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

class PlatformThreadLocalRandom : AbstractPlatformRandom() {

    /**
     * This is a getter rather than a stored field, so each access uses the generator of the
     * current thread.
     */
    override val impl: Random get() = ThreadLocalRandom.current()
}
