/*
 * Stand-in for ShareSDK's PlatformActionListener (a share service, not served here): the members this app implements.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onCancel(Platform platform, int action);

    void onError(Platform platform, int action, Throwable t);
}
