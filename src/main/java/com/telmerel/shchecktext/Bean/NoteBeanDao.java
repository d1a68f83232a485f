/*
 * Maps NoteBean objects to rows of the NOTE_BEAN SQLite table for greenDAO. createTable and
 * dropTable manage the schema, and bindValues writes an entity's fields into an insert or update
 * statement. readEntity and readKey turn a cursor row back into an entity, and
 * updateKeyAfterInsert copies the generated row ID into the entity. The Properties ordinals, the
 * CREATE TABLE column order, the bind indices and the cursor offsets must all agree: property n is
 * column n, bind index n+1 and cursor position offset+n.
 */
package com.telmerel.shchecktext.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NOTE_BEAN".
*/
public class NoteBeanDao extends AbstractDao<NoteBean, Long> {

    public static final String TABLENAME = "NOTE_BEAN";

    /**
     * Properties of entity NoteBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, field name, primary-key flag and column name; only
         * Id is marked as the key, and it maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NoteID = new Property(1, String.class, "noteID", false, "NOTE_ID");
        public final static Property NoteName = new Property(2, String.class, "noteName", false, "NOTE_NAME");
        /**
         * Properties typed as primitive int have NOT NULL columns and are always bound, with no
         * null check.
         */
        public final static Property SortNum = new Property(3, int.class, "sortNum", false, "SORT_NUM");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property BgColor = new Property(5, int.class, "bgColor", false, "BG_COLOR");
        public final static Property FontColor = new Property(6, int.class, "fontColor", false, "FONT_COLOR");
        public final static Property FontType = new Property(7, int.class, "fontType", false, "FONT_TYPE");
        public final static Property FontSize = new Property(8, int.class, "fontSize", false, "FONT_SIZE");
        public final static Property InputString = new Property(9, String.class, "inputString", false, "INPUT_STRING");
    }


    public NoteBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NoteBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating the table when it already exists does nothing instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A null _id on insert lets SQLite assign the next key. NOTE_ID is UNIQUE, so a second row
        // with the same non-null noteID breaks the constraint, while SQLite still allows several
        // rows whose NOTE_ID is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NOTE_ID\" TEXT UNIQUE ," + // 1: noteID
                "\"NOTE_NAME\" TEXT," + // 2: noteName
                "\"SORT_NUM\" INTEGER NOT NULL ," + // 3: sortNum
                "\"TIME\" TEXT," + // 4: time
                "\"BG_COLOR\" INTEGER NOT NULL ," + // 5: bgColor
                "\"FONT_COLOR\" INTEGER NOT NULL ," + // 6: fontColor
                "\"FONT_TYPE\" INTEGER NOT NULL ," + // 7: fontType
                "\"FONT_SIZE\" INTEGER NOT NULL ," + // 8: fontSize
                "\"INPUT_STRING\" TEXT);"); // 9: inputString
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NoteBean entity) {
        // The statement is reused across entities; clearing resets every parameter to NULL, so a
        // null field here cannot keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, which makes SQLite generate the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String noteID = entity.getNoteID();
        if (noteID != null) {
            stmt.bindString(2, noteID);
        }
 
        String noteName = entity.getNoteName();
        if (noteName != null) {
            stmt.bindString(3, noteName);
        }
        // sortNum is bound unconditionally, with the int widened to long, matching its NOT NULL
        // column.
        stmt.bindLong(4, entity.getSortNum());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        stmt.bindLong(6, entity.getBgColor());
        stmt.bindLong(7, entity.getFontColor());
        stmt.bindLong(8, entity.getFontType());
        stmt.bindLong(9, entity.getFontSize());
 
        String inputString = entity.getInputString();
        if (inputString != null) {
            // Index 10 is the last column, INPUT_STRING (property ordinal 9).
            stmt.bindString(10, inputString);
        }
    }

    /**
     * Applies the same binding to an Android SQLiteStatement; both overloads have to change
     * together, or the two statement paths will store different values.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NoteBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String noteID = entity.getNoteID();
        if (noteID != null) {
            stmt.bindString(2, noteID);
        }
 
        String noteName = entity.getNoteName();
        if (noteName != null) {
            stmt.bindString(3, noteName);
        }
        stmt.bindLong(4, entity.getSortNum());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        stmt.bindLong(6, entity.getBgColor());
        stmt.bindLong(7, entity.getFontColor());
        stmt.bindLong(8, entity.getFontType());
        stmt.bindLong(9, entity.getFontSize());
 
        String inputString = entity.getInputString();
        if (inputString != null) {
            stmt.bindString(10, inputString);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor: with offset 0 the key is read
        // from column 0, and with offset 3 it is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NoteBean readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull first, while the int columns are read directly
        // because they are NOT NULL. With offset 2, for example, inputString comes from column 11.
        NoteBean entity = new NoteBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // noteID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // noteName
            cursor.getInt(offset + 3), // sortNum
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.getInt(offset + 5), // bgColor
            cursor.getInt(offset + 6), // fontColor
            cursor.getInt(offset + 7), // fontType
            cursor.getInt(offset + 8), // fontSize
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // inputString
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NoteBean entity, int offset) {
        // Fills an existing object in place, using the same column layout as the readEntity that
        // builds a new NoteBean.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNoteID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNoteName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSortNum(cursor.getInt(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBgColor(cursor.getInt(offset + 5));
        entity.setFontColor(cursor.getInt(offset + 6));
        entity.setFontType(cursor.getInt(offset + 7));
        entity.setFontSize(cursor.getInt(offset + 8));
        entity.setInputString(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NoteBean entity, long rowId) {
        // Receives the SQLite rowid after an insert; because _id is an INTEGER PRIMARY KEY it
        // equals _id, so the entity now carries its key for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NoteBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NoteBean entity) {
        // Returns true once an id has been assigned by insert or load; this method expects a
        // non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update and refresh on NoteBean entities.
        return true;
    }
    
}
