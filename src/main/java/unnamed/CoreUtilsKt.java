/*
 * Static helpers with no shared purpose. They cover sRGB conversion and gamma-correct ARGB color
 * blending, Kotlin-style lateinit and reified errors with trimmed stack traces, reading a UTF-8
 * entry from a file's id-value block, saving a string map to SharedPreferences, and writing raw
 * PCM bytes out as 16-bit samples. interpolateColor builds on srgbToLinear and linearToSrgb.
 * throwUninitialized relies on trimStackTrace to cut the helper's own frames from the trace.
 */
package unnamed;

import kotlin.Result;

import kotlinx.coroutines.internal.Symbol;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CancellationException;

public abstract class CoreUtilsKt {

    public static Method invokeMethod = null;
    public static final Symbol reusableClaimedToken;

    static {
        Symbol symbol = new Symbol("REUSABLE_CLAIMED");
        reusableClaimedToken = symbol;
    }

    public static volatile String cachePath = null;

    public static volatile String tempPath;


    /**
     * Finds the last frame whose class name equals className and keeps only the frames after it.
     * With frames [A, B, A, C] and className A, the trace becomes [C]. If no frame matches,
     * copyIndex stays -1, start is 0 and the whole trace is kept.
     */
    public static void trimStackTrace(RuntimeException ex, String className) {
        StackTraceElement[] stackTrace;
        stackTrace = ex.getStackTrace();
        int len = stackTrace.length;
        int copyIndex = -1;
        for (int i = 0; i < len; i++) {
            if (className.equals((stackTrace[i]).getClassName())) {
                copyIndex = i;
            }
        }
        int start = copyIndex + 1;
        stackTrace = Arrays.copyOfRange(stackTrace, start, len);
        ex.setStackTrace(stackTrace);
    }

    public static final Symbol undefinedToken = new Symbol("UNDEFINED");

    /**
     * sRGB decode of a 0..1 channel: a linear segment up to 0.04045, and the 2.4 power curve above
     * it. For example, 0.5 maps to about 0.214.
     */
    public static float srgbToLinear(float c) {
        if (c <= 0.04045F) {
            return c / 12.92F;
        }
        return (float) Math.pow((c + .055F) / 1.055F, 2.4F);
    }

    /**
     * Inverse of srgbToLinear, with the linear segment up to 0.0031308; 0.214 maps back to about
     * 0.5.
     */
    public static float linearToSrgb(float c) {
        if (c <= 0.0031308F) {
            return c * 12.92F;
        }
        return (float) (1.055f * Math.pow(c, 1.f / 2.4f) - .055f);
    }


    public static void throwUninitialized(String propertyName) {
        // The exception is trimmed before it is thrown, so every frame up to the last CoreUtilsKt
        // frame is removed and the trace starts at the caller.
        String propertySetName = MiscHelpers.concatThreeBuilder("lateinit property ", propertyName, " has not been initialized");
        AppException exception = new AppException(propertySetName);

        trimStackTrace(exception, CoreUtilsKt.class.getName());
        throw exception;
    }

    public static void throwReifiedOnly() {
        throw new UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.");
    }

    public static void closeQuietly(DataOutputStream value) {

        // A null stream is a no-op, and any Throwable from close is logged under the WavCache tag
        // rather than propagated.
        if (value != null) {
            try {
                value.close();
            } catch (Throwable t) {
                Log.e("WavCache", "throwable----" + t.getMessage());
            }
        }
    }




    public static int compareInts(int a, int b) {
        // Gives -1, 0 or 1; for example, (3, 7) gives -1 and (7, 7) gives 0.
        return a < b ? -1 : (a == b) ? 0 : 1;
    }

    public static int interpolateColor(float fraction, int start, int end) {
        // Equal colors return at once. Otherwise alpha is blended as is, while red, green and blue
        // are moved into linear light before blending and back to sRGB afterwards. For 0x80FF0000,
        // startA is 128/255 ≈ 0.502 and startR is 1.0.
        if (start == end) {
            return start;
        }
        float startA = ((start >> 24) & 0xff) / 255f;
        float startR = srgbToLinear(((start >> 16) & 0xff) / 255f);
        float startG = srgbToLinear(((start >> 8) & 0xff) / 255f);
        float startB = srgbToLinear((start & 0xff) / 255f);

        float endA = ((end >> 24) & 0xff) / 255f;
        float endR = srgbToLinear(((end >> 16) & 0xff) / 255f);
        float endG = srgbToLinear(((end >> 8) & 0xff) / 255f);
        float endB = srgbToLinear((end & 0xff) / 255f);

        float lerpA = MathUtils.lerp(endA, startA, fraction, startA);
        float lerpR = MathUtils.lerp(endR, startR, fraction, startR);
        float lerpG = MathUtils.lerp(endG, startG, fraction, startG);
        float lerpB = MathUtils.lerp(endB, startB, fraction, startB);

        // Each channel is rounded to 0..255 and shifted into place; an alpha of 128 or more sets
        // the sign bit, which is normal for ARGB ints.
        return Math.round(lerpA * 255f) << 24 | Math.round(linearToSrgb(lerpR) * 255f) << 16 | Math.round(linearToSrgb(lerpG) * 255f) << 8 | Math.round(linearToSrgb(lerpB) * 255f);
    }

