/*
 * Publishes a copy of gateway.currentData to statusFlow; onProgress launches it after each update.
 */
package app.bridge

class ShowProgressJob(
    private val gateway: DownloadGateway
) {
    suspend operator fun invoke() {
        gateway.statusFlow.emit(gateway.currentData.copy())
    }
}
