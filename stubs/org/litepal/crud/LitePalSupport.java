package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import java.lang.reflect.Field;
import org.litepal.LitePal;

/** STAND-IN for LitePal's org.litepal.crud.LitePalSupport (not served): a model stored in its own table. */
public class LitePalSupport {

    private transient long baseObjId;

    /** The row id, 0 until the model is saved or read. */
    public long getBaseObjId() {
        return baseObjId;
    }

    public void setBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
    }

    /** Inserts the model as a new row, or updates its row once it has one; false if that fails. */
    public boolean save() {
        SQLiteDatabase database = LitePal.database(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                LitePal.put(values, field.getName(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        String table = LitePal.table(getClass());
        if (baseObjId > 0) {
            return database.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = database.insert(table, null, values);
        if (id > 0) {
            baseObjId = id;
        }
        return id > 0;
    }
}
