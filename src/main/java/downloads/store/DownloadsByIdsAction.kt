/*
 * Function object that asks the store's repository for downloads matching the ids captured at
 * construction.
 */
package downloads.store

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.fetch.FetchImpl as DownloadsStore

class DownloadsByIdsAction(private val manager: DownloadsStore, private val ids: List<Int>) :
    () -> List<Download> {
    override fun invoke(): List<Download> {
        return manager.repository.getDownloadsByIds(ids)
    }
}
