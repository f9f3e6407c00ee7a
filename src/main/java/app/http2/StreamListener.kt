/*
 * Declares callbacks for events on an HTTP/2 stream, each keyed by stream id, and a shared
 * do-nothing implementation to pass when no caller needs to react. The header and data callbacks
 * return a Boolean that the listener decides.
 */
package app.http2

import okhttp3.internal.http2.ErrorCode
import okio.BufferedSource

interface StreamListener {
    fun onRequestHeaders(streamId: Int, requestHeaders: MutableList<*>): Boolean

    fun onResponseHeaders(streamId: Int, responseHeaders: MutableList<*>, inFinished: Boolean): Boolean

    fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean

    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        class NoopStreamListener : StreamListener {
            override fun onRequestHeaders(streamId: Int, requestHeaders: MutableList<*>): Boolean {
                return true
            }

            override fun onResponseHeaders(streamId: Int, responseHeaders: MutableList<*>, inFinished: Boolean): Boolean {
                return true
            }

            override fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean {
                // Skips exactly length bytes, so the ignored payload is still consumed from the
                // source rather than left unread.
                source.skip(length.toLong())
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {
            }
        }

        // Single shared instance, exposed as a plain static field to Java; NoopStreamListener
        // keeps no state, so one object can serve every caller.
        @JvmField
        val NONE: StreamListener = NoopStreamListener()
    }
}
