/*
 * Adds to TouchHandler a callback that receives a typed shader program.
 */
package node;

import shader.ShaderProgram;

public interface DataListener<T extends ShaderProgram> extends TouchHandler
{
	void onData(T data);
}
