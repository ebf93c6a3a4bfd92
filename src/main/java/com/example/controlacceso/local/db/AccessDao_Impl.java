/*
 * Stores, reads and counts Access rows in an SQLite table through Room, mapping each row to one
 * Access object whose 19 columns always travel in the same fixed order. The constructor builds one
 * reusable statement holder per kind of write: two inserts that differ only in their conflict
 * policy, a delete and an update that both match rows on ticketId, and two statements keyed on the
 * sincronizado flag. Each write method opens its own transaction on the shared RoomDatabase and
 * commits only if no exception escapes; otherwise the transaction rolls back. The synchronous
 * reads run immediately on the calling thread. The LiveData reads keep one bound query, run it
 * when observed, and run it again after writes invalidate the Access table. The sincronizado flag
 * ties markSynchronized, unsyncedAccesses and deleteAccess together: a row keeps the flag its
 * object carried until markSynchronized changes it by ticketId, and deleteAccess can then remove
 * rows by that flag value.
 */
package com.example.controlacceso.local.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All fields are final and are assigned once in the constructor. Every method routes its
 * statements, cursors and transactions through the one database passed in.
 */
public final class AccessDao_Impl implements AccessDao {
  /**
   * Database behind every statement in this class. Its transactions wrap each write, and its
   * invalidation tracker decides when the LiveData queries run again.
   */
  private final RoomDatabase __db;

  /**
   * Insert holder with REPLACE policy, used by the single-object and List overloads of insert.
   * When a new row conflicts with an existing one on a unique constraint, SQLite removes the old
   * row and writes the new one, so a repeated insert overwrites instead of failing.
   */
  private final EntityInsertionAdapter<Access> __insertionAdapterOfAccess;

  /**
   * Insert holder with ABORT policy, used only by the varargs overload of insert. A constraint
   * conflict throws out of the insert, and the surrounding transaction is never marked successful,
   * so the whole call rolls back.
   */
  private final EntityInsertionAdapter<Access> __insertionAdapterOfAccess_1;

  /**
   * Deletes by ticketId alone. Every other field of the passed object is ignored when choosing the
   * row.
   */
  private final EntityDeletionOrUpdateAdapter<Access> __deletionAdapterOfAccess;

  /**
   * Rewrites all 19 columns of the row whose ticketId matches the object's ticketId. ABORT policy
   * means a constraint conflict throws instead of silently replacing another row.
   */
  private final EntityDeletionOrUpdateAdapter<Access> __updateAdapterOfAccess;

