/*
 * Replays a list of SVG-style path commands onto an android.graphics.Path. Each node holds a
 * command letter and a flat array of numbers. toPath walks the nodes in order and carries the
 * current point, last control point and subpath start from node to node in a six-slot array. Arc
 * commands go through drawArc, which turns an endpoint-form elliptical arc into cubic Bézier
 * segments. Segments are appended to the Path passed in, which is not reset first.
 */
package unnamed;

import android.graphics.Path;

public final
class PathDataNode {

    /**
     * Command letter in SVG path syntax; upper case takes absolute coordinates, and lower case
     * takes offsets from the current point.
     */
    public char command;
    /**
     * Flat argument list that may hold several argument groups for one command; toPath reads it
     * one group at a time.
     */
    public float[] values;

    // Approximates an elliptical arc with cubic Bézier segments.
    public static void drawArc(Path path, float startX, float startY, float endX, float endY, float radiusX, float radiusY, float rotationDegrees, boolean largeArc, boolean sweep) {
        // The ellipse's x-axis rotation in radians; its cosine and sine serve both the forward and
        // the reverse transform.
        double rotation = Math.toRadians(rotationDegrees);
        double cos = Math.cos(rotation);
        double sin = Math.sin(rotation);
        double currentX = startX;
        double currentY = startY;
        double rx = radiusX;
        // Rotate each endpoint by the negative rotation and divide by the radii, which turns the
        // ellipse into a unit circle so the centre can be found with circle geometry.
        double startUnitX = (currentY * sin + currentX * cos) / rx;
        double ry = radiusY;
        double startUnitY = (currentY * cos + -startX * sin) / ry;
        double endYValue = endY;
        double endUnitX = (endYValue * sin + endX * cos) / rx;
        double endUnitY = (endYValue * cos + -endX * sin) / ry;
        double deltaX = startUnitX - endUnitX;
        double deltaY = startUnitY - endUnitY;
        double midX = (startUnitX + endUnitX) / 2.0;
        double midY = (startUnitY + endUnitY) / 2.0;
        double distanceSquared = deltaY * deltaY + deltaX * deltaX;
        // Coincident endpoints define no arc, so the path is left unchanged.
        if (distanceSquared != 0.0) {
            // On a unit circle the centre lies sqrt(1 - d²/4) from the chord midpoint. Scaling the
            // chord vector by sqrt(1/d² - 1/4) gives exactly that length, and the value turns
            // negative once the chord is longer than the diameter.
            double factor = 1.0 / distanceSquared - 0.25;
            // Worked example: unit-space endpoints 4 apart give d² = 16 and factor 0.0625 - 0.25 <
            // 0, so both radii grow by 4 / 1.99999 ≈ 2.00001. In the retry, d is just under 2,
            // which keeps factor slightly positive so rounding cannot push it negative again.
            if (factor < 0.0) {
                // Radii too small for the endpoints: scale them up and retry.
                float scale = (float) (Math.sqrt(distanceSquared) / 1.99999);
                drawArc(path, startX, startY, endX, endY, radiusX * scale, scale * radiusY, rotationDegrees, largeArc, sweep);
                return;
            }
            double root = Math.sqrt(factor);
            double offsetX = deltaX * root;
            double offsetY = root * deltaY;
            double centerX;
            double centerY;
            // The perpendicular (-deltaY, deltaX) scaled by root points from the midpoint to one
            // of the two candidate centres; equal flags take one side and unequal flags the other.
            if (largeArc == sweep) {
                centerX = midX - offsetY;
                centerY = midY + offsetX;
            } else {
                centerX = midX + offsetY;
                centerY = midY - offsetX;
            }
            double startAngle = Math.atan2(startUnitY - centerY, startUnitX - centerX);
            double sweepAngle = Math.atan2(endUnitY - centerY, endUnitX - centerX) - startAngle;
            // Bring the sweep's sign in line with the sweep flag by adding or removing one full
            // turn; for example, -π/2 with sweep set becomes 3π/2.
            if (sweep != sweepAngle >= 0.0) {
                if (sweepAngle > 0.0) {
                    sweepAngle -= 6.283185307179586;
                } else {
                    sweepAngle += 6.283185307179586;
                }
            }
            // Undo the unit-circle mapping for the centre: scale by the radii, then rotate by the
            // positive rotation back into path coordinates.
            double scaledCenterX = centerX * rx;
            double scaledCenterY = centerY * ry;
            double arcCenterX = scaledCenterX * cos - scaledCenterY * sin;
            double arcCenterY = scaledCenterY * cos + scaledCenterX * sin;
            // Use one cubic per π/4 of sweep, rounded up: a 3π/2 sweep gives 6 segments, and a
            // zero sweep gives none.
            int segments = (int) Math.ceil(Math.abs(sweepAngle * 4.0 / 3.141592653589793));
            double cosRotation = Math.cos(rotation);
            double sinRotation = Math.sin(rotation);
            double cosStart = Math.cos(startAngle);
            double sinStart = Math.sin(startAngle);
            // derivativeX and derivativeY form the tangent of the rotated parametric ellipse at
            // the start angle, which sets the direction of the first control point.
            double negativeRx = -rx;
            double negativeRxCos = negativeRx * cosRotation;
            double rySin = ry * sinRotation;
            double derivativeX = negativeRxCos * sinStart - rySin * cosStart;
            double negativeRxSin = negativeRx * sinRotation;
            double ryCos = ry * cosRotation;
            double derivativeY = cosStart * ryCos + sinStart * negativeRxSin;
            double segmentAngle = sweepAngle / segments;
            int segment = 0;
            while (segment < segments) {
                double angle = startAngle + segmentAngle;
                double sinAngle = Math.sin(angle);
                double cosAngle = Math.cos(angle);
                double pointX = rx * cosRotation * cosAngle + arcCenterX - rySin * sinAngle;
                double pointY = ryCos * sinAngle + (rx * sinRotation * cosAngle + arcCenterY);
                // Tangent at the segment end, used for the second control point and carried
                // forward as the next segment's start tangent.
                double nextDerivativeX = negativeRxCos * sinAngle - rySin * cosAngle;
                double nextDerivativeY = cosAngle * ryCos + sinAngle * negativeRxSin;
                double delta = angle - startAngle;
                double tan = Math.tan(delta / 2.0);
                double sinDelta = Math.sin(delta);
                // Control-arm length for one cubic spanning delta; for a π/4 segment, tan(π/8)² ≈
                // 0.1716 gives (√4.5147 - 1)·0.7071/3 ≈ 0.265.
                double alpha = (Math.sqrt(tan * 3.0 * tan + 4.0) - 1.0) * sinDelta / 3.0;
                path.rLineTo(0.0f, 0.0f);
                // Control points sit alpha along the start tangent from the current point and
                // alpha back along the end tangent from the new point.
                path.cubicTo((float) (derivativeX * alpha + currentX), (float) (derivativeY * alpha + currentY), (float) (pointX - alpha * nextDerivativeX), (float) (pointY - alpha * nextDerivativeY), (float) pointX, (float) pointY);
                segment++;
                currentX = pointX;
                currentY = pointY;
                startAngle = angle;
                derivativeY = nextDerivativeY;
                derivativeX = nextDerivativeX;
            }
        }
    }

