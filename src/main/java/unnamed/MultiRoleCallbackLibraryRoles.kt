package unnamed

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import org.json.JSONObject
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Roles of MultiRoleCallback moved out of it: the flow library's block collector, Glide's content
 * URI fetcher and resource/URI model-loader factories, the Qiniu SDK's resumable-upload progress (kind 12, BlockUploader2) and an ad SDK's viewability walk (child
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
}
