// Stands in for the order-status API (GET <base url>/order?invoiceId=&email=&provider=bluesnap), which is not
// reachable here. Added to OrderApi's client (app/di/BindingLookupDefinition). Every order is unpaid: it answers
// {"status":false,...,"error":"Order is not paid"}. Only a test's own call to setPaid makes one invoice's order
// active ("A"); nothing in the app, the start or a setting calls it.
package subscriptionapi

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

object LocalOrderApi : Interceptor {
    private val paid = mutableSetOf<String>()

    /** For tests only: the order of this invoice id is paid from now on. */
    @Synchronized fun setPaid(invoiceId: String) { paid += invoiceId }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.encodedPath != "/order") return chain.proceed(request)
        val invoiceId = request.url.queryParameter("invoiceId").orEmpty()
        val body = if (synchronized(this) { invoiceId in paid }) """{"status":true,"result":{"subscription":{"status":"A"}}}"""
        else """{"status":false,"result":{"subscription":{}},"error":"Order is not paid"}"""
        println("order-api: invoice '$invoiceId' -> ${if ("\"A\"" in body) "active" else "not paid"}")
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }
}
