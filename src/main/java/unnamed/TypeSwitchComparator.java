/*
 * One comparator class that serves several libraries' sort orders, chosen by the type passed at
 * construction. Types 0 to 7 each cast both arguments to their element type and delegate to a
 * static comparison in that library. Any other type compares the arguments as Strings.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.hihonor.adsdk.base.bean.BaseAdInfo;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.utils.SortUtils;

import java.io.File;
import java.util.Comparator;

public final class TypeSwitchComparator implements Comparator {
   public final int type;

   public TypeSwitchComparator(int type) {
      this.type = type;
   }

   @Override
   public final int compare(Object a1, Object a2) {
      // Arguments of the wrong class for the chosen type throw ClassCastException, and in the
      // default case a null first argument throws NullPointerException.
      switch (this.type) {
         case 0:
            // Type 0 compares ExoPlayer CacheSpan objects through a static helper of the LRU
            // evictor.
            return LeastRecentlyUsedCacheEvictor.a((CacheSpan) a1, (CacheSpan) a2);
         case 1:
            return SortUtils.b((LocalMedia) a1, (LocalMedia) a2);
         case 2:
            return SortUtils.a((LocalMediaFolder) a1, (LocalMediaFolder) a2);
         case 3:
            return com.hihonor.adsdk.common.b.j.a_2.a((File) a1, (File) a2);
         case 4:
            return com.hihonor.adsdk.base.api.b.b((BaseAdInfo) a1, (BaseAdInfo) a2);
         case 5:
            return com.huawei.hms.network.embedded.d9.a((String) a1, (String) a2);
         case 6:
            return com.hihonor.hianalytics.util.g.b((com.hihonor.hianalytics.hnha.j0) a1,
                    (com.hihonor.hianalytics.hnha.j0) a2);
         case 7:
            return com.hihonor.hianalytics.hnha.l0.b((Pair) a1, (Pair) a2);
         default:
            // String.compareTo orders lexicographically by UTF-16 code unit, so uppercase letters
            // sort before lowercase ones.
            return ((String) a1).compareTo((String) a2);
      }
   }
}
