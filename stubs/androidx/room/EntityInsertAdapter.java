// Stand-in for Room's EntityInsertAdapter (androidx.room), which no registry here serves.
package androidx.room;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/** Inserts one entity with the subclass's SQL and bindings. */
public abstract class EntityInsertAdapter<T> {
    public abstract String createQuery();

    public abstract void bind(SQLiteStatement statement, T entity);

    /** Inserts the entity and returns the row id SQLite gave it. */
    public final long insertAndReturnId(SQLiteConnection connection, T entity) {
        try (SQLiteStatement statement = connection.prepare(createQuery())) {
            bind(statement, entity);
            statement.step();
        }
        // Room returns -1 when the insert changed no row; this stub always returns
        // last_insert_rowid().
        try (SQLiteStatement statement = connection.prepare("SELECT last_insert_rowid()")) {
            statement.step();
            return statement.getLong(0);
        }
    }
}
