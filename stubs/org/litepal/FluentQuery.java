/*
 * Matches a model's rows only by the WHERE clause and its values, in id order; LitePal's own
 * FluentQuery also takes select, order, limit and offset and offers findLast and count.
 */
package org.litepal;

import android.database.Cursor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** STAND-IN for LitePal's FluentQuery (not served): a query on a model's table, its values as SQL parameters. */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The first row that matches, as a model, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        String where = conditions.length == 0 ? null : conditions[0];
        String[] args = conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        try (Cursor cursor = LitePal.database(modelClass).query(LitePal.table(modelClass), null, where, args,
                null, null, "id", "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = modelClass.getDeclaredConstructor().newInstance();
            LitePal.read(cursor, model);
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + modelClass.getName(), e);
        }
    }

    /** Every row that matches, as models, in row order. */
    public <T> List<T> find(Class<T> modelClass) {
        String where = conditions.length == 0 ? null : conditions[0];
        String[] args = conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> models = new ArrayList<>();
        try (Cursor cursor = LitePal.database(modelClass).query(LitePal.table(modelClass), null, where, args,
                null, null, "id")) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                LitePal.read(cursor, model);
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read " + modelClass.getName(), e);
        }
        return models;
    }
}
