/*
 * Draws a filled circular sector as a triangle fan around the origin, with one vertex per whole
 * degree and a sweep that follows progress.
 */
package node;

import android.opengl.GLES20;

import shader.ShaderProgram;
import shader.SimpleShaderProgram;
import app.util.color.RgbaColor;

public class ProgressCircleNode extends AbstractNode
{
	public float[] vertices;
	public float progress;

	public boolean clockwise;

	public RgbaColor color;

	public ProgressCircleNode()
	{
		// Room for the center, 360 perimeter points and a closing point, two floats each: 362
		// vertices.
		this.vertices = new float[722 + 2];
		this.progress = 1;

		this.clockwise = true;

		this.color = RgbaColor.fromArgb(0xffffff);
	}

	public void setProgress(float percent)
	{
		progress = Math.max(0, Math.min(1, percent));
		updateBuffer();
	}

	public void setColor(float red, float green, float blue)
	{
		this.color.set(red, green, blue, 1);
	}

	@Override
	public float[] buildVertices()
	{
		float halfW = size.x / 2;
		float halfH = size.y / 2;

		int coord = 0;

		vertices[coord++] = 0;
		vertices[coord++] = 0;

		// Clockwise with progress 0.25 gives angles 270 to 359; counter-clockwise gives 0 to 89.
		int beginAngle = (int) (clockwise ? (1 - progress) * 360 : 0);
		int endAngle = (int) (clockwise ? 360 : (360 - (1 - progress) * 360));

		for (int vertex = beginAngle; vertex < endAngle; vertex++)
		{
			float angle = (float) Math.toRadians(1f * 270 - 1f * vertex);
			float x = (float) (0 + halfW * Math.cos(angle));
			float y = (float) (0 + halfH * Math.sin(angle));

			vertices[coord++] = x;
			vertices[coord++] = y;
		}

		if (progress == 1)
		{
			// A full circle repeats the first perimeter point to close the fan.
			vertices[coord++] = vertices[2];
			vertices[coord++] = vertices[3];
		}

		for (int i = coord; i < vertices.length; i++)
		{
			// Unused slots become (0, 0), the center, so draw can always send 362 vertices and the
			// surplus triangles have no area.
			vertices[i] = 0;
		}

		return vertices;
	}

	@Override
	public void onData(ShaderProgram shaderProgram)
	{
		SimpleShaderProgram textureProgram = (SimpleShaderProgram) shaderProgram;
		buffer.bindAttribute(0, textureProgram.positionLocation, 2, 8);
	}

	@Override
	public void draw()
	{
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, vertices.length / 2);
	}
}
