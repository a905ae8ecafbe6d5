/*
 * Value holder pairing a set of pins with an optional okhttp CertificateChainCleaner; equality
 * compares both, and EMPTY has no pins and no cleaner.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Set;

import okhttp3.internal.tls.CertificateChainCleaner;

public final class PinningPolicy {

   public static final PinningPolicy EMPTY;
   public final Set pins;
   public final CertificateChainCleaner chainCleaner;

   static {
      ArrayList list = new ArrayList<>();
      EMPTY = new PinningPolicy(CollectionsKt.toSet(list), null);
   }

   public PinningPolicy(Set pins, CertificateChainCleaner chainCleaner) {
      super();
      this.pins = pins;
      this.chainCleaner = chainCleaner;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof PinningPolicy && ((PinningPolicy)other).pins.equals(this.pins) && ObjectUtils.areEqual(((PinningPolicy)other).chainCleaner, this.chainCleaner);
   }

   @Override
   public final int hashCode() {
      // E.g. an empty pin set hashes to 0, giving (0+1517)*41 = 62197, plus the cleaner's hash or
      // 0 when it is null.
      int pinsHash = (this.pins.hashCode() + 1517) * 41;
      return pinsHash + (this.chainCleaner != null ? this.chainCleaner.hashCode() : 0);
   }
}
