/*
 * greenDAO data access object for Unuse entities stored in table UNUSE, whose only column is the
 * primary key _id. It creates and drops the table and binds an entity's id into statements. It
 * reads ids and entities back from cursors at a given column offset. After an insert it writes the
 * row id chosen by SQLite back into the entity.
 */
package com.daltano.ember.data.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UnuseDao extends AbstractDao<Unuse, Long> {

    public static final String TABLENAME = "UNUSE";

    public static class Properties {
        /**
         * Ordinal 0 matches bind index 1 and cursor offset + 0 used below; property name id maps
         * to column _id and is the primary key.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
    }


    public UnuseDao(DaoConfig config) {
        super(config);
    }

    public UnuseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "UNUSE" ..., so
        // calling it when the table already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UNUSE\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNUSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Unuse entity) {
        // Bindings are cleared first so no value from a previously bound entity remains on the
        // statement.
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Unuse entity) {
        stmt.clearBindings();
 
        stmt.bindLong(1, entity.getId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    public Unuse readEntity(Cursor cursor, int offset) {
        Unuse entity = new Unuse(
            cursor.getLong(offset + 0) // id
        );
        return entity;
    }
     
    public void readEntity(Cursor cursor, Unuse entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Unuse entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Unuse entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always throws UnsupportedOperationException, so callers cannot use it to test whether this
     * entity has a key.
     */
    @Override
    public boolean hasKey(Unuse entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
