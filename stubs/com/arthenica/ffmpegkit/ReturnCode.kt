// Stand-in for FFmpegKit's com.arthenica.ffmpegkit.ReturnCode.
package com.arthenica.ffmpegkit

class ReturnCode(val value: Int) {
    val isValueSuccess: Boolean get() = value == SUCCESS

    companion object {
        const val SUCCESS = 0
        const val CANCEL = 255

        @JvmStatic
        fun isSuccess(returnCode: ReturnCode?): Boolean = returnCode?.value == SUCCESS
    }
}
