/*
 * Room database of the Access and LogDto tables. Because createDb uses destructive fallback, a
 * version change without a migration wipes their rows.
 */
package com.example.controlacceso.local.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Access::class, LogDto::class],
        version = 27, exportSchema = true)
abstract class AccessdB:RoomDatabase() {
    abstract fun accessDao(): AccessDao
    abstract fun logsDao():LogsDao
}
