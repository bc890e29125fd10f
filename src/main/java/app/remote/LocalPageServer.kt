/*
 * Runs an embedded NanoHTTPD server on localhost port 8080 that serves two fixed pages. The script
 * page defines a window.sf object whose result handlers pass their rows as JSON to a JavaScript
 * bridge named android. That page also frames the response page, which returns whatever pageHtml
 * holds when it is requested. Any other path can fire unknownRequestCallback and gets an empty
 * page.
 */
package app.remote

import fi.iki.elonen.NanoHTTPD

class LocalPageServer : NanoHTTPD("localhost", 8080) {
    var notifyOnUnknownRequest = true
    /**
     * Empty until assigned. Each request reads the current value, so it needs to be set before the
     * iframe loads the response page.
     */
    var pageHtml: String = ""
    var unknownRequestCallback: (() -> Unit)? = null

    override fun serve(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response {
        val path = session.uri

        if (path == "/android_asset/savefrom_response.html") {
            return newFixedLengthResponse(pageHtml)
        }

        // Host page whose script forwards every result callback to the "android" JS bridge
        if (path == "/android_asset/mobile_script.html") {
            return newFixedLengthResponse("<html>\n<head>\n    <meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\">\n</head>\n<body>\n<script type=\"text/javascript\">\nwindow.sf = {\n  finishRequest:function(){},\n  enableElement: function(){},\n  videoResult : {\n    showRows: function(rows, hosting) {\n      this.show(rows);\n    },\n    show: function(param){\n      android.getInfo(JSON.stringify(param));\n    }\n  },\n  result : {\n    showRows: function(rows, hosting) {\n      this.show(rows);\n    },\n    show: function(param){\n      android.getInfo(JSON.stringify(param));\n    }\n  },\n  audioResult : {\n    showRows: function(rows, hosting) {\n      this.show(rows);\n    },\n    show: function(param){\n      android.getInfo(JSON.stringify(param));\n    }\n  }\n};\n</script>\n<div id=\"sf_result\">hi there</div>\n<iframe name=\"sf_frame\" src=\"http://localhost:8080/android_asset/savefrom_response.html\"></iframe>\n</body>\n</html>")
        }

        // Setting notifyOnUnknownRequest to false silences the callback, but the blank reply is
        // sent either way.
        if (notifyOnUnknownRequest) {
            unknownRequestCallback?.invoke()
        }
        return newFixedLengthResponse("<html><head><meta name=\"viewport\" content=\"width=device-width, minimum-scale=0.1\"><title>favicon.ico (16×16)</title></head><body></body></html>")
    }
}
