/*
 * Exposes a fixed version string through a static constant and a getter that returns that same
 * constant.
 */
package app.version;

/**
 * 版本信息
 */
public class VersionInfo {
    public static final String VERSION = "1.0.0";

    /**
     * 获取版本号
     */
    public static String getVersion() {
        return VERSION;
    }
}
