// Stand-in for Room's InvalidationTracker (androidx.room), which no registry here serves.
package androidx.room;

import androidx.lifecycle.LiveData;
import androidx.sqlite.SQLiteConnection;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

/** Tells the LiveData of a table to query again when a write names that table. */
public class InvalidationTracker {
    private static final ExecutorService QUERIES = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "room-livedata");
        thread.setDaemon(true);
        return thread;
    });

    private final RoomDatabase database;
    private final Set<TableLiveData<?>> observed = new CopyOnWriteArraySet<>();

    InvalidationTracker(RoomDatabase database) {
        this.database = database;
    }

    /** A LiveData that runs the query while observed, and again after each write to the tables. */
    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction,
            Function1<? super SQLiteConnection, ? extends T> computeFunction) {
        return new TableLiveData<>(tableNames, inTransaction, computeFunction);
    }

    void onWritten(List<String> writtenSql) {
        for (TableLiveData<?> liveData : observed) {
            for (String sql : writtenSql) {
                if (liveData.readsFrom(sql)) {
                    liveData.refresh();
                    break;
                }
            }
        }
    }

    private final class TableLiveData<T> extends LiveData<T> {
        private final String[] tableNames;
        private final boolean inTransaction;
        private final Function1<? super SQLiteConnection, ? extends T> compute;

        TableLiveData(String[] tableNames, boolean inTransaction, Function1<? super SQLiteConnection, ? extends T> compute) {
            this.tableNames = tableNames;
            this.inTransaction = inTransaction;
            this.compute = compute;
        }

        /**
         * A write is matched to a table only by whether the table name appears, in any case,
         * somewhere in the SQL text, so a name that is part of another table or column name also
         * matches; Room itself learns which tables a write really changed from SQLite triggers.
         */
        boolean readsFrom(String sql) {
            String lower = sql.toLowerCase(Locale.ROOT);
            for (String table : tableNames) {
                if (lower.contains(table.toLowerCase(Locale.ROOT))) {
                    return true;
                }
            }
            return false;
        }

        void refresh() {
            QUERIES.execute(() -> postValue(database.perform(true, inTransaction, compute)));
        }

        @Override
        protected void onActive() {
            observed.add(this);
            refresh();
        }

        @Override
        protected void onInactive() {
            observed.remove(this);
        }
    }
}
