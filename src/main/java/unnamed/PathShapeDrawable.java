/*
 * Drawable that parses SVG-style path strings into Path objects, finds their joint pixel bounds
 * and draws them in per-path colors. setPathData parses each string into PathNode commands and
 * builds basePaths, then updatePathBounds measures them. setBounds rescales basePaths into paths
 * by new size over intrinsic size and measures again. offsetX and offsetY hold the top-left of the
 * paths' union, so drawing shifts by bounds minus offset. Opaque paint draws straight to the
 * canvas. Any other alpha renders into a cached ARGB bitmap, which is reused while its size
 * matches and cacheDirty is false.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;

import java.util.ArrayList;

public final class PathShapeDrawable extends BasePaintDrawable {
    /**
     * Static scratch region that every bounds update writes into, so all instances share it.
     */
    public static final Region emptyRegion = new Region();
    /**
     * Clip that spans the whole int range, so Region.setPath keeps every part of a path.
     */
    public static final Region fullRegion = new Region(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    /**
     * Unscaled paths from setPathData. setBounds scales from these, never from paths, so repeated
     * resizes do not compound.
     */
    public ArrayList basePaths;
    public Bitmap cacheBitmap;
    /**
     * Forces the cached bitmap to be repainted on the next translucent draw. It is set when the
     * bitmap is created and cleared after painting.
     */
    public boolean cacheDirty;
    /**
     * Per-path colors matched by index. A path beyond this list's size keeps whatever color the
     * paint last had.
     */
    public ArrayList colors;
    /**
     * Reference size for setBounds scaling. A value of 0 means unmeasured, and updatePathBounds
     * fills it in.
     */
    public int intrinsicHeight;
    public int intrinsicWidth;
    public ArrayList pathData;
    /**
     * Paths that are drawn. After setPathData this is the same list as basePaths; after setBounds
     * it is a scaled copy.
     */
    public ArrayList paths;
    /**
     * Measured size and top-left of the paths' union. Width and height fall back to 1 when the
     * union is empty.
     */
    public int width = 1;
    public int height = 1;
    public int offsetX = 0;
    public int offsetY = 0;

    /**
     * Rasterises each non-null path into a Region and takes the union of the integer bounds. It
     * stores the origin in offsetX/offsetY and the size in width/height, and resizes the
     * drawable's bounds to match. It returns false for a zero-width or zero-height union, after
     * forcing width, height and any unset intrinsic size to 1 so setBounds never scales by a zero
     * denominator.
     */
    public final boolean updatePathBounds() {
        Integer top = null;
        Integer left = null;
        Integer right = null;
        Integer bottom = null;
        ArrayList arrayList = this.paths;
        if (arrayList != null) {
            for (Path path : (ArrayList<Path>) arrayList) {
                if (path == null) {
                    continue;
                }
                Region region = fullRegion;
                Region region2 = emptyRegion;
                region2.setPath(path, region);
                Rect bounds = region2.getBounds();
                // Null Integers mean no path has been seen yet, so the first bounds seed the
                // union. Example: bounds (10,20,50,60) and (0,30,40,80) give left 0, top 20, right
                // 50, bottom 80.
                top = Math.min(top == null ? bounds.top : top.intValue(), bounds.top);
                left = Math.min(left == null ? bounds.left : left.intValue(), bounds.left);
                right = Math.max(right == null ? bounds.right : right.intValue(), bounds.right);
                bottom = Math.max(bottom == null ? bounds.bottom : bottom.intValue(), bounds.bottom);
            }
        }
        int i = 0;
        this.offsetX = left == null ? 0 : left.intValue();
        this.offsetY = top == null ? 0 : top.intValue();
        // With that example union this gives offset (0,20), width 50 and height 60.
        this.width = right == null ? 0 : right.intValue() - this.offsetX;
        if (bottom != null) {
            i = bottom.intValue() - this.offsetY;
        }
        this.height = i;
        // Intrinsic size is captured only while unset, that is right after setPathData reset it.
        // Later rescales therefore keep the parsed size as the reference.
        if (this.intrinsicWidth == 0) {
            this.intrinsicWidth = this.width;
        }
        if (this.intrinsicHeight == 0) {
            this.intrinsicHeight = i;
        }
        Rect bounds2 = getBounds();
        int currentWidth = this.width;
        if (currentWidth != 0 && this.height != 0) {
            // Only the size changes; the drawable keeps its current left and top.
            super.setBounds(bounds2.left, bounds2.top, currentWidth + bounds2.left, this.height + bounds2.top);
            return true;
        }
        // For an empty or degenerate union the drawable's bounds are left untouched.
        if (this.intrinsicWidth == 0) {
            this.intrinsicWidth = 1;
        }
        if (this.intrinsicHeight == 0) {
            this.intrinsicHeight = 1;
        }
        this.height = 1;
        this.width = 1;
        return false;
    }

    /**
     * Replaces the color list; entry i colors path i in draw.
     */
    public final void setColors(int... iArr) {
        this.colors = new ArrayList();
        for (int i : iArr) {
            this.colors.add(Integer.valueOf(i));
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        Paint paint = this.paint;
        int i = 0;
        // With opaque paint, paths are drawn directly, shifted so the union's top-left lands on
        // the bounds' corner. Example: bounds left 100 and offsetX 10 translate by 90, so a point
        // at x 10 appears at x 100.
        if (paint.getAlpha() == 255) {
            canvas.save();
            canvas.translate(bounds.left - this.offsetX, bounds.top - this.offsetY);
            if (this.paths != null) {
                while (i < this.paths.size()) {
                    ArrayList arrayList = this.colors;
                    if (arrayList != null && i < arrayList.size()) {
                        paint.setColor(((Integer) this.colors.get(i)).intValue());
                    }
                    if (this.paths.get(i) != null) {
                        canvas.drawPath((Path) this.paths.get(i), paint);
                    }
                    i++;
                }
                // Restores full alpha, because setColor also replaced the alpha with that of the
                // color.
                paint.setAlpha(255);
            }
            canvas.restore();
            return;
        }
        // With translucent paint, the paths are painted into an offscreen bitmap, and that bitmap
        // is then drawn with the paint's alpha.
        Bitmap bitmap = this.cacheBitmap;
        // The bitmap is recreated whenever the bounds size changes. A width or height of 0 makes
        // createBitmap throw.
        if (bitmap == null || width != bitmap.getWidth() || height != this.cacheBitmap.getHeight()) {
            this.cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.cacheDirty = true;
        }
        if (this.cacheDirty) {
            // Cleared to transparent because the same bitmap is reused across repaints.
            this.cacheBitmap.eraseColor(0);
            Canvas bitmapCanvas = new Canvas(this.cacheBitmap);
            // Only the offset is removed here; bounds.left and bounds.top are applied later by
            // drawBitmap.
            bitmapCanvas.translate(-this.offsetX, -this.offsetY);
            if (this.paths != null) {
                int alpha = paint.getAlpha();
                int index = 0;
                while (index < this.paths.size()) {
                    ArrayList arrayList2 = this.colors;
                    if (arrayList2 != null && index < arrayList2.size()) {
                        paint.setColor(((Integer) this.colors.get(index)).intValue());
                    }
                    if (this.paths.get(index) != null) {
                        bitmapCanvas.drawPath((Path) this.paths.get(index), paint);
                    }
                    index++;
                }
                // Restores the alpha captured before the loop, since each setColor overwrote it.
                paint.setAlpha(alpha);
            }
            this.cacheDirty = false;
        }
        canvas.drawBitmap(this.cacheBitmap, bounds.left, bounds.top, paint);
    }

    /**
     * Parses each string into a Path and rebuilds both path lists and the bounds. On the first
     * number or command error it returns false and leaves the lists partly filled; otherwise it
     * returns updatePathBounds' result. A null string adds a null entry, so indexes still line up
     * with colors.
     */
    public final boolean setPathData(String... strArr) {
        // Resetting intrinsic size lets updatePathBounds take the new paths' measured size as the
        // reference.
        this.intrinsicHeight = 0;
        this.intrinsicWidth = 0;
        this.pathData = new ArrayList();
        ArrayList arrayList = new ArrayList();
        this.basePaths = arrayList;
        // Both fields share one list until setBounds replaces paths with a scaled copy.
        this.paths = arrayList;
        for (String str : strArr) {
            this.pathData.add(str);
            ArrayList basePathList = this.basePaths;
            Path path = new Path();
            PathNode[] nodes;
            if (str == null) {
                nodes = null;
            } else {
                ArrayList nodeList = new ArrayList();
                int end = 1;
                int start = 0;
                // Each pass splits off one command, from start up to the next letter. Example:
                // "M10 20L30 40Z" gives "M10 20" and "L30 40", and the trailing "Z" is handled
                // after the loop.
                for (; end < str.length(); end++) {
                    // Advance to the next command letter; 'e'/'E' belong to exponents
                    for (; end < str.length(); end++) {
                        char ch = str.charAt(end);
                        // A product of distances of at most 0 means the char lies within A..Z or
                        // a..z. e and E are excluded because they appear in exponents such as
                        // 1e-5.
                        if (((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) && ch != 'e' && ch != 'E') {
                            break;
                        }
                    }
                    String command = str.substring(start, end).trim();
                    if (command.length() > 0) {
                        float[] params;
                        // Close commands take no numbers.
                        if (command.charAt(0) == 'z' | command.charAt(0) == 'Z') {
                            params = new float[0];
                        } else {
                            try {
                                int length = command.length();
                                // The command's length is an upper bound on the number count,
                                // because each number uses at least one char.
                                float[] parsed = new float[length];
                                int numStart = 1;
                                int count = 0;
                                // Scans numbers from index 1, after the command letter. Example:
                                // "L-1.5.5-2" yields -1.5, .5 and -2, because a second dot, or a
                                // minus that does not follow an exponent, ends one number and
                                // starts the next.
                                while (numStart < length) {
                                    int numEnd = numStart;
                                    boolean prevIsExponent = false;
                                    boolean seenDot = false;
                                    boolean endFound = false;
                                    boolean endStartsNext = false;
                                    for (; numEnd < length; numEnd++) {
                                        char ch = command.charAt(numEnd);
                                        switch (ch) {
                                            case ' ':
                                            case ',':
                                                prevIsExponent = false;
                                                endFound = true;
                                                break;
                                            case 'E':
                                            case 'e':
                                                prevIsExponent = true;
                                                break;
                                            case '-':
                                                // A minus that does not follow an exponent starts the next number
                                                if (numEnd != numStart && !prevIsExponent) {
                                                    endFound = true;
                                                    endStartsNext = true;
                                                }
                                                prevIsExponent = false;
                                                break;
                                            case '.':
                                                // A second dot starts the next number
                                                if (!seenDot) {
                                                    seenDot = true;
                                                } else {
                                                    endFound = true;
                                                    endStartsNext = true;
                                                }
                                                prevIsExponent = false;
                                                break;
                                            default:
                                                prevIsExponent = false;
                                                break;
                                        }
                                        if (endFound) {
                                            break;
                                        }
                                    }
                                    // Empty tokens, such as those between consecutive separators,
                                    // are skipped instead of parsed.
                                    if (numStart < numEnd) {
                                        parsed[count++] = Float.parseFloat(command.substring(numStart, numEnd));
                                    }
                                    // A space or comma is consumed, but a minus or dot that ended
                                    // the number stays as the first char of the next one.
                                    if (endStartsNext) {
                                        numStart = numEnd;
                                    } else {
                                        numStart = numEnd + 1;
                                    }
                                }
                                // count never exceeds length, so exactly count values are copied
                                // into a tightly sized array.
                                int copyLength = Math.min(count, length);
                                params = new float[count];
                                System.arraycopy(parsed, 0, params, 0, copyLength);
                            } catch (NumberFormatException e) {
                                // A malformed number aborts the whole call with false.
                                DebugLog.error(StringHelper.surround("error in parsing \"", command, "\""), e);
                                return false;
                            }
                        }
                        PathNode node = new PathNode();
                        node.type = command.charAt(0);
                        node.params = params;
                        nodeList.add(node);
                    }
                    start = end;
                }
                // A lone trailing letter such as a final Z is never emitted by the loop, so it is
                // added here with no parameters.
                if (end - start == 1 && start < str.length()) {
                    PathNode node = new PathNode();
                    node.type = str.charAt(start);
                    node.params = new float[0];
                    nodeList.add(node);
                }
                nodes = (PathNode[]) nodeList.toArray(new PathNode[0]);
            }
            if (nodes != null) {
                try {
                    // Errors from nodesToPath are logged, and the call returns false.
                    PathNode.nodesToPath(nodes, path);
                } catch (RuntimeException e) {
                    DebugLog.error(StringHelper.concat("Error in parsing ", str), e);
                    return false;
                }
            } else {
                // A null string gives a null path; the bounds and draw loops skip nulls.
                path = null;
            }
            basePathList.add(path);
        }
        return updatePathBounds();
    }

    /**
     * Scales all four coordinates, not only the size, by target width over current width, so a
     * non-zero left or top moves too. Example: bounds (0,0,50,60) with target 100 give scale 2 and
     * bounds (0,0,100,120).
     */
    public final void scaleToWidth(int i) {
        Rect bounds = getBounds();
        float scale = (i * 1.0f) / bounds.width();
        setBounds((int) (bounds.left * scale), (int) (bounds.top * scale), (int) (bounds.right * scale), (int) (bounds.bottom * scale));
    }

    @Override
    public final void setBounds(int left, int top, int right, int bottom) {
        int newWidth = right - left;
        int newHeight = bottom - top;
        ArrayList arrayList = this.basePaths;
        // Rescales only when parsed paths exist and the requested size differs from the measured
        // size; otherwise the bounds are stored as given.
        if (arrayList != null && arrayList.size() > 0 && (newWidth != this.width || newHeight != this.height)) {
            int oldOffsetX = this.offsetX;
            int oldOffsetY = this.offsetY;
            // Scale is relative to intrinsic size, not to the current size. Example: intrinsic
            // 50x60 and a 100x120 request scale both axes by 2.
            float scaleX = (newWidth * 1.0f) / this.intrinsicWidth;
            float scaleY = (newHeight * 1.0f) / this.intrinsicHeight;
            ArrayList arrayList2 = this.basePaths;
            Matrix matrix = new Matrix();
            matrix.setScale(scaleX, scaleY);
            ArrayList arrayList3 = new ArrayList();
            for (Path path : (ArrayList<Path>) arrayList2) {
                if (path == null) {
                    arrayList3.add(null);
                    continue;
                }
                Path scaledPath = new Path();
                path.transform(matrix, scaledPath);
                arrayList3.add(scaledPath);
            }
            this.paths = arrayList3;
            // If the scaled union is degenerate, the requested size is kept and the offsets
            // captured earlier are scaled. Example: offsetX 10, intrinsic width 50 and new width
            // 100 give 20.
            if (!updatePathBounds()) {
                this.width = newWidth;
                this.height = newHeight;
                this.offsetX = (int) (((oldOffsetX * 1.0f) * newWidth) / this.intrinsicWidth);
                this.offsetY = (int) (((oldOffsetY * 1.0f) * newHeight) / this.intrinsicHeight);
                super.setBounds(left, top, right, bottom);
                return;
            }
            // Keeps the requested left and top but uses the measured size, which can differ from
            // the request through path rounding.
            super.setBounds(left, top, left + this.width, top + this.height);
            return;
        }
        super.setBounds(left, top, right, bottom);
    }

    /**
     * Sends Rect bounds through the rescaling overload.
     */
    @Override
    public final void setBounds(Rect rect) {
        setBounds(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Sets size and offset without measuring the paths, and makes the given size the new intrinsic
     * reference for later rescales. The drawable keeps its left and top, and super.setBounds skips
     * any path rescaling.
     */
    public final void setSizeAndOffset(int newOffsetX, int newOffsetY, int newWidth, int newHeight) {
        this.offsetX = newOffsetX;
        this.offsetY = newOffsetY;
        this.width = newWidth;
        this.intrinsicWidth = newWidth;
        this.height = newHeight;
        this.intrinsicHeight = newHeight;
        Rect bounds = getBounds();
        super.setBounds(bounds.left, bounds.top, newWidth + bounds.left, this.height + bounds.top);
    }
}
