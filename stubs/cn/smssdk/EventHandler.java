/*
 * Stand-in for the SMS verification SDK's EventHandler (a sign-in service, not rebuilt here): the
 * callback that SMSSDK answers each request with.
 */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
