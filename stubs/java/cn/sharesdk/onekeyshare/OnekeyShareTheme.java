/*
 * Stand-in for ShareSDK OnekeyShare's OnekeyShareTheme (a share service, not served here): only the constant this app uses.
 */
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
