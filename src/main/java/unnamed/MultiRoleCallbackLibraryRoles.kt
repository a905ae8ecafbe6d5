package unnamed

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import org.json.JSONObject
import java.util.Arrays
import java.util.Collections
import java.io.UnsupportedEncodingException
import java.text.SimpleDateFormat
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Roles of MultiRoleCallback moved out of it: the flow library's block collector, Glide's content
 * URI fetcher and resource/URI model-loader factories, the Qiniu SDK's resumable-upload progress (kind 12, ConcurrentBlockUploader) the packet encoder of the left-out RecordUtilsLibraryCode, the Logan log library's init and flush (kind 25, called only by the OPPO log SDK's OplusLogSdkInit), an ad SDK's viewability walk (child
 * dispatch and view-bounds JSON, used only by the left-out SdkCleanupTasks) and the HMS task
 * library's completion (kind 15, setException on its ResultTask, used only by the left-out SdkComponentTasks). They are the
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

  override fun build(factory: LoaderFactory): ModelLoader =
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
    (target as ConcurrentBlockUploader).run {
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

  fun setException(e: Exception) {
    (target as ResultTask).run {
      synchronized(lock) {
        // The first completion wins, and any later setException call is ignored.
        if (done) return
        this.done = true
        this.exception = e
        (lock as java.lang.Object).notifyAll()
        this.notifyCompletion()
      }
    }
  }

  companion object {
    /** Kind 15's target, moved out of MultiRoleCallback's kind constructor: the task library's ResultTask. */
    fun forTaskCompletion() = MultiRoleCallback(ResultTask(), 15)

    // Concatenates the fixed header parts and random filler bytes into one array.
    @JvmStatic
    @Throws(UnsupportedEncodingException::class)
    fun encode(s: String, l: Long, fields: PacketFields, s1: Short, options: PacketOptions): MultiRoleCallback {
      // Layout is a 1 byte, the low byte of s[0] and s[1], l as 8 bytes little-endian, 2 random
      // bytes, tag, flag, a copy of payload, s1 as 2 bytes little-endian, 2 random bytes, a 0
      // byte, nothing, then 4 random bytes. s needs at least two chars, and chars above 0xff keep
      // only their low byte.
      val bs = byteArrayOf((s[0].code and 0xff).toByte(), (s[1].code and 0xff).toByte())
      val bs1 = byteArrayOf(l.toByte(), (l shr 8).toByte(), (l shr 16).toByte(), (l shr 24).toByte(),
        (l shr 32).toByte(), (l shr 40).toByte(), (l shr 48).toByte(), (l shr 56).toByte())
      val bs2 = ByteArray(2).apply { SecureRandomHolder.get().nextBytes(this) }
      fields.check()
      val bs3 = byteArrayOf(fields.tag)
      val bs4 = byteArrayOf(fields.flag)
      val bs5 = fields.payload.clone()
      val bs6 = byteArrayOf(s1.toByte(), (s1.toInt() shr 8).toByte())
      val bs7 = ByteArray(2).apply { SecureRandomHolder.get().nextBytes(this) }

      val bs8 = ByteArray(0).clone()

      val bs9 = ByteArray(4).apply { SecureRandomHolder.get().nextBytes(this) }
      val bs10 = arrayOf(byteArrayOf(1), bs, bs1, bs2, bs3, bs4, bs5, bs6, bs7, byteArrayOf(0), bs8, bs9)
      // Fixed parts add up to 24 bytes, so a 10-byte payload gives 34 bytes in all.
      val totalLength = (0 until 12).sumOf { index -> bs10[index].size }
      var dataAsArray: ByteArray? = null
      var offset = 0
      for (index in 0 until 12) {
        val ba = bs10[index]
        if (null == dataAsArray) {
          // Arrays.copyOf pads the first part with zeros up to the full length, so later parts are
          // copied in place with no second allocation.
          dataAsArray = Arrays.copyOf(ba, totalLength)
          offset = ba.size
        } else {
          System.arraycopy(ba, 0, dataAsArray, offset, ba.size)
          offset += ba.size
        }
      }
      return MultiRoleCallback(dataAsArray, 24)
    }
  }
}
