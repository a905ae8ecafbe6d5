package unnamed

import android.content.res.AssetManager

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient.Builder
import okhttp3.internal.connection.RealCall

import okio.ByteString.Companion.encodeUtf8

import org.json.JSONObject

/**
 * Roles of CallbackDispatcher2 moved out of it: the Qiniu upload SDK's own HTTP client (mode 10:
 * its OkHttp client on the SDK's DNS and interceptor, multipart and byte posts with progress and
 * cancellation, the response info it builds) and Glide's stream rewinder (mode 20) and asset
 * model-loader factory and fetcher. They are the libraries'
 * compiled code on the libraries' internal and minified types (OkHttp's builder fields, Qiniu's
 * tokens and handlers, Glide's array pool); the served Qiniu SDK and Glide run their own. Left
 * out of the build.
 */
class CallbackDispatcher2LibraryRoles {

    val target: Any
    var mode: Int = 0

    /**
     * Mode 10 wraps an HttpClient for the upload methods below. The j argument is given in seconds
     * and passed to e; the other durations are fixed.
     */
    constructor(j: Int) {
        mode = 10
        val bu = Builder()
        bu.b(ConnectionSetting(4))
        bu.d.add(RequestInterceptor())
        val units = TimeUnit.SECONDS
        bu.a(10L, units)
        bu.e(j.toLong(), units)
        bu.h(0L, units)
        target = HttpClient(bu)
    }

    /**
     * Mode 20 wraps the stream so it can be rewound. The mark limit is 5242880 bytes (5 × 1024 ×
     * 1024), so rewindAndGet can only return to the start if no more than that has been read.
     */
    constructor(inputStream: InputStream, pool: ByteArrayPool) {
        mode = 20
        target = RewindableInputStream(inputStream, pool)
        (target as RewindableInputStream).mark(5242880)
    }

    /**
     * Same as the Int constructor with 30 seconds.
     */
    constructor() : this(30) {
        mode = 10
    }

    /**
     * The caller chooses the mode, and it must match the type of target the later callbacks will
     * cast it to.
     */
    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    companion object {
        @JvmStatic
        fun buildResponseInfo(
            response: HttpResponse,
            ip: String?,
            duration: Long,
            token: UploadToken?,
            totalSize: Long
        ): ResponseInfo {
            val code = response.code
            val request = response.request
            val body = response.body
            val reqIdHeader = response.header("X-Reqid", null)
            // only the first id of a comma separated list is kept
            val reqId = if (reqIdHeader == null) null else reqIdHeader.trim { it <= ' ' }.split(",")[0]
            // If reading the body fails, bytes stays null and the IOException message becomes the
            // error. JSON parsing is then skipped.
            var bytes: ByteArray?
            var error: String?
            try {
                bytes = body.bytes()
                error = null
            } catch (e: IOException) {
                error = e.message
                bytes = null
            }
            val contentType = body.contentType()
            var json: JSONObject? = null
            // Only the type/subtype pair is compared, so "application/json; charset=utf-8" still
            // counts as JSON.
            if ((if (contentType == null) "" else contentType.type + "/" + contentType.subtype) == "application/json" && bytes != null) {
                try {
                    val text = String(bytes, Charsets.UTF_8)
                    // An empty body becomes an empty object rather than a parse error.
                    json = if (StringUtils.isEmpty(text)) JSONObject() else JSONObject(text)
                    if (code != 200) {
                        try {
                            // For non-200 codes the "error" field wins, and the raw body text is
                            // the fallback when it is absent.
                            error = json.optString("error", String(bytes, Charsets.UTF_8))
                        } catch (e: Exception) {
                            if (code < 300) {
                                error = e.message
                            }
                        }
                    }
                } catch (e: Exception) {
                    json = null
                    if (code < 300) {
                        error = e.message
                    }
                }
            } else {
                // On this branch error is never null, even for 2xx responses: it is either the
                // body text or "null body".
                error = if (bytes == null) "null body" else String(bytes)
                json = null
            }
            val url = request.url
            val xLog = response.header("X-Log", null)
            // The first non-empty header wins, checked in order X-Via, X-Px, Fw-Via. If none is
            // set, via ends as "".
            var via = response.header("X-Via", "")
            if (via == "") {
                via = response.header("X-Px", "")
                if (via == "") {
                    via = response.header("Fw-Via", "")
                }
            }
            val host = url.host
            val path = url.path()
            val port = url.port
            // sent is 0 when the request has no body and -1 when its length cannot be read.
            var sent: Long
            try {
                val requestBody = request.body
                sent = if (requestBody == null) 0L else requestBody.contentLength()
            } catch (t: Throwable) {
                sent = -1L
            }
            return ResponseInfo.create(json, code, reqId, xLog, via, host, path, ip, port, duration, sent, error, token, totalSize)
        }
    }

    fun cleanup() {
        (target as RewindableInputStream).release()
    }

