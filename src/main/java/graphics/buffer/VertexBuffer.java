/*
 * Copies float vertex data into a direct, native-order buffer that OpenGL ES can read, and points
 * shader attributes at slices of it.
 */
package graphics.buffer;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VertexBuffer
{
    public VertexBuffer(float[] vertexData)
    {
        buffer = ByteBuffer.allocateDirect(vertexData.length * 4)
                    .order(ByteOrder.nativeOrder())
                    .asFloatBuffer()
                    .put(vertexData);
    }

    public void bindAttribute(int offset, int attribute, int size, int stride)
    {
        // The offset counts floats, not bytes, because GL reads from the buffer's current
        // position. Resetting the position afterwards lets later put calls write from the start.
        buffer.position(offset);

        GLES20.glVertexAttribPointer(attribute, size, GLES20.GL_FLOAT, false, stride, buffer);
        GLES20.glEnableVertexAttribArray(attribute);

        buffer.position(0);
    }

    public final FloatBuffer buffer;
}
