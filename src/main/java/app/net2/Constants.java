/*
 * Holds the three-byte UTF-8 byte order mark that HtmlCharsetConverter compares against and
 * strips.
 */
package app.net2;

/*
 * =============================================================================
 * 类／接口名称： 配置集合
 * 类说明：常量值类
 *=============================================================================
 */
public class Constants {

    public static final byte[] utf8Bom = new byte[]{(byte) 0xef, (byte) 0xbb, (byte) 0xbf};
}
