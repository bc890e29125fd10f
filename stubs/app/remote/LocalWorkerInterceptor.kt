// Stands in for the servers the browser tab asks (not reachable here): https://worker.service.example/ (savefrom.php),
// the signature check on https://api.service.example/status and YouTube's youtubei/v1/player. Added to the app's
// OkHttpClient on this machine (setting: system property worker.local); it answers from what it is given, nothing canned:
// - savefrom.php: the media links found in the posted page body or in the URL, as the page script the app's
//   mobile_script.html frame expects (parent.sf.videoResult.show(...));
// - status: checks sig against the token the app computes (md5 of "<expires>/status <key>", key = worker.signature.key);
//   its nSigCode is the stand-in's own JavaScript function for n: reverse it, shift each hex digit by a number of the key;
// - player: one format per file of the folder worker.youtube.dir, under /files/<name>?id=<videoId>&n=<n>: a video with
//   sound (ffprobe) is a progressive format, one without an adaptive video format, a sound file an adaptive audio one;
//   n, a hash of the video id and the folder's files, is the same for all formats of an answer, as the player gives it;
// - files: served only when n is what that function makes of the answer's n (the same transform here), else 403.
package app.remote

import android.util.Base64
import java.io.File
import java.net.URI
import java.security.MessageDigest
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject

