/*
 * Used with removeIf to drain the pending queue: each command is executed against the manager's
 * current service, and the predicate always answers true, so every command leaves the queue once
 * attempted.
 */
package valtetra.opensdk;

import com.dorbebex.valtetra.ipcbase.ipc.model.RequestCommand;

import java.util.function.Predicate;

public final class CommandPredicate implements Predicate {

    public final AidlConnection connection;

    public CommandPredicate(AidlConnection connection) {
        this.connection = connection;
    }

    @Override
    public final boolean test(Object object) {
        AidlConnection aidlConnection = this.connection;
        RequestCommand command = (RequestCommand) object;
        command.executeCommand(aidlConnection.manager.service);
        return true;
    }
}
