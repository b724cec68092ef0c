/*
 * Base scene that keeps a flat list of nodes, with each parent added before its children, and
 * re-sorts it by sortingLayer on the first update after any add or remove. drawFrame runs the
 * subclass's layout and projection only once the renderer has a nonzero viewport, between the
 * beforeDraw and afterDraw hooks.
 */
package scene;

import app.util.parcel.ParcelHelper;

import node.AbstractNode;
import node.DataListener;

import renderer.SceneRenderer;

import app.util.geometry.Vector2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class SceneBase implements Scene {
    public final SceneRenderer renderer;
    /**
     * Ascending by subtraction: layers 1 and 3 give -2, so layer 1 sorts first.
     */
    public Comparator<DataListener> comparator;
    public List<DataListener> nodes;

    public boolean dirty;
    public SceneListener listener;

    /**
     * The node is attached and added, then each child recursively, and the list is marked for
     * re-sorting.
     */
    public void addNode(AbstractNode node){
        node.attach(this,listener);
        nodes.add(node);
        for(Object tmp : node.children){
            addNode((AbstractNode) tmp);
        }
        dirty = true;
    }

    public SceneBase(SceneRenderer sceneRenderer) {
        renderer = sceneRenderer;
        nodes = new ArrayList<>();
        comparator = new Comparator<DataListener>() {
            @Override
            public int compare(DataListener lhs, DataListener rhs) {
                return ((AbstractNode)lhs).sortingLayer - ((AbstractNode)rhs).sortingLayer;
            }
        };
        listener = new SceneListener() {
        };
    }

    // makes the renderer finish the activity on its next frame
    @Override
    public void exit() {
        renderer.finished = true;
    }

    @Override
    public void drawFrame() {
        beforeDraw();
        Vector2 viewport = renderer.viewport;
        // Layout is skipped until resize has set both sides; a 0 in either means there is no
        // surface size yet.
        if(viewport.x != 0 && viewport.y != 0){
            layoutNodes();
            updateProjection();
        }
        afterDraw();
    }

    public abstract void beforeDraw();

    public abstract void afterDraw();

    @Override
    public void release() {

    }

    public abstract void layoutNodes();

    public abstract void updateProjection();

    /**
     * The node is detached and removed first, then all of its descendants in the same way.
     */
    public void removeNode(AbstractNode node){
        node.detach();
        nodes.remove(node);
        for(Object tmp : node.children){
            removeNode((AbstractNode) tmp);
        }
        dirty = true;
    }

    @Override
    public void update(float elapsed){
        // Sorting happens at most once per update, however many nodes were added or removed since
        // the last one.
        if(dirty){
            ParcelHelper.sort(nodes,comparator);
            dirty = false;
        }
    }

    public interface SceneListener{

    }

}