  /**
   * Reusable statement behind markSynchronized. It must be acquired before binding and released
   * afterwards, so the next caller gets it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkSynchronized;

  /**
   * Reusable statement behind deleteAccess. It uses the same acquire and release discipline as the
   * markSynchronized statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAccess;

  public AccessDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccess = new EntityInsertionAdapter<Access>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n is bound to the nth column in this list: asiento is 1, ticketId is 15 and
        // sincronizado is 19. Each bind method below relies on this order, so adding or moving a
        // column means changing the query and every bind and read in step.
        return "INSERT OR REPLACE INTO `Access` (`asiento`,`codigoExpedicion`,`codigoIngreso`,`documentoBeneficiario`,`estado`,`fechaHora`,`fila`,`habilitacionControlId`,`funcionId`,`nombreSector`,`ultimoDispositivo`,`nombreBeneficiario`,`sectorId`,`socio`,`ticketId`,`tipoDocumentoBeneficario`,`usuario`,`syncAcceso`,`sincronizado`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Access value) {
        // Nullable text fields are checked one by one and bound with bindNull, because the Android
        // statement API rejects a null passed to bindString. Primitive fields further down need no
        // check.
        if (value.getAsiento() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAsiento());
        }
        if (value.getCodigoExpedicion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodigoExpedicion());
        }
        if (value.getCodigoIngreso() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCodigoIngreso());
        }
        if (value.getDocumentoBeneficiario() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDocumentoBeneficiario());
        }
        if (value.getEstado() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEstado());
        }
        // fechaHora is a primitive long and is bound directly, so it is never null in the table
        // when written from here.
        stmt.bindLong(6, value.getFechaHora());
        if (value.getFila() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFila());
        }
        // habilitacionControlId and funcionId are int values widened to long for binding. Reads
        // narrow them back with getInt.
        stmt.bindLong(8, value.getHabilitacionControlId());
        stmt.bindLong(9, value.getFuncionId());
        if (value.getNombreSector() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNombreSector());
        }
        if (value.getUltimoDispositivo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUltimoDispositivo());
        }
        if (value.getNombreBeneficiario() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNombreBeneficiario());
        }
        stmt.bindLong(13, value.getSectorId());
        // SQLite has no boolean type, so socio is stored as 1 for true and 0 for false. Reads
        // treat any non-zero value as true.
        stmt.bindLong(14, value.getSocio() ? 1L : 0L);
        // ticketId sits at position 15. The delete and update holders use this same value to
        // choose their row.
        stmt.bindLong(15, value.getTicketId());
        if (value.getTipoDocumentoBeneficario() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTipoDocumentoBeneficario());
        }
        if (value.getUsuario() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUsuario());
        }
        if (value.getSyncAcceso() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSyncAcceso());
        }
        // sincronizado is written as 0 or 1. unsyncedAccesses filters on the literal 0, so a false
        // here is exactly what that query finds.
        final int _tmp;
        _tmp = value.getSincronizado() ? 1 : 0;
        stmt.bindLong(19, _tmp);
      }
    };
    this.__insertionAdapterOfAccess_1 = new EntityInsertionAdapter<Access>(__db) {
      @Override
      public String createQuery() {
        // Same column list and placeholder order as the REPLACE insert above. Only the conflict
        // clause differs.
        return "INSERT OR ABORT INTO `Access` (`asiento`,`codigoExpedicion`,`codigoIngreso`,`documentoBeneficiario`,`estado`,`fechaHora`,`fila`,`habilitacionControlId`,`funcionId`,`nombreSector`,`ultimoDispositivo`,`nombreBeneficiario`,`sectorId`,`socio`,`ticketId`,`tipoDocumentoBeneficario`,`usuario`,`syncAcceso`,`sincronizado`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the same 19 positions in the same way as the REPLACE insert's bind. The two must
      // stay identical for both inserts to write the same row.
      @Override
      public void bind(SupportSQLiteStatement stmt, Access value) {
        if (value.getAsiento() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAsiento());
        }
        if (value.getCodigoExpedicion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodigoExpedicion());
        }
        if (value.getCodigoIngreso() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCodigoIngreso());
        }
        if (value.getDocumentoBeneficiario() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDocumentoBeneficiario());
        }
        if (value.getEstado() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEstado());
        }
        stmt.bindLong(6, value.getFechaHora());
        if (value.getFila() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFila());
        }
        stmt.bindLong(8, value.getHabilitacionControlId());
        stmt.bindLong(9, value.getFuncionId());
        if (value.getNombreSector() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNombreSector());
        }
        if (value.getUltimoDispositivo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUltimoDispositivo());
        }
        if (value.getNombreBeneficiario() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNombreBeneficiario());
        }
        stmt.bindLong(13, value.getSectorId());
        stmt.bindLong(14, value.getSocio() ? 1L : 0L);
        stmt.bindLong(15, value.getTicketId());
        if (value.getTipoDocumentoBeneficario() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTipoDocumentoBeneficario());
        }
        if (value.getUsuario() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUsuario());
        }
        if (value.getSyncAcceso() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSyncAcceso());
        }
        final int _tmp;
        _tmp = value.getSincronizado() ? 1 : 0;
        stmt.bindLong(19, _tmp);
      }
    };
    this.__deletionAdapterOfAccess = new EntityDeletionOrUpdateAdapter<Access>(__db) {
      @Override
      public String createQuery() {
        // Matches on ticketId only. If no row has that ticketId, the statement affects nothing and
        // no error is raised.
        return "DELETE FROM `Access` WHERE `ticketId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Access value) {
        // Only the ticketId is needed, so only parameter 1 is bound.
        stmt.bindLong(1, value.getTicketId());
      }
    };
    this.__updateAdapterOfAccess = new EntityDeletionOrUpdateAdapter<Access>(__db) {
      @Override
      public String createQuery() {
        // The SET part lists all 19 columns, including ticketId itself, and the WHERE part matches
        // on the ticketId. The statement therefore has 20 placeholders, not 19.
        return "UPDATE OR ABORT `Access` SET `asiento` = ?,`codigoExpedicion` = ?,`codigoIngreso` = ?,`documentoBeneficiario` = ?,`estado` = ?,`fechaHora` = ?,`fila` = ?,`habilitacionControlId` = ?,`funcionId` = ?,`nombreSector` = ?,`ultimoDispositivo` = ?,`nombreBeneficiario` = ?,`sectorId` = ?,`socio` = ?,`ticketId` = ?,`tipoDocumentoBeneficario` = ?,`usuario` = ?,`syncAcceso` = ?,`sincronizado` = ? WHERE `ticketId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Access value) {
        // Positions 1 to 19 are bound exactly as in the insert binds, following the SET column
        // order.
        if (value.getAsiento() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAsiento());
        }
        if (value.getCodigoExpedicion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCodigoExpedicion());
        }
        if (value.getCodigoIngreso() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCodigoIngreso());
        }
        if (value.getDocumentoBeneficiario() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDocumentoBeneficiario());
        }
        if (value.getEstado() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEstado());
        }
        stmt.bindLong(6, value.getFechaHora());
        if (value.getFila() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFila());
        }
        stmt.bindLong(8, value.getHabilitacionControlId());
        stmt.bindLong(9, value.getFuncionId());
        if (value.getNombreSector() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNombreSector());
        }
        if (value.getUltimoDispositivo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUltimoDispositivo());
        }
        if (value.getNombreBeneficiario() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNombreBeneficiario());
        }
        stmt.bindLong(13, value.getSectorId());
        stmt.bindLong(14, value.getSocio() ? 1L : 0L);
        stmt.bindLong(15, value.getTicketId());
        if (value.getTipoDocumentoBeneficario() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTipoDocumentoBeneficario());
        }
        if (value.getUsuario() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUsuario());
        }
        if (value.getSyncAcceso() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSyncAcceso());
        }
        final int _tmp;
        _tmp = value.getSincronizado() ? 1 : 0;
        stmt.bindLong(19, _tmp);
        // Parameter 20 is the WHERE ticketId. For an object whose ticketId is 42, the statement
        // becomes SET ... ticketId = 42 ... WHERE ticketId = 42. It rewrites row 42 in place, and
        // does nothing if no row 42 exists.
        stmt.bindLong(20, value.getTicketId());
      }
    };
    this.__preparedStmtOfMarkSynchronized = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag of the one row chosen by ticketId. Parameter 1 is the flag as 0 or 1, and
        // parameter 2 is the ticketId.
        final String _query = "update Access set sincronizado = ?  where ticketId=? ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose flag equals the bound 0 or 1, whatever else the row holds.
        final String _query = "delete from Access where sincronizado=? ";
        return _query;
      }
    };
  }

  /**
   * Writes one Access with REPLACE policy, so an existing conflicting row is overwritten rather
   * than causing a failure.
   */
  @Override
  public void insert(final Access access) {
    // Fails fast if this thread is inside a transaction opened through Room's suspending API,
    // where a blocking call like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    // begin, mark successful, end in finally: the write commits only when setTransactionSuccessful
    // is reached. An exception from the adapter skips that call, and endTransaction then rolls
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccess.insert(access);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All elements are written inside one transaction with REPLACE policy. A failure on any element
   * rolls back the ones already written in this call, and an empty list commits nothing.
   */
  @Override
  public void insert(final List<? extends Access> accesses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccess.insert(accesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Unlike the other two insert overloads, this one uses the ABORT holder. Passing two objects
   * that conflict with each other or with an existing row throws, and nothing from the call is
   * kept.
   */
  @Override
  public void insert(final Access... accesses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccess_1.insert(accesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the object's ticketId. A ticketId not found in the table is not an error.
   */
  @Override
  public void delete(final Access access) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAccess.handle(access);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row that has the same ticketId as the object. If no row matches, nothing
   * changes and nothing is reported.
   */
  @Override
  public void update(final Access access) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAccess.handle(access);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Applies the update to each element in turn within one transaction. A conflict on any element
   * rolls back all the updates from this call.
   */
  @Override
  public void update(final List<? extends Access> accesses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAccess.handleMultiple(accesses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets sincronizado on the row with ticketId id. An id with no matching row updates nothing, and
   * nothing is reported.
   */
  @Override
  public void markSynchronized(final boolean boo, final int id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out this holder's statement for exclusive use. The finally block below must
    // hand it back with release on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSynchronized.acquire();
    int _argIndex = 1;
    // The boolean becomes the stored form. For example, markSynchronized(true, 42) binds 1 and 42
    // and runs update Access set sincronizado = 1 where ticketId = 42.
    final int _tmp = boo ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // Binding happens before the transaction opens; only the execution runs inside it, so the flag
    // change commits or rolls back with the transaction.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction and inside finally, so it is returned even
      // when the update throws.
      __preparedStmtOfMarkSynchronized.release(_stmt);
    }
  }

  /**
   * Deletes by flag value. deleteAccess(true) binds 1 and removes every row already marked
   * synchronized, while deleteAccess(false) binds 0 and removes every row not yet marked.
   */
  @Override
  public void deleteAccess(final boolean sincronizado) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAccess.acquire();
    int _argIndex = 1;
    // Uses the same 0 and 1 mapping as the insert binds and markSynchronized, so the flag compares
    // equal to stored values.
    final int _tmp = sincronizado ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAccess.release(_stmt);
    }
  }

  /**
   * Looks up a row by codigoIngreso, ignoring letter case. Returns the first matching row or null
   * when none matches, with no LiveData involved.
   */
  @Override
  public Access getAccessByCode(final String code) {
    // COLLATE NOCASE makes the comparison ignore ASCII case, so a code of abc12 also matches a
    // stored ABC12. Letters outside ASCII still compare exactly.
    final String _sql = "select * from Access where codigoIngreso=? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds SQL NULL. Since codigoIngreso = NULL is never true in SQL, a null code
    // always yields null.
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query at once on the calling thread. The cursor and the pooled query object are
    // freed in the finally block whatever happens while reading.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before reading any row. getColumnIndexOrThrow
      // throws if the table lacks a column, so schema and code must agree.
      final int _cursorIndexOfAsiento = CursorUtil.getColumnIndexOrThrow(_cursor, "asiento");
      final int _cursorIndexOfCodigoExpedicion = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoExpedicion");
      final int _cursorIndexOfCodigoIngreso = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoIngreso");
      final int _cursorIndexOfDocumentoBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "documentoBeneficiario");
      final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
      final int _cursorIndexOfFechaHora = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaHora");
      final int _cursorIndexOfFila = CursorUtil.getColumnIndexOrThrow(_cursor, "fila");
      final int _cursorIndexOfHabilitacionControlId = CursorUtil.getColumnIndexOrThrow(_cursor, "habilitacionControlId");
      final int _cursorIndexOfFuncionId = CursorUtil.getColumnIndexOrThrow(_cursor, "funcionId");
      final int _cursorIndexOfNombreSector = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreSector");
      final int _cursorIndexOfUltimoDispositivo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimoDispositivo");
      final int _cursorIndexOfNombreBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreBeneficiario");
      final int _cursorIndexOfSectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectorId");
      final int _cursorIndexOfSocio = CursorUtil.getColumnIndexOrThrow(_cursor, "socio");
      final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
      final int _cursorIndexOfTipoDocumentoBeneficario = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoDocumentoBeneficario");
      final int _cursorIndexOfUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "usuario");
      final int _cursorIndexOfSyncAcceso = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAcceso");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final Access _result;
      // Only the first row is read. If several rows share the code under NOCASE, which one comes
      // back depends on SQLite's row order, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpAsiento;
        _tmpAsiento = _cursor.getString(_cursorIndexOfAsiento);
        final String _tmpCodigoExpedicion;
        _tmpCodigoExpedicion = _cursor.getString(_cursorIndexOfCodigoExpedicion);
        final String _tmpCodigoIngreso;
        _tmpCodigoIngreso = _cursor.getString(_cursorIndexOfCodigoIngreso);
        final String _tmpDocumentoBeneficiario;
        _tmpDocumentoBeneficiario = _cursor.getString(_cursorIndexOfDocumentoBeneficiario);
        final String _tmpEstado;
        _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
        final long _tmpFechaHora;
        _tmpFechaHora = _cursor.getLong(_cursorIndexOfFechaHora);
        final String _tmpFila;
        _tmpFila = _cursor.getString(_cursorIndexOfFila);
        final int _tmpHabilitacionControlId;
        _tmpHabilitacionControlId = _cursor.getInt(_cursorIndexOfHabilitacionControlId);
        final int _tmpFuncionId;
        _tmpFuncionId = _cursor.getInt(_cursorIndexOfFuncionId);
        final String _tmpNombreSector;
        _tmpNombreSector = _cursor.getString(_cursorIndexOfNombreSector);
        final String _tmpUltimoDispositivo;
        _tmpUltimoDispositivo = _cursor.getString(_cursorIndexOfUltimoDispositivo);
        final String _tmpNombreBeneficiario;
        _tmpNombreBeneficiario = _cursor.getString(_cursorIndexOfNombreBeneficiario);
        final int _tmpSectorId;
        _tmpSectorId = _cursor.getInt(_cursorIndexOfSectorId);
        final boolean _tmpSocio;
        final int _tmp;
        // socio is read as an int, and any non-zero value becomes true, matching the 1 and 0
        // written by the binds.
        _tmp = _cursor.getInt(_cursorIndexOfSocio);
        _tmpSocio = _tmp != 0;
        final int _tmpTicketId;
        _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
        final String _tmpTipoDocumentoBeneficario;
        _tmpTipoDocumentoBeneficario = _cursor.getString(_cursorIndexOfTipoDocumentoBeneficario);
        final String _tmpUsuario;
        _tmpUsuario = _cursor.getString(_cursorIndexOfUsuario);
        final String _tmpSyncAcceso;
        _tmpSyncAcceso = _cursor.getString(_cursorIndexOfSyncAcceso);
        final boolean _tmpSincronizado;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSincronizado);
        _tmpSincronizado = _tmp_1 != 0;
        // The 19 values are passed in the same order as the column list, which must match the
        // parameter order of the Access constructor.
        _result = new Access(_tmpAsiento,_tmpCodigoExpedicion,_tmpCodigoIngreso,_tmpDocumentoBeneficiario,_tmpEstado,_tmpFechaHora,_tmpFila,_tmpHabilitacionControlId,_tmpFuncionId,_tmpNombreSector,_tmpUltimoDispositivo,_tmpNombreBeneficiario,_tmpSectorId,_tmpSocio,_tmpTicketId,_tmpTipoDocumentoBeneficario,_tmpUsuario,_tmpSyncAcceso,_tmpSincronizado);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object goes back to Room's shared pool after the cursor closes. It must not be
      // used after this point.
      _statement.release();
    }
  }

