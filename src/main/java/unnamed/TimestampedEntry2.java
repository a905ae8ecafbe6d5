package unnamed;

/**
 * Base holding a source together with its timestamp; both are fixed at construction.
 */
public abstract class TimestampedEntry2 {

    public final long timestamp;
    public final FileProvider2 source;


    public TimestampedEntry2(FileProvider2 source,long timestamp){
        this.timestamp = timestamp;
        this.source = source;
    }
}
