package unnamed;

public abstract class SchedulerConfig {

    static {
        Long.getLong("rx.scheduler.drift-tolerance", 15L).longValue();
    }
}
