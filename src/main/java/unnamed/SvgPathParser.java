/*
 * Turns SVG path data into calls on an Android Path; each node pairs a command letter with a flat
 * array of numbers. toPath walks the nodes in order and carries four things from node to node: the
 * current point, the last control point, the start of the current subpath and the previous
 * command. Relative commands, closes and smooth curves all depend on that state. Elliptical arcs
 * go to arcToCubics, which finds the ellipse center and emits the arc as cubic Bezier segments of
 * at most π/4 each.
 */
package unnamed;

import android.graphics.Path;

public final class SvgPathParser {
    /**
     * Upper case takes absolute coordinates and lower case takes offsets from the current point.
     */
    public char command;
    /**
     * Numbers for one or more repetitions of the command, read in groups whose size toPath picks
     * from the letter.
     */
    public float[] params;

    // Approximates an elliptical arc with cubic Bezier segments
    public static void arcToCubics(Path path, float currentX, float currentY, float endX, float endY, float rx, float ry, float xAxisRotationDegrees, boolean largeArcFlag, boolean sweepFlag) {
        // Start and end are rotated by minus the x-axis rotation and divided by the radii, which
        // maps the ellipse onto a unit circle; the prime values are those unit-circle coordinates.
        double xAxisRotation = Math.toRadians(xAxisRotationDegrees);
        double cosXAxisRotation = Math.cos(xAxisRotation);
        double sinXAxisRotation = Math.sin(xAxisRotation);
        double segmentStartX = currentX;
        double segmentStartY = currentY;
        double radiusX = rx;
        double startPrimeX = (segmentStartY * sinXAxisRotation + segmentStartX * cosXAxisRotation) / radiusX;
        double radiusY = ry;
        double startPrimeY = (segmentStartY * cosXAxisRotation + -currentX * sinXAxisRotation) / radiusY;
        double endYd = endY;
        double endPrimeX = (endYd * sinXAxisRotation + endX * cosXAxisRotation) / radiusX;
        double endPrimeY = (endYd * cosXAxisRotation + -endX * sinXAxisRotation) / radiusY;
        double deltaX = startPrimeX - endPrimeX;
        double deltaY = startPrimeY - endPrimeY;
        double midX = (startPrimeX + endPrimeX) / 2.0;
        double midY = (startPrimeY + endPrimeY) / 2.0;
        double distanceSquared = deltaY * deltaY + deltaX * deltaX;
        // Coincident endpoints give no arc, so nothing is added to the path.
        if (distanceSquared == 0.0) {
            return;
        }
        // On a unit circle the center lies sqrt(1 - d²/4) from the chord midpoint, which is d
        // times the root of this value; it goes negative when the chord exceeds the diameter 2.
        double discriminant = 1.0 / distanceSquared - 0.25;
        if (discriminant < 0.0) {
            // Radii too small to reach the end point: scale them up and retry
            float scale = (float) (Math.sqrt(distanceSquared) / 1.99999);
            arcToCubics(path, currentX, currentY, endX, endY, rx * scale, scale * ry, xAxisRotationDegrees, largeArcFlag, sweepFlag);
            return;
        }
        double root = Math.sqrt(discriminant);
        // The chord vector times root, turned a quarter turn, is the offset from midpoint to
        // center; the two branches put the center on opposite sides of the chord.
        double scaledDeltaX = deltaX * root;
        double scaledDeltaY = root * deltaY;
        double centerX;
        double centerY;
        if (largeArcFlag == sweepFlag) {
            centerX = midX - scaledDeltaY;
            centerY = midY + scaledDeltaX;
        } else {
            centerX = midX + scaledDeltaY;
            centerY = midY - scaledDeltaX;
        }
        // Angles are taken around the center in unit-circle space, and the raw sweep lies between
        // -2π and 2π.
        double currentAngle = Math.atan2(startPrimeY - centerY, startPrimeX - centerX);
        double sweepAngle = Math.atan2(endPrimeY - centerY, endPrimeX - centerX) - currentAngle;
        // A sweep whose sign disagrees with sweepFlag is moved by a full turn, so sweepFlag true
        // always ends with a sweep of zero or more; e.g. a raw -π/2 becomes 3π/2.
        if (sweepFlag != sweepAngle >= 0.0) {
            if (sweepAngle > 0.0) {
                sweepAngle -= 6.283185307179586;
            } else {
                sweepAngle += 6.283185307179586;
            }
        }
        // The center is scaled back by the radii and rotated by the x-axis rotation into path
        // coordinates.
        double scaledCenterX = centerX * radiusX;
        double scaledCenterY = centerY * radiusY;
        double arcCenterX = scaledCenterX * cosXAxisRotation - scaledCenterY * sinXAxisRotation;
        double arcCenterY = scaledCenterY * cosXAxisRotation + scaledCenterX * sinXAxisRotation;
        // One segment per started eighth of a turn, so a sweep of 3π/2 gives 6 segments of π/4.
        int segments = (int) Math.ceil(Math.abs(sweepAngle * 4.0 / 3.141592653589793));
        double cosTheta = Math.cos(xAxisRotation);
        double sinTheta = Math.sin(xAxisRotation);
        double cosStart = Math.cos(currentAngle);
        double sinStart = Math.sin(currentAngle);
        double negRadiusX = -radiusX;
        double negRxCosTheta = negRadiusX * cosTheta;
        double rySinTheta = radiusY * sinTheta;
        // The derivative of the ellipse point with respect to the angle at the segment start; it
        // sets the direction of the first control point.
        double derivativeX = negRxCosTheta * sinStart - rySinTheta * cosStart;
        double negRxSinTheta = negRadiusX * sinTheta;
        double ryCosTheta = radiusY * cosTheta;
        double anglePerSegment = sweepAngle / segments;
        double derivativeY = cosStart * ryCosTheta + sinStart * negRxSinTheta;
        int i = 0;
        while (i < segments) {
            double nextAngle = currentAngle + anglePerSegment;
            double sinNext = Math.sin(nextAngle);
            double cosNext = Math.cos(nextAngle);
            // Point on the ellipse at nextAngle; the final one is computed this way rather than
            // copied from endX and endY.
            double nextX = radiusX * cosTheta * cosNext + arcCenterX - rySinTheta * sinNext;
            double nextY = ryCosTheta * sinNext + (radiusX * sinTheta * cosNext + arcCenterY);
            double nextDerivativeX = negRxCosTheta * sinNext - rySinTheta * cosNext;
            double nextDerivativeY = cosNext * ryCosTheta + sinNext * negRxSinTheta;
            double angleDelta = nextAngle - currentAngle;
            double tan = Math.tan(angleDelta / 2.0);
            double sinDelta = Math.sin(angleDelta);
            // Tangent scale for the control points: the first lies alpha along the start tangent
            // and the second alpha back along the end tangent; for a π/4 segment alpha is about
            // 0.265.
            double alpha = (Math.sqrt(tan * 3.0 * tan + 4.0) - 1.0) * sinDelta / 3.0;
            path.rLineTo(0.0F, 0.0F);
            path.cubicTo((float) (derivativeX * alpha + segmentStartX), (float) (derivativeY * alpha + segmentStartY),
                    (float) (nextX - alpha * nextDerivativeX), (float) (nextY - alpha * nextDerivativeY), (float) nextX, (float) nextY);
            i++;
            // The segment end and its tangent become the next segment's start and start tangent,
            // so consecutive cubics join smoothly.
            segmentStartY = nextY;
            currentAngle = nextAngle;
            derivativeY = nextDerivativeY;
            derivativeX = nextDerivativeX;
            segmentStartX = nextX;
        }
    }

