/*
 * Contract for a log destination: accepts entries and reports its level, whether it is enabled,
 * and the listener it uses.
 */
package app.stats;

public interface LogSink {
	void write(LogEntry entry);
	int getLevel();
	boolean isEnabled();
	LogConsumer getListener();
}