  /**
   * Returns a LiveData for the row with ticketId id. It holds null while no such row exists, and
   * holds a fresh Access after each change to the Access table while observed.
   */
  @Override
  public LiveData<Access> getAccessbyId(final int id) {
    final String _sql = "select * from Access where ticketId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here. The same bound query is reused every time the callable below runs
    // again.
    _statement.bindLong(_argIndex, id);
    // The table array lists Access, so any write to that table makes Room run the callable again.
    // The false flag means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Access"}, false, new Callable<Access>() {
      @Override
      public Access call() throws Exception {
        // The query runs when the LiveData becomes active and after each invalidation, on Room's
        // query executor rather than the observer's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAsiento = CursorUtil.getColumnIndexOrThrow(_cursor, "asiento");
          final int _cursorIndexOfCodigoExpedicion = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoExpedicion");
          final int _cursorIndexOfCodigoIngreso = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoIngreso");
          final int _cursorIndexOfDocumentoBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "documentoBeneficiario");
          final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
          final int _cursorIndexOfFechaHora = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaHora");
          final int _cursorIndexOfFila = CursorUtil.getColumnIndexOrThrow(_cursor, "fila");
          final int _cursorIndexOfHabilitacionControlId = CursorUtil.getColumnIndexOrThrow(_cursor, "habilitacionControlId");
          final int _cursorIndexOfFuncionId = CursorUtil.getColumnIndexOrThrow(_cursor, "funcionId");
          final int _cursorIndexOfNombreSector = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreSector");
          final int _cursorIndexOfUltimoDispositivo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimoDispositivo");
          final int _cursorIndexOfNombreBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreBeneficiario");
          final int _cursorIndexOfSectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectorId");
          final int _cursorIndexOfSocio = CursorUtil.getColumnIndexOrThrow(_cursor, "socio");
          final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
          final int _cursorIndexOfTipoDocumentoBeneficario = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoDocumentoBeneficario");
          final int _cursorIndexOfUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "usuario");
          final int _cursorIndexOfSyncAcceso = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAcceso");
          final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
          final Access _result;
          if(_cursor.moveToFirst()) {
            final String _tmpAsiento;
            _tmpAsiento = _cursor.getString(_cursorIndexOfAsiento);
            final String _tmpCodigoExpedicion;
            _tmpCodigoExpedicion = _cursor.getString(_cursorIndexOfCodigoExpedicion);
            final String _tmpCodigoIngreso;
            _tmpCodigoIngreso = _cursor.getString(_cursorIndexOfCodigoIngreso);
            final String _tmpDocumentoBeneficiario;
            _tmpDocumentoBeneficiario = _cursor.getString(_cursorIndexOfDocumentoBeneficiario);
            final String _tmpEstado;
            _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
            final long _tmpFechaHora;
            _tmpFechaHora = _cursor.getLong(_cursorIndexOfFechaHora);
            final String _tmpFila;
            _tmpFila = _cursor.getString(_cursorIndexOfFila);
            final int _tmpHabilitacionControlId;
            _tmpHabilitacionControlId = _cursor.getInt(_cursorIndexOfHabilitacionControlId);
            final int _tmpFuncionId;
            _tmpFuncionId = _cursor.getInt(_cursorIndexOfFuncionId);
            final String _tmpNombreSector;
            _tmpNombreSector = _cursor.getString(_cursorIndexOfNombreSector);
            final String _tmpUltimoDispositivo;
            _tmpUltimoDispositivo = _cursor.getString(_cursorIndexOfUltimoDispositivo);
            final String _tmpNombreBeneficiario;
            _tmpNombreBeneficiario = _cursor.getString(_cursorIndexOfNombreBeneficiario);
            final int _tmpSectorId;
            _tmpSectorId = _cursor.getInt(_cursorIndexOfSectorId);
            final boolean _tmpSocio;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSocio);
            _tmpSocio = _tmp != 0;
            final int _tmpTicketId;
            _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
            final String _tmpTipoDocumentoBeneficario;
            _tmpTipoDocumentoBeneficario = _cursor.getString(_cursorIndexOfTipoDocumentoBeneficario);
            final String _tmpUsuario;
            _tmpUsuario = _cursor.getString(_cursorIndexOfUsuario);
            final String _tmpSyncAcceso;
            _tmpSyncAcceso = _cursor.getString(_cursorIndexOfSyncAcceso);
            final boolean _tmpSincronizado;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSincronizado);
            _tmpSincronizado = _tmp_1 != 0;
            _result = new Access(_tmpAsiento,_tmpCodigoExpedicion,_tmpCodigoIngreso,_tmpDocumentoBeneficiario,_tmpEstado,_tmpFechaHora,_tmpFila,_tmpHabilitacionControlId,_tmpFuncionId,_tmpNombreSector,_tmpUltimoDispositivo,_tmpNombreBeneficiario,_tmpSectorId,_tmpSocio,_tmpTicketId,_tmpTipoDocumentoBeneficario,_tmpUsuario,_tmpSyncAcceso,_tmpSincronizado);
          } else {
            // No matching row yields null, which the LiveData passes to observers. Observers must
            // handle a null Access, for example after deleteAccess or delete removes the row.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is shared by every run of the callable, so it can only be returned once
      // the callable itself is collected, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Total number of Access rows as LiveData. The count is recomputed after every write to the
   * table.
   */
  @Override
  public LiveData<Integer> getQty() {
    final String _sql = "select count(*) from Access";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Access"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // count(*) always yields exactly one row, even on an empty table, so an empty Access
          // table gives 0 rather than null.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row at once on the calling thread and maps each one to an Access in cursor order.
   */
  @Override
  public List<Access> getAccess() {
    final String _sql = "select * from Access";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAsiento = CursorUtil.getColumnIndexOrThrow(_cursor, "asiento");
      final int _cursorIndexOfCodigoExpedicion = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoExpedicion");
      final int _cursorIndexOfCodigoIngreso = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoIngreso");
      final int _cursorIndexOfDocumentoBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "documentoBeneficiario");
      final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
      final int _cursorIndexOfFechaHora = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaHora");
      final int _cursorIndexOfFila = CursorUtil.getColumnIndexOrThrow(_cursor, "fila");
      final int _cursorIndexOfHabilitacionControlId = CursorUtil.getColumnIndexOrThrow(_cursor, "habilitacionControlId");
      final int _cursorIndexOfFuncionId = CursorUtil.getColumnIndexOrThrow(_cursor, "funcionId");
      final int _cursorIndexOfNombreSector = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreSector");
      final int _cursorIndexOfUltimoDispositivo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimoDispositivo");
      final int _cursorIndexOfNombreBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreBeneficiario");
      final int _cursorIndexOfSectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectorId");
      final int _cursorIndexOfSocio = CursorUtil.getColumnIndexOrThrow(_cursor, "socio");
      final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
      final int _cursorIndexOfTipoDocumentoBeneficario = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoDocumentoBeneficario");
      final int _cursorIndexOfUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "usuario");
      final int _cursorIndexOfSyncAcceso = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAcceso");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      // The list is sized from the cursor's row count. An empty table returns an empty list, never
      // null.
      final List<Access> _result = new ArrayList<Access>(_cursor.getCount());
      // moveToNext starts before the first row, so this loop visits each row exactly once.
      while(_cursor.moveToNext()) {
        final Access _item;
        final String _tmpAsiento;
        _tmpAsiento = _cursor.getString(_cursorIndexOfAsiento);
        final String _tmpCodigoExpedicion;
        _tmpCodigoExpedicion = _cursor.getString(_cursorIndexOfCodigoExpedicion);
        final String _tmpCodigoIngreso;
        _tmpCodigoIngreso = _cursor.getString(_cursorIndexOfCodigoIngreso);
        final String _tmpDocumentoBeneficiario;
        _tmpDocumentoBeneficiario = _cursor.getString(_cursorIndexOfDocumentoBeneficiario);
        final String _tmpEstado;
        _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
        final long _tmpFechaHora;
        _tmpFechaHora = _cursor.getLong(_cursorIndexOfFechaHora);
        final String _tmpFila;
        _tmpFila = _cursor.getString(_cursorIndexOfFila);
        final int _tmpHabilitacionControlId;
        _tmpHabilitacionControlId = _cursor.getInt(_cursorIndexOfHabilitacionControlId);
        final int _tmpFuncionId;
        _tmpFuncionId = _cursor.getInt(_cursorIndexOfFuncionId);
        final String _tmpNombreSector;
        _tmpNombreSector = _cursor.getString(_cursorIndexOfNombreSector);
        final String _tmpUltimoDispositivo;
        _tmpUltimoDispositivo = _cursor.getString(_cursorIndexOfUltimoDispositivo);
        final String _tmpNombreBeneficiario;
        _tmpNombreBeneficiario = _cursor.getString(_cursorIndexOfNombreBeneficiario);
        final int _tmpSectorId;
        _tmpSectorId = _cursor.getInt(_cursorIndexOfSectorId);
        final boolean _tmpSocio;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSocio);
        _tmpSocio = _tmp != 0;
        final int _tmpTicketId;
        _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
        final String _tmpTipoDocumentoBeneficario;
        _tmpTipoDocumentoBeneficario = _cursor.getString(_cursorIndexOfTipoDocumentoBeneficario);
        final String _tmpUsuario;
        _tmpUsuario = _cursor.getString(_cursorIndexOfUsuario);
        final String _tmpSyncAcceso;
        _tmpSyncAcceso = _cursor.getString(_cursorIndexOfSyncAcceso);
        final boolean _tmpSincronizado;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSincronizado);
        _tmpSincronizado = _tmp_1 != 0;
        _item = new Access(_tmpAsiento,_tmpCodigoExpedicion,_tmpCodigoIngreso,_tmpDocumentoBeneficiario,_tmpEstado,_tmpFechaHora,_tmpFila,_tmpHabilitacionControlId,_tmpFuncionId,_tmpNombreSector,_tmpUltimoDispositivo,_tmpNombreBeneficiario,_tmpSectorId,_tmpSocio,_tmpTicketId,_tmpTipoDocumentoBeneficario,_tmpUsuario,_tmpSyncAcceso,_tmpSincronizado);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Number of rows whose estado equals the given text, as LiveData. The count is recomputed after
   * writes to the Access table.
   */
  @Override
  public LiveData<Integer> quantityIn(final String estado) {
    final String _sql = "select count(*) from Access where estado=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null estado binds SQL NULL. estado = NULL never matches, so the count is then always 0.
    if (estado == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, estado);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Access"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // As in getQty, count(*) returns one row, so the value is an Integer and never the null
          // branch.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every row whose sincronizado flag is 0, read immediately on the calling thread. The
   * result is empty when all rows are marked.
   */
  @Override
  public List<Access> unsyncedAccesses() {
    // The literal 0 matches the value the binds write for false, so rows inserted unsynchronized,
    // or reset with markSynchronized(false, id), show up here.
    final String _sql = "select * from Access where sincronizado=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAsiento = CursorUtil.getColumnIndexOrThrow(_cursor, "asiento");
      final int _cursorIndexOfCodigoExpedicion = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoExpedicion");
      final int _cursorIndexOfCodigoIngreso = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoIngreso");
      final int _cursorIndexOfDocumentoBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "documentoBeneficiario");
      final int _cursorIndexOfEstado = CursorUtil.getColumnIndexOrThrow(_cursor, "estado");
      final int _cursorIndexOfFechaHora = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaHora");
      final int _cursorIndexOfFila = CursorUtil.getColumnIndexOrThrow(_cursor, "fila");
      final int _cursorIndexOfHabilitacionControlId = CursorUtil.getColumnIndexOrThrow(_cursor, "habilitacionControlId");
      final int _cursorIndexOfFuncionId = CursorUtil.getColumnIndexOrThrow(_cursor, "funcionId");
      final int _cursorIndexOfNombreSector = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreSector");
      final int _cursorIndexOfUltimoDispositivo = CursorUtil.getColumnIndexOrThrow(_cursor, "ultimoDispositivo");
      final int _cursorIndexOfNombreBeneficiario = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreBeneficiario");
      final int _cursorIndexOfSectorId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectorId");
      final int _cursorIndexOfSocio = CursorUtil.getColumnIndexOrThrow(_cursor, "socio");
      final int _cursorIndexOfTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "ticketId");
      final int _cursorIndexOfTipoDocumentoBeneficario = CursorUtil.getColumnIndexOrThrow(_cursor, "tipoDocumentoBeneficario");
      final int _cursorIndexOfUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "usuario");
      final int _cursorIndexOfSyncAcceso = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAcceso");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      // The list capacity comes from the row count, and an empty result gives an empty list.
      final List<Access> _result = new ArrayList<Access>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Access _item;
        final String _tmpAsiento;
        _tmpAsiento = _cursor.getString(_cursorIndexOfAsiento);
        final String _tmpCodigoExpedicion;
        _tmpCodigoExpedicion = _cursor.getString(_cursorIndexOfCodigoExpedicion);
        final String _tmpCodigoIngreso;
        _tmpCodigoIngreso = _cursor.getString(_cursorIndexOfCodigoIngreso);
        final String _tmpDocumentoBeneficiario;
        _tmpDocumentoBeneficiario = _cursor.getString(_cursorIndexOfDocumentoBeneficiario);
        final String _tmpEstado;
        _tmpEstado = _cursor.getString(_cursorIndexOfEstado);
        final long _tmpFechaHora;
        _tmpFechaHora = _cursor.getLong(_cursorIndexOfFechaHora);
        final String _tmpFila;
        _tmpFila = _cursor.getString(_cursorIndexOfFila);
        final int _tmpHabilitacionControlId;
        _tmpHabilitacionControlId = _cursor.getInt(_cursorIndexOfHabilitacionControlId);
        final int _tmpFuncionId;
        _tmpFuncionId = _cursor.getInt(_cursorIndexOfFuncionId);
        final String _tmpNombreSector;
        _tmpNombreSector = _cursor.getString(_cursorIndexOfNombreSector);
        final String _tmpUltimoDispositivo;
        _tmpUltimoDispositivo = _cursor.getString(_cursorIndexOfUltimoDispositivo);
        final String _tmpNombreBeneficiario;
        _tmpNombreBeneficiario = _cursor.getString(_cursorIndexOfNombreBeneficiario);
        final int _tmpSectorId;
        _tmpSectorId = _cursor.getInt(_cursorIndexOfSectorId);
        final boolean _tmpSocio;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSocio);
        _tmpSocio = _tmp != 0;
        final int _tmpTicketId;
        _tmpTicketId = _cursor.getInt(_cursorIndexOfTicketId);
        final String _tmpTipoDocumentoBeneficario;
        _tmpTipoDocumentoBeneficario = _cursor.getString(_cursorIndexOfTipoDocumentoBeneficario);
        final String _tmpUsuario;
        _tmpUsuario = _cursor.getString(_cursorIndexOfUsuario);
        final String _tmpSyncAcceso;
        _tmpSyncAcceso = _cursor.getString(_cursorIndexOfSyncAcceso);
        final boolean _tmpSincronizado;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSincronizado);
        _tmpSincronizado = _tmp_1 != 0;
        // Same 19-argument order as in getAccess and getAccessByCode. All three readers must
        // change together if the columns change.
        _item = new Access(_tmpAsiento,_tmpCodigoExpedicion,_tmpCodigoIngreso,_tmpDocumentoBeneficiario,_tmpEstado,_tmpFechaHora,_tmpFila,_tmpHabilitacionControlId,_tmpFuncionId,_tmpNombreSector,_tmpUltimoDispositivo,_tmpNombreBeneficiario,_tmpSectorId,_tmpSocio,_tmpTicketId,_tmpTipoDocumentoBeneficario,_tmpUsuario,_tmpSyncAcceso,_tmpSincronizado);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows as LiveData where estado is INGRESADO and habilitacionControlId, funcionId and
   * ultimoDispositivo all equal the arguments. The value is recomputed after writes to Access.
   */
  @Override
  public LiveData<Integer> burntEntries(final int habilId, final int funcId,
      final String tipoDispositivo) {
    // The outer select wraps a scalar subquery, so exactly one row with one count comes back. For
    // example, with habilId 3 and funcId 7, only INGRESADO rows carrying both 3 and 7 and the
    // given device text are counted.
    final String _sql = "select (select count(*) from Access where estado='INGRESADO' and habilitacionControlId=? and funcionId=? and ultimoDispositivo=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Parameters 1 and 2 are the two int filters, widened to long. Their order must follow the two
    // placeholders in the SQL above.
    _statement.bindLong(_argIndex, habilId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, funcId);
    _argIndex = 3;
    // tipoDispositivo is compared with the ultimoDispositivo column. A null value binds SQL NULL,
    // which matches nothing, so the count is then 0.
    if (tipoDispositivo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipoDispositivo);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Access"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A single-row scalar result means this branch always runs, and its value is an int
          // count.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the three-argument pooled query once the LiveData's callable is collected, since
      // every run of the callable reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
