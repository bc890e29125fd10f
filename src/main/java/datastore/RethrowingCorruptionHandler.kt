package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

public class RethrowingCorruptionHandler<T> : CorruptionHandler<T> {
    public override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
