/*
 * Static helpers in one object, reachable from Java through @JvmStatic and @JvmField. The byte
 * writers and sample reader work with little-endian layouts in memory, and the DESede pair builds
 * key and IV the same way and turns any failure into null. The gzip pair lets IOException escape
 * but closes its streams on every path. The thread-context pair is used in order: what
 * updateThreadContext returns is what restoreThreadContext takes back. The drain helpers let only
 * the first caller to bump a shared counter deliver a terminal event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.huawei.secure.android.common.ssl.SecureX509TrustManager

import io.reactivex.plugins.RxJavaPlugins

import kotlinx.coroutines.internal.Symbol

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CodecUtils {

    @Volatile
    @JvmField
    var trustManager: SecureX509TrustManager? = null

    /**
     * write(Int) keeps only the low 8 bits, so 'A' (65) becomes 0x41 and a char above 255 loses
     * its high byte.
     */
    @JvmStatic
    fun writeChars(stream: ByteArrayOutputStream, value: CharArray) {
        value.forEach { stream.write(it.code) }
    }

    // Writes the value as four little-endian bytes.
    @JvmStatic
    fun writeInt(stream: ByteArrayOutputStream, value: Int) {
        // Shifting left then unsigned right by 24 isolates one byte: 0x12345678 is written as 78
        // 56 34 12.
        stream.write(
            byteArrayOf(
                ((value shl 24) ushr 24).toByte(),
                ((value shl 16) ushr 24).toByte(),
                ((value shl 8) ushr 24).toByte(),
                (value ushr 24).toByte()
            )
        )
    }

    // Writes the low two bytes of the value in little-endian order.
    @JvmStatic
    fun writeShort(stream: ByteArrayOutputStream, value: Int) {
        // Bits above the low 16 are dropped: 0x12345 is written as 45 23.
        stream.write(
            byteArrayOf(
                ((value shl 24) ushr 24).toByte(),
                ((value shl 16) ushr 24).toByte()
            )
        )
    }

    /**
     * Any exception, from a key length the provider rejects to bad padding after a wrong key,
     * returns null, so callers cannot tell failures apart.
     */
    @JvmStatic
    fun decryptDesede(key: String, value: ByteArray, iv: String): ByteArray? {
        return try {
            // Key and IV bytes come from the platform default charset, so both sides must share
            // that charset to agree on them.
            val secretKeySpec = SecretKeySpec(key.toByteArray(Charset.defaultCharset()), "DESede")
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE, secretKeySpec,
                IvParameterSpec(cipher.ivBytes(iv))
            )
            cipher.doFinal(value)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun gzipCompress(byteArray: ByteArray): ByteArray {
        // Nullable so the finally block can close whichever streams were opened before a failure.
        var input: ByteArrayInputStream? = null
        var output: ByteArrayOutputStream? = null
        var gzip: GZIPOutputStream? = null
        try {
            input = ByteArrayInputStream(byteArray)
            output = ByteArrayOutputStream()
            gzip = GZIPOutputStream(output)
            val buffer = ByteArray(4096)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                gzip.write(buffer, 0, read)
            }
            gzip.flush()
            // finish() writes the gzip trailer; reading output before it would give an incomplete
            // stream.
            gzip.finish()
            return output.toByteArray()
        } finally {
            // Each close has its own try so one failing close does not skip the rest.
            try {
                input?.close()
            } catch (e: Exception) {
            }
            try {
                output?.close()
            } catch (e: Exception) {
            }
            try {
                gzip?.close()
            } catch (e: Exception) {
            }
        }
    }

    @JvmStatic
    fun encryptDesede(key: String, value: ByteArray, iv: String): ByteArray? {
        return try {
            val secretKeySpec = SecretKeySpec(key.toByteArray(Charset.defaultCharset()), "DESede")
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE, secretKeySpec,
                IvParameterSpec(cipher.ivBytes(iv))
            )
            cipher.doFinal(value)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A header that is not gzip makes the GZIPInputStream constructor throw, and that IOException
     * reaches the caller.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun gzipDecompress(value: ByteArray): ByteArray {
        var output: ByteArrayOutputStream? = null
        var gzip: GZIPInputStream? = null
        var input: ByteArrayInputStream? = null
        try {
            input = ByteArrayInputStream(value)
            gzip = GZIPInputStream(input)
            val buffer = ByteArray(4096)
            output = ByteArrayOutputStream()
            while (true) {
                // read may return fewer than 4096 bytes, so only the count read is copied.
                val read = gzip.read(buffer, 0, 4096)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            output.flush()
            return output.toByteArray()
        } finally {
            try {
                output?.close()
            } catch (e: Exception) {
            }
            try {
                gzip?.close()
            } catch (e: Exception) {
            }
            try {
                input?.close()
            } catch (e: Exception) {
            }
        }
    }

    // Reads 2048 little-endian 16-bit samples.
    @JvmStatic
    fun bytesToShorts(byteArray: ByteArray): ShortArray {
        // Needs at least 4096 bytes once past this check, and bytes after the first 4096 are
        // ignored. Example: 0xFF, 0x80 gives 0x80FF, stored as -32513.
        if (byteArray.size < 2) {
            return shortArrayOf()
        }
        // Shared by every call of the initializer, which runs in index order, so it advances two
        // bytes per sample.
        var count = 0
        return ShortArray(2048) {
            ((byteArray[count++].toInt() and 0xFF) or
                    (byteArray[count++].toInt() shl 8 and 0xFF00)).toShort()
        }
    }

    /**
     * Throws IllegalArgumentException carrying message when expression is false.
     */
    @JvmStatic
    fun requireTrue(
        message: String,
        expression: Boolean
    ) {
        if (expression) {
            return
        }
        message.throwIllegalArgument()
    }

    @JvmStatic
    fun requireNonNull(value: Any?) {
        requireNonNull(value, "Argument must not be null")
    }

    @JvmStatic
    fun requireNonNull(value: Any?, message: String) {
        if (value != null) {
            return
        }
        // Throws NullPointerException carrying message.
        message.throwNullPointer()
    }

    /**
     * Compared by identity in restoreThreadContext so a state that changed nothing is skipped
     * there.
     */
    @JvmField
    val noThreadElements: Any = Symbol("NO_THREAD_ELEMENTS")

    @JvmStatic
    fun countContextElements(context: ContextElement): Any {
        // Folds from 0 with ContextFolder.counter; updateThreadContext treats an Int result as the
        // element count.
        return context.fold(0, ContextFolder.counter)
    }

    @JvmStatic
    fun updateThreadContext(context: ContextElement, oldState: Any?): Any? {
        // A non-null oldState is reused, so an already computed count skips folding the context
        // again.
        val countOrElement = oldState ?: countContextElements(context)
        if (countOrElement === 0) return noThreadElements // very first update, nothing to do
        // A positive count sizes a ValueBuffer that the stateUpdater fold fills; any other non-Int
        // state throws below.
        if (countOrElement is Int) {
            // create the state buffer sized to the element count
            return context.fold(ValueBuffer(context, countOrElement), ContextFolder.stateUpdater)
        }
        throwNullPointer()
        return null
    }

    @JvmStatic
    fun ConsumerObserver.drainDone(
        queueDrainHelper: SerializingObserver,
        errors: ErrorCollector
    ) {
        // Only the caller that sees 0 delivers a terminal event; later callers do nothing.
        if (queueDrainHelper.getAndIncrement() == 0) {
            // takeError decides the ending: an error if one was collected, completion otherwise.
            val ex = errors.takeError()
            if (ex != null) {
                onError(ex)
            } else {
                onComplete()
            }
        }
    }

    @JvmStatic
    fun ConsumerObserver.emitError(
        ex: Throwable,
        wip: AtomicInteger,
        errors: ErrorCollector
    ) {
        // When the collector takes the error, only the first to bump wip calls onError; a refused
        // error goes to the RxJavaPlugins global handler instead.
        if (errors.addError(ex)) {
            if (wip.getAndIncrement() == 0) {
                onError(errors.takeError())
            }
        } else {
            ex.reportError()
        }
    }

    @JvmStatic
    fun restoreThreadContext(context: ContextElement, oldState: Any?) {
        // The marker and a ValueBuffer with no items return normally; every other state ends in
        // NullPointerException.
        if (oldState !== noThreadElements) {
            when (oldState) {
                is ValueBuffer -> {
                    val items = oldState.items
                    val last = items.size - 1
                    if (last >= 0) {
                        // a stored element state cannot be restored
                        throw NullPointerException()
                    }
                }
                else -> {
                    if (context.fold(null, ContextFolder.finder) == null) {
                        "null cannot be cast to non-null type kotlinx.coroutines.ThreadContextElement<kotlin.Any?>".throwNullPointer()
                        return
                    }
                    throwNullPointer()
                }
            }
        }
    }

    // DESede/CBC takes an IV of one cipher block: the text's bytes, cut or zero-padded to the block size.
    private fun Cipher.ivBytes(iv: String): ByteArray = iv.toByteArray(Charset.defaultCharset()).copyOf(blockSize)

    /**
     * Nothing as the return type lets callers use these throwers where a value is expected.
     */
    private fun String.throwIllegalArgument(): Nothing = throw IllegalArgumentException(this)

    private fun String.throwNullPointer(): Nothing = throw NullPointerException(this)

    private fun throwNullPointer(): Nothing = throw NullPointerException()

    /**
     * Hands the error to RxJavaPlugins' global error handler.
     */
    private fun Throwable.reportError() = RxJavaPlugins.onError(this)
}
