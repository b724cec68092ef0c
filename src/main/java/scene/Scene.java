/*
 * Lifecycle contract for a scene: update, draw, release and exit.
 */
package scene;

public interface Scene {
    void drawFrame();
    void update(float elapsed);
    void release();

    void exit();
}
