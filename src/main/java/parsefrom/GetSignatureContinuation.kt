/*
 * Fetches the signature data from the status service using a short-lived token.
 */
package parsefrom

import android.util.Base64
import com.example.savefromNew.browser.browser.uscases.GetInfoFromYoutubeUseCase
import java.security.MessageDigest

internal suspend fun GetInfoFromYoutubeUseCase.getSignature(signatureKey: String): GetInfoFromYoutubeUseCase.Signature {
        // Expiry is five minutes ahead in epoch seconds; the same string is hashed and sent as
        // expires.
        val timeout = ((System.currentTimeMillis() / 1000) + 5 * 60).toString()
        val preToken = "$timeout/status $signatureKey"
        // MD5 of expiry, path and key, encoded as unpadded URL-safe Base64 on one line.
        val token = MessageDigest.getInstance("MD5")
            .digest(preToken.toByteArray())
            .let { tokenBytes -> Base64.encodeToString(tokenBytes, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE) }
        return api.fetchSignature(
            url = "https://api.service.example/status",
            sig = token,
            expires = timeout,
        )
    }
