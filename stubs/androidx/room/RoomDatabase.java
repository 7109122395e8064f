// Stand-in for Room's RoomDatabase (androidx.room), which no registry here serves; over android.database.sqlite.
package androidx.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

/** A database file whose schema the subclass gives as CREATE statements. */
public abstract class RoomDatabase {
    private final SQLiteOpenHelper helper;
    private final InvalidationTracker invalidationTracker = new InvalidationTracker(this);

    /** createSql runs once, when the file `name` is first made. */
    protected RoomDatabase(Context context, String name, int version, String... createSql) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : createSql) {
                    db.execSQL(sql);
                }
            }

            // A higher version keeps the old tables untouched here; Room runs migrations instead
            // and throws when a needed one is missing.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    /**
     * Runs block on a connection, inside a transaction if asked. After a write, the LiveData of
     * the tables it wrote query again.
     */
    public <R> R perform(boolean readOnly, boolean inTransaction, Function1<? super SQLiteConnection, ? extends R> block) {
        SQLiteDatabase db = helper.getWritableDatabase();
        PlatformConnection connection = new PlatformConnection(db);
        R result;
        if (inTransaction) {
            db.beginTransaction();
            try {
                result = block.invoke(connection);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } else {
            result = block.invoke(connection);
        }
        if (!readOnly) {
            invalidationTracker.onWritten(connection.writtenSql);
        }
        return result;
    }
}
