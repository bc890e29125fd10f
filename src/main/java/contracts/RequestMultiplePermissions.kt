/*
 * Requests several runtime permissions and reports a map from name to granted. The companion
 * builds the request Intent carrying the names. getSynchronousResult skips the launch when nothing
 * is asked or everything is already granted. parseResult reads the names and grant codes back.
 */
package contracts

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createRequestPermissionsIntent(input)
    }

    override fun getSynchronousResult(context: Context, input: Array<String>): ActivityResultContract.SynchronousResult<Map<String, Boolean>>? {
        return if (input.isEmpty()) {
            // An empty request is answered at once with an empty map, so no Intent is launched.
            ActivityResultContract.SynchronousResult(emptyMap())
        } else {
            // A status of 0 is PackageManager.PERMISSION_GRANTED. If any name is not yet granted,
            // null is returned so the request Intent is launched. For example, CAMERA granted with
            // RECORD_AUDIO denied gives null.
            val allGranted = input.all { ContextCompat.checkSelfPermission(context, it) == 0 }
            if (allGranted) {
                ActivityResultContract.SynchronousResult(input.associateWith { true })
            } else {
                null
            }
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // -1 is RESULT_OK
        if (resultCode != -1 || intent == null) {
            return emptyMap()
        }
        val stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (intArrayExtra == null || stringArrayExtra == null) {
            return emptyMap()
        }
        // Code 0 becomes true and any other code false. zip stops at the shorter array, and toMap
        // keeps the last entry for a repeated name. For example, names [CAMERA, RECORD_AUDIO] with
        // codes [0, -1] give {CAMERA=true, RECORD_AUDIO=false}.
        val zipped = intArrayExtra.map { (it == 0) }
        return stringArrayExtra.filterNotNull().zip(zipped).toMap()
    }

    companion object {
        @JvmStatic
        fun createRequestPermissionsIntent(input: Array<String>): Intent {
            val putExtra = Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
            return putExtra
        }
    }
}
