/*
 * Sends ad-lifecycle and screen-view custom events to Umeng analytics through
 * MobclickAgent.onEventObject, with parameter keys and event names built at runtime by
 * StringFogHelper.decrypt; only reportExtra takes its event name and part of its keys from the
 * caller. Each public method builds its own fresh HashMap. It puts the caller's id (and error text
 * where one is taken) and one or two fixed decrypted pairs, puts a millisecond timestamp from
 * getDateTimeLong last, then hands the map and the Context fetched from ApplicationUtils to the
 * SDK. No mutable state is shared between calls, so the methods have no required call order among
 * themselves. Every body runs inside a try that catches Exception and only prints the stack trace,
 * so a failed report never reaches the caller.
 */
package org.ixratec.vivo.sdk.event;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.util.ApplicationUtils;

/**
 * Holds only static members. Adding an event means repeating the steps used below: a new map, the
 * caller's id, the fixed decrypted pairs, the timestamp put last, then onEventObject with a
 * decrypted event name, all inside try/catch.
 */
public class AdReportUtils {

    /**
     * Decrypted once when the class is initialized, outside any try block; if decrypt threw here,
     * the first call to any method of this class would fail with ExceptionInInitializerError
     * instead of being swallowed by the per-method catch blocks.
     */
    private static final String TAG = StringFogHelper.decrypt(
            new byte[]{},
            new byte[]{}
    );

