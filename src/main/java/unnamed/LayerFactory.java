/*
 * A layer that can also create new layers from a coroutine context, a start and a capacity.
 */
package unnamed;

public interface LayerFactory extends Layer {
    Layer create(CoroutineContext rcontext, int start, int capacity);
}
