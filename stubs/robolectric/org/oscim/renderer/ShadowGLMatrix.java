// Stand-in for the natives of vtm's org.oscim.renderer.GLMatrix, whose JNI library no registry
// serves for a JVM: a Robolectric shadow (robolectric.properties names it) doing the same matrix
// math in Java. A matrix is 4x4 floats, column-major as in OpenGL, in a 64-byte direct buffer.
package org.oscim.renderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GLMatrix.class)
public class ShadowGLMatrix {

    private static final AtomicLong lastPointer = new AtomicLong();
    private static final Map<Long, ByteBuffer> buffers = new ConcurrentHashMap<>();

    private static FloatBuffer floats(long pointer) {
        return buffers.get(pointer).duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    private static float[] read(long pointer) {
        float[] m = new float[16];
        floats(pointer).get(m);
        return m;
    }

    private static void write(long pointer, float[] m) {
        floats(pointer).put(m, 0, 16);
    }

    private static float[] multiply(float[] lhs, float[] rhs) {
        float[] m = new float[16];
        for (int row = 0; row < 4; row++)
            for (int col = 0; col < 4; col++)
                for (int k = 0; k < 4; k++)
                    m[col * 4 + row] += lhs[k * 4 + row] * rhs[col * 4 + k];
        return m;
    }

    private static float[] identity() {
        float[] m = new float[16];
        m[0] = m[5] = m[10] = m[15] = 1;
        return m;
    }

    // projects point i of v, of the given dimension (z is 0 for 2D), into dst at point j
    private static void project(float[] m, float[] v, int i, float[] dst, int j, int dimension) {
        float x = v[i * dimension], y = v[i * dimension + 1];
        float z = dimension == 3 ? v[i * dimension + 2] : 0;
        float w = m[3] * x + m[7] * y + m[11] * z + m[15];
        for (int c = 0; c < dimension; c++)
            dst[j * dimension + c] = (m[c] * x + m[4 + c] * y + m[8 + c] * z + m[12 + c]) / w;
    }

    @Implementation
    protected static long alloc() {
        // Handles here are counters from 1 used as map keys, not memory addresses as the native
        // alloc returns.
        long pointer = lastPointer.incrementAndGet();
        buffers.put(pointer, ByteBuffer.allocateDirect(64).order(ByteOrder.nativeOrder()));
        return pointer;
    }

    @Implementation
    protected static void delete(long pointer) {
        buffers.remove(pointer);
    }

    @Implementation
    protected static ByteBuffer getBuffer(long pointer) {
        return buffers.get(pointer);
    }

    @Implementation
    protected static void set(long pointer, float[] m) {
        write(pointer, m);
    }

    @Implementation
    protected static void get(long pointer, float[] m) {
        floats(pointer).get(m, 0, 16);
    }

    @Implementation
    protected static void copy(long pointer, long other) {
        write(pointer, read(other));
    }

    @Implementation
    protected static void smul(long pointer, long lhs, long rhs) {
        write(pointer, multiply(read(lhs), read(rhs)));
    }

    @Implementation
    protected static void smulrhs(long pointer, long rhs) {
        write(pointer, multiply(read(pointer), read(rhs)));
    }

    @Implementation
    protected static void smullhs(long pointer, long lhs) {
        write(pointer, multiply(read(lhs), read(pointer)));
    }

    @Implementation
    protected static void prj(long pointer, float[] v) {
        project(read(pointer), v, 0, v, 0, 3);
    }

    @Implementation
    protected static void prj2D(long pointer, float[] v, int offset, int count) {
        float[] m = read(pointer);
        for (int i = offset; i < offset + count; i++)
            project(m, v, i, v, i, 2);
    }

    @Implementation
    protected static void prj2D2(long pointer, float[] src, int srcOffset, float[] dst, int dstOffset, int count) {
        float[] m = read(pointer);
        for (int i = 0; i < count; i++)
            project(m, src, srcOffset + i, dst, dstOffset + i, 2);
    }

    // a rotation of angle degrees about the axis (x, y, z)
    @Implementation
    protected static void setRotation(long pointer, float angle, float x, float y, float z) {
        double length = Math.sqrt(x * x + y * y + z * z);
        x /= length;
        y /= length;
        z /= length;
        float s = (float) Math.sin(Math.toRadians(angle)), c = (float) Math.cos(Math.toRadians(angle));
        float[] m = identity();
        m[0] = x * x * (1 - c) + c;
        m[1] = y * x * (1 - c) + z * s;
        m[2] = x * z * (1 - c) - y * s;
        m[4] = x * y * (1 - c) - z * s;
        m[5] = y * y * (1 - c) + c;
        m[6] = y * z * (1 - c) + x * s;
        m[8] = x * z * (1 - c) + y * s;
        m[9] = y * z * (1 - c) - x * s;
        m[10] = z * z * (1 - c) + c;
        write(pointer, m);
    }

    // scales by (sx, sy, sz), then translates by (tx, ty, tz)
    private static void scaleAndTranslate(long pointer, float sx, float sy, float sz, float tx, float ty, float tz) {
        float[] m = identity();
        m[0] = sx;
        m[5] = sy;
        m[10] = sz;
        m[12] = tx;
        m[13] = ty;
        m[14] = tz;
        write(pointer, m);
    }

    @Implementation
    protected static void setScale(long pointer, float x, float y, float z) {
        scaleAndTranslate(pointer, x, y, z, 0, 0, 0);
    }

    @Implementation
    protected static void setTranslation(long pointer, float x, float y, float z) {
        scaleAndTranslate(pointer, 1, 1, 1, x, y, z);
    }

    // scales x and y by scale, then translates by (x, y)
    @Implementation
    protected static void setTransScale(long pointer, float x, float y, float scale) {
        scaleAndTranslate(pointer, scale, scale, 1, x, y, 0);
    }

    @Implementation
    protected static void setValueAt(long pointer, int position, float value) {
        floats(pointer).put(position, value);
    }

    // moves the projected depth by delta steps of 1/1024
    @Implementation
    protected static void addDepthOffset(long pointer, int delta) {
        float[] m = read(pointer);
        for (int col = 0; col < 4; col++)
            m[col * 4 + 2] += delta / 1024f * m[col * 4 + 3];
        write(pointer, m);
    }
}
