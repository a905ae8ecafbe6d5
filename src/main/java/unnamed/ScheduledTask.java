/*
 * Pairs an Event with a deadline and a dispatcher. Running the task passes the event to
 * dispatcher.t, and toString appends the dispatcher to the inherited text.
 */
package unnamed;

public final class ScheduledTask extends DelayedTask {
    public final Event payload;
    public final lj dispatcher;

    public ScheduledTask(Event event, long deadline, lj continuation) {
        this.payload = event;
        this.deadline = deadline;
        // index starts at -1, which is inherited from DelayedTask.
        this.index = -1;
        this.dispatcher = continuation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dispatcher.t(this.payload);
    }

    @Override
    public final String toString() {
        return super.toString() + this.dispatcher;
    }
}