    fun asyncMultipartPost(
        url: String,
        postData: UploadData,
        token: UploadToken?,
        progressHandler: UploadProgressHandler?,
        completionHandler: UploadCompletionHandler?,
        cancellationHandler: DataSourceSetter?
    ) {
        // A missing file throws NullPointerException before any request is built.
        val file = postData.file as File?
        val mimeType = postData.mimeType as String?
        var contentType: ContentType? = null
        if (file == null) {
            ContentTypes.get(mimeType)
            throw NullPointerException()
        }
        // The file part uses the caller's mimeType, while the body as a whole is
        // multipart/form-data.
        val requestBody: HttpRequestBody = HttpRequestBody.create(ContentTypes.get(mimeType), postData.file as File)
        // Progress is reported against the file length alone, not the full multipart length with
        // boundaries and fields.
        val length = (postData.file as File).length()
        val params = postData.params as ParamMap
        val fileName = postData.fileName as String
        // Each request gets a fresh random boundary.
        val boundary = UUID.randomUUID().toString()
        val parts = ArrayList<FormPart>()
        val boundaryBytes = boundary.encodeUtf8()
        // The file part always comes first, followed by each param as a plain text field whose
        // value is the param's toString().
        parts.add(FormPart.create("file", fileName, requestBody))
        for (entry in params.map.entries) {
            parts.add(FormPart.create(entry.key as String, null, HttpRequestBody.create(null, entry.value.toString())))
        }
        try {
            contentType = ContentTypes.parse("multipart/form-data")
        } catch (e: IllegalArgumentException) {
        }
        if (contentType != null) {
            if (contentType.type == "multipart") {
                if (!parts.isEmpty()) {
                    val multipartBody = MultipartRequestBody(boundaryBytes, contentType, parts)
                    val progressBody = CountingRequestBody(multipartBody, progressHandler, length, cancellationHandler)
                    val build = HttpRequestBuilder()
                    build.url(url)
                    build.method("POST", progressBody)
                    asyncSend(build, null, token, length, completionHandler)
                    return
                }
                Checks.failState("Multipart body must have at least one part.")
                return
            }
            Checks.failArgument("multipart != ", contentType)
            return
        }
        NullChecks.failNull("type == null")
    }

    fun buildFetcher(assetManager: AssetManager, path: String): ResourceFetcher {
        return AssetPathFetcher(assetManager, path, 0)
    }

    fun rewindAndGet(): Any? {
        val stream: RewindableInputStream = target as RewindableInputStream
        stream.reset()
        return stream
    }

    fun asyncPost(
        url: String,
        body: ByteArray?,
        size: Int,
        headers: ParamMap?,
        token: UploadToken?,
        totalSize: Long,
        progressHandler: ProgressHandler?,
        completionHandler: UploadCompletionHandler?,
        cancellationHandler: DataSourceSetter?
    ) {
        var type: ContentType? = null
        val create: HttpRequestBody
        // A null or empty body sends zero bytes with no content type, and size is ignored.
        // Otherwise only the first size bytes of body are sent.
        if (body != null && body.size > 0) {
            try {
                type = ContentTypes.parse("application/octet-stream")
            } catch (e: IllegalArgumentException) {
            }
            if (headers != null) {
                val value: Any? = headers.map["Content-Type"]
                if (value != null) {
                    // A Content-Type entry in headers overrides the octet-stream default.
                    // asyncSend also sends it as a header.
                    type = ContentTypes.get(value.toString())
                }
            }
            create = HttpRequestBody.create(type, body, 0, size)
        } else {
            create = HttpRequestBody.create(null, ByteArray(0))
        }

        // The counting wrapper is added only when someone listens for progress or cancellation.
        val requestBody: HttpRequestBody = if (progressHandler != null || cancellationHandler != null) CountingRequestBody(
            create,
            progressHandler,
            totalSize,
            cancellationHandler
        ) else create

        val build = HttpRequestBuilder()
        build.url(url)
        build.post(requestBody)

        asyncSend(build, headers, token, totalSize, completionHandler)
    }

    fun build(registry: LoaderFactory): ModelLoader {
        return AssetLoader(target as AssetManager, this)
    }

    fun asyncSend(
        builder: HttpRequestBuilder,
        headers: ParamMap?,
        token: UploadToken?,
        totalSize: Long,
        completionHandler: UploadCompletionHandler?
    ) {
        // Caller headers are applied before User-Agent.
        if (headers != null) {
            for (entry in headers.map.entries) {
                builder.header(entry.key as String, entry.value.toString())
            }
        }
        if (token != null) {
            // With no token, User-Agent is built from "pandora" instead of an access key.
            builder.header("User-Agent", UserAgentBuilder.instance.build(token.accessKey))
        } else {
            builder.header("User-Agent", UserAgentBuilder.instance.build("pandora"))
        }
        // The same tag object is attached to the request and handed to the response callback.
        val tag = RequestTag()
        val client = target as HttpClient
        builder.tag(Any::class.java, tag)
        val request = builder.build()
        // The call is queued and runs asynchronously. The result reaches completionHandler through
        // UploadResponseCallback.
        RealCall(client, request, false).enqueue(UploadResponseCallback(tag, token, totalSize, completionHandler))
    }
}