    /**
     * Reads the entry with id 1903654775 from the file's id-value block
     * and returns it as a UTF-8 string, or null if it cannot be read.
     */
    public static String readUtf8File(File file) {

        RandomAccessFile randomAccessFile = null;
        FileChannel channel = null;
        Map<Integer, ByteBuffer> channelBuffer = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            channel = randomAccessFile.getChannel();

            // The map is built while the channel is open. The finally block then closes the
            // channel and the file in every case and swallows any close errors.
            channelBuffer = AppRuntime.readIdValues(AppRuntime.findBlock(channel).first);

        } catch (BlockReadException e) {
            // no readable block: the result stays null
        } catch (IOException e) {
            // unreadable file: the result stays null
        } finally {
            try {
                if (null != channel)
                    channel.close();
            } catch (IOException e) {
            }
            try {
                if (null != randomAccessFile)
                    randomAccessFile.close();
            } catch (IOException e) {
            }
        }

        byte[] array = null;
        if (null != channelBuffer) {
            ByteBuffer bb = channelBuffer.get(1903654775);
            if (null != bb) {
                // The buffer must be array-backed. Only the bytes from position to limit, offset
                // by arrayOffset, are copied, so a slice of a larger array yields just its own
                // entry.
                byte[] b = bb.array();
                int arrayOffset = bb.arrayOffset();
                array = Arrays.copyOfRange(b, arrayOffset + bb.position(),
                        arrayOffset + bb.limit());
            }
        }
        String value = null;
        try {
            value = array == null
                    ? null
                    : new String(array, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean equalsNullSafe(Object first, Object other) {
        return first == null ? other == null : first.equals(other);
    }

    public static void saveStringMap(Context mContext, String recordType, HashMap value) {
        // Every key and value is cast to String and written to the preference file named
        // recordType, so a non-String entry throws ClassCastException. commit writes
        // synchronously.
        SharedPreferences preferences = mContext.getSharedPreferences(recordType, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        if (edit != null) {
            Iterator<?> iterator = (value).keySet().iterator();
            while (iterator.hasNext()) {
                String next = (String) iterator.next();
                edit.putString(next, (String) (value).get(next));
            }
            edit.commit();
        }
    }


    public static String convertPcmToWav(String dir, String fileName) {
        InputStream input = null;
        DataOutputStream output = null;
        // The output goes to the path MiscUtils3.concat3 builds from dir, "/temp" and fileName.
        // The method returns that path once getPath has run, even if a later read or write fails.
        // It returns null if the input can't be opened or the output file can't be created.
        Object tempFilePath = MiscUtils3.concat3(dir, "/temp", fileName);
        String outputPath = null;

        File outputFile = null;
        try {

            byte[] tmpBuffer = new byte[4096];
            input = new BufferedInputStream(new FileInputStream(dir + "/" + fileName));

            outputFile = new File((String) tempFilePath);
            if (!outputFile.exists())
                outputFile.createNewFile();
            outputPath = outputFile.getPath();

            FileOutputStream fileStream = new FileOutputStream(outputFile);
            output = new DataOutputStream(new BufferedOutputStream(fileStream));

            // Only the samples of the bytes read are written; writeShort stores them big-endian.
            int read;
            while ((read = (input).read(tmpBuffer)) != -1) {
                short[] shorts = CodecUtils.bytesToShorts(tmpBuffer);
                // A chunk yields read / 2 samples, so an odd trailing byte is dropped; 4095 bytes
                // give 2047 samples. Shorts past that point come from stale buffer bytes and are
                // skipped.
                for (int b = 0; b < read / 2; b++) {
                    output.writeShort(shorts[b]);
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("PcmToWav", e.getMessage());
        } catch (IOException e) {
            Log.e("PcmToWav", e.getMessage());
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    (output).close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }

        return outputPath;
    }


}
