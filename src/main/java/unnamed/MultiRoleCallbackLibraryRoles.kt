package unnamed

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Roles of MultiRoleCallback moved out of it: the flow library's block collector, Glide's content
 * URI fetcher and resource/URI model-loader factories, the Qiniu SDK's resumable-upload progress (kind 12, BlockUploader2) the Logan log library's init and flush (kind 25, called only by the OPPO log SDK's OplusLogSdkInit) and an ad SDK's viewability walk (child
 * dispatch and view-bounds JSON, used only by the left-out SdkCleanupTasks). They are the
 * libraries' compiled code on their internal and minified types; the libraries run their own.
 * Left out of the build.
 */
class MultiRoleCallbackLibraryRoles(@JvmField var target: Any?, @JvmField val kind: Int) {

  override suspend fun runSuspend(collector: q50) {
    val scope = SuspendScope(collector, coroutineContext)
    try {
      suspendCoroutineUninterceptedOrReturn<Any?> { (target as BinaryInvoker).invoke(scope, it) }
    } finally {
      // Runs even when the invocation throws or is cancelled, so the intercepted continuation is
      // always released.
      scope.releaseIntercepted()
    }
  }

  override fun resolve(uri: Uri): UriFetcher = ContentUriFetcher(target as ContentResolver, uri, 1)

  override fun dispatchChildren(parent: View?, `object`: JSONObject?, tracker: ViewabilityTracker?, isIgnoreOcclusion: Boolean, childFlag: Boolean) {
    if (parent is ViewGroup) {
      val group = parent
      if (isIgnoreOcclusion) {
        // visit children ordered by their z value
        val map = HashMap<Float, ArrayList<View>>()
        // Children are grouped by z and visited in ascending z. Children with equal z keep their
        // index order.
        for (i in 0 until group.childCount) {
          val childAt = group.getChildAt(i)
          var list = map[childAt.z]
          if (list == null) {
            list = ArrayList<View>()
            map[childAt.z] = list
          }
          list.add(childAt)
        }
        val sortedKeys = ArrayList<Float>(map.keys)
        Collections.sort(sortedKeys)
        val sortedKeysIterator = sortedKeys.iterator()
        while (sortedKeysIterator.hasNext()) {
          val list = map[sortedKeysIterator.next()]
          for (childAt in list!!) {
            // tracker must be non-null whenever the group has children.
            tracker!!.visitChild(childAt, this, `object`, childFlag)
          }
        }
      } else {
        for (i in 0 until group.childCount) {
          tracker!!.visitChild(group.getChildAt(i), this, `object`, childFlag)
        }
      }
    }
  }

  override fun build(factory: LoaderFactory): BitmapDecoder =
    when (kind) {
      11 -> ResourceLoader(target as Resources, factory.build(Uri::class.java, AssetFileDescriptor::class.java))
      else -> LocalUriLoader(this)
    }

  fun viewBoundsJson(view: View?): JSONObject = (target as IntArray).let {
    view?.run {
      val width = width
      val height = height
      // The same two-int buffer is overwritten on every call. A null view gives all-zero bounds.
      getLocationOnScreen(it)
      JsonHelper.viewBounds(it[0], it[1], width, height)
    }
      ?: JsonHelper.viewBounds(0, 0, 0, 0)
  }

  override fun onProgress(l: Long, l1: Long) {
    (target as BlockUploader2).run {
      // Counts each positive block size as one 4 MiB block. For example, 3 blocks against l1 = 16
      // MiB gives 12/16 = 0.75.
      val dp = blockSizes.count { null != it && it > 0 } * 4 * 1024.0 * 1024.0 / l1
      // Capped at 0.95, so this callback never reports a finished upload.
      val result: Double = if (dp > 0.95) 0.95 else dp
      (task.listener as Saver).updateProgress(result)
    }
  }

  fun flushLogan() {
    val config = target as SonicCallback?
    if (config == null) {
      ThrowHelper.throwRuntime("Please initialize Logan first")
    } else {
      // With an empty context nothing is queued.
      if (!TextUtils.isEmpty(config.context as String?)) {
        val logType = HardwareUnit()
        // The item is queued first and the writer thread is woken afterwards, so it finds the item
        // once it runs.
        logType.action = 3
        (config.meta as ConcurrentLinkedQueue<Any>).add(logType)
        val thread = config.callback as LogWriterThread?
        if (thread != null && !thread.stopped) {
          // notify() must hold the same monitor the writer thread waits on.
          synchronized(thread.lock) {
            (thread.lock as java.lang.Object).notify()
          }
        }
      }
    }
  }

  fun initLogan(info: PayloadInfo) {
    val controller = SonicCallback(2)
    val queue = ConcurrentLinkedQueue<Any>()
    controller.meta = queue
    SimpleDateFormat("yyyy-MM-dd")
    // url, title, data and digest are all required. If any is missing, this throws and target
    // stays unchanged.
    if (!TextUtils.isEmpty(info.url) && !TextUtils.isEmpty(info.title) && (info.data != null) && info.digest != null) {
      val title = info.title
      controller.context = title
      val url = info.url
      val path = info.path
      val maxZipFileCount = info.size
      controller.startTime = 500L
      val initCache = String(info.data!!)
      val publicKey = String(info.digest!!)
      if (controller.callback == null) {
        val thread = LogWriterThread(queue, url, title, maxZipFileCount, initCache, publicKey, path)
        controller.callback = thread
        thread.name = "logan-thread"
        thread.start()
      }
      // target is replaced only after the writer thread has been set up.
      target = controller
    } else {
      ThrowHelper2.throwNullPointer("config's param is invalid")
    }
  }
}
