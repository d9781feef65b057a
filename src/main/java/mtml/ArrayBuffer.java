/*
 * Holds an int array, a length derived from it, and a zero-filled float array of that length.
 */
package mtml;

import util.ArrayUtils;

public final class ArrayBuffer {

    public int length;

    public float[] floats;

    public ArrayBuffer(int[] ints) {
        values = ints;
        length = ArrayUtils.computeLength(ints);
        floats = new float[length];
    }

    public int[] values;
}
