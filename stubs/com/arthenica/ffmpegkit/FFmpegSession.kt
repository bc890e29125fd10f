// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.FFmpegSession: the arguments run, their return
// code and the output ffmpeg printed.
package com.arthenica.ffmpegkit

class FFmpegSession(val arguments: Array<String>) {
    var returnCode: ReturnCode? = null
    var output: String = ""
}
