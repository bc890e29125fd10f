package bi

import java.io.IOException
import okhttp3.internal.connection.RouteException
import xh.c0_2
import xh.u_2

object a_2 : u_2 {

    @Throws(IOException::class)
    override fun a(chain: u_2.a_2): c0_2 {
        val realChain = chain as ci.g_2
        val call = realChain.b
        // Checks run under the call's lock, the same lock used when the flags are set below.
        synchronized(call) {
            check(call.l) { "released" }
            check(!call.k)
            check(!call.j)
        }
        val finder = call.f!!
        val client = call.p
        val codec = try {
            finder.a(
                realChain.g,
                realChain.h,
                realChain.i,
                client.A,
                client.f,
                realChain.f.c != "GET"
            ).k(client, realChain)
        } catch (e: RouteException) {
            // Route failures are recorded with the finder before rethrowing; plain IOExceptions
            // are wrapped as RouteException.
            finder.c(e.a)
            throw e
        } catch (e: IOException) {
            finder.c(e)
            throw RouteException(e)
        }
        val exchange = c_2(call, call.b, finder, codec)
        call.i = exchange
        call.n = exchange
        synchronized(call) {
            call.j = true
            call.k = true
        }
        // A cancel seen after the exchange is set aborts with IOException.
        if (call.m) {
            throw IOException("Canceled")
        }
        return ci.g_2.b(realChain, 0, exchange, null, 0, 0, 0, 61).c(realChain.f)
    }
}
