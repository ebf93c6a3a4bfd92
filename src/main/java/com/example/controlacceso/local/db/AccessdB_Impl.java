/*
 * Implements the Room database over two tables, Access and LogDto, and hands out one lazily built
 * DAO for each table. createOpenHelper wires a RoomOpenHelper delegate that creates both tables in
 * a fresh file and drops them on a destructive migration. On every open, the delegate checks that
 * the schema on disk matches the expected columns before the database is used.
 * createInvalidationTracker registers both tables so that observers are told when they change, and
 * clearAllTables empties both tables in one transaction. The two DAO accessors share the database
 * instance itself as their lock.
 */
package com.example.controlacceso.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccessdB_Impl extends AccessdB {
  // Cached DAO, built on the first call to accessDao. It is volatile so that a thread reading it
  // outside the lock sees a fully published instance.
  private volatile AccessDao _accessDao;

  // Cached DAO for logsDao, with the same volatile publication rule as _accessDao.
  private volatile LogsDao _logsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 27, which RoomOpenHelper compares with the file's stored
    // version to choose between create, migrate or plain open. The two strings after the delegate
    // are the identity hashes it checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(27) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Access is keyed on ticketId alone, so a second row with the same ticketId collides with
        // the existing one instead of adding a row. The NOT NULL columns here must match the
        // notNull flags in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Access` (`asiento` TEXT, `codigoExpedicion` TEXT, `codigoIngreso` TEXT NOT NULL, `documentoBeneficiario` TEXT, `estado` TEXT NOT NULL, `fechaHora` INTEGER NOT NULL, `fila` TEXT, `habilitacionControlId` INTEGER NOT NULL, `funcionId` INTEGER NOT NULL, `nombreSector` TEXT, `ultimoDispositivo` TEXT, `nombreBeneficiario` TEXT, `sectorId` INTEGER NOT NULL, `socio` INTEGER NOT NULL, `ticketId` INTEGER NOT NULL, `tipoDocumentoBeneficario` TEXT, `usuario` TEXT, `syncAcceso` TEXT, `sincronizado` INTEGER NOT NULL, PRIMARY KEY(`ticketId`))");
        // Because id is AUTOINCREMENT, SQLite hands out ever-increasing ids and never reuses the
        // id of a deleted row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LogDto` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ticketId` TEXT NOT NULL, `fecha` TEXT NOT NULL, `habilitacionControlId` TEXT NOT NULL, `usuario` TEXT, `identificadorDispositivo` TEXT, `codigoExpedicion` TEXT NOT NULL, `error` INTEGER NOT NULL, `mensaje` TEXT NOT NULL, `tipodeError` TEXT, `demora` TEXT NOT NULL, `operacion` TEXT NOT NULL, `modo` TEXT NOT NULL, `sincronizado` INTEGER NOT NULL, `estadoAcceso` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity under the fixed key 42, and INSERT OR REPLACE keeps a single
        // row there. This stored hash must equal the one passed to RoomOpenHelper below, or the
        // open fails.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '703dafbb4da78617a9db2306ac948636')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Runs when a destructive migration is allowed. The registered callbacks are then notified
        // through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `Access`");
        db.execSQL("DROP TABLE IF EXISTS `LogDto`");
        // mCallbacks can be null when no callback was registered with the builder, which is why
        // every callback loop checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The handle is stored first so that the invalidation tracker and the callbacks below see
        // the open database.
        mDatabase = db;
        // Sets up change tracking for Access and LogDto on this connection, so later writes notify
        // observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before a migration runs. Neither table declared here is an FTS
        // table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Builds the expected layout column by column. Each entry gives the type affinity, the
        // notNull flag and the primary-key position, where 0 means the column is not part of the
        // key and 1 means it is the first key column.
        final HashMap<String, TableInfo.Column> _columnsAccess = new HashMap<String, TableInfo.Column>(19);
        _columnsAccess.put("asiento", new TableInfo.Column("asiento", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("codigoExpedicion", new TableInfo.Column("codigoExpedicion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("codigoIngreso", new TableInfo.Column("codigoIngreso", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("documentoBeneficiario", new TableInfo.Column("documentoBeneficiario", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("estado", new TableInfo.Column("estado", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("fechaHora", new TableInfo.Column("fechaHora", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("fila", new TableInfo.Column("fila", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("habilitacionControlId", new TableInfo.Column("habilitacionControlId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("funcionId", new TableInfo.Column("funcionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("nombreSector", new TableInfo.Column("nombreSector", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("ultimoDispositivo", new TableInfo.Column("ultimoDispositivo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("nombreBeneficiario", new TableInfo.Column("nombreBeneficiario", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("sectorId", new TableInfo.Column("sectorId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("socio", new TableInfo.Column("socio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ticketId is the only Access column with key position 1, matching PRIMARY KEY(`ticketId`)
        // in createAllTables.
        _columnsAccess.put("ticketId", new TableInfo.Column("ticketId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("tipoDocumentoBeneficario", new TableInfo.Column("tipoDocumentoBeneficario", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("usuario", new TableInfo.Column("usuario", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("syncAcceso", new TableInfo.Column("syncAcceso", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccess.put("sincronizado", new TableInfo.Column("sincronizado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccess = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccess = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccess = new TableInfo("Access", _columnsAccess, _foreignKeysAccess, _indicesAccess);
        // Reads the actual layout from the opened file. If any column, type, nullability, key,
        // foreign key or index differs, the method returns a failed result that lists expected
        // versus found, and the open fails. For example, if estado allowed NULL on disk, its
        // notNull flag of true here would make equals return false.
        final TableInfo _existingAccess = TableInfo.read(db, "Access");
        if (!_infoAccess.equals(_existingAccess)) {
          return new RoomOpenHelper.ValidationResult(false, "Access(com.example.controlacceso.local.db.Access).\n"
                  + " Expected:\n" + _infoAccess + "\n"
                  + " Found:\n" + _existingAccess);
        }
        final HashMap<String, TableInfo.Column> _columnsLogDto = new HashMap<String, TableInfo.Column>(15);
        // id is key position 1 with notNull set to true, matching its AUTOINCREMENT NOT NULL
        // declaration.
        _columnsLogDto.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("ticketId", new TableInfo.Column("ticketId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("fecha", new TableInfo.Column("fecha", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("habilitacionControlId", new TableInfo.Column("habilitacionControlId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("usuario", new TableInfo.Column("usuario", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("identificadorDispositivo", new TableInfo.Column("identificadorDispositivo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("codigoExpedicion", new TableInfo.Column("codigoExpedicion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("error", new TableInfo.Column("error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("mensaje", new TableInfo.Column("mensaje", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("tipodeError", new TableInfo.Column("tipodeError", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("demora", new TableInfo.Column("demora", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("operacion", new TableInfo.Column("operacion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("modo", new TableInfo.Column("modo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("sincronizado", new TableInfo.Column("sincronizado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogDto.put("estadoAcceso", new TableInfo.Column("estadoAcceso", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogDto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLogDto = new TableInfo("LogDto", _columnsLogDto, _foreignKeysLogDto, _indicesLogDto);
        final TableInfo _existingLogDto = TableInfo.read(db, "LogDto");
        if (!_infoLogDto.equals(_existingLogDto)) {
          return new RoomOpenHelper.ValidationResult(false, "LogDto(com.example.controlacceso.local.db.LogDto).\n"
                  + " Expected:\n" + _infoLogDto + "\n"
                  + " Found:\n" + _existingLogDto);
        }
        // Reached only when both tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "703dafbb4da78617a9db2306ac948636", "0ce7fcf3f857e179f524cdade46be1f0");
    // Passes the database name and the callback built above to whatever helper factory the
    // configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty and only the two named tables
    // are watched.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Access","LogDto");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and the VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so either both tables are emptied or, if a statement
      // throws, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Access`");
      _db.execSQL("DELETE FROM `LogDto`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the logged pages into the main
      // file. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open. When it does run, it reclaims the space freed by the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AccessDao accessDao() {
    // Double-checked locking: once the DAO exists, this path takes no lock. Inside
    // synchronized(this) the null check is repeated, so two threads racing here still create only
    // one AccessDao_Impl.
    if (_accessDao != null) {
      return _accessDao;
    } else {
      synchronized(this) {
        if(_accessDao == null) {
          _accessDao = new AccessDao_Impl(this);
        }
        return _accessDao;
      }
    }
  }

  @Override
  public LogsDao logsDao() {
    // Uses the same double-checked pattern for LogsDao_Impl, with the same lock as accessDao, so
    // the two accessors can briefly block each other.
    if (_logsDao != null) {
      return _logsDao;
    } else {
      synchronized(this) {
        if(_logsDao == null) {
          _logsDao = new LogsDao_Impl(this);
        }
        return _logsDao;
      }
    }
  }
}
