/*
 * Asks for a single runtime permission by wrapping it in the multi-permission request Intent and
 * reduces the answer to one Boolean. A permission already granted is answered true without
 * launching.
 */
package contracts

import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import android.content.Intent
import androidx.core.content.ContextCompat

class RequestPermission : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent {
        val s = input
        return RequestMultiplePermissions.createRequestPermissionsIntent(arrayOf(s))
    }

    override fun getSynchronousResult(context: Context, input: String): ActivityResultContract.SynchronousResult<Boolean>? {
        val s = input
        // A result of 0 means granted, so true is returned early. Otherwise null lets the request
        // be launched.
        return if (ContextCompat.checkSelfPermission(context, s) == 0) {
            ActivityResultContract.SynchronousResult(java.lang.Boolean.TRUE)
        } else {
            null
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        val intArrayExtra = intent?.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // The result is true only when the result code is OK (-1), grant codes are present and at
        // least one equals 0. A cancelled request, a missing Intent or codes [-1] all give false.
        return (resultCode == -1 && intArrayExtra != null && intArrayExtra.any { it == 0 })
    }
}
