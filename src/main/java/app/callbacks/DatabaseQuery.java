/*
 * SqlDatabase whose public delegate receives SQL text and arguments from runnables.
 */
package app.callbacks;

import database.QueryCallback;
import sql.SqlDatabase;

public final class DatabaseQuery implements SqlDatabase {

	public QueryCallback delegate;

}
