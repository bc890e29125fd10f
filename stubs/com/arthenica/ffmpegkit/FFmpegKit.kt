// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.FFmpegKit (ffmpeg-kit is not served): the same
// command line is split as FFmpegKit splits it (spaces, with '...' and "..." quoting) and handed on
// to the system's ffmpeg; the session carries ffmpeg's real return code and output.
package com.arthenica.ffmpegkit

object FFmpegKit {

    @JvmStatic
    fun execute(command: String): FFmpegSession = executeWithArguments(parseArguments(command))

    @JvmStatic
    fun executeWithArguments(arguments: Array<String>): FFmpegSession {
        val session = FFmpegSession(arguments)
        try {
            val process = ProcessBuilder(listOf("ffmpeg", "-hide_banner", "-nostdin") + arguments)
                .redirectErrorStream(true)
                .start()
            session.output = process.inputStream.bufferedReader().readText()
            session.returnCode = ReturnCode(process.waitFor())
        } catch (e: Exception) {
            session.output = e.toString()
            session.returnCode = ReturnCode(1)
        }
        return session
    }

    @JvmStatic
    fun parseArguments(command: String): Array<String> {
        val arguments = mutableListOf<String>()
        val current = StringBuilder()
        var quote: Char? = null
        var inArgument = false
        for (c in command) {
            when {
                quote != null && c == quote -> quote = null
                quote != null -> current.append(c)
                c == '\'' || c == '"' -> { quote = c; inArgument = true }
                c == ' ' -> {
                    if (inArgument) arguments += current.toString()
                    current.setLength(0)
                    inArgument = false
                }
                else -> { current.append(c); inArgument = true }
            }
        }
        if (inArgument) arguments += current.toString()
        return arguments.toTypedArray()
    }
}
