/*
 * Parses one shape from JSON into ShapeData. The closed flag is read from key c, the vertices from
 * v, and the in and out tangents from i and o, with each point list read at the given scale. An
 * optional enclosing array is entered and left around the object. Each segment becomes a
 * PointTriple of two control points and an end vertex, formed by adding each tangent to its
 * vertex. A closed shape gets one more segment leading back to the first vertex.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ValueParser {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();

    /**
     * The order sets the indexes selectName returns, as the branches below use them: c is 0, v is
     * 1, i is 2, o is 3.
     */
    public static final MultiTaskCallback PROPERTY_NAMES =
            MultiTaskCallback.ofStrings("c", "v", "i", "o");


    @Override
    public Object interpolate(JsonReader reader, float scale) {
        // 1 is the token that opens an array
        if (reader.peek() == 1) {
            reader.beginArray();
        }
        reader.beginObject();
        List<PointF> vertices = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        boolean isClosed = false;
        while (reader.hasNext()) {
            int selectName = reader.selectName(PROPERTY_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        if (selectName != 3) {
                            // Unknown keys are skipped together with their values.
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            outTangents = JsonParseUtils.readPoints(reader, scale);
                        }
                    } else {
                        inTangents = JsonParseUtils.readPoints(reader, scale);
                    }
                } else {
                    vertices = JsonParseUtils.readPoints(reader, scale);
                }
            } else {
                isClosed = reader.nextBoolean();
            }
        }
        reader.endObject();
        // 2 is the token that closes an array
        if (reader.peek() == 2) {
            reader.endArray();
        }
        // All three point lists are required; a missing key goes to throwIllegalArgument instead
        // of producing a shape.
        if (vertices == null || inTangents == null || outTangents == null) {
            ThrowUtils.throwIllegalArgument("Shape data was missing information.");
            return null;
        }
        // An empty vertex list gives an open shape at the origin with no segments, even if c was
        // true.
        if (vertices.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.emptyList());
        }
        // Both tangent lists must be at least as long as the vertex list, or a get below throws
        // IndexOutOfBoundsException.
        int length = vertices.size();
        PointF initialPoint = vertices.get(0);
        ArrayList arrayList = new ArrayList(length);
        // Segment i runs from vertex i-1 to vertex i. Example: vertices (0,0) and (10,0), an out
        // tangent of (3,0) on the first vertex and an in tangent of (-3,0) on the second give
        // control points (3,0) and (7,0), ending at (10,0).
        for (int i = 1; i < length; i++) {
            PointF vertex = vertices.get(i);
            int previousIndex = i - 1;
            PointF previousVertex = vertices.get(previousIndex);
            PointF previousOutTangent = outTangents.get(previousIndex);
            PointF inTangent = inTangents.get(i);
            PointF controlPoint1 = PointUtils.addPoints(previousVertex, previousOutTangent);
            PointF controlPoint2 = PointUtils.addPoints(vertex, inTangent);
            arrayList.add(new PointTriple(controlPoint1, controlPoint2, vertex));
        }
        // The closing segment pairs the last vertex's out tangent with the first vertex's in
        // tangent.
        if (isClosed) {
            PointF firstVertex = vertices.get(0);
            int lastIndex = length - 1;
            PointF lastVertex = vertices.get(lastIndex);
            PointF lastOutTangent = outTangents.get(lastIndex);
            PointF firstInTangent = inTangents.get(0);
            PointF closingControlPoint1 = PointUtils.addPoints(lastVertex, lastOutTangent);
            PointF closingControlPoint2 = PointUtils.addPoints(firstVertex, firstInTangent);
            arrayList.add(new PointTriple(closingControlPoint1, closingControlPoint2, firstVertex));
        }
        return new ShapeData(initialPoint, isClosed, (List<PointTriple>) arrayList);
    }
}