    /**
     * Generic reporter for events named by the caller: unlike every other method here it uses
     * eventName unchanged as the Umeng event id, and it copies caller-supplied pairs into the
     * parameters.
     */
    public static void reportExtra(String eventName, Map<String, String> extra) {
        // TextUtils.isEmpty is true for both null and the empty string, so either case returns
        // before any map is built and nothing is reported; a blank but non-empty name such as a
        // single space still passes.
        if (TextUtils.isEmpty(eventName)) return;

        // A new map per call means concurrent or nested reports never see each other's parameters.
        Map<String, Object> params = new HashMap<>();
        try {
            // A null or empty extra skips the copy, leaving a map of just two entries: the event
            // name and the timestamp.
            if (extra != null && extra.size() > 0) {
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    // Every caller key gets the same decrypted prefix, so distinct caller keys
                    // stay distinct. For example, extra {"slot": "1", "pos": "2"} yields keys
                    // prefix+"slot" and prefix+"pos" with values "1" and "2". A null key becomes
                    // the prefix followed by the text null through string concatenation, and null
                    // values are stored as they are.
                    params.put(StringFogHelper.decrypt(
                            new byte[]{},
                            new byte[]{}) + entry.getKey(), entry.getValue());
                }
            }
            // The event name and timestamp are put after the copied extras, so if a prefixed
            // caller key equals one of these two keys, HashMap.put replaces the caller's value
            // with the fixed one.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), eventName);
            // Milliseconds since the epoch, taken when the map is built rather than when the SDK
            // later transmits the event.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            // eventName serves both as the event id and, under the key put above, as a parameter
            // value. The Context is fetched on each call rather than cached; if getInstance()
            // returned null, the NullPointerException lands in the catch below and the event is
            // dropped.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), eventName, params);
        } catch (Exception e) {
            // Only Exception is caught: the failure goes to standard error and the method returns
            // normally, so callers cannot tell a dropped report from a sent one. Errors such as
            // OutOfMemoryError still propagate.
            e.printStackTrace();
        }
    }

    /**
     * 展示主界面
     */
    public static void showMainView() {
        // Takes no argument, so the map carries just one fixed key/value pair plus the timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            // Both key and value are decrypted on every call; nothing in this event depends on
            // caller input.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // As in every reporter here, the timestamp is the last put, so it wins if any earlier
            // key decrypts to the same string.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // The event id is decrypted here instead of taken from a parameter, so it can only be
            // changed inside this class.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击插屏广告
     *
     * @param id
     */
    public static void adClickPlugAd(String id) {
        // Up to four entries are built: the id, two fixed pairs and the timestamp. If any two
        // decrypted keys are equal, the later put overwrites the earlier and fewer entries are
        // sent.
        Map<String, Object> params = new HashMap<>();
        try {
            // id is put as given, with no null or empty check, unlike the eventName check in
            // reportExtra.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // The second fixed pair, like the first, is rebuilt by decrypt on every report rather
            // than held in a field.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Event id and parameters are sent together in one call; the map is not reused after
            // it.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击Temp广告
     *
     * @param id
     */
    public static void adClickTempAd(String id) {
        // Here the map is created inside the try rather than before it; it lives only for this
        // call either way, so the placement does not change what is sent.
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            // Fixed pair decrypted per call; it carries no caller data.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{}, new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // Timestamp put last, after both fixed pairs, matching the order of the other click
            // reporters.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            // A failure in any put or in the send is printed here and the event is lost; nothing
            // is retried.
            e.printStackTrace();
        }
    }

    /**
     * 点击启动页广告
     *
     * @param id
     */
    public static void adClickSplashAd(String id) {
        // Same four-entry shape as the other click reporters: id, two fixed pairs, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            // A null id is stored as a null map value, since HashMap accepts null values.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // The Context comes from ApplicationUtils at send time, so this reporter works from
            // any caller that has no Context of its own.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击横幅广告
     *
     * @param id
     */
    public static void adClickBannerAd(String id) {
        // Builds id, two fixed pairs and a timestamp, then sends them under a decrypted event id.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // Timestamp from getDateTimeLong, recorded when this method runs.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Any exception from the SDK call is caught below and does not reach the code
            // reporting the click.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击图标广告
     *
     * @param id
     */
    public static void adClickIconAd(String id) {
        // Four-entry click report: the caller's id, two fixed decrypted pairs and the timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // The timestamp goes last, so it overrides any earlier entry whose key decrypts the
            // same.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            // Printed and swallowed; the caller continues as if the report succeeded.
            e.printStackTrace();
        }
    }

    /**
     * 点击原生广告
     *
     * @param id
     */
    public static void adClickNativeAd(String id) {
        // Map created inside the try; the content and order of puts match the other click
        // reporters.
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            // The id is the only caller-supplied value in this event.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            // Swallowed like every other failure in this class.
            e.printStackTrace();
        }
    }

    /**
     * 点击激励视频
     *
     * @param id
     */
    public static void adClickRewardVideoAd(String id) {
        // Click report with the same shape as the others: id, two fixed pairs, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // Milliseconds since the epoch, taken when this report is built.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Sent under an event id decrypted on this call.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始请求横幅广告
     *
     * @param id
     */
    public static void requestStartBannerAd(String id) {
        // Request-start reports carry one fixed pair instead of the two used by click reports, so
        // up to three entries are sent: id, fixed pair, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            // id goes in unchecked; an empty string is sent as it is.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Fire-and-forget: the method returns nothing and does not wait for any result from
            // the SDK.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 横幅广告请求成功
     *
     * @param id
     */
    public static void requestSuccessBannerAd(String id) {
        // Same three-entry shape as the start report: id, one fixed pair, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Any exception from building or sending is caught below, so a success callback that
            // reports here cannot be broken by analytics.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 横幅广告请求失败
     *
     * @param id
     * @param error
     */
    public static void requestFailBannerAd(String id, String error) {
        // Failure reports add the caller's error text, giving up to four entries: id, fixed pair,
        // error, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // error is stored without a null check or truncation; a null becomes a null value and
            // a long message is passed through whole.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), error);
            // Timestamp put after the error, last as in every other reporter.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示横幅
     *
     * @param id
     */
    public static void adExposedBannerAd(String id) {
        // Exposure report with up to three entries: id, one fixed pair, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Decrypted event id; the map built above is discarded after this call.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始请求原生广告
     *
     * @param id
     */
    public static void requestStartNativeAd(String id) {
        // Request-start report: id, one fixed pair and a timestamp, built inside the try.
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Sent with the Context held by ApplicationUtils; a failure is printed and dropped.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 原生广告请求成功
     *
     * @param id
     */
    public static void requestSuccessNativeAd(String id) {
        // Three-entry success report, with the map created inside the try.
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // Timestamp recorded at report time, not at the moment the request finished.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 原生广告请求失败
     *
     * @param id
     * @param error
     */
    public static void requestFailNativeAd(String id, String error) {
        // Up to four entries: id, fixed pair, caller's error text, timestamp.
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // The error string is sent as given; callers that pass null send a null value.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), error);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示原生
     *
     * @param id
     */
    public static void adExposedNativeAd(String id, int adType) {
        // Builds id, one fixed pair and a timestamp; the map holds only these three values.
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // Last put, so the timestamp survives any key collision with the earlier entries.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Decrypted event id, as in every reporter other than reportExtra.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始请求激励视频
     *
     * @param id
     */
    public static void requestStartRewardVideoAd(String id) {
        // Request-start report: id, one fixed pair, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Exceptions from the SDK or from decrypt are caught below.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频请求成功
     *
     * @param id
     */
    public static void requestSuccessRewardVideoAd(String id) {
        // Three-entry success report with the same order of puts as the start report.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Fire-and-forget send; nothing is returned to the caller.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 激励视频请求失败
     *
     * @param id
     * @param error
     */
    public static void requestFailRewardVideoAd(String id, String error) {
        // Failure report: id, fixed pair, error text and timestamp, in that order.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // error goes in without a check; an empty error is sent as an empty string.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), error);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // A failure here is printed and the caller proceeds unaware.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示激励
     *
     * @param id
     */
    public static void adExposedRewardVideoAd(String id) {
        // Exposure report: id, one fixed pair, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Event id decrypted on this call; no value is cached between calls.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始请求插屏广告
     *
     * @param id
     */
    public static void requestStartPlugScreenAd(String id) {
        // Request-start report with up to three entries: id, fixed pair, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // The send is the last step; a failure in any earlier put skips it entirely.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 插屏广告请求成功
     *
     * @param id
     */
    public static void requestSuccessPlugScreenAd(String id) {
        // Success report: id, fixed pair, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Caught exceptions are printed only; the report is not retried.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 插屏广告请求失败
     *
     * @param id
     * @param error
     */
    public static void requestFailPlugScreenAd(String id, String error) {

        // Up to four entries: id, fixed pair, error, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // The caller's error text is stored unchanged, with no null check or length limit.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), error);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Sent under a decrypted event id with the map built above.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示插屏
     *
     * @param id
     */
    public static void adExposedPlugScreenAd(String id) {
        // Exposure report: id, one fixed pair, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Fetches the Context on each call rather than holding one in a field.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 开始请求Temp广告
     *
     * @param id
     */
    public static void requestStartTempAd(String id) {
        // Map created inside the try; three entries: id, fixed pair, timestamp.
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Any exception here is printed by the catch below and the event is lost.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Temp广告请求成功
     *
     * @param id
     */
    public static void requestSuccessTempAd(String id) {
        // Success report of the same shape as the start report above.
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Sent once per call; duplicate calls produce duplicate events because nothing here
            // deduplicates them.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Temp广告请求失败
     *
     * @param id
     * @param error
     */
    public static void requestFailTempAd(String id, String error) {
        // Failure report built inside the try: id, fixed pair, error, timestamp.
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // error is passed through unchanged; a null becomes a null map value.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), error);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示Temp广告
     *
     * @param id
     */
    public static void adExposedTempAd(String id) {
        // Exposure report: id, fixed pair, timestamp, with the map built inside the try.
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Decrypted event id; the map goes out of scope after this call.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始请求启动页广告
     *
     * @param id
     */
    public static void requestStartSplashAd(String id) {
        // Request-start report: id, one fixed pair, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Sent with the Context from ApplicationUtils; failures are only printed.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动页广告请求成功
     *
     * @param id
     */
    public static void requestSuccessSplashAd(String id) {
        // Three-entry success report in the same order as the start report.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Any exception is caught below, so the caller's flow is not interrupted.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动页广告请求失败
     *
     * @param id
     * @param error
     */
    public static void requestFailSplashAd(String id, String error) {
        // Failure report with up to four entries: id, fixed pair, error, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // The error text is sent exactly as passed in.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), error);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示启动页
     */
    public static void showSplashView() {
        // Takes no argument: one fixed key/value pair plus the timestamp, like showMainView.
        Map<String, Object> params = new HashMap<>();
        try {
            // Key and value are both decrypted per call; no caller data enters this event.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // The event id is fixed inside this method and cannot be chosen by the caller.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始请求图标广告
     *
     * @param id
     */
    public static void requestStartIconAd(String id) {
        // Request-start report: id, one fixed pair, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // A failure in the send is printed below and the event dropped.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图标广告请求成功
     *
     * @param id
     */
    public static void requestSuccessIconAd(String id) {
        // Success report: id, fixed pair, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Fire-and-forget; the method returns before knowing whether the SDK delivered
            // anything.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图标广告请求失败
     *
     * @param id
     * @param error
     */
    public static void requestFailIconAd(String id, String error) {
        // Up to four entries: id, fixed pair, error text, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            // error is stored unchanged; a null error yields a null value.
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), error);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示图标
     *
     * @param id
     */
    public static void adExposedIconAd(String id) {
        // Exposure report: id, one fixed pair, timestamp.
        Map<String, Object> params = new HashMap<>();
        try {
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), id);
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}));
            params.put(StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), getDateTimeLong());
            StringFogHelper.decrypt(new byte[]{}, new byte[]{});
            // Sent under a decrypted event id; exceptions are caught below.
            MobclickAgent.onEventObject(ApplicationUtils.getInstance().getContext(), StringFogHelper.decrypt(
                    new byte[]{},
                    new byte[]{}), params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the current wall-clock time in milliseconds since the epoch; every reporter puts
     * this value last in its map.
     */
    private static long getDateTimeLong() {
        // Wrapping the millisecond value in a Date does not change it: new Date(1000L).getTime()
        // returns 1000, so the result equals System.currentTimeMillis() at the moment of the call.
        Date date = new Date(System.currentTimeMillis());
        // The value follows the device clock, so it can move backwards if the user or network
        // changes the time between two reports.
        return date.getTime();
    }

}
