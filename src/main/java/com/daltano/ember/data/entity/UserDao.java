/*
 * Maps User objects to rows of the USER SQLite table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues methods write an entity's fields into a statement, and
 * readKey and readEntity turn a cursor row back into a key or a User. The column order in
 * createTable, the placeholder numbers in bindValues and the cursor offsets in readEntity must all
 * agree, with _id first and NEWSMARKETING ninth. After an insert, updateKeyAfterInsert stores
 * SQLite's row id in the entity, and hasKey then reports it as set.
 */
package com.daltano.ember.data.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO access object for table USER. The primary key _id holds User.userId; the other
 * columns hold the user's fields in declaration order.
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * createTable and dropTable write the name "USER" literally in their SQL instead of using this
     * constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "USER";

    /**
     * Property ordinals are the column offsets that readKey and readEntity read.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key. The key type is Long, so a null userId means the
         * row has no key yet.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Firstname = new Property(2, String.class, "firstname", false, "FIRSTNAME");
        public final static Property Lastname = new Property(3, String.class, "lastname", false, "LASTNAME");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property Phonenumber = new Property(5, String.class, "phonenumber", false, "PHONENUMBER");
        /**
         * Properties 6 to 8 are primitives, so they never hold null and their columns are declared
         * NOT NULL.
         */
        public final static Property Protocolstatus = new Property(6, int.class, "protocolstatus", false, "PROTOCOLSTATUS");
        public final static Property Systemmaintenance = new Property(7, boolean.class, "systemmaintenance", false, "SYSTEMMAINTENANCE");
        public final static Property Newsmarketing = new Property(8, boolean.class, "newsmarketing", false, "NEWSMARKETING");
    }


    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the clause run straight into the quoted table name, so true
        // gives CREATE TABLE IF NOT EXISTS "USER" (...) and false gives CREATE TABLE "USER" (...).
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so an insert that leaves _id
        // unbound gets a fresh id. The last three columns are NOT NULL because bindValues always
        // binds them.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: userId
                "\"ID\" TEXT," + // 1: id
                "\"FIRSTNAME\" TEXT," + // 2: firstname
                "\"LASTNAME\" TEXT," + // 3: lastname
                "\"EMAIL\" TEXT," + // 4: email
                "\"PHONENUMBER\" TEXT," + // 5: phonenumber
                "\"PROTOCOLSTATUS\" INTEGER NOT NULL ," + // 6: protocolstatus
                "\"SYSTEMMAINTENANCE\" INTEGER NOT NULL ," + // 7: systemmaintenance
                "\"NEWSMARKETING\" INTEGER NOT NULL );"); // 8: newsmarketing
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /**
     * Index 1 is the first SQL placeholder. A null key or text is left unbound, so it is stored
     * as NULL; booleans are stored as 1 or 0.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Statements are reused across entities, so old values must be cleared. Without this, a
        // field that is null now would keep the previous entity's value instead of going in as
        // NULL.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        // An unbound key on insert lets SQLite pick the row id, which updateKeyAfterInsert then
        // copies into the entity.
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String firstname = entity.getFirstname();
        if (firstname != null) {
            stmt.bindString(3, firstname);
        }
 
        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(4, lastname);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String phonenumber = entity.getPhonenumber();
        if (phonenumber != null) {
            stmt.bindString(6, phonenumber);
        }
        // The primitive fields are bound without a null check. protocolstatus is widened to long.
        stmt.bindLong(7, entity.getProtocolstatus());
        // For example, systemmaintenance true is stored as 1 and false as 0. readEntity reads the
        // value back as getShort(...) != 0.
        stmt.bindLong(8, entity.getSystemmaintenance() ? 1L: 0L);
        stmt.bindLong(9, entity.getNewsmarketing() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String firstname = entity.getFirstname();
        if (firstname != null) {
            stmt.bindString(3, firstname);
        }
 
        String lastname = entity.getLastname();
        if (lastname != null) {
            stmt.bindString(4, lastname);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }
 
        String phonenumber = entity.getPhonenumber();
        if (phonenumber != null) {
            stmt.bindString(6, phonenumber);
        }
        stmt.bindLong(7, entity.getProtocolstatus());
        stmt.bindLong(8, entity.getSystemmaintenance() ? 1L: 0L);
        stmt.bindLong(9, entity.getNewsmarketing() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0. A NULL _id gives a null key rather than 0, which
        // getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, and each field is read at offset
        // plus its ordinal. Text and key columns are checked with isNull first; the NOT NULL
        // columns are read directly. For example, with offset 0 and a NEWSMARKETING value of 1,
        // newsmarketing is true.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // phonenumber
            cursor.getInt(offset + 6), // protocolstatus
            cursor.getShort(offset + 7) != 0, // systemmaintenance
            cursor.getShort(offset + 8) != 0 // newsmarketing
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Fills an existing User in place, using the same offsets and null rules as the
        // constructor path above.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirstname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPhonenumber(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProtocolstatus(cursor.getInt(offset + 6));
        entity.setSystemmaintenance(cursor.getShort(offset + 7) != 0);
        entity.setNewsmarketing(cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // For example, an insert that SQLite gives rowId 42 sets userId to 42, and 42 is also
        // returned as the key.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Reports true once userId is set, for example after updateKeyAfterInsert.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows existing USER rows to be updated.
        return true;
    }
    
}
