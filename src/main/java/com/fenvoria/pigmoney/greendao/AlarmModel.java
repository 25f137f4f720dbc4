/*
 * Holds one reminder's fields for DBHelper, which stores each non-static field as a column of the
 * same name in the AlarmModel table and fills them back by reflection on reads. Reads need the
 * no-argument constructor; the full constructor builds a new reminder before it is inserted.
 */
package com.fenvoria.pigmoney.greendao;

/**
 * One reminder: the "HH:mm" time it fires at and the text it shows. Stored by AlarmDBUtil and
 * handed to JPush as Gson extras.
 */
public class AlarmModel {
    /**
     * Null until DBHelper.insert writes the new row id here; update and delete find the row only
     * by this value.
     */
    private Long itemid;
    private long creatTime;
    private String time;
    private int hour;
    private int minut;
    private String title;
    private String desc;
    private String content;
    /**
     * Booleans are stored as INTEGER 1 or 0 and read back as true for any non-zero value.
     */
    private boolean isLoop;
    private boolean isTTs;
    private int status;

    public AlarmModel() {
    }

    public AlarmModel(long creatTime, String time, int hour, int minut, String title, String desc, String content,
                      boolean isLoop, boolean isTTs, int status) {
        this.creatTime = creatTime;
        this.time = time;
        this.hour = hour;
        this.minut = minut;
        this.title = title;
        this.desc = desc;
        this.content = content;
        this.isLoop = isLoop;
        this.isTTs = isTTs;
        this.status = status;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMinut(int minut) {
        this.minut = minut;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public boolean getIsTTs() {
        return isTTs;
    }

    public void setIsTTs(boolean isTTs) {
        this.isTTs = isTTs;
    }
}
