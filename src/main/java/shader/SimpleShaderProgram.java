/*
 * Untextured shader program whose matrix, colour and opacity uniforms SceneRenderer sets for a
 * ProgressCircleNode.
 */
package shader;

import android.content.Context;

import mkisly.card.game.fenlelia.R;

import static android.opengl.GLES20.*;

public class SimpleShaderProgram extends ShaderProgram {
    public final int colorLocation;
    public final int matrixLocation;
    public final int opacityLocation;
    public final int positionLocation;

    public SimpleShaderProgram(Context context) {
        super(context, R.raw.simple_vertex_shader, R.raw.simple_fragment_shader);
        // These lookups run after super has set program; GL returns -1 for any name the linked
        // program lacks.
        matrixLocation = glGetUniformLocation(program, "u_Matrix");
        colorLocation = glGetUniformLocation(program, "u_Color");
        opacityLocation = glGetUniformLocation(program, "u_opacity");
        positionLocation = glGetAttribLocation(program, "a_Position");
    }
}
