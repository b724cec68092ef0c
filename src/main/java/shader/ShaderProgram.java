/*
 * Builds a GL shader program from two raw resources: both sources are read and compiled, attached
 * to a new program, linked and then validated, with the results logged. A creation or link failure
 * leaves program at 0 instead of throwing. Subclasses look up their uniform and attribute
 * locations from that id.
 */
package shader;

import android.content.Context;
import android.util.Log;

import app.util.parcel.ParcelHelper;

import static android.opengl.GLES20.*;

public abstract class ShaderProgram {
    public final int program;

    public ShaderProgram(Context context, int vertexShaderResourceId, int fragmentShaderResourceId) {
        String vertexSource = ParcelHelper.readRawResource(context, vertexShaderResourceId);
        String fragSource = ParcelHelper.readRawResource(context, fragmentShaderResourceId);
        int vertexShader = ParcelHelper.compileShader(GL_VERTEX_SHADER, vertexSource);
        int fragShader = ParcelHelper.compileShader(GL_FRAGMENT_SHADER, fragSource);
        int program;
        program = glCreateProgram();
        // glCreateProgram returns 0 on failure, and in that case the shaders are not attached.
        if (program == 0) {
            Log.w("ShaderHelper", "Could not create new program");
            program = 0;
        } else {
            glAttachShader(program, vertexShader);
            glAttachShader(program, fragShader);
            glLinkProgram(program);
            int[] linkStatus = new int[1];
            glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0);
            Log.v("ShaderHelper", "Results of linking program:\n" +
                    glGetProgramInfoLog(program));
            // A failed link deletes the program and falls back to 0.
            if (linkStatus[0] == 0) {
                glDeleteProgram(program);
                Log.w("ShaderHelper", "Linking of program failed.");
                program = 0;
            }
        }
        // Validation runs even when program is 0, and its status is only logged, never acted on.
        glValidateProgram(program);

        final int[] validateStatus = new int[1];
        glGetProgramiv(program, GL_VALIDATE_STATUS, validateStatus, 0);
        Log.v("ShaderHelper", "Results of validating program: " + validateStatus[0]
                + "\nLog:" + glGetProgramInfoLog(program));
        this.program = program;
    }
}