class LocalWorkerInterceptor : Interceptor {
    // read on each request, so that the start's `setting` step changes them
    private val signatureKey get() = System.getProperty("worker.signature.key", "")
    private val youtubeDir get() = System.getProperty("worker.youtube.dir", "")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        return when {
            url.host == "worker.service.example" && url.encodedPath.endsWith("savefrom.php") ->
                answer(request, 200, "text/html", savefrom(request).toByteArray())
            url.host == "worker.service.example" && url.encodedPath.startsWith("/files/") -> {
                val file = File(youtubeDir, url.pathSegments.last())
                if (!file.isFile) answer(request, 404, "text/plain", ByteArray(0))
                else if (url.queryParameter("n") != transform(nParam(url.queryParameter("id").orEmpty()))) {
                    println("worker: 403 ${url.encodedPath} n=${url.queryParameter("n")}: not what the given function makes")
                    answer(request, 403, "text/plain", ByteArray(0))
                }
                else answer(request, 200, "application/octet-stream", file.readBytes())
            }
            url.host == "api.service.example" && url.encodedPath == "/status" -> {
                val expires = url.queryParameter("expires").orEmpty()
                if (url.queryParameter("sig") == token(expires)) answer(request, 200, JSON, signature().toByteArray())
                else answer(request, 403, JSON, "{}".toByteArray())
            }
            url.encodedPath == "/youtubei/v1/player" -> answer(request, 200, JSON, player(request).toByteArray())
            else -> chain.proceed(request)
        }
    }

    private fun savefrom(request: Request): String {
        val form = request.body as? FormBody
        val fields = (0 until (form?.size ?: 0)).associate { form!!.name(it) to form.value(it) }
        val pageUrl = fields["sf_url"].orEmpty()
        val page = fields["pagebody"].orEmpty()
        val links = (MEDIA.findAll(page) + MEDIA.findAll(pageUrl)).map { it.value }
            .mapNotNull { runCatching { URI(pageUrl).resolve(it).toString() }.getOrNull() }
            .distinct().toList()
        val urls = JSONArray(links.map { link ->
            val extension = link.substringBefore('?').substringAfterLast('.')
            JSONObject().put("url", link).put("name", extension.uppercase())
                .put("subname", QUALITY.find(link.substringAfterLast('/'))?.value.orEmpty())
        })
        val meta = JSONObject().put("title", TITLE.find(page)?.groupValues?.get(1).orEmpty()).put("source", pageUrl)
        val result = JSONObject().put("url", urls).put("meta", meta)
        runCatching { URI(pageUrl).host }.getOrNull()?.let { result.put("hosting", it.removePrefix("www.").removePrefix("m.")) }
        return "<html><body><script>parent.sf.videoResult.show($result);</script></body></html>"
    }

    private fun token(expires: String): String = Base64.encodeToString(
        MessageDigest.getInstance("MD5").digest("$expires/status $signatureKey".toByteArray()),
        Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE
    )

    private fun signature() = JSONObject().put("result", JSONObject()
        .put("currentSignature", JSONObject().put("actionList", JSONArray()).put("nSigCode", nSigCode()).put("sts", "0"))
        .put("currentClientProps", JSONObject().put("key", "local").put("clientName", "ANDROID").put("clientVersion", "0"))
    ).toString()

    private fun files() = File(youtubeDir).listFiles().orEmpty().filter { it.isFile }.sortedBy { it.name }

    private fun player(request: Request): String {
        val body = okio.Buffer().also { request.body?.writeTo(it) }.readUtf8()
        val id = runCatching { JSONObject(body).getString("videoId") }.getOrDefault("")
        val n = nParam(id)
        // sound files and videos without sound (ffprobe) are adaptive streams, as the player endpoint gives them; the
        // others (videos with sound, files ffprobe finds no video in) progressive formats
        val (sounds, videos) = files().partition { it.extension in listOf("m4a", "mp3") }
        val (adaptive, progressive) = videos.partition { videoOnly(it) }
        fun formats(list: List<File>, kind: String) = list.map { file ->
            JSONObject().put("url", "https://worker.service.example/files/${file.name}?id=$id&n=$n")
                .put("mimeType", kind + (if (file.extension == "m4a") "mp4" else file.extension))
                .apply { QUALITY.find(file.name)?.let { put("qualityLabel", it.value) } }
        }
        return JSONObject().put("videoDetails", JSONObject().put("title", File(youtubeDir).name))
            .put("streamingData", JSONObject().put("formats", JSONArray(formats(progressive, "video/")))
                .put("adaptiveFormats", JSONArray(formats(adaptive, "video/") + formats(sounds, "audio/")))).toString()
    }

    private fun videoOnly(file: File) = runCatching {
        ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", file.path)
            .start().inputStream.bufferedReader().readLines().map { it.trim() }.let { "video" in it && "audio" !in it }
    }.getOrDefault(false)

    /** The n of an answer: a hash of the video id and the names and sizes of the folder's files. */
    fun nParam(id: String): String = MessageDigest.getInstance("SHA-256")
        .digest((id + files().joinToString("") { " ${it.name}:${it.length()}" }).toByteArray())
        .take(8).joinToString("") { "%02x".format(it) }

    private val shift get() = signatureKey.sumOf { it.code } % 15 + 1

    /** The function the status answer gives for n: reverse it, shift each hex digit; [transform] does the same here. */
    private fun nSigCode() = "function(n){var d=\"$HEX\",s=$shift;return n.split(\"\").reverse()" +
        ".map(function(c){return d.charAt((d.indexOf(c)+s)%16);}).join(\"\");}"

    fun transform(n: String) = n.reversed().map { HEX[(HEX.indexOf(it) + shift) % 16] }.joinToString("")

    private fun answer(request: Request, code: Int, type: String, body: ByteArray) = Response.Builder()
        .request(request).protocol(Protocol.HTTP_1_1).code(code).message(if (code == 200) "OK" else "Error")
        .body(body.toResponseBody(type.toMediaType())).build()

    private companion object {
        const val JSON = "application/json"
        const val HEX = "0123456789abcdef"
        val MEDIA = Regex("""(https?://|/)?[^\s"'<>()=]+\.(mp4|webm|mp3|m4a|jpg|jpeg|png|gif)(\?[^\s"'<>]*)?""", RegexOption.IGNORE_CASE)
        val QUALITY = Regex("""\d{3,4}p""")
        val TITLE = Regex("""<title>(.*?)</title>""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    }
}
