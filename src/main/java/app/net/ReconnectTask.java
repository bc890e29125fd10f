/*
 * Runs one delayed reconnect attempt for a connection, after its backoff wait.
 */
package app.net;

import zf.ConnectionState;
import zf.Logger2;

public class ReconnectTask implements Runnable {

    public final Connection connection;

    public ReconnectTask(Connection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        // This is cleared first, so the connection no longer records this task as its scheduled
        // reconnect.
        connection.pendingReconnect = null;
        connection.logger.log(Logger2.Level2.INFO, "CONNECTING after backoff");
        Connection.updateState(connection, ConnectionState.CONNECTING);
        Connection.connect(connection);
    }
}
