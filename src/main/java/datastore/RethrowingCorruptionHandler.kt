/*
 * Makes DataStore corruption fatal by rethrowing the CorruptionException instead of returning
 * replacement data. The suppressions let this file use members Kotlin marks invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

public class RethrowingCorruptionHandler<T> : CorruptionHandler<T> {
    public override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
