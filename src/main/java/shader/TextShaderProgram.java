/*
 * Shader program for text drawn from a font texture, resolving its matrix, sampler, opacity and
 * text-colour uniforms and its position and texture-coordinate attributes at construction.
 */
package shader;

import android.content.Context;

import mkisly.card.game.fenlelia.R;

import static android.opengl.GLES20.*;

public class TextShaderProgram extends ShaderProgram {
    public final int matrixLocation;
    public final int opacityLocation;
    public final int positionLocation;
    public final int textColorLocation;
    public final int textureCoordinatesLocation;
    public final int textureUnitLocation;

    public TextShaderProgram(Context context) {
        super(context, R.raw.text_vertext_shader, R.raw.text_fragment_shader);
        // Locations are fixed once the program is linked, so reading them once here serves every
        // frame.
        matrixLocation = glGetUniformLocation(program, "u_Matrix");
        textureUnitLocation = glGetUniformLocation(program, "u_TextureUnit");
        opacityLocation = glGetUniformLocation(program, "u_opacity");
        textColorLocation = glGetUniformLocation(program, "u_TextColor");
        positionLocation = glGetAttribLocation(program, "a_Position");
        textureCoordinatesLocation = glGetAttribLocation(program, "a_TextureCoordinates");
    }
}
