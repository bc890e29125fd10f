/*
 * OkHttp interceptor that opens the connection for a call. Under the call's lock it checks that
 * the call can still take an exchange and has no open bodies. It then finds a healthy connection
 * and its codec, wraps them in an Exchange stored on the call, and marks both bodies open. Finally
 * it passes the request on through a chain that carries that exchange. The suppressions allow use
 * of OkHttp internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package bi

import java.io.IOException
import okhttp3.internal.connection.RouteException
import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.internal.connection.Exchange
import okhttp3.internal.http.RealInterceptorChain

object ConnectInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val call = realChain.call
        synchronized(call) {
            // The check fails with "released" once the call expects no more exchanges.
            check(call.expectMoreExchanges) { "released" }
            check(!call.responseBodyOpen)
            check(!call.requestBodyOpen)
        }
        val finder = call.exchangeFinder!!
        val client = call.client
        // Route failures are recorded with their last connect exception and rethrown. Other I/O
        // errors are recorded and rethrown wrapped in a RouteException.
        val codec = try {
            finder.findHealthyConnection(
                realChain.connectTimeoutMillis,
                realChain.readTimeoutMillis,
                realChain.writeTimeoutMillis,
                client.pingIntervalMillis,
                client.retryOnConnectionFailure,
                realChain.request.method != "GET"
            ).newCodec(client, realChain)
        } catch (e: RouteException) {
            finder.trackFailure(e.lastConnectException)
            throw e
        } catch (e: IOException) {
            finder.trackFailure(e)
            throw RouteException(e)
        }
        val exchange = Exchange(call, call.eventListener, finder, codec)
        call.interceptorScopedExchange = exchange
        call.exchange = exchange
        synchronized(call) {
            // Both flags are set under the lock. Because the checks above require both flags to be
            // false, running this interceptor again on the same call fails while these bodies are
            // open.
            call.requestBodyOpen = true
            call.responseBodyOpen = true
        }
        // A cancel that arrived while the connection was being found is caught here, before the
        // request is sent.
        if (call.isCanceled()) {
            throw IOException("Canceled")
        }
        // The copied chain carries the exchange, so later interceptors use this connection and
        // codec.
        return realChain.copy(exchange = exchange).proceed(realChain.request)
    }
}
