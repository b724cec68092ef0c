package app.game.client.pipeline.stage;

import app.game.client.pipeline.MessagePipeline;
import app.util.pool.ObjectPool;
import app.util.pool.Poolable;

public abstract class PipelineStage implements Poolable {
    public MessagePipeline pipeline;

    public void enter(){}

    public abstract void process();

    // Replaces this stage in the pipeline with a pooled stage of the given type and recycles this one.
    public <T extends PipelineStage> void switchTo(Class<T> type){
        // Kept in a local variable because recycling this stage resets this.pipeline to null.
        MessagePipeline pipeline = this.pipeline;
        T stage = ObjectPool.instance.obtain(type);
        stage.pipeline = pipeline;
        this.pipeline = null;
        ObjectPool.instance.recycle(this);
        pipeline.stage = stage;
        // enter runs only after pipeline.stage points at the new stage.
        pipeline.stage.enter();
    }

    @Override
    public void reset() {
        pipeline = null;
    }
}
