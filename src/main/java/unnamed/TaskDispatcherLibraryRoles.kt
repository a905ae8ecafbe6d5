package unnamed

import com.vivo.adloadsdk.datareporter.b
import com.vivo.mobilead.bridge.PluginInterface
import com.vivo.mobilead.util.VADLog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService
import com.alipay.tscenter.biz.rpc.report.general.DataReportService
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import com.heytap.mspsdk.log.MspLog
import com.ixtavio.cmn.an.j.b_2
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Roles of TaskDispatcher moved out of it: the pay SDK's (Alipay) device-report RPC services and
 * its local web-pay resource check, the flow library's catch operator, Glide's data-cache fetch
 * callbacks and bitmap-drawable encoder, the upload SDK's (Qiniu) resumable-upload response
 * hand-off, the OPPO (heytap) MSP SDK's init and version calls and the vivo ad SDK's data reporter (kind 20,
 * a `com.vivo.adloadsdk.datareporter.b` created only by the SDK's own `AdInitializer`). They are the libraries'
 * compiled code on their internal and minified types; the libraries run their own. Left out of
 * the build.
 */
class TaskDispatcherLibraryRoles {

    var kind: Int = 0
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * Both services are built from one config, so they share the same RPC address.
     */
    constructor(context: Context, rpcAddress: String) {
        kind = 0
        val rpcConfig = com.alipay.android.phone.mrpc.core.ab()
        rpcConfig.a(rpcAddress)
        val rpcFactory = com.alipay.android.phone.mrpc.core.h(context)
        secondary = rpcFactory.a(BugTrackMessageService::class.java, rpcConfig)
        primary = rpcFactory.a(DataReportService::class.java, rpcConfig)
    }


    // Collects the upstream and hands a caught failure to the stored handler.
    override suspend fun runSuspend(collector: ValueCollector) {
        val upstream = secondary as Layer
        // The handler runs only when catchUpstream returns a failure; a normal completion ends
        // here.
        val error: Throwable? = CommonUtils.catchUpstream(upstream, collector)
        if (error != null) {
            val handler = primary as suspend (ValueCollector, Throwable) -> Unit
            handler.invoke(collector, error)
        }
    }


    /**
     * `===` checks identity, so a result for an entry the generator has already replaced is
     * dropped.
     */
    override fun onSuccess(data: Any?) {
        val p = primary as FetchGenerator
        val entry = secondary as LoadEntry
        if (p.loadingData != null && p.loadingData === entry) {
            val generator = primary as FetchGenerator
            val currentEntry = secondary as LoadEntry
            val strategy = generator.helper.cacheStrategy
            // Only non-null data from a cacheable source is stored and rescheduled; anything else,
            // null included, goes straight to onDataFetched.
            if (data != null && strategy.isDataCacheable(
                    currentEntry.fetcher.getDataSource()
                )
            ) {
                generator.dataToCache = data
                generator.callback.reschedule()
            } else {
                generator.callback.onDataFetched(
                    currentEntry.sourceKey,
                    data,
                    currentEntry.fetcher,
                    currentEntry.fetcher.getDataSource(),
                    generator.originalKey
                )
            }
        }
    }


    override fun onError(e: Exception) {
        val generator = primary as FetchGenerator
        val entry = secondary as LoadEntry
        // As in onSuccess, a failure from a replaced entry is ignored.
        if (generator.loadingData != null && generator.loadingData === entry) {
            val current = primary as FetchGenerator
            val currentEntry = secondary as LoadEntry
            current.callback.onFetchFailed(
                current.originalKey,
                e,
                currentEntry.fetcher,
                currentEntry.fetcher.getDataSource()
            )
        }
    }

    override fun enableLog() {
        com.ixtavio.cmn.an.f.a_2.a()
        MspLog.setDebug(true)
    }

    override fun handleResponse(message: String, status: ResponseInfo, jsonObject: JSONObject) {
        val outputFile: RandomAccessFile? = (primary as FileDownloadTask).outputFile
        // The file is closed before the response handler runs, and a failed close is only logged,
        // so the handler still runs.
        if (outputFile != null) {
            try {
                outputFile.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        (secondary as ResponseHandler).handleResponse(message, status, jsonObject)
    }


    /**
     * `isUpdating` is reset on every path: no data info, a hash mismatch, or a thrown error.
     */
    fun unzipAndVerify() {
        PayLogger.info("LocalWebPayManager", "checkAndUpdateLocalData downloadListener onSuccess")
        val manager = primary as WebPayResourceManager
        val dataInfo: WebPayDataInfo? = secondary as WebPayDataInfo?
        if (dataInfo != null) {
            val expectedSha256 = dataInfo.sha256
            PayLogger.info("LocalWebPayManager", "unzipAndCheckSHA256 dataSHA256:$expectedSha256")
            try {
                // A missing directory makes listFiles return null, and the exception that follows
                // is recorded by the catch below.
                val listFiles = File(manager.downloadDir).listFiles()
                var file: File? = null
                // If several archives exist, the last one in listing order is the one hashed.
                for (i in listFiles.indices) {
                    if (listFiles[i].name.endsWith(".zip")) {
                        file = listFiles[i]
                    }
                }
                val fileSha256 = FileHashUtils.sha256(file)
                PayLogger.info("LocalWebPayManager", "unzipAndCheckSHA256 fileSha256:$fileSha256")
                if (TextUtils.equals(fileSha256, expectedSha256)) {
                    PayLogger.info("LocalWebPayManager", "unzipAndCheckSHA256 unzip")
                    CommonUtils.unzip(file!!.absolutePath, manager.downloadDir)
                    val localDir = File(manager.localDir)
                    val downloadDir = File(manager.downloadDir)
                    // The old local copy is deleted before the rename, because renaming onto an
                    // existing directory can fail; the rename result is only logged.
                    if (localDir.exists()) {
                        FileHashUtils.deletePath(manager.localDir)
                    }
                    PayLogger.info(
                        "LocalWebPayManager",
                        "unzipAndCheckSHA256 resultReNameTo:" + downloadDir.renameTo(localDir)
                    )
                }
            } catch (e: Throwable) {
                PayLogger.error(e)
                PayEventRecorder.recordError(manager.context, "biz", "LocalWebPayManager.unzipAndCheckSHA256Error", e)
            }
        }
        (primary as WebPayResourceManager).isUpdating = false
    }

    override fun getSDKVerCode(): Int = 1002001

    override fun getSDKVerName(): String = "1.2.1"


    override fun init(context: Context?) {
        // compareAndSet lets only the first caller continue; later calls log and return.
        if (!(secondary as AtomicBoolean).compareAndSet(false, true)) {
            com.ixtavio.cmn.an.f.a_2.a("MSPSvSDKImpl", "already initialized")
            return
        }
        // The application context is kept instead of the caller's, so a short-lived Activity is
        // not retained.
        primary = context!!.applicationContext
        // Setup continues on an executor, off the calling thread.
        b_2.a().execute(DispatchRunnable(this, 1))
    }

    override fun evaluate(options: EncodeOptions): Int = 2


    override fun saveBitmap(request: Any?, target: File?, options: EncodeOptions?): Boolean {
        // `request` must hold a BitmapDrawable; its bitmap is wrapped with the cache in
        // `secondary` before encoding.
        request as ResourceHolder<*>
        return (primary as BitmapFileEncoder).encode(
            BitmapWrapper(secondary as BitmapCache, (request.get() as BitmapDrawable).bitmap),
            target, options
        )
    }



    override fun a(eventId: String?, params: HashMap<String, Any>?) {
        VADLog.d("App", "$eventId  $params")
        // Only event "243" is handled; all others are just logged.
        if (TextUtils.equals(eventId, "243")) {
            val config = primary as AdPluginConfig
            if (config.isPluginLoaded) {
                com.galbetec.d.a()
                val application = secondary as Application
                try {
                    val pluginInterface =
                        com.galbetec.e.a(application) as PluginInterface?
                    if (pluginInterface != null) {
                        pluginInterface.reportPlugin(eventId, params)
                        // Once the plugin has taken the event, nothing else runs; if it is
                        // unavailable or throws, the event is dropped.
                        return
                    }
                } catch (e: Exception) {
                    // a failing plugin report is ignored
                }
            } else {
                // Before the plugin loads, events are queued by id, so a later event with the same
                // id replaces the earlier params.
                com.galbetec.d.a().a.put(eventId, params)
            }
        }
    }

    companion object {
        var lastReportResult: DataReportResult? = null
        var instance: TaskDispatcher? = null
    }
}
