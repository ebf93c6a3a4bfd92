package com.example.controlacceso.local.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update

// Generic insert, update and delete operations shared by the DAOs
interface BaseDao<T> {

    /**
     * Default conflict strategy aborts, so inserting an existing primary key throws.
     */
    @Insert
    fun insert(obj: T)

    @Insert
    fun insert(vararg obj: T)

    @Insert
    fun insert(obj: List<T>)

    /**
     * Rows are matched by primary key; objects with no stored row change nothing.
     */
    @Update
    fun update(obj: T)

    @Update
    fun update(obj: List<T>)

    @Delete
    fun delete(obj: T)

}
