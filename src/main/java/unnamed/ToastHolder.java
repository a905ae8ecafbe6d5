/*
 * Keeps toast configuration in static fields and queues each non-empty message to the shared
 * handler as message 1 after 200 ms, replacing any still pending, so rapid calls collapse into the
 * last. Beside it sit independent static helpers: an X.509 chain check covering issuer links,
 * signatures, dates, CA flags and key usage; probes that ask image parsers in turn for orientation
 * or type, rewinding the stream after each; a cursor-to-map merger; a reflective system property
 * read; closing, clamping and range utilities. Checked exceptions from the certificate and close
 * helpers escape undeclared through sneakyThrow.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import kotlin.ranges.IntRange;

import kotlin.ranges.IntProgression;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Static holder for toast state and a set of unrelated helpers. The toast methods need
 * application, handler and style set first.
 */
public abstract class ToastHolder {
   /**
    * Shared toast state used by showMessage, setToastStyle and setHeight; isReady reports whether
    * all three of application, handler and style are set.
    */
   public static Application application;
   public static ToastHandler handler;
   public static ToastStyle style;
   /**
    * Null until the first non-empty showMessage, which fills it once from the application's
    * FLAG_DEBUGGABLE bit.
    */
   public static Boolean debuggable;

   public static AdLoadErrorHandler errorHandler = null;
   /**
    * Fifteen slots where only indexes 10 through 13 hold names; every other index is null.
    */
   public static final String[] ROM_VERSION_NAMES = {null, null, null, null, null, null, null, null, null, null,
         "9.0", "9.5", "10.0", "10.5", null};

   public static boolean isPictorialSupported(Context context) {

      try {

         if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Log.d("PictorialSDK", "isSupport Build.VERSION.SDK_INT < Build.VERSION_CODES.O...");
            return false;
         }

         // Rejects only when both permission checks return nonzero; either one returning 0 lets
         // the check continue.
         if (PermissionUtils.hasOppoSafePermission(context) != 0) {
            if (PermissionUtils.hasOplusSecurityPermission(context) != 0) {
               Log.d("PictorialSDK", "isSupport checkSelfPermission not support...");
               return false;
            }
         }

         String pkg = "com.heytap.pictorial";

         PackageInfo info = null;

         // getPackageInfo throws for an absent package, so this inner catch is what lets the
         // second package name be tried; if that one is absent too, the outer catch logs it and
         // false is returned.
         try {
            info = context.getPackageManager().getPackageInfo(pkg, 0);
         }catch (Throwable tt) {
            // falls back to the ColorOS package below
         }

         if (info == null) {
            pkg = "com.coloros.pictorial";
            info = context.getPackageManager().getPackageInfo(pkg, 0);
            Log.d("PictorialSDK", "isSupport com.heytap.pictorial is null");
         }

         if (info == null) {
            return false;
         }

         Log.d("PictorialSDK", "isSupport info code = " + info.versionCode);

         return info.versionCode >= 500091500;
      }catch (Throwable tt) {
         Log.d("PictorialSDK", "isSupport Throwable " + tt.getMessage());
      }

