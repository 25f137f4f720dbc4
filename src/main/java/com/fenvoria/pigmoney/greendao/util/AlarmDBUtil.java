/*
 * Static calls onto DBHelper for the AlarmModel table, with each list ordered by itemid.
 */
package com.fenvoria.pigmoney.greendao.util;

import com.fenvoria.pigmoney.greendao.AlarmModel;

import java.util.List;

/**
 * Reminders (AlarmModel), one per "HH:mm" time.
 */
public class AlarmDBUtil {

    /**
     * The reminder set for that time, or null.
     */
    public static AlarmModel queryTime(String time) {
        // If several rows share a time, the one with the lowest itemid is returned.
        return DBHelper.first(AlarmModel.class, "time = ?", "itemid", time);
    }

    public static List<AlarmModel> queryAll() {
        return DBHelper.query(AlarmModel.class, null, "itemid");
    }

    public static void insertData(AlarmModel model) {
        DBHelper.insert(model);
    }

    public static void updateData(AlarmModel model) {
        DBHelper.update(model);
    }

    public static void deleteData(AlarmModel model) {
        DBHelper.delete(model);
    }

    public static void clear() {
        // A null condition deletes every reminder row.
        DBHelper.delete(AlarmModel.class, null);
    }
}
