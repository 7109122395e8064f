// Stand-in for androidx.sqlite's SQLiteStatement (androidx.sqlite), which no registry here serves.
package androidx.sqlite;

/** A prepared statement: bind, then step through its rows (or run it once for a write). */
public interface SQLiteStatement extends AutoCloseable {
    void bindLong(int index, long value);

    void bindText(int index, String value);

    void bindNull(int index);

    /** Runs a write, or moves to the next row of a query; false when there is no row. */
    boolean step();

    long getLong(int index);

    String getText(int index);

    boolean isNull(int index);

    int getColumnCount();

    String getColumnName(int index);

    @Override
    void close();
}