    // Replays the given path commands onto the path.
    public static void toPath(PathDataNode[] pathDataNodeArr, Path path) {
        // Slots 0-1 hold the current point, 2-3 the last control point for S and T reflection, and
        // 4-5 the subpath start. All begin at zero, so a leading relative command is measured from
        // the origin.
        float[] coords = new float[6];
        // Starting as 'm' means a leading S, s, T or t finds no earlier curve and reflects
        // nothing.
        char previousCommand = 'm';
        for (PathDataNode pathDataNode : pathDataNodeArr) {
            char command = pathDataNode.command;
            float[] values = pathDataNode.values;
            float currentX = coords[0];
            float currentY = coords[1];
            float controlX = coords[2];
            float controlY = coords[3];
            float startX = coords[4];
            float startY = coords[5];
            int step;
            // step is the number of values one repetition of the command uses; unlisted letters
            // such as L, M and T take pairs.
            switch (command) {
                case 'A':
                case 'a':
                    step = 7;
                    break;
                case 'C':
                case 'c':
                    step = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    step = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    step = 4;
                    break;
                case 'Z':
                case 'z':
                    // Close returns the pen to the subpath start and moves both the current and
                    // the control point there, so the next relative command or reflection starts
                    // from it.
                    path.close();
                    path.moveTo(startX, startY);
                    currentX = startX;
                    controlX = currentX;
                    currentY = startY;
                    controlY = currentY;
                    // falls through
                default:
                    step = 2;
                    break;
            }
            int index = 0;
            // Each pass consumes one group of step values, so the array length must be a multiple
            // of step; an empty array draws nothing.
            while (index < values.length) {
                float nextX;
                float nextY;
                if (command == 'A') {
                    drawArc(path, currentX, currentY, values[index + 5], values[index + 6], values[index], values[index + 1], values[index + 2], values[index + 3] != 0.0f, values[index + 4] != 0.0f);
                    // The arc end becomes both the new current point and the stored control point.
                    controlX = values[index + 5];
                    nextY = values[index + 6];
                    controlY = nextY;
                    nextX = controlX;
                } else if (command == 'C') {
                    path.cubicTo(values[index], values[index + 1], values[index + 2], values[index + 3], values[index + 4], values[index + 5]);
                    nextX = values[index + 4];
                    nextY = values[index + 5];
                    // The second control point is kept so that a following S or s can mirror it.
                    controlX = values[index + 2];
                    controlY = values[index + 3];
                } else if (command == 'H') {
                    nextY = currentY;
                    path.lineTo(values[index], nextY);
                    nextX = values[index];
                } else if (command == 'Q') {
                    path.quadTo(values[index], values[index + 1], values[index + 2], values[index + 3]);
                    controlX = values[index];
                    controlY = values[index + 1];
                    nextX = values[index + 2];
                    nextY = values[index + 3];
                } else if (command == 'V') {
                    nextX = currentX;
                    path.lineTo(nextX, values[index]);
                    nextY = values[index];
                } else if (command == 'a') {
                    float endX = values[index + 5] + currentX;
                    float endY = values[index + 6] + currentY;
                    drawArc(path, currentX, currentY, endX, endY, values[index], values[index + 1], values[index + 2], values[index + 3] != 0.0f, values[index + 4] != 0.0f);
                    nextX = currentX + values[index + 5];
                    nextY = currentY + values[index + 6];
                    controlX = nextX;
                    controlY = nextY;
                } else if (command == 'c') {
                    path.rCubicTo(values[index], values[index + 1], values[index + 2], values[index + 3], values[index + 4], values[index + 5]);
                    controlX = values[index + 2] + currentX;
                    controlY = values[index + 3] + currentY;
                    currentX += values[index + 4];
                    currentY += values[index + 5];
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 'h') {
                    path.rLineTo(values[index], 0.0f);
                    currentX += values[index];
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 'q') {
                    path.rQuadTo(values[index], values[index + 1], values[index + 2], values[index + 3]);
                    controlX = values[index] + currentX;
                    controlY = values[index + 1] + currentY;
                    currentX += values[index + 2];
                    currentY += values[index + 3];
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 'v') {
                    path.rLineTo(0.0f, values[index]);
                    currentY += values[index];
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 'L') {
                    path.lineTo(values[index], values[index + 1]);
                    nextX = values[index];
                    nextY = values[index + 1];
                } else if (command == 'M') {
                    nextX = values[index];
                    nextY = values[index + 1];
                    // Only the first pair of a move starts a subpath and records its start; later
                    // pairs in the same node are drawn as lines.
                    if (index > 0) {
                        path.lineTo(nextX, nextY);
                    } else {
                        path.moveTo(nextX, nextY);
                        startX = nextX;
                        startY = nextY;
                    }
                } else if (command == 'S') {
                    // After a cubic, the first control point is the previous control point
                    // mirrored through the current point: current (10,10) and control (8,6) give
                    // (12,14). Otherwise it is the current point itself.
                    if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                        currentX = currentX * 2.0f - controlX;
                        currentY = currentY * 2.0f - controlY;
                    }
                    path.cubicTo(currentX, currentY, values[index], values[index + 1], values[index + 2], values[index + 3]);
                    controlX = values[index];
                    controlY = values[index + 1];
                    nextX = values[index + 2];
                    nextY = values[index + 3];
                } else if (command == 'T') {
                    if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                        currentX = currentX * 2.0f - controlX;
                        currentY = currentY * 2.0f - controlY;
                    }
                    path.quadTo(currentX, currentY, values[index], values[index + 1]);
                    nextX = values[index];
                    nextY = values[index + 1];
                    // The control point actually used, reflected or not, is stored so that a chain
                    // of T commands keeps reflecting it.
                    controlX = currentX;
                    controlY = currentY;
                } else if (command == 'l') {
                    path.rLineTo(values[index], values[index + 1]);
                    currentX += values[index];
                    currentY += values[index + 1];
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 'm') {
                    float dx = values[index];
                    currentX += dx;
                    float dy = values[index + 1];
                    currentY += dy;
                    // As with M, only the first pair moves; later pairs become relative lines.
                    if (index <= 0) {
                        path.rMoveTo(dx, dy);
                        startX = currentX;
                        startY = currentY;
                    } else {
                        path.rLineTo(dx, dy);
                    }
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 's') {
                    float controlDx;
                    float controlDy;
                    // Reflected control as an offset from the current point: current (10,10) and
                    // control (8,6) give (2,4). With no preceding cubic the offset is zero, which
                    // means the current point.
                    if (previousCommand != 'c' && previousCommand != 's' && previousCommand != 'C' && previousCommand != 'S') {
                        controlDx = 0.0f;
                        controlDy = 0.0f;
                    } else {
                        controlDy = currentY - controlY;
                        controlDx = currentX - controlX;
                    }
                    path.rCubicTo(controlDx, controlDy, values[index], values[index + 1], values[index + 2], values[index + 3]);
                    controlX = values[index] + currentX;
                    controlY = values[index + 1] + currentY;
                    currentX += values[index + 2];
                    currentY += values[index + 3];
                    nextX = currentX;
                    nextY = currentY;
                } else if (command == 't') {
                    float controlDx;
                    float controlDy;
                    if (previousCommand != 'q' && previousCommand != 't' && previousCommand != 'Q' && previousCommand != 'T') {
                        controlDy = 0.0f;
                        controlDx = 0.0f;
                    } else {
                        controlDx = currentX - controlX;
                        controlDy = currentY - controlY;
                    }
                    path.rQuadTo(controlDx, controlDy, values[index], values[index + 1]);
                    // The control point is turned back into absolute coordinates for the next
                    // reflection.
                    controlY = controlDy + currentY;
                    nextX = currentX + values[index];
                    currentY += values[index + 1];
                    controlX = controlDx + currentX;
                    nextY = currentY;
                } else {
                    // Unrecognised letters, including z or Z carrying values, consume pairs
                    // without drawing.
                    nextX = currentX;
                    nextY = currentY;
                }
                index += step;
                currentX = nextX;
                currentY = nextY;
                previousCommand = command;
            }
            // Write the state back so that the next node continues from where this one ended.
            coords[0] = currentX;
            coords[1] = currentY;
            coords[2] = controlX;
            coords[3] = controlY;
            coords[4] = startX;
            coords[5] = startY;
            // Set even when values is empty, so after a bare Z the next S or T sees Z and reflects
            // nothing.
            previousCommand = pathDataNode.command;
        }
    }
}
