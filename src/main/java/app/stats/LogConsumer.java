/*
 * Callback that receives one LogEntry at a time; usable as a lambda.
 */
package app.stats;

@FunctionalInterface
public interface LogConsumer {
	void consume(final LogEntry entry);
}
