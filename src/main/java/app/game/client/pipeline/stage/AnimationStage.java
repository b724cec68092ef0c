/*
 * Pauses the pipeline for a fixed 0.6 s sprite after a batch of card moves is flushed, then
 * returns it to routing. enter registers a pooled sprite together with a pooled callback. process
 * does nothing, so incoming events wait until the sprite finishes. The callback then recycles the
 * sprite, itself and this stage, and installs a fresh RouteStage.
 */
package app.game.client.pipeline.stage;

import animation.Sprite;
import animation.SpriteManager;
import app.game.client.pipeline.MessagePipeline;
import app.util.pool.ObjectPool;
import app.util.pool.Poolable;

public class AnimationStage extends PipelineStage{

    public AnimationStage(){
        // Fills the pool with six sprites and six callbacks, so enter can obtain them without
        // allocating.
        ObjectPool.instance.preallocate(Sprite.class,6);
        ObjectPool.instance.preallocate(AnimationCallback.class,6);
    }

    // Starts a sprite whose callback returns the pipeline to routing when it finishes.
    @Override
    public void enter() {
        Sprite sprite = ObjectPool.instance.obtain(Sprite.class);
        AnimationCallback callback = ObjectPool.instance.obtain(AnimationCallback.class);
        callback.pipeline = pipeline;
        callback.animation = sprite;
        callback.owner = this;
        sprite.timeLeft = 0.6f;
        sprite.listener = callback;
        sprite.active = true;
        SpriteManager.getInstance().sprites.add(sprite);
    }

    @Override
    public void process() {}


    public static class AnimationCallback implements Sprite.Listener, Poolable{
        public MessagePipeline pipeline;
        public Sprite animation;
        public AnimationStage owner;

        @Override
        public void onFinished() {
            // Copied to a local before recycle(this), because reset clears the field.
            MessagePipeline pipeline = this.pipeline;

            ObjectPool.instance.recycle(animation);
            ObjectPool.instance.recycle(this);

            RouteStage stage = ObjectPool.instance.obtain(RouteStage.class);
            stage.pipeline = pipeline;

            owner.pipeline = null;
            ObjectPool.instance.recycle(owner);

            pipeline.stage = stage;

            pipeline.stage.enter();
        }

        @Override
        public void reset() {
            pipeline = null;
            animation = null;
        }
    }
}
