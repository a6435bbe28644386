/*
 * Stand-in for ShareSDK's Platform (a share service, not served here): only the member this app calls.
 */
package cn.sharesdk.framework;

public abstract class Platform {

    public abstract String getName();
}
