/*
 * Draws a textured rectangle of the node's size centered on the origin. It is a six-vertex
 * triangle fan whose texture coordinates come from the texture's u1..u2 and v1..v2 range.
 */
package node;

import android.opengl.GLES20;

import engine.android.core.assets.atlas.Texture;
import shader.ShaderProgram;
import shader.TextureShaderProgram;

public class SpriteNode extends AbstractNode
{
	public float[] vertices;
	public Texture texture;

	public SpriteNode(Texture texture)
	{
		this.texture = texture;
		// Six vertices of four floats each: x, y, u, v.
		this.vertices = new float[24];
	}

	@Override
	public float[] buildVertices()
	{
		float halfW = size.x / 2;
		float halfH = size.y / 2;

		int voffset = 0;

		vertices[voffset++] = 0;
		vertices[voffset++] = 0;
		// The fan's center vertex samples the middle of the texture range.
		vertices[voffset++] = texture.u1 + (texture.u2 - texture.u1) / 2;
		vertices[voffset++] = texture.v1 + (texture.v2 - texture.v1) / 2;

		vertices[voffset++] = -halfW;
		vertices[voffset++] = -halfH;
		vertices[voffset++] = texture.u1;
		vertices[voffset++] = texture.v1;

		vertices[voffset++] = -halfW;
		vertices[voffset++] = halfH;
		vertices[voffset++] = texture.u1;
		vertices[voffset++] = texture.v2;

		vertices[voffset++] = halfW;
		vertices[voffset++] = halfH;
		vertices[voffset++] = texture.u2;
		vertices[voffset++] = texture.v2;

		vertices[voffset++] = halfW;
		vertices[voffset++] = -halfH;
		vertices[voffset++] = texture.u2;
		vertices[voffset++] = texture.v1;

		// Repeating the first corner closes the fan's last triangle.
		vertices[voffset++] = -halfW;
		vertices[voffset++] = -halfH;
		vertices[voffset++] = texture.u1;
		vertices[voffset++] = texture.v1;

		return vertices;
	}

	@Override
	public void onData(ShaderProgram shaderProgram)
	{
		TextureShaderProgram textureProgram = (TextureShaderProgram) shaderProgram;
		// A stride of 16 bytes is one four-float vertex; the texture attribute starts two floats
		// in.
		buffer.bindAttribute(0, textureProgram.positionLocation, 2, 16);
		buffer.bindAttribute(2, textureProgram.textureCoordinatesLocation, 2, 16);
	}

	@Override
	public void draw()
	{
		// Four floats per vertex, so 24 floats give 6 vertices.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, vertices.length / 4);
	}
}
