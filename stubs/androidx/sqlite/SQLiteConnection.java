// Stand-in for androidx.sqlite's SQLiteConnection (androidx.sqlite), which no registry here serves.
package androidx.sqlite;

/** A connection that prepares statements; here one over the platform's SQLiteDatabase. */
public interface SQLiteConnection {
    SQLiteStatement prepare(String sql);
}
