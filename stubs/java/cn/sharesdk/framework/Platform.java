// Stand-in for the share SDK's platform type (the real SDK cannot be had here); the app only
// names it in its PlatformActionListener.
package cn.sharesdk.framework;

public class Platform {
}
