/*
 * Shader program for textured sprites, resolving matrix, sampler, opacity and overlay-colour
 * uniforms plus position and texture-coordinate attributes, which SceneRenderer fills for a
 * SpriteNode.
 */
package shader;

import android.content.Context;

import mkisly.card.game.fenlelia.R;

import static android.opengl.GLES20.*;

public class TextureShaderProgram extends ShaderProgram {
    public final int matrixLocation;
    public final int opacityLocation;
    public final int positionLocation;
    public final int textureCoordinatesLocation;
    public final int textureOverlayColorLocation;
    public final int textureUnitLocation;

    public TextureShaderProgram(Context context) {
        super(context, R.raw.texture_vertex_shader, R.raw.texture_fragment_shader);
        matrixLocation = glGetUniformLocation(program, "u_Matrix");
        textureUnitLocation = glGetUniformLocation(program, "u_TextureUnit");
        opacityLocation = glGetUniformLocation(program, "u_opacity");
        // SceneRenderer uploads each node's overlayColor here as four floats.
        textureOverlayColorLocation = glGetUniformLocation(program, "u_TextureOverlayColor");
        positionLocation = glGetAttribLocation(program, "a_Position");
        textureCoordinatesLocation = glGetAttribLocation(program, "a_TextureCoordinates");
    }
}
