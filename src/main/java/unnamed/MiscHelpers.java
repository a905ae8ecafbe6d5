/*
 * Static helpers, mostly string joins in fixed argument orders, plus regex matching, predicate
 * combining, a mode check, a layout helper and two logging helpers. No state is kept. Helpers that
 * take a StringBuilder, StringBuffer or PrintStream write into the caller's object, so a builder
 * passed in keeps everything appended to it across calls.
 */
package unnamed;

import android.net.NetworkInfo;
import android.widget.LinearLayout;

import androidx.core.util.Predicate;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.briretra.audiorecord.utils.LogUtil;

import java.io.PrintStream;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public abstract class MiscHelpers {
   /**
    * Compiles the pattern on every call and needs the whole input to match, not just a part of it.
    * An invalid regex throws PatternSyntaxException.
    */
   public static boolean regexMatches(String regex, String input) {
      return Pattern.compile(regex).matcher(input).matches();
   }

   public static String concatThree(String str1, String str2, String str3) {
      return new StringBuffer(str1).append(str2).append(str3).toString();
   }

   /**
    * Only predicate2 is null-checked here; predicate1 is passed on as given. The flag 1 is what
    * separates this from orPredicate, which passes 0.
    */
   public static CombinedPredicate andPredicate(Predicate predicate1, Predicate predicate2) {
      Objects.requireNonNull(predicate2);
      return new CombinedPredicate(predicate1, predicate2, 1);
   }

   public static CombinedPredicate orPredicate(Predicate predicate1, Predicate predicate2) {
      Objects.requireNonNull(predicate2);
      return new CombinedPredicate(predicate1, predicate2, 0);
   }

   /**
    * Modes 1 to 3 return false and modes 4 and 5 return true. Any other value reaches throw null,
    * which raises a NullPointerException.
    */
   public static boolean isSupportedMode(int mode) {
      if (mode != 1 && mode != 2 && mode != 3) {
         if (mode != 4) {
            if (mode != 5) {
               throw null;
            } else {
               return true;
            }
         } else {
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Sets the orientation on the given layout as a side effect, then returns new params of the
    * given size that are not attached to it.
    */
   public static LinearLayout.LayoutParams createLinearParams(LinearLayout layout, int orientation, int width, int height) {
      layout.setOrientation(orientation);
      return new LinearLayout.LayoutParams(width, height);
   }

   /**
    * The char goes last even though it is the first argument: ('!', "a", "b") gives "ab!".
    */
   public static String concatCharString(char ch, String str1, String str2) {
      return new StringBuilder(str1).append(str2).append(ch).toString();
   }

   /**
    * The string sits between the two ints: (3, 4, "x") gives "3x4".
    */
   public static String concatIntIntString(int value1, int value2, String str) {
      return new StringBuilder().append(value1).append(str).append(value2).toString();
   }

   /**
    * The int follows str1: (5, "a", "b", "c") gives "a5bc".
    */
   public static String concatIntStrings(int value, String str1, String str2, String str3) {
      return new StringBuilder(str1).append(value).append(str2).append(str3).toString();
   }

   /**
    * Appends into the caller's builder and returns its full text, including whatever it held
    * before.
    */
   public static String appendLong(long value, String str, StringBuilder builder) {
      builder.append(value);
      builder.append(str);
      return builder.toString();
   }


   public static String concatStringIntString(String str1, int value, String str2) {
      return new StringBuffer(str1).append(value).append(str2).toString();
   }

   public static String appendNetworkInfo(String str, NetworkInfo info) {
      return new StringBuilder(str).append(info).toString();
   }

   public static String concatTwo(String str1, String str2) {
      return new StringBuilder(str1).append(str2).toString();
   }

   public static String concatWithInt(String str1, String str2, int value) {
      return str1 + str2 + value;
   }

   public static String concatThreeBuilder(String str1, String str2, String str3) {
      return new StringBuilder(str1).append(str2).append(str3).toString();
   }

   public static String concatFive(String str1, String str2, String str3, String str4, String str5) {
      return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5).toString();
   }

   public static String appendTwoToBuffer(StringBuffer buffer, String str1, String str2) {
      buffer.append(str1);
      buffer.append(str2);
      return buffer.toString();
   }

   public static String appendListSize(StringBuilder builder, List list) {
      builder.append(list.size());
      return builder.toString();
   }

   public static StringBuffer newBufferConcat(String str1, String str2, String str3) {
      return new StringBuffer(str1).append(str2).append(str3);
   }

   public static StringBuilder buildSequence(int value, String str1, String str2, String str3, String str4) {
      return new StringBuilder(str1).append(value).append(str2).append(str3).append(str4);
   }

   public static StringBuilder newBuilderConcat(String str1, String str2) {
      return new StringBuilder(str1).append(str2);
   }

   /**
    * The value stays appended in the caller's builder after the whole text is logged through
    * LogUtil.e.
    */
   public static void logBuilder(int value, StringBuilder builder) {
      builder.append(value);
      LogUtil.e(builder.toString());
   }

   /**
    * A null exception message is appended as the text null before the line is logged under the
    * given tag.
    */
   public static void logExceptionTag(Exception exception, StringBuilder builder, String tag) {
      builder.append(exception.getMessage());
      SmartLog.e(tag, builder.toString());
   }

   public static void printConcat(String str1, int value, PrintStream stream) {
      stream.println(new StringBuilder(str1).append(value).toString());
   }

   public static void appendCharSequence(StringBuilder builder, String str1, char ch, String str2) {
      builder.append(str1);
      builder.append(ch);
      builder.append(str2);
   }

   public static void appendLongSequence(StringBuilder builder, String str1, long value, String str2) {
      builder.append(str1);
      builder.append(value);
      builder.append(str2);
   }
}