      return false;
   }


   /**
    * Expects cacertChain ordered from the certificate signed by rootCert downward: each entry's
    * issuer must equal the previous entry's subject, and its signature must verify with that
    * entry's key. Then element 0 must verify with rootCert's key, all dates must be valid now,
    * rootCert must be a CA with keyCertSign usage, and so must every chain entry except the last.
    */
   public static boolean verifyCertChain(X509Certificate rootCert, X509Certificate[] cacertChain) {
      try {
         Principal IssuerDN = null;
         // IssuerDN carries the previous certificate's subject; SubjectDN holds this certificate's
         // issuer and principalIssuer its subject.
         for (int i = 0; i < cacertChain.length; i++) {
            X509Certificate cert = cacertChain[i];
            Principal SubjectDN = cert.getIssuerDN();
            Principal principalIssuer = cert.getSubjectDN();

            if (IssuerDN != null) {
               //验证证书链
               if (!SubjectDN.equals(IssuerDN)) {
                  NetworkUtils.logErrorPrefixed("b", "verify: principalIssuer not match");
                  return false;
               }

               // A failed signature here throws instead of returning false; the outer catch
               // rethrows it unchecked to the caller.
               cert.verify(cacertChain[i - 1].getPublicKey());
            }
            IssuerDN = principalIssuer;
         }
         PublicKey publickey = rootCert.getPublicKey();

         try {
            // An empty chain fails at this index; the exception falls to the last catch and the
            // method returns false.
            cacertChain[0].verify(publickey);
         } catch (CertificateException e1) {
            NetworkUtils.logErrorPrefixed("b", "verify: publickey CertificateException " + e1.getMessage());
            return false;
         } catch (InvalidKeyException e2) {
            NetworkUtils.logErrorPrefixed("b", "verify: publickey InvalidKeyException " + e2.getMessage());
            return false;
         } catch (NoSuchAlgorithmException e3) {
            NetworkUtils.logErrorPrefixed("b", "verify: publickey NoSuchAlgorithmException " + e3.getMessage());
            return false;
         } catch (NoSuchProviderException e4) {
            NetworkUtils.logErrorPrefixed("b", "verify: publickey NoSuchProviderException " + e4.getMessage());
            return false;
         } catch (SignatureException e5) {
            NetworkUtils.logErrorPrefixed("b", "verify: publickey SignatureException " + e5.getMessage());
            return false;
         } catch (Exception e6) {
            NetworkUtils.logErrorPrefixed("b", "verify: Exception " + e6.getMessage());
            return false;
         }
         if (!checkCertificateDates(new X509Certificate[]{rootCert, cacertChain[0]})) {
            NetworkUtils.logErrorPrefixed("b", "verify: date not right");
            return false;
         }
         boolean isDateValid = checkCertificateDates(cacertChain);
         if (!isDateValid) {
            return false;
         }

         //检查root证书必须是CA证书
         if (rootCert.getBasicConstraints() == -1) {
            return false;
         }

         //检查root证书是否具有签名权限
         boolean[] aIsKeyCertSign = rootCert.getKeyUsage();
         // Index 5 of the KeyUsage array is the keyCertSign bit, which a certificate that signs
         // others must carry.
         if (!aIsKeyCertSign[5]) {
            return false;
         }

         // chain里的证书做验证
         for (int i = 0; i < cacertChain.length - 1; i++) {
            // The loop stops one short of the end, so the final chain entry need not be a CA.
            // Example: with three entries, indexes 0 and 1 are checked.
            X509Certificate certToi = cacertChain[i];
            //检查证书必须是CA证书，如果不是，整个证书链认证失败。
            if (null == certToi || -1 == certToi.getBasicConstraints()) {
               return false;
            }
            //检查是否具有签名权限。如果不具备，整个证书链认证失败。
            aIsKeyCertSign = certToi.getKeyUsage();
            if (!aIsKeyCertSign[5]) {
               return false;
            }
         }
         return true;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * Reads the ro.rom.version system property through the hidden SystemProperties.get(key,
    * default); invoke ignores the receiver for this static method, and any reflection failure also
    * yields unknown.
    */
   public static String getRomVersion(){
      String result = "unknown";
      try {
         Class<?> spClz = Class.forName("android.os.SystemProperties");
         Method method = spClz.getMethod("get", String.class, String.class);
         result = (String) method.invoke(spClz, "ro.rom.version", "unknown");
      } catch (Exception e) {
         result = "unknown";
      }
      return result;
   }


   /**
    * Merges every row into one map keyed by column name, so a later row overwrites an earlier
    * value while NULL cells are skipped and keep it. Example: rows (a=1, b='x') then (a=2, b=NULL)
    * give {a=2, b='x'}. Integers arrive as Long and floats as Double; an empty cursor gives an
    * empty map, and the cursor is not closed.
    */
   public static HashMap cursorToMap(Cursor cursor) {
      HashMap siInfo=new HashMap();
      if (cursor.getCount() >0 &&cursor.moveToFirst()) {

         do {
            HashMap map = new HashMap();
            for (String c_name:cursor.getColumnNames()) {
               int columnIndex = cursor.getColumnIndex(c_name);
               switch (cursor.getType(columnIndex)) {
                  case Cursor.FIELD_TYPE_NULL:
                     break;
                  case Cursor.FIELD_TYPE_INTEGER:
                     map.put(c_name,cursor.getLong(columnIndex));
                     break;
                  case Cursor.FIELD_TYPE_FLOAT:
                     map.put(c_name,cursor.getDouble(columnIndex));
                     break;
                  case Cursor.FIELD_TYPE_STRING:
                     map.put(c_name,cursor.getString(columnIndex));
                     break;
                  case Cursor.FIELD_TYPE_BLOB:
                     map.put(c_name,cursor.getBlob(columnIndex));
                     break;
               }
            }

            siInfo.putAll(map);

         }while (cursor.moveToNext());
      }

      return siInfo;
   }




   /**
    * Every certificate is checked against one timestamp taken on entry; the first failure logs and
    * returns false, and an empty array passes.
    */
   public static boolean checkCertificateDates(X509Certificate[] chain) {
      Date currentDate = new Date();
      for (X509Certificate certificate : chain) {
         try {
            certificate.checkValidity(currentDate);
         } catch (CertificateExpiredException | CertificateNotYetValidException e) {
            NetworkUtils.logErrorPrefixed("b", "verifyCertificateDate: exception : " + e.getMessage());
            return false;
         } catch (Exception e) {
            NetworkUtils.logErrorPrefixed("b", "verifyCertificateDate : exception : " + e.getMessage());
            return false;

         }
      }
      return true;
   }


   public static final FfmpegFadeCommand fadeCommand = new FfmpegFadeCommand();

   /**
    * Does nothing for a null closeable. Without a cause, a close failure propagates unchecked;
    * with a cause, the failure is handed to AppAdManagerHolder.addSuppressed together with that
    * cause and then swallowed.
    */
   public static final void closeSafely(Closeable closeable, Throwable cause) {
      try {
         if (closeable != null) {
            if (cause == null) {
               closeable.close();
            } else {
               try {
                  closeable.close();
               } catch (Throwable closeException) {
                  AppAdManagerHolder.addSuppressed(cause, closeException);
               }

            }
         }
      }catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * Clamps value into [minimumValue, maximumValue]. Example: coerceIn(15, 0, 10) gives 10 and
    * coerceIn(-3, 0, 10) gives 0.
    */
   public static long coerceIn(long value, long minimumValue, long maximumValue) {
      if (minimumValue > maximumValue) {
         // An empty range goes to ThrowHelper3.throwIllegalArgument with a message naming both
         // bounds; 0 is returned only if that call comes back.
         ThrowHelper3.throwIllegalArgument(
               StringBuilderUtils.appendLongChar(
                     MiscUtils3.newBuilderWithLong(
                           maximumValue,
                           "Cannot coerce value to an empty range: maximum ",
                           " is less than minimum "
                     ),
                     minimumValue,
                     '.'
               ));
         return 0L;
      }
      if (value < minimumValue) {
         return minimumValue;
      }
      if (value > maximumValue) {
         return maximumValue;
      }
      return value;
   }

   /**
    * Asks each parser in list order for an orientation and returns the first answer other than -1;
    * a null stream, an empty list or no answer gives -1.
    */
   public static int iterator(List parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
      if (is == null) {
         return -1;
      } else {
         // Parsers are rewound with mark and reset, so a stream without them is wrapped in a
         // buffered stream backed by the array pool.
         if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
         }

         // A parser reading past this mark limit may make reset fail with an IOException, which
         // propagates to the caller.
         is.mark(5242880);

         int index = 0;

         for(int size = parsers.size(); index < size; ++index) {
            ImageTypeParser parser = (ImageTypeParser)parsers.get(index);

            int orientation;
            try {
               int result = parser.readOrientation(is, byteArrayPool);
               if (result == -1) {
                  continue;
               }

               orientation = result;
            } finally {
               // The finally also runs on continue, so the stream is rewound to the mark before
               // the next parser and before returning.
               is.reset();
            }

            return orientation;
         }

         return -1;
      }
   }

   /**
    * Same probing scheme as the orientation lookup, with UNKNOWN taking the place of -1 for a null
    * stream, an empty list or no answer.
    */
   public static ImageHeaderParser.ImageType getImageType(List parsers, InputStream is, ArrayPool byteArrayPool) throws IOException {
      if (is == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
         }

         is.mark(5242880);

         int index = 0;

         for(int size = parsers.size(); index < size; ++index) {
            ImageTypeParser parser = (ImageTypeParser)parsers.get(index);

            ImageHeaderParser.ImageType imageType;
            try {
               ImageHeaderParser.ImageType type = parser.readImageType(is);
               if (type == ImageHeaderParser.ImageType.UNKNOWN) {
                  continue;
               }

               imageType = type;
            } finally {
               is.reset();
            }

            return imageType;
         }

         return ImageHeaderParser.ImageType.UNKNOWN;
      }
   }

   /**
    * No wrapping or rewinding here: each parser receives the same buffer object in whatever state
    * the previous one left it, and the first type other than UNKNOWN wins.
    */
   public static ImageHeaderParser.ImageType getImageTypeFromBuffer(List parsers, ByteBuffer buffer) throws IOException {
      if (buffer == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      } else {
         int index = 0;

         for(int size = parsers.size(); index < size; ++index) {
            ImageTypeParser parser = (ImageTypeParser)parsers.get(index);
            ImageHeaderParser.ImageType type = parser.readImageType(buffer);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
               return type;
            }
         }

         return ImageHeaderParser.ImageType.UNKNOWN;
      }
   }

   public static boolean isReady() {
      return application != null && handler != null && style != null;
   }

   public static void setToastStyle(int style) {
      // Replaces the style with the given layout around the current one on each call, and throws
      // if handler is still null.
      handler.style = ToastHolder.style = new LayoutToastStyle(style, ToastHolder.style);
   }

   /** Sets the toast's distance from the bottom of the screen, in pixels. */
   public static void setHeight(int height) {
      // Writes straight to the handler field, so calling this before handler is set throws
      // NullPointerException.
      handler.yOffset = height;
   }

   public static void showMessage(CharSequence message) {
      // Null or empty messages are dropped before any state is touched.
      if (message != null && message.length() != 0) {
         if (errorHandler == null) errorHandler = new AdLoadErrorHandler();
         if (debuggable == null) {
            debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
         }

         if (debuggable) {
            StackTraceElement[] trace = new Throwable().getStackTrace();

            // log the first concrete caller outside the toast classes
            for(StackTraceElement stack: trace) {
               // Frames without a line number are skipped, and a frame whose class cannot be
               // loaded is printed and passed over.
               int lineNumber = stack.getLineNumber();
               if (lineNumber > 0) {
                  try {
                     Class<?> callerClass = Class.forName(stack.getClassName());
                     if (!AdLoadErrorHandler.class.equals(callerClass) && !ToastHolder.class.equals(callerClass) && !callerClass.isInterface() && !Modifier.isAbstract(callerClass.getModifiers())) {
                        Log.i("ToastUtils", "(" + stack.getFileName() + ":" + lineNumber + ") " + message.toString());
                        break;
                     }
                  } catch (ClassNotFoundException classNotFoundException) {
                     classNotFoundException.printStackTrace();
                  }
               }
            }
         }

         // Debounce: any pending message 1 is removed before a new one is queued 200 ms out.
         // Example: showing A, then B 50 ms later, delivers only B, 200 ms after the second call.
         handler.removeMessages(1);
         Message msg = Message.obtain();
         msg.what = 1;
         msg.obj = message;
         handler.sendMessageDelayed(msg, 200L);
      }

   }

   /**
    * Reuses the range's first and last with the given step. Example: 1..10 with step 3 gives 1, 4,
    * 7, 10.
    */
   public static IntProgression withStep(IntRange range, int step) {
      boolean isPositive = step > 0;
      Integer boxedStep = step;
      if (!isPositive) {
         throw new IllegalArgumentException("Step must be positive, was: " + boxedStep + '.');
      } else {
         return IntProgression.Companion.fromClosedRange(range.getFirst(), range.getLast(), range.getStep() > 0 ? step : -step);
      }
   }
   /**
    * Half-open range [start, end) as start..end-1. Example: untilRange(0, 3) gives 0..2. An end of
    * Integer.MIN_VALUE returns the empty range, since end - 1 would wrap to Integer.MAX_VALUE.
    */
   public static IntRange untilRange(int start, int end) {
      return end <= Integer.MIN_VALUE ? IntRange.Companion.getEMPTY() : new IntRange(start, end - 1);
   }

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The RuntimeException return type lets callers write throw sneakyThrow(t), so the compiler
      // sees the path end; the cast to the erased T does nothing at run time, so the original
      // Throwable is thrown unchanged and the method never returns.
      throw (T) thrown;
   }
}