    public static void toPath(SvgPathParser[] commands, Path path) {
        // current point, last control point, start of the current subpath
        float[] startAndControlPoint = new float[6];
        // Starting as 'm' means a leading S, s, T or t finds no earlier curve to reflect.
        char previousCommand = 'm';
        for (SvgPathParser node : commands) {
            char cmd = node.command;
            float[] params = node.params;
            float currentX = startAndControlPoint[0];
            float currentY = startAndControlPoint[1];
            float controlX = startAndControlPoint[2];
            float controlY = startAndControlPoint[3];
            float subpathStartX = startAndControlPoint[4];
            float subpathStartY = startAndControlPoint[5];
            // Numbers consumed per repetition; letters not listed, including L, M, T and their
            // lowercase forms, take two.
            int step;
            switch (cmd) {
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
                    // Closing returns the current and control points to the subpath start, so a
                    // following relative command measures from there; any numbers on a close then
                    // go through the default branch, which keeps the point.
                    path.close();
                    path.moveTo(subpathStartX, subpathStartY);
                    currentX = subpathStartX;
                    controlX = currentX;
                    currentY = subpathStartY;
                    controlY = currentY;
                    // falls through
                default:
                    step = 2;
                    break;
            }
            int coordPos = 0;
            // params must hold whole groups of step numbers, or a short tail throws
            // ArrayIndexOutOfBoundsException; each group repeats the command, so L with four
            // numbers draws two lines.
            while (coordPos < params.length) {
                float newX;
                float newY;
                switch (cmd) {
                    case 'A': {
                        // Arc numbers in order: rx, ry, rotation, large-arc flag, sweep flag, end
                        // x, end y, with any nonzero flag counting as set.
                        arcToCubics(path, currentX, currentY, params[coordPos + 5], params[coordPos + 6], params[coordPos],
                                params[coordPos + 1], params[coordPos + 2], params[coordPos + 3] != 0.0F, params[coordPos + 4] != 0.0F);
                        controlX = params[coordPos + 5];
                        newY = params[coordPos + 6];
                        controlY = newY;
                        newX = controlX;
                        break;
                    }
                    case 'C': {
                        path.cubicTo(params[coordPos], params[coordPos + 1], params[coordPos + 2], params[coordPos + 3],
                                params[coordPos + 4], params[coordPos + 5]);
                        newX = params[coordPos + 4];
                        newY = params[coordPos + 5];
                        // The second control point is kept so a following S or s can mirror it.
                        controlX = params[coordPos + 2];
                        controlY = params[coordPos + 3];
                        break;
                    }
                    case 'H': {
                        newY = currentY;
                        path.lineTo(params[coordPos], newY);
                        newX = params[coordPos];
                        break;
                    }
                    case 'Q': {
                        path.quadTo(params[coordPos], params[coordPos + 1], params[coordPos + 2], params[coordPos + 3]);
                        // The single control point is kept so a following T or t can mirror it.
                        controlX = params[coordPos];
                        controlY = params[coordPos + 1];
                        newX = params[coordPos + 2];
                        newY = params[coordPos + 3];
                        break;
                    }
                    case 'V': {
                        newX = currentX;
                        path.lineTo(newX, params[coordPos]);
                        newY = params[coordPos];
                        break;
                    }
                    case 'a': {
                        float endX = params[coordPos + 5] + currentX;
                        float endY = params[coordPos + 6] + currentY;
                        arcToCubics(path, currentX, currentY, endX, endY, params[coordPos], params[coordPos + 1],
                                params[coordPos + 2], params[coordPos + 3] != 0.0F, params[coordPos + 4] != 0.0F);
                        newX = currentX + params[coordPos + 5];
                        newY = currentY + params[coordPos + 6];
                        controlX = newX;
                        controlY = newY;
                        break;
                    }
                    case 'c': {
                        path.rCubicTo(params[coordPos], params[coordPos + 1], params[coordPos + 2], params[coordPos + 3],
                                params[coordPos + 4], params[coordPos + 5]);
                        // Control offsets are made absolute against the point before the segment,
                        // so these lines must run before the current point moves.
                        controlX = params[coordPos + 2] + currentX;
                        controlY = params[coordPos + 3] + currentY;
                        currentX += params[coordPos + 4];
                        currentY += params[coordPos + 5];
                        newX = currentX;
                        newY = currentY;
                        break;
                    }
                    case 'h': {
                        path.rLineTo(params[coordPos], 0.0F);
                        currentX += params[coordPos];
                        newX = currentX;
                        newY = currentY;
                        break;
                    }
                    case 'q': {
                        path.rQuadTo(params[coordPos], params[coordPos + 1], params[coordPos + 2], params[coordPos + 3]);
                        controlX = params[coordPos] + currentX;
                        controlY = params[coordPos + 1] + currentY;
                        currentX += params[coordPos + 2];
                        currentY += params[coordPos + 3];
                        newX = currentX;
                        newY = currentY;
                        break;
                    }
                    case 'v': {
                        path.rLineTo(0.0F, params[coordPos]);
                        currentY += params[coordPos];
                        newX = currentX;
                        newY = currentY;
                        break;
                    }
                    case 'L': {
                        path.lineTo(params[coordPos], params[coordPos + 1]);
                        newX = params[coordPos];
                        newY = params[coordPos + 1];
                        break;
                    }
                    case 'M': {
                        newX = params[coordPos];
                        newY = params[coordPos + 1];
                        // Only the first pair moves and records the subpath start; e.g. M with
                        // 0,0,10,0 gives moveTo(0,0) then lineTo(10,0).
                        if (coordPos > 0) {
                            path.lineTo(newX, newY);
                        } else {
                            path.moveTo(newX, newY);
                            subpathStartX = newX;
                            subpathStartY = newY;
                        }
                        break;
                    }
                    case 'S': {
                        // After a cubic, the first control is the last control mirrored through
                        // the current point, e.g. (10,10) and (8,6) give (12,14); currentX
                        // temporarily holds it until newX replaces it.
                        if (previousCommand == 'c' || previousCommand == 's' || previousCommand == 'C' || previousCommand == 'S') {
                            currentX = currentX * 2.0F - controlX;
                            currentY = currentY * 2.0F - controlY;
                        }
                        path.cubicTo(currentX, currentY, params[coordPos], params[coordPos + 1], params[coordPos + 2], params[coordPos + 3]);
                        controlX = params[coordPos];
                        controlY = params[coordPos + 1];
                        newX = params[coordPos + 2];
                        newY = params[coordPos + 3];
                        break;
                    }
                    case 'T': {
                        // The mirrored point is also stored as the control, so a run of T commands
                        // keeps reflecting.
                        if (previousCommand == 'q' || previousCommand == 't' || previousCommand == 'Q' || previousCommand == 'T') {
                            currentX = currentX * 2.0F - controlX;
                            currentY = currentY * 2.0F - controlY;
                        }
                        path.quadTo(currentX, currentY, params[coordPos], params[coordPos + 1]);
                        newX = params[coordPos];
                        newY = params[coordPos + 1];
                        controlX = currentX;
                        controlY = currentY;
                        break;
                    }
                    case 'l': {
                        path.rLineTo(params[coordPos], params[coordPos + 1]);
                        currentX += params[coordPos];
                        currentY += params[coordPos + 1];
                        newX = currentX;
                        newY = currentY;
                        break;
                    }
                    case 'm': {
                        float relX = params[coordPos];
                        currentX += relX;
                        float relY = params[coordPos + 1];
                        currentY += relY;
                        // Only the first pair is a relative move that resets the subpath start;
                        // later pairs are relative lines.
                        if (coordPos <= 0) {
                            path.rMoveTo(relX, relY);
                            newX = currentX;
                            subpathStartX = newX;
                            newY = currentY;
                            subpathStartY = newY;
                        } else {
                            path.rLineTo(relX, relY);
                            newX = currentX;
                            newY = currentY;
                        }
                        break;
                    }
                    case 's': {
                        float reflectiveCtrlX;
                        float reflectiveCtrlY;
                        // Mirrored control as an offset, current minus control, e.g. (10,10) and
                        // (8,6) give (2,4); with no earlier cubic the offset is (0,0).
                        if (previousCommand != 'c' && previousCommand != 's' && previousCommand != 'C' && previousCommand != 'S') {
                            reflectiveCtrlX = 0.0F;
                            reflectiveCtrlY = 0.0F;
                        } else {
                            reflectiveCtrlY = currentY - controlY;
                            reflectiveCtrlX = currentX - controlX;
                        }
                        path.rCubicTo(reflectiveCtrlX, reflectiveCtrlY, params[coordPos], params[coordPos + 1],
                                params[coordPos + 2], params[coordPos + 3]);
                        controlX = params[coordPos] + currentX;
                        controlY = params[coordPos + 1] + currentY;
                        currentX += params[coordPos + 2];
                        currentY += params[coordPos + 3];
                        newX = currentX;
                        newY = currentY;
                        break;
                    }
                    case 't': {
                        float reflectiveCtrlX;
                        float reflectiveCtrlY;
                        if (previousCommand != 'q' && previousCommand != 't' && previousCommand != 'Q' && previousCommand != 'T') {
                            reflectiveCtrlY = 0.0F;
                            reflectiveCtrlX = 0.0F;
                        } else {
                            reflectiveCtrlX = currentX - controlX;
                            reflectiveCtrlY = currentY - controlY;
                        }
                        path.rQuadTo(reflectiveCtrlX, reflectiveCtrlY, params[coordPos], params[coordPos + 1]);
                        // The control is made absolute from currentY before currentY advances;
                        // currentX does not change in this branch.
                        controlY = reflectiveCtrlY + currentY;
                        newX = currentX + params[coordPos];
                        currentY += params[coordPos + 1];
                        controlX = reflectiveCtrlX + currentX;
                        newY = currentY;
                        break;
                    }
                    default: {
                        // Unrecognized letters keep the point but still consume two numbers per
                        // repetition.
                        newX = currentX;
                        newY = currentY;
                        break;
                    }
                }
                coordPos += step;
                currentX = newX;
                currentY = newY;
                // Updated per repetition, so repeated S or T groups in one node mirror the group
                // before them.
                previousCommand = cmd;
            }
            startAndControlPoint[0] = currentX;
            startAndControlPoint[1] = currentY;
            startAndControlPoint[2] = controlX;
            startAndControlPoint[3] = controlY;
            startAndControlPoint[4] = subpathStartX;
            startAndControlPoint[5] = subpathStartY;
            // Set even when params is empty, so a z or Z node stops the next S, s, T or t from
            // mirroring.
            previousCommand = node.command;
        }
    }
}
