/*
 * Immutable pair of strings that is equal to another pair only when both fields match.
 */
package unnamed;

public final class StringPair3 {
   public final String first;
   public final String second;

   public StringPair3(String first, String second) {
      this.first = first;
      this.second = second;
   }

   public boolean equals(Object other) {
      boolean result;
      if (other == this) {
         result = true;
      } else {
         matches: {
            if (other != null && other instanceof StringPair3) {
               StringPair3 pair = (StringPair3)other;
               if (pair.first.equals(this.first) && pair.second.equals(this.second)) {
                  break matches;
               }
            }

            result = false;
            return result;
         }

         result = true;
      }

      return result;
   }

   public int hashCode() {
      // For example, first "a" (hash 97) and second "b" (hash 98) give 97 * 37 + 98 = 3687. Equal
      // pairs always get equal hashes.
      return this.first.hashCode() * 37 + this.second.hashCode();
   }
}
