/*
 * Buffers writes to a file whose position belongs to a RandomAccessFile, because the buffered
 * stream writes through that file's own descriptor; seek therefore moves where the next flushed
 * bytes land.
 */
package com.downloader.internal.stream

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Wrap the [RandomAccessFile] for buffered I/O operation.
 */
class FileDownloadRandomAccessFile @Throws(IOException::class) private constructor(file: File) : FileDownloadOutputStream {
    /**
     * Mode "rw" creates the file if it is absent and keeps any existing bytes.
     */
    private val randomAccessFile: RandomAccessFile = RandomAccessFile(file, "rw")
    private val fileDescriptor: FileDescriptor
    private val bufferedOutput: BufferedOutputStream

    @Throws(IOException::class)
    override fun flushAndSync() {
        // The flush comes first because sync only forces data the OS already holds.
        bufferedOutput.flush()
        fileDescriptor.sync()
    }

    @Throws(IOException::class)
    override fun seek(offset: Long) {
        randomAccessFile.seek(offset)
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray?, off: Int, len: Int) {
        bufferedOutput.write(b, off, len)
    }

    @Throws(IOException::class)
    override fun close() {
        // Closing the buffer first writes out pending bytes before the file itself closes.
        bufferedOutput.close()
        randomAccessFile.close()
    }

    init {
        fileDescriptor = randomAccessFile.fd
        bufferedOutput = BufferedOutputStream(FileOutputStream(randomAccessFile.fd))
    }

    companion object {
        @Throws(IOException::class)
        fun create(file: File): FileDownloadOutputStream {
            return FileDownloadRandomAccessFile(file)
        }
    }
}
