/*
 * Stand-in for JPush's local notification (the JPush push service is not rebuilt): a plain
 * holder of what the app sets on it.
 */
package cn.jpush.android.data;

public class JPushLocalNotification {
    private long builderId;
    private String content;
    private String title;
    private long notificationId;
    private long broadcastTime;
    private String extras;

    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    public void setBroadcastTime(long broadcastTime) {
        this.broadcastTime = broadcastTime;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }
}
