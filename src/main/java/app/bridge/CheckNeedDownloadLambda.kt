/*
 * Picks the next download to start. It emits the first PENDING entity only when no entity is
 * RUNNING, PREPARING or CONVERTING. Otherwise it emits null, once per collection.
 */
package app.bridge

import app.bridge.DownloadsManager.DownloadStatus
import download.db.DownloadEntity
import kotlinx.coroutines.flow.flow

internal fun checkNeedDownloadLambda(items: List<DownloadEntity>) = flow {
                val currentWorking = items.firstOrNull {
                    it.status == DownloadStatus.RUNNING || it.status == DownloadStatus.PREPARING
                }
                val firstNext = items.firstOrNull {
                    it.status == DownloadStatus.PENDING
                }

                val isConverting = items.any {
                    it.status == DownloadStatus.CONVERTING
                }

                // For example, [PENDING a, PENDING b] emits a, and adding any RUNNING or
                // CONVERTING entry makes it emit null.
                emit(
                    if (currentWorking == null && !isConverting) firstNext else null
                )
            }
