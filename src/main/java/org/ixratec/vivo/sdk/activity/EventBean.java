package org.ixratec.vivo.sdk.activity;

/**
 * A plain event object posted through EventBus, carrying a numeric code and optional invoke
 * strings; HtmlMainActivity reacts only to code 10011.
 */
public class EventBean {
    //event id
    public int code;
    public String invoke;
    public String invokeClass;
    public String invokeMethod;

    public EventBean() {
    }

    public EventBean(int code) {
        this.code = code;
    }

    public EventBean(int code, String invoke) {
        this.code = code;
        this.invoke = invoke;
    }
}
