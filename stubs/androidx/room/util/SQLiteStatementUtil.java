// Stand-in for Room's SQLiteStatementUtil (androidx.room.util), which no registry here serves.
package androidx.room.util;

import androidx.sqlite.SQLiteStatement;

public final class SQLiteStatementUtil {
    /** The index of the named result column; throws when the query has no such column. */
    public static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        for (int i = 0; i < statement.getColumnCount(); i++) {
            // Exact match only; Room also tries the name wrapped in backticks.
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist");
    }
}
