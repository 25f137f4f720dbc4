package com.fenvoria.pigmoney.greendao.util;

import com.fenvoria.pigmoney.greendao.record.NewIconModel;

import java.util.List;

/**
 * Categories, ledgers and accounts (NewIconModel, by type), in the order they were added.
 */
public class NewIconDBUtil {

    public static List<NewIconModel> queryAll() {
        return DBHelper.query(NewIconModel.class, null, "itemid");
    }

    public static List<NewIconModel> queryAll(int type) {
        return DBHelper.query(NewIconModel.class, "type = ?", "itemid", type);
    }

    public static List<NewIconModel> queryName(String name, int type) {
        return DBHelper.query(NewIconModel.class, "name = ? AND type = ?", "itemid", name, type);
    }

    /**
     * The first row of that name and type, or null.
     */
    public static NewIconModel getIconModel(String name, int type) {
        List<NewIconModel> list = queryName(name, type);
        return list.isEmpty() ? null : list.get(0);
    }

    public static boolean isExit(String name, int type) {
        return !queryName(name, type).isEmpty();
    }

    public static boolean isContainName(String name, int type) {
        return isExit(name, type);
    }

    public static void insertData(NewIconModel model) {
        DBHelper.insert(model);
    }

    /**
     * A null model (an account that was not found) changes nothing.
     */
    public static void updateData(NewIconModel model) {
        if (model != null) {
            DBHelper.update(model);
        }
    }

    public static void deleteData(NewIconModel model) {
        DBHelper.delete(model);
    }
}
