/*
 * Maps the app's model classes onto one SQLite file by reflection. onCreate builds a table for
 * each class in MODELS from its fields, query turns cursor rows back into new objects, and insert,
 * update and delete write fields out through bound statements. Every data call goes through db(),
 * which reopens the helper when GApp.instance() changes. The DBUtil classes pass in fixed SQL
 * fragments and put each value in the bind arguments.
 */
package com.fenvoria.pigmoney.greendao.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.fenvoria.pigmoney.constant.GApp;
import com.fenvoria.pigmoney.greendao.AlarmModel;
import com.fenvoria.pigmoney.greendao.record.NewIconModel;
import com.fenvoria.pigmoney.greendao.record.NewRecordStatisticsModel;
import com.fenvoria.pigmoney.greendao.record.UPRecordItemModel;
import com.fenvoria.pigmoney.greendao.save.NewSaveMoneyModel;
import com.fenvoria.pigmoney.greendao.save.NewSingleSaveMoneyModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's one SQLite database, over GApp.instance(). Each model is a table of its class name
 * with a column per field; the field itemid is the row id.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * onCreate makes a table for each class listed here and no other, so a model missing from this
     * array has no table.
     */
    private static final Class<?>[] MODELS = {NewIconModel.class, UPRecordItemModel.class,
            NewRecordStatisticsModel.class, NewSaveMoneyModel.class, NewSingleSaveMoneyModel.class, AlarmModel.class};
    /**
     * Cached helper; db() replaces it when the application context differs from the one it was
     * built with.
     */
    private static DBHelper helper;
    private final Context context;

    private DBHelper(Context context) {
        // onCreate runs only when the file is new; with the version at 1 and onUpgrade empty, an
        // existing file keeps the columns it was made with, whatever fields the models later gain.
        super(context, "pigmoney.db", null, 1);
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot build two helpers at once; getWritableDatabase reuses the
     * open database after the first call.
     */
    private static synchronized SQLiteDatabase db() {
        // A new Application instance (a new process, or a new test) opens the database anew.
        if (helper == null || helper.context != GApp.instance()) {
            helper = new DBHelper(GApp.instance());
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> cls : MODELS) {
            // In SQLite, INTEGER PRIMARY KEY makes itemid the rowid, so inserting NULL there
            // assigns a fresh id.
            StringBuilder sql = new StringBuilder("CREATE TABLE " + cls.getSimpleName() + " (itemid INTEGER PRIMARY KEY");
            for (Field f : fields(cls)) {
                if (!"itemid".equals(f.getName())) {
                    // Names are quoted because fields such as desc and key are SQL keywords;
                    // String maps to TEXT, double to REAL, and int, long, Long and boolean all to
                    // INTEGER.
                    sql.append(", \"").append(f.getName()).append("\" ")
                            .append(f.getType() == String.class ? "TEXT" : f.getType() == double.class ? "REAL" : "INTEGER");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Takes only the class's own non-static fields; reflection fixes no order, so insert and
     * update take names and values from one list in one pass and never depend on the table's
     * column order.
     */
    private static List<Field> fields(Class<?> cls) {
        List<Field> list = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /**
     * The rows of cls matching where (null for all), in the given order, as a new mutable list.
     */
    static <T> List<T> query(Class<T> cls, String where, String orderBy, Object... args) {
        // rawQuery takes only strings, so each argument goes through String.valueOf: 2024 becomes
        // "2024", and SQLite's numeric affinity still compares it with an INTEGER column as a
        // number.
        String[] strArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            strArgs[i] = String.valueOf(args[i]);
        }
        List<T> list = new ArrayList<>();
        // where and orderBy are pasted into the SQL text; only the values in args are bound.
        Cursor cursor = db().rawQuery("SELECT * FROM " + cls.getSimpleName() + (where == null ? "" : " WHERE " + where)
                + (orderBy == null ? "" : " ORDER BY " + orderBy), strArgs);
        try {
            List<Field> fields = fields(cls);
            while (cursor.moveToNext()) {
                T model = cls.getDeclaredConstructor().newInstance();
                for (Field f : fields) {
                    // Throws when the table has no column for a field.
                    int i = cursor.getColumnIndexOrThrow(f.getName());
                    Class<?> type = f.getType();
                    // A NULL column leaves a primitive at 0 or false and sets an object field to
                    // null.
                    if (cursor.isNull(i)) {
                        if (!type.isPrimitive()) {
                            f.set(model, null);
                        }
                    } else if (type == String.class) {
                        f.set(model, cursor.getString(i));
                    } else if (type == double.class) {
                        f.setDouble(model, cursor.getDouble(i));
                    } else if (type == int.class) {
                        f.setInt(model, cursor.getInt(i));
                    } else if (type == boolean.class) {
                        f.setBoolean(model, cursor.getInt(i) != 0);
                    } else {
                        f.set(model, cursor.getLong(i));
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Reads every match and keeps the first, so the ordering decides which row wins; returns null
     * when nothing matches.
     */
    static <T> T first(Class<T> cls, String where, String orderBy, Object... args) {
        List<T> list = query(cls, where, orderBy, args);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Inserts the model under its itemid, or under a new one that is then set on the model.
     */
    static void insert(Object model) {
        // itemid is among the bound fields: NULL lets SQLite pick the id, a set value is used as
        // given, and either way the id executeInsert returns is written back.
        try {
            List<Field> fields = fields(model.getClass());
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            for (Field f : fields) {
                names.append(names.length() == 0 ? "\"" : ", \"").append(f.getName()).append("\"");
                marks.append(marks.length() == 0 ? "?" : ", ?");
            }
            SQLiteStatement statement = db().compileStatement("INSERT INTO " + model.getClass().getSimpleName()
                    + " (" + names + ") VALUES (" + marks + ")");
            bind(statement, model, fields);
            Field key = model.getClass().getDeclaredField("itemid");
            key.setAccessible(true);
            key.set(model, statement.executeInsert());
            statement.close();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes every field of the model to the row of its itemid.
     */
    static void update(Object model) {
        try {
            List<Field> fields = fields(model.getClass());
            StringBuilder sets = new StringBuilder();
            for (Field f : fields) {
                sets.append(sets.length() == 0 ? "\"" : ", \"").append(f.getName()).append("\" = ?");
            }
            SQLiteStatement statement = db().compileStatement("UPDATE " + model.getClass().getSimpleName()
                    + " SET " + sets + " WHERE itemid = ?");
            // The WHERE placeholder follows the SET ones, so itemid is appended last and bound
            // again: AlarmModel's 11 fields give 12 bindings, and a null itemid binds NULL, which
            // matches no row.
            fields.add(model.getClass().getDeclaredField("itemid"));
            fields.get(fields.size() - 1).setAccessible(true);
            bind(statement, model, fields);
            statement.executeUpdateDelete();
            statement.close();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void delete(Object model) {
        try {
            Field key = model.getClass().getDeclaredField("itemid");
            key.setAccessible(true);
            delete(model.getClass(), "itemid = ?", key.get(model));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void delete(Class<?> cls, String where, Object... args) {
        // Unlike query, args are bound as objects rather than strings; a null where empties the
        // table.
        db().execSQL("DELETE FROM " + cls.getSimpleName() + (where == null ? "" : " WHERE " + where), args);
    }

    private static void bind(SQLiteStatement statement, Object model, List<Field> fields) throws IllegalAccessException {
        // Statement positions start at 1, so field i binds at i + 1; a Boolean becomes 1 or 0, and
        // an Integer or Long goes through longValue.
        for (int i = 0; i < fields.size(); i++) {
            Object value = fields.get(i).get(model);
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof String) {
                statement.bindString(i + 1, (String) value);
            } else if (value instanceof Double) {
                statement.bindDouble(i + 1, (Double) value);
            } else if (value instanceof Boolean) {
                statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else {
                statement.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }
}
