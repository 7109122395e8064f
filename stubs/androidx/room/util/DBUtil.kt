// Stand-in for Room's DBUtil (androidx.room.util), which no registry here serves.
@file:JvmName("DBUtil")

package androidx.room.util

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs block on the database's connection on the calling thread, in a transaction if asked. */
fun <R> performBlocking(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    db.perform(isReadOnly, inTransaction, block)

/** As performBlocking, on the IO dispatcher. */
suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    withContext(Dispatchers.IO) { db.perform(isReadOnly, inTransaction, block) }
