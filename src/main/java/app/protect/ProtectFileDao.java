/*
 * Stores and reads ProtectFile records in the protect_file table of a Room database: each entity
 * is bound into nine columns on write, and each result row is turned back into a new ProtectFile
 * on read. Writes run on a writable connection inside a transaction, while reads run read-only
 * without one. Blocking methods hold the calling thread until done, and suspending methods hand
 * their result to a Kotlin continuation. One insert adapter, built in the constructor, serves both
 * insert methods, so they share the same column order and id rule. Every paged query sorts by
 * delete_time, newest first, and uses the same offset formula, and queryPageLiveData re-runs its
 * page query when protect_file changes.
 */
package app.protect;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import entity.ProtectFile;

/**
 * 保险箱文件到DB的数据访问。
 */
public final class ProtectFileDao implements ProtectFileQueries {
  /**
   * The database that every method borrows connections from; it also supplies the invalidation
   * tracker that drives queryPageLiveData.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by both insert methods. It holds the insert SQL and
   * the binding of one ProtectFile to its nine slots.
   */
  public final EntityInsertAdapter<ProtectFile> __insertAdapterOfProtectFile;

  /**
   * Keeps the database and builds the insert adapter. No statement is prepared here, so nothing
   * touches the database until a method runs.
   */
  public ProtectFileDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs createQuery with bind: bind fills the ? slots of that SQL for one entity
    // each time an insert runs.
    this.__insertAdapterOfProtectFile = new EntityInsertAdapter<ProtectFile>() {
      @Override
      public void bind(@NonNull final SQLiteStatement statement, final ProtectFile entity) {
        // Slot numbers follow the column list in createQuery: 1 id, 2 original_path, 3
        // protect_path, 4 mime_type, 5 file_type, 6 file_name, 7 size, 8 delete_time, 9
        // file_isRecovered. Changing the order on one side only would write values into the wrong
        // columns.
        statement.bindLong(1, entity.getId());
        // Each nullable text field binds SQL NULL when it is null, because bindText is given a
        // String. The read side turns NULL back into null, so a null field survives a round trip.
        if (entity.getOriginalPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getOriginalPath());
        }
        if (entity.getProtectPath() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getProtectPath());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMimeType());
        }
        // file_type, size and delete_time are primitives bound with no null check, so these three
        // columns are always given a number.
        statement.bindLong(5, entity.getFileType());
        if (entity.getFileName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getFileName());
        }
        statement.bindLong(7, entity.getFileSize());
        statement.bindLong(8, entity.getDeleteTime());
        // The boolean is stored as 1 or 0. Readers treat any nonzero value as true.
        final int _tmp = entity.isRecovered() ? 1 : 0;
        statement.bindLong(9, _tmp);
      }

      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity with id 0 is inserted with
        // NULL given for id and the database chooses the key. A nonzero id is written as given,
        // and OR REPLACE removes any row it conflicts with before inserting, instead of failing.
        return "INSERT OR REPLACE INTO `protect_file` (`id`,`original_path`,`protect_path`,`mime_type`,`file_type`,`file_name`,`size`,`delete_time`,`file_isRecovered`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
  }

  /**
   * Blocks the calling thread while the adapter runs, then returns the row id of the inserted row.
   * The caller can store that id on the entity to address the row later.
   */
  @Override
  public long insertEntityBlocking(final ProtectFile entity) {
    // The arguments false, true ask for a writable connection and a transaction, so the insert is
    // committed as one unit or rolled back if it throws.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfProtectFile.insertAndReturnId(_connection, entity);
    });
  }

  /**
   * Removes the row with the given id and blocks until done. An id with no matching row deletes
   * nothing and raises no error.
   */
  @Override
  public void deleteByIdBlocking(final long id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM protect_file WHERE id = ?";
      
      // try-with-resources closes the prepared statement even when bind or step throws.
      try (final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // One step runs the DELETE. It yields no rows, so its boolean result is not needed.
        _stmt.step();
        // The lambda has to return a value, and the blocking caller discards it, so null is enough
        // here.
        return null;
      }
    });
  }

  /**
   * Loads every row of the table. The SQL sets no order, so callers must not rely on row order. An
   * empty table gives an empty list, not null.
   */
  @Override
  public Object selectAllSuspending(final Continuation<? super List<ProtectFile>> $completion) {
    // The arguments true, false ask for a read-only connection with no transaction. The returned
    // Object is either the finished list or the coroutine suspension marker, as with any Kotlin
    // suspend function called from Java.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM protect_file";
      try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
        // Column positions are looked up by name once, before the loop, so the column order of
        // SELECT * does not matter. A missing column throws before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOriginalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_path");
        final int _columnIndexOfProtectPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protect_path");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mime_type");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDeleteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delete_time");
        final int _columnIndexOfIsRecovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_isRecovered");
        // A fresh list per call. Rows are appended in the order step() yields them.
        final List<ProtectFile> _result = new ArrayList<ProtectFile>();
        // step() returns false after the last row, which ends the loop. Each pass builds one new
        // ProtectFile, so no entity is shared between list entries.
        while (_stmt.step()) {
          final ProtectFile _item;
          _item = new ProtectFile();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpOriginalPath;
          // Text columns are null-checked before getText, so a stored NULL becomes a null field
          // rather than a read on an empty value.
          if (_stmt.isNull(_columnIndexOfOriginalPath)) {
            _tmpOriginalPath = null;
          } else {
            _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath);
          }
          _item.setOriginalPath(_tmpOriginalPath);
          final String _tmpProtectPath;
          if (_stmt.isNull(_columnIndexOfProtectPath)) {
            _tmpProtectPath = null;
          } else {
            _tmpProtectPath = _stmt.getText(_columnIndexOfProtectPath);
          }
          _item.setProtectPath(_tmpProtectPath);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _item.setMimeType(_tmpMimeType);
          final int _tmpFileType;
          // file_type is read as a long and narrowed to int. A stored value outside int range
          // would keep only its low 32 bits.
          _tmpFileType = (int) (_stmt.getLong(_columnIndexOfFileType));
          _item.setFileType(_tmpFileType);
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final long _tmpFileSize;
          // size and delete_time are kept as long, matching the long values bound on insert, so no
          // narrowing happens here.
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          _item.setFileSize(_tmpFileSize);
          final long _tmpDeleteTime;
          _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime);
          _item.setDeleteTime(_tmpDeleteTime);
          final boolean _tmpIsRecovered;
          final int _tmp;
          // The flag column comes back as an integer and is narrowed to int before it is compared
          // with zero.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsRecovered));
          // Any nonzero value counts as recovered: 1 gives true, 0 gives false, and 2 would also
          // give true.
          _tmpIsRecovered = _tmp != 0;
          _item.setRecovered(_tmpIsRecovered);
          _result.add(_item);
        }
        return _result;
      }
    }, $completion);
  }

  /**
   * Returns one page of rows, newest delete_time first, with pages numbered from 1. For page 3 and
   * pageSize 20, the offset is (3 - 1) * 20 = 40, so rows 41 to 60 of the sorted order come back.
   * The last page may hold fewer rows, and a page past the end gives an empty list.
   */
  @Override
  public Object queryPageSuspending(final int page, final int pageSize,
      final Continuation<? super List<ProtectFile>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      // In SQLite, LIMIT a, b skips a rows and then takes at most b. Here a is built from the
      // first two ? values and b is the last ?. Rows with equal delete_time have no set order
      // among themselves.
      final String _sql = "SELECT * FROM protect_file ORDER BY delete_time DESC LIMIT ((? - 1) * ?), ?";
      try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        // Bind order follows the ? order: page, then pageSize for the multiplication, then
        // pageSize again for the row count. Each ? takes its own argument, so the same value is
        // bound twice.
        _stmt.bindLong(_argIndex, page);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pageSize);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, pageSize);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOriginalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_path");
        final int _columnIndexOfProtectPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protect_path");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mime_type");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDeleteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delete_time");
        final int _columnIndexOfIsRecovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_isRecovered");
        final List<ProtectFile> _result = new ArrayList<ProtectFile>();
        // The row mapping below is the same as in selectAllSuspending. Only the SQL and its bound
        // page values differ.
        while (_stmt.step()) {
          final ProtectFile _item;
          _item = new ProtectFile();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpOriginalPath;
          if (_stmt.isNull(_columnIndexOfOriginalPath)) {
            _tmpOriginalPath = null;
          } else {
            _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath);
          }
          _item.setOriginalPath(_tmpOriginalPath);
          final String _tmpProtectPath;
          if (_stmt.isNull(_columnIndexOfProtectPath)) {
            _tmpProtectPath = null;
          } else {
            _tmpProtectPath = _stmt.getText(_columnIndexOfProtectPath);
          }
          _item.setProtectPath(_tmpProtectPath);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _item.setMimeType(_tmpMimeType);
          final int _tmpFileType;
          // Same narrowing as the other readers: the long from file_type becomes the entity's int
          // field.
          _tmpFileType = (int) (_stmt.getLong(_columnIndexOfFileType));
          _item.setFileType(_tmpFileType);
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final long _tmpFileSize;
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          _item.setFileSize(_tmpFileSize);
          final long _tmpDeleteTime;
          _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime);
          _item.setDeleteTime(_tmpDeleteTime);
          final boolean _tmpIsRecovered;
          final int _tmp;
          // The same nonzero-means-true rule as in every other reader, so all query methods agree
          // on the flag.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsRecovered));
          _tmpIsRecovered = _tmp != 0;
          _item.setRecovered(_tmpIsRecovered);
          _result.add(_item);
        }
        return _result;
      }
    }, $completion);
  }

  /**
   * Empties the table in one write transaction, and the suspending caller resumes once the DELETE
   * has run. With no WHERE clause, every row goes whatever its file_type or flag.
   */
  @Override
  public Object deleteAllSuspending(final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM protect_file";
      try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
        _stmt.step();
        // Unit.INSTANCE is the value a Continuation<Unit> expects, unlike the null returned by the
        // blocking delete.
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  /**
   * Returns a LiveData that runs the same page query as queryPageSuspending, and runs it again
   * each time the invalidation tracker reports a change to protect_file, such as an insert or
   * delete through this class. page and pageSize are captured at this call, so showing another
   * page needs a new LiveData.
   */
  @Override
  public LiveData<List<ProtectFile>> queryPageLiveData(final int page, final int pageSize) {
    // The string array names the tables to watch, and only protect_file is listed. false means the
    // query runs without a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"protect_file"}, false, (_connection) -> {
      final String _sql = "SELECT * FROM protect_file ORDER BY delete_time DESC LIMIT ((? - 1) * ?), ?";
      try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        // Bound on every re-run from the captured values, so every refresh returns the same page
        // slot, even if rows have moved in or out of it.
        _stmt.bindLong(_argIndex, page);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pageSize);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, pageSize);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOriginalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_path");
        final int _columnIndexOfProtectPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protect_path");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mime_type");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDeleteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delete_time");
        final int _columnIndexOfIsRecovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_isRecovered");
        final List<ProtectFile> _result = new ArrayList<ProtectFile>();
        // The same mapping as in the other readers. Each re-run builds new entities rather than
        // updating the ones delivered before.
        while (_stmt.step()) {
          final ProtectFile _item;
          _item = new ProtectFile();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpOriginalPath;
          if (_stmt.isNull(_columnIndexOfOriginalPath)) {
            _tmpOriginalPath = null;
          } else {
            _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath);
          }
          _item.setOriginalPath(_tmpOriginalPath);
          final String _tmpProtectPath;
          if (_stmt.isNull(_columnIndexOfProtectPath)) {
            _tmpProtectPath = null;
          } else {
            _tmpProtectPath = _stmt.getText(_columnIndexOfProtectPath);
          }
          _item.setProtectPath(_tmpProtectPath);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _item.setMimeType(_tmpMimeType);
          final int _tmpFileType;
          _tmpFileType = (int) (_stmt.getLong(_columnIndexOfFileType));
          _item.setFileType(_tmpFileType);
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final long _tmpFileSize;
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          _item.setFileSize(_tmpFileSize);
          final long _tmpDeleteTime;
          _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime);
          _item.setDeleteTime(_tmpDeleteTime);
          final boolean _tmpIsRecovered;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsRecovered));
          _tmpIsRecovered = _tmp != 0;
          _item.setRecovered(_tmpIsRecovered);
          _result.add(_item);
        }
        // Each run produces a new list, which the LiveData passes to its observers.
        return _result;
      }
    });
  }

  /**
   * Returns the rows whose file_type is 0 or 3, in no set order. The two values are written into
   * the SQL, so nothing is bound.
   */
  @Override
  public Object selectOfTypesSuspending(final Continuation<? super List<ProtectFile>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM protect_file WHERE file_type = 0 OR file_type = 3";
      // No bind calls are needed before reading the column indexes, because this statement has no
      // ? slots.
      try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOriginalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_path");
        final int _columnIndexOfProtectPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protect_path");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mime_type");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDeleteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delete_time");
        final int _columnIndexOfIsRecovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_isRecovered");
        final List<ProtectFile> _result = new ArrayList<ProtectFile>();
        // The same row mapping as in selectAllSuspending. The WHERE clause filters rows first, so
        // every entity built here has file_type 0 or 3.
        while (_stmt.step()) {
          final ProtectFile _item;
          _item = new ProtectFile();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpOriginalPath;
          if (_stmt.isNull(_columnIndexOfOriginalPath)) {
            _tmpOriginalPath = null;
          } else {
            _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath);
          }
          _item.setOriginalPath(_tmpOriginalPath);
          final String _tmpProtectPath;
          if (_stmt.isNull(_columnIndexOfProtectPath)) {
            _tmpProtectPath = null;
          } else {
            _tmpProtectPath = _stmt.getText(_columnIndexOfProtectPath);
          }
          _item.setProtectPath(_tmpProtectPath);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _item.setMimeType(_tmpMimeType);
          final int _tmpFileType;
          // The narrowed file_type here can only be 0 or 3, because of the WHERE clause.
          _tmpFileType = (int) (_stmt.getLong(_columnIndexOfFileType));
          _item.setFileType(_tmpFileType);
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final long _tmpFileSize;
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          _item.setFileSize(_tmpFileSize);
          final long _tmpDeleteTime;
          _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime);
          _item.setDeleteTime(_tmpDeleteTime);
          final boolean _tmpIsRecovered;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsRecovered));
          _tmpIsRecovered = _tmp != 0;
          _item.setRecovered(_tmpIsRecovered);
          _result.add(_item);
        }
        return _result;
      }
    }, $completion);
  }

  /**
   * Suspending form of insertEntityBlocking, with the same adapter, write transaction and nullif
   * id rule. The new row id reaches the caller as a boxed Long through the continuation.
   */
  @Override
  public Object insertEntitySuspending(final ProtectFile entity,
      final Continuation<? super Long> $completion) {
    // Same connection flags as the blocking insert: writable, in a transaction.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      return __insertAdapterOfProtectFile.insertAndReturnId(_connection, entity);
    }, $completion);
  }

  /**
   * Suspending form of deleteByIdBlocking. A missing id still completes normally with Unit.
   */
  @Override
  public Object deleteByIdSuspending(final long id, final Continuation<? super Unit> $completion) {
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM protect_file WHERE id = ?";
      
      try (final androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        // The id is the only ? in the SQL, so it takes slot 1.
        _stmt.bindLong(_argIndex, id);
        _stmt.step();
        return Unit.INSTANCE;
      }
    }, $completion);
  }

  /**
   * Paged form of selectOfTypesSuspending. The type filter applies before sorting and paging, so
   * page 1 with pageSize 10 gives the 10 newest rows of type 0 or 3, not whichever rows of those
   * types fall among the 10 newest overall.
   */
  @Override
  public Object queryPageOfTypesSuspending(final int page, final int pageSize,
      final Continuation<? super List<ProtectFile>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM protect_file WHERE file_type = 0 OR file_type = 3 ORDER BY delete_time DESC LIMIT ((? - 1) * ?), ?";
      try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        // The file_type values are fixed in the SQL, so the paging values still take slots 1 to 3,
        // as in queryPageSuspending.
        _stmt.bindLong(_argIndex, page);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pageSize);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, pageSize);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOriginalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_path");
        final int _columnIndexOfProtectPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protect_path");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mime_type");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDeleteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delete_time");
        final int _columnIndexOfIsRecovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_isRecovered");
        final List<ProtectFile> _result = new ArrayList<ProtectFile>();
        // The same mapping as in the other readers, applied to the rows of the filtered page.
        while (_stmt.step()) {
          final ProtectFile _item;
          _item = new ProtectFile();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpOriginalPath;
          if (_stmt.isNull(_columnIndexOfOriginalPath)) {
            _tmpOriginalPath = null;
          } else {
            _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath);
          }
          _item.setOriginalPath(_tmpOriginalPath);
          final String _tmpProtectPath;
          if (_stmt.isNull(_columnIndexOfProtectPath)) {
            _tmpProtectPath = null;
          } else {
            _tmpProtectPath = _stmt.getText(_columnIndexOfProtectPath);
          }
          _item.setProtectPath(_tmpProtectPath);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _item.setMimeType(_tmpMimeType);
          final int _tmpFileType;
          _tmpFileType = (int) (_stmt.getLong(_columnIndexOfFileType));
          _item.setFileType(_tmpFileType);
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final long _tmpFileSize;
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          _item.setFileSize(_tmpFileSize);
          final long _tmpDeleteTime;
          _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime);
          _item.setDeleteTime(_tmpDeleteTime);
          final boolean _tmpIsRecovered;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsRecovered));
          _tmpIsRecovered = _tmp != 0;
          _item.setRecovered(_tmpIsRecovered);
          _result.add(_item);
        }
        return _result;
      }
    }, $completion);
  }

  /**
   * Returns every row whose file_type equals type, in no set order. A type with no rows gives an
   * empty list.
   */
  @Override
  public Object queryByTypeSuspending(final int type,
      final Continuation<? super List<ProtectFile>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM protect_file WHERE file_type = ?";
      try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        // type is an int widened to long for binding and compared with the stored integer as it
        // is.
        _stmt.bindLong(_argIndex, type);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOriginalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_path");
        final int _columnIndexOfProtectPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protect_path");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mime_type");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDeleteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delete_time");
        final int _columnIndexOfIsRecovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_isRecovered");
        final List<ProtectFile> _result = new ArrayList<ProtectFile>();
        // The same mapping as in the other readers. Every entity built here carries the requested
        // file_type.
        while (_stmt.step()) {
          final ProtectFile _item;
          _item = new ProtectFile();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpOriginalPath;
          if (_stmt.isNull(_columnIndexOfOriginalPath)) {
            _tmpOriginalPath = null;
          } else {
            _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath);
          }
          _item.setOriginalPath(_tmpOriginalPath);
          final String _tmpProtectPath;
          if (_stmt.isNull(_columnIndexOfProtectPath)) {
            _tmpProtectPath = null;
          } else {
            _tmpProtectPath = _stmt.getText(_columnIndexOfProtectPath);
          }
          _item.setProtectPath(_tmpProtectPath);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _item.setMimeType(_tmpMimeType);
          final int _tmpFileType;
          _tmpFileType = (int) (_stmt.getLong(_columnIndexOfFileType));
          _item.setFileType(_tmpFileType);
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final long _tmpFileSize;
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          _item.setFileSize(_tmpFileSize);
          final long _tmpDeleteTime;
          _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime);
          _item.setDeleteTime(_tmpDeleteTime);
          final boolean _tmpIsRecovered;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsRecovered));
          _tmpIsRecovered = _tmp != 0;
          _item.setRecovered(_tmpIsRecovered);
          _result.add(_item);
        }
        return _result;
      }
    }, $completion);
  }

  /**
   * Paged form of queryByTypeSuspending with the same offset rule. For page 2, pageSize 15 and
   * type 1, the offset is (2 - 1) * 15 = 15, so the 15 newest type-1 rows are skipped and at most
   * the next 15 come back.
   */
  @Override
  public Object queryByTypePageSuspending(final int page, final int pageSize, final int type,
      final Continuation<? super List<ProtectFile>> $completion) {
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM protect_file WHERE file_type = ? ORDER BY delete_time DESC LIMIT ((? - 1) * ?), ?";
      try (final SQLiteStatement _stmt = _connection.prepare(_sql)) {
        int _argIndex = 1;
        // The filter ? comes first in the SQL, so type goes into slot 1 and the paging values
        // shift to slots 2, 3 and 4. The method takes page, pageSize and type in a different order
        // from the binds.
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, page);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, pageSize);
        _argIndex = 4;
        // pageSize is bound at slot 3 for the offset product and again at slot 4 for the row
        // count.
        _stmt.bindLong(_argIndex, pageSize);
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfOriginalPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "original_path");
        final int _columnIndexOfProtectPath = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "protect_path");
        final int _columnIndexOfMimeType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mime_type");
        final int _columnIndexOfFileType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_type");
        final int _columnIndexOfFileName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_name");
        final int _columnIndexOfFileSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
        final int _columnIndexOfDeleteTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "delete_time");
        final int _columnIndexOfIsRecovered = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "file_isRecovered");
        final List<ProtectFile> _result = new ArrayList<ProtectFile>();
        // The same mapping as in the other readers, run only over the filtered and paged rows.
        while (_stmt.step()) {
          final ProtectFile _item;
          _item = new ProtectFile();
          final long _tmpId;
          _tmpId = _stmt.getLong(_columnIndexOfId);
          _item.setId(_tmpId);
          final String _tmpOriginalPath;
          if (_stmt.isNull(_columnIndexOfOriginalPath)) {
            _tmpOriginalPath = null;
          } else {
            _tmpOriginalPath = _stmt.getText(_columnIndexOfOriginalPath);
          }
          _item.setOriginalPath(_tmpOriginalPath);
          final String _tmpProtectPath;
          if (_stmt.isNull(_columnIndexOfProtectPath)) {
            _tmpProtectPath = null;
          } else {
            _tmpProtectPath = _stmt.getText(_columnIndexOfProtectPath);
          }
          _item.setProtectPath(_tmpProtectPath);
          final String _tmpMimeType;
          if (_stmt.isNull(_columnIndexOfMimeType)) {
            _tmpMimeType = null;
          } else {
            _tmpMimeType = _stmt.getText(_columnIndexOfMimeType);
          }
          _item.setMimeType(_tmpMimeType);
          final int _tmpFileType;
          _tmpFileType = (int) (_stmt.getLong(_columnIndexOfFileType));
          _item.setFileType(_tmpFileType);
          final String _tmpFileName;
          if (_stmt.isNull(_columnIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _stmt.getText(_columnIndexOfFileName);
          }
          _item.setFileName(_tmpFileName);
          final long _tmpFileSize;
          _tmpFileSize = _stmt.getLong(_columnIndexOfFileSize);
          _item.setFileSize(_tmpFileSize);
          final long _tmpDeleteTime;
          _tmpDeleteTime = _stmt.getLong(_columnIndexOfDeleteTime);
          _item.setDeleteTime(_tmpDeleteTime);
          final boolean _tmpIsRecovered;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsRecovered));
          _tmpIsRecovered = _tmp != 0;
          _item.setRecovered(_tmpIsRecovered);
          _result.add(_item);
        }
        return _result;
      }
    }, $completion);
  }

  /**
   * Lists the extra classes this class needs from the database. There are none, so an empty list
   * is returned.
   */
  @NonNull
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
