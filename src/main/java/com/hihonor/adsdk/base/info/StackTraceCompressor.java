/*
 * Shrinks a multi-line stack trace into one short string of "Class#method:line" entries joined by
 * "|". compress splits the text into lines and starts at the first line beginning with
 * PACKAGE_PREFIX. It passes at most MAX_FRAMES lines to formatFrame, drops lines that formatFrame
 * cannot parse, and caps the joined result at MAX_LENGTH characters.
 */
package com.hihonor.adsdk.base.info;

import android.text.TextUtils;

import com.hihonor.adsdk.common.log.AdLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * StackTraceCompressor is a tool class that compresses stack trace strings
 * by removing package paths and only retaining key information.
 */
public class StackTraceCompressor {

  private static final String TAG = "StackTraceCompressor";

  private static final String PACKAGE_PREFIX = "com.hihonor.adsdk";

  /**
   * Counted in input lines from the start line, not in kept frames, so unparsable lines inside
   * that window shorten the output.
   */
  private static final int MAX_FRAMES = 20;

  private static final int MAX_LENGTH = 2000;

  private static final String FRAME_SEPARATOR = "|";

  private static final String METHOD_SEPARATOR = "#";

  private static final String FILE_LINE_SEPARATOR = ":";

  private StackTraceCompressor() {}

  /**
   * Returns "" when the line has no "(" or no dot before it. Example: "at
   * a.b.Foo.bar(Foo.java:42)" splits at the last dot into "at a.b.Foo" and "bar", the class part
   * is cut to "Foo", and the text between ":" and ")" is "42", giving "Foo#bar:42". "at
   * a.b.Foo.bar(Native Method)" has no colon, so it gives "Foo#bar".
   */
  private static String formatFrame(String frame) {
    if (TextUtils.isEmpty(frame)) {
      return "";
    }

    int parenthesisStart = frame.indexOf("(");
    if (parenthesisStart == -1) {
      return "";
    }

    String methodWithClass = frame.substring(0, parenthesisStart);

    int lastDot = methodWithClass.lastIndexOf('.');
    if (lastDot == -1) {
      return "";
    }

    String className = methodWithClass.substring(0, lastDot);
    String methodName = methodWithClass.substring(lastDot + 1);

    int classNameStart = className.lastIndexOf('.');
    // The length check keeps the whole name when it ends with a dot, so the class part is never
    // cut to an empty string.
    if (classNameStart != -1 && classNameStart < className.length() - 1) {
      className = className.substring(classNameStart + 1);
    }

    String lineNumber = "";
    int lineNumberStart = frame.indexOf(FILE_LINE_SEPARATOR, parenthesisStart);
    if (lineNumberStart != -1) {
      int lineNumberEnd = frame.indexOf(")", lineNumberStart);

      if (lineNumberEnd == -1) {
        lineNumberEnd = frame.indexOf(")", parenthesisStart);
      }
      if (lineNumberStart < lineNumberEnd) {
        lineNumber = frame.substring(lineNumberStart + 1, lineNumberEnd);
      }
    }

    StringBuilder result = new StringBuilder();
    // use method's class
    result.append(className).append(METHOD_SEPARATOR).append(methodName);
    // use stack's line number
    if (!TextUtils.isEmpty(lineNumber)
        && !"Unknown Source".equals(lineNumber)
        && !lineNumber.equals("Native Method")) {
      result.append(FILE_LINE_SEPARATOR).append(lineNumber);
    }
    return result.toString();
  }

  /**
   * Compress the stack trace string.
   *
   * @param stackTrace Input stack trace string.
   * @return Compressed stack trace string.
   */
  public static String compress(String stackTrace) {
    if (TextUtils.isEmpty(stackTrace)) {
      return "";
    }

    try {
      List<String> compressedFrames = new ArrayList<>();
      String[] lineArray = stackTrace.split(System.lineSeparator());

      int startIndex = 0;
      for (int i = 0; i < lineArray.length; i++) {
        if (lineArray[i].startsWith(PACKAGE_PREFIX)) {
          startIndex = i;
          break;
        }
      }

      int endIndex = Math.min(MAX_FRAMES + startIndex, lineArray.length);
      for (int i = startIndex; i < endIndex; i++) {
        String formattedFrame = formatFrame(lineArray[i]);
        if (!TextUtils.isEmpty(formattedFrame)) {
          compressedFrames.add(formattedFrame);
        }
      }
      StringBuilder finalResult = new StringBuilder();
      Iterator<String> it = compressedFrames.iterator();
      if (it.hasNext()) {
        finalResult.append(it.next());
        while (it.hasNext()) {
          finalResult.append(FRAME_SEPARATOR).append(it.next());
        }
      }
      String result = finalResult.toString();
      // The cut is by characters, so the last entry may be split partway.
      if (result.length() > MAX_LENGTH) {
        return result.substring(0, MAX_LENGTH);
      }
      return result;
    } catch (Exception e) {
      AdLogger.warn(TAG, "compressStack error: " + e.getMessage());
    }
    return "";
  }
}
