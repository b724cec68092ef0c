/*
 * Renders one line of text with a bitmap font. setText converts each character through toFontChar,
 * buildVertices measures the string into size and emits two triangles per glyph, and draw sends
 * six vertices per character. The line is centered horizontally on the origin, and each glyph is
 * centered vertically on y = 0. Size is derived from the text, so setSize always throws and scale
 * comes from textScale.
 */
package node;

import android.opengl.GLES20;

import graphics.buffer.VertexBuffer;
import engine.android.gl.graphics.TextureRegion;
import engine.android.gl.graphics.font.Font;
import engine.android.gl.graphics.font.Glyph;
import shader.ShaderProgram;
import shader.TextShaderProgram;
import app.util.color.RgbaColor;
import app.util.geometry.Vector2;

public class TextNode extends AbstractNode
{
	public String text;
	public Font font;

	public RgbaColor color;

	public float[] vertices;

	public float textScale;
	public int maxLength;

	public void setText(String value)
	{
		if (value == null || value.length() == 0)
		{
			this.text = " ";
		} else
		{
			String fontFriendlyText = "";

			char[] chars = value.toCharArray();

			for (char c : chars)
			{
				fontFriendlyText += toFontChar(c);
			}

			this.text = fontFriendlyText;
		}

		// A text longer than the arrays hold gets new ones of its length.
		if (vertices.length < text.length() * 24)
		{
			vertices = new float[text.length() * 24];
			// Dropping the buffer makes updateBuffer allocate a new one, since an in-place
			// overwrite cannot exceed the old capacity.
			buffer = null;
		}

		updateBuffer();
	}

	public TextNode(Font font, int maxLength)
	{
		this.font = font;

		this.text = " ";
		this.color = new RgbaColor(1, 1, 1, 1);

		this.textScale = 1;

		this.maxLength = maxLength;
		// Six vertices of 4 floats per character; setText grows the array for a longer text.
		this.vertices = new float[(maxLength <= 0 ? text.length() : maxLength) * 24];
	}

	public void measure(String text, float scale, Vector2 out)
	{
		// Empty text leaves out unchanged.
		if (text.length() == 0)
		{
			return;
		}

		Glyph glyph = null;

		float width = 0;

		for (int i = 0; i < text.length(); i++)
		{
			int kerning = i > 0 ? font.getKerning(text.charAt(i - 1), text.charAt(i)) : 0;

			char symbol = toFontChar(text.charAt(i));
			glyph = font.glyphs.get((int) symbol);

			if (glyph == null)
			{
				// The fallback keys on the character's low byte as a signed value: char 200
				// becomes -56.
				glyph = font.glyphs.get((int) (byte) symbol);
			}

			if (glyph == null) { throw new RuntimeException("Character " + symbol + "/" + text.charAt(i)
					+ " is not found !Code: " + (int) symbol + "/" + (int) text.charAt(i) + " Text:" + text); }

			width += kerning * scale;
			// Width is the sum of scaled kerning and advances; height comes from the last glyph
			// only.
			width += glyph.xAdvance * scale;
		}

		if (out != null)
		{
			out.x = width;
			out.y = glyph.height * scale;
		}
	}

	@Override
	public float[] buildVertices()
	{
		// Writes the measured width and height straight into size.
		measure(text, textScale, this.size);

		// Starting at minus half the width centers the line: a width of 30 starts the first glyph
		// at -15.
		float offsetX = -(size.x / 2f);

		int vertexIndex = 0;

		for (int i = 0; i < text.length(); i++)
		{
			int kerning = i > 0 ? font.getKerning(text.charAt(i - 1), text.charAt(i)) : 0;

			// No toFontChar call here, because setText has already converted the stored text.
			char symbol = text.charAt(i);
			Glyph glyph = font.glyphs.get((int) symbol);

			// The same low-byte fallback as measure.
			if (glyph == null)
			{
				glyph = font.glyphs.get((int) (byte) symbol);
			}

			if (glyph == null) { throw new RuntimeException("Character " + symbol + " is not found !"); }

			float left = offsetX + (kerning * textScale);
			float top = 0;

			float scaledWidth = glyph.width * textScale;
			float scaledHeight = glyph.height * textScale;

			TextureRegion region = glyph.region;

			float glyphLeft = left + glyph.xOffset * textScale;
			float halfHeight = scaledHeight / 2;

			// First triangle: top-left, bottom-right, bottom-left. The top edge samples v2 and the
			// bottom edge v1.
			vertices[vertexIndex++] = glyphLeft + 0;
			vertices[vertexIndex++] = halfHeight + top + 0;
			vertices[vertexIndex++] = region.u1;
			vertices[vertexIndex++] = region.v2;

			vertices[vertexIndex++] = glyphLeft + scaledWidth;
			vertices[vertexIndex++] = -halfHeight + top + 0;
			vertices[vertexIndex++] = region.u2;
			vertices[vertexIndex++] = region.v1;

			vertices[vertexIndex++] = glyphLeft + 0;
			vertices[vertexIndex++] = -halfHeight + top + 0;
			vertices[vertexIndex++] = region.u1;
			vertices[vertexIndex++] = region.v1;

			// Second triangle: top-left, top-right, bottom-right.
			vertices[vertexIndex++] = glyphLeft + 0;
			vertices[vertexIndex++] = halfHeight + top + 0;
			vertices[vertexIndex++] = region.u1;
			vertices[vertexIndex++] = region.v2;

			vertices[vertexIndex++] = glyphLeft + scaledWidth;
			vertices[vertexIndex++] = halfHeight + top;
			vertices[vertexIndex++] = region.u2;
			vertices[vertexIndex++] = region.v2;

			vertices[vertexIndex++] = glyphLeft + scaledWidth;
			vertices[vertexIndex++] = -halfHeight + top;
			vertices[vertexIndex++] = region.u2;
			vertices[vertexIndex++] = region.v1;

			// The pen moves from the kerned left edge by the scaled advance, so xOffset shifts
			// only the quad.
			offsetX = left + glyph.xAdvance * textScale;
		}

		return this.vertices;
	}

	@Override
	public void draw()
	{
		// Six vertices per character, matching what buildVertices writes.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, text.length() * 6);
	}

	@Override
	public void setSize(float x, float y)
	{
		throw new UnsupportedOperationException("Text node size calculated automatically depending on text string."
				+ "Use setTextScale to change dimentions.");
	}

	@Override
	public void updateBuffer()
	{
		if (buffer == null)
		{
			buffer = new VertexBuffer(buildVertices());
		} else
		{
			float[] vertices = buildVertices();
			buffer.buffer.position(0);
			buffer.buffer.put(vertices);
		}
	}

	@Override
	public void onData(ShaderProgram shaderProgram)
	{
		TextShaderProgram textProgram = (TextShaderProgram) shaderProgram;
		buffer.bindAttribute(0, textProgram.positionLocation, 2, 16);
		buffer.bindAttribute(2, textProgram.textureCoordinatesLocation, 2, 16);
	}

	@Override
	public void setPosition(float x, float y)
	{
		position.x = x;
		position.y = y;
		// Position is not part of the vertices, so no rebuild is needed.
		notifyChildren(Property.POSITION);
	}

	public final char toFontChar(char c)
	{
		// Characters up to 255 pass unchanged; higher ones are shifted down by 848. The result 'ā'
		// is then mapped to 'å', and anything still above 255 becomes '?'. For example, 1040
		// becomes 192.
		if (c > 255)
		{
			c = (char) (c - 848);

			if (c == 'ā')
			{
				c = 'å';
			} else if (c > 255)
			{
				c = '?';
			}
		}

		return c;
	}
}
