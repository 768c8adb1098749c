/*
 * Value type for a two-dimensional range, given by start and end bounds on the X and Y axes. It is
 * compared field by field in equals and hashCode and printed by toString. The only constructor
 * sets every bound to 0.
 */
package com.google.android.renderscript;


public final class Range2d {
    public final int endX;
    public final int endY;
    public final int startX;
    public final int startY;

    public Range2d() {
        this.startX = 0;
        this.endX = 0;
        this.startY = 0;
        this.endY = 0;
    }

    /**
     * Two ranges are equal only when all four bounds match. Any object that is not a Range2d, null
     * included, gives false.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Range2d)) {
            return false;
        }
        Range2d other = (Range2d)object;
        if (this.startX != other.startX) {
            return false;
        }
        if (this.endX != other.endX) {
            return false;
        }
        if (this.startY != other.startY) {
            return false;
        }
        return this.endY == other.endY;
    }

    /**
     * Combines the bounds in the order startX, endX, startY, endY with a factor of 31. For
     * example, bounds 1, 2, 3, 4 give (1*31+2)*31 = 1023, then (1023+3)*31+4 = 31810. Large values
     * wrap silently on int overflow.
     */
    public final int hashCode() {
        int n10 = Integer.hashCode(this.startX);
        n10 = (n10 * 31 + Integer.hashCode(this.endX)) * 31;
        return (n10 + Integer.hashCode(this.startY)) * 31 + Integer.hashCode(this.endY);
    }

    /**
     * The default instance prints as Range2d(startX=0, endX=0, startY=0, endY=0).
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Range2d(startX=");
        stringBuilder.append(this.startX);
        stringBuilder.append(", endX=");
        stringBuilder.append(this.endX);
        stringBuilder.append(", startY=");
        stringBuilder.append(this.startY);
        stringBuilder.append(", endY=");
        stringBuilder.append(this.endY);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
