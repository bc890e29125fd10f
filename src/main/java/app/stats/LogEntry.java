/*
 * An immutable log record tying a message and a level to a session id.
 */
package app.stats;

public class LogEntry {
    public final long   sessionId;
               public final int   level;
               public final String message;
    
    public LogEntry(long sessionId, int level, String message) {
        this.sessionId = sessionId;
        this.level     = level;
        this.message   = message;
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Log{");
        sb.append("sessionId=").append(sessionId);
        // The level is not printed as a raw number; it goes through a helper first.
        sb.append(", level=").append(com.google.android.gms.measurement.internal.a_2.d(level));
        // The message is wrapped in single quotes, so an empty message prints as ''.
        sb.append(", message=").append('\'').append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
