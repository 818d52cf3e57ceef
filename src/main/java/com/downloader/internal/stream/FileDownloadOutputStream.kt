package com.downloader.internal.stream

import java.io.IOException

/**
 * Enables seek based buffered write operations to a file.
 */
interface FileDownloadOutputStream {
    /**
     * call [BufferedOutputStream.flush] and [FileDescriptor.sync].
     */
    @Throws(IOException::class)
    fun flushAndSync()

    /**
     * seek to [offset]
     */
    @Throws(IOException::class, IllegalAccessException::class)
    fun seek(offset: Long)

    /**
     * Calls [BufferedOutputStream.write] Write [len] bytes starting at [off] in the
     * buffer [b] to this buffered output stream.
     */
    @Throws(IOException::class)
    fun write(b: ByteArray?, off: Int, len: Int)

    /**
     * Closes this output stream and releases any system resources associated with the stream.
     */
    @Throws(IOException::class)
    fun close()
}
