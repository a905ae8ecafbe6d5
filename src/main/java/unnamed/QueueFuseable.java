package unnamed;

/**
 * A source that a consumer may fuse with, using it as its queue: getType switches it to fused
 * mode and tells which (1 sync: it already holds every value; 2 async: values still arrive).
 */
public interface QueueFuseable extends FuseableQueue {
    int getType();
}
