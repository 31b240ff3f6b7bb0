/* Stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves: only the members this app calls. */
package cn.sharesdk.framework;

/** A share target (WeChat, QQ, ...); the app only passes it through its listener callbacks. */
public abstract class Platform {
}
