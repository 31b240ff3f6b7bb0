/*
 * Converts byte arrays and strings to hex text at two digits per byte, parses hex back to bytes,
 * and sums the bytes in a hex string into a hex word of at least four digits.
 */
package com.drarotra.passenger.utils;

/**
 * 字节转换工具类
 */
public class HexUtils {
    /**
     * 转成16进制字符串
     *
     * @param
     * @return
     */
    public static String bytesToHex(byte[] files) {
        StringBuffer sb = new StringBuffer(files.length);
        String sTemp;
        int i = 0;
        while (i < files.length) {
            // Masking with 0xFF drops sign extension, so byte -1 gives FF and 10 gives 0A after
            // padding; output is upper case, unlike stringToHex.
            sTemp = Integer.toHexString(0xFF & files[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
            i++;
        }
        return sb.toString();
    }

    //填充前导0
    private static String toPaddedHex(final int value) {
        String tmp = Integer.toHexString(value);
        if (tmp.length() < 2) {
            tmp = "0" + tmp;
        }
        return tmp;
    }

    /**
     * 十六进制转字节数组
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        hexString = hexString.trim();
        // Null, blank and odd-length input give null, as does any pair that is not valid hex.
        if (hexString.length() == 0 || hexString.length() % 2 == 1) {
            return null;
        }
        byte[] byteArray = new byte[hexString.length() / 2];// 2个十六进制表示1个字节
        try {
            for (int i = 0; i < hexString.length(); i += 2) {
                // Each pair is decoded as a hex number and narrowed, so FF gives byte -1.
                byteArray[i / 2] = (byte) Integer.decode("0X" + hexString.substring(i, i + 2)).intValue();

            }
        } catch (Exception e) {
            return null;
        }
        return byteArray;
    }

    //把大于0xFF的值按字节切割，每个字节用两位十六进制表示
    private static String toHexWord(final int value) {
        // Splits the value into base-256 digits from the top, two hex digits each: 4660 gives 18
        // and 52, written 1234; a value under 256 still gets a leading 00.
        final int multi = value / 256;
        final int delta = value % 256;
        return (multi > 255 ? toHexWord(multi) : toPaddedHex(multi)) + toPaddedHex(delta);
    }

    /**
     * 计算字节：十六进制字符串按字节相加
     *
     * @param content
     * @return
     */
    public static String hexSum(String content) {
        if (content == null || content.equals("")) {
            return "00";
        }

        content = content.replaceAll(" ", "");
        int count = content.length();
        if ((count % 2) != 0) {
            return "00";
        }
        int sum = 0;

        for (int i = 0; i < count; ) {
            String str = content.substring(i, i + 2);
            // 将每一位的16进制字符合起来
            int num = Integer.parseInt(str, 16);
            i = i + 2;
            sum = sum + num;
        }

        // For "01 02 FF" the sum is 258, returned as 0102. A non-hex pair throws
        // NumberFormatException.
        return HexUtils.toHexWord(sum);
    }

    //字符串转16进制
    public static String stringToHex(String input) {

        // getBytes() uses the platform default charset, UTF-8 on Android; "Ab" gives 4162.
        byte[] arr = input.getBytes();
        StringBuilder sb = new StringBuilder(arr.length * 2);
        for (byte b : arr) {
            sb.append(toPaddedHex(0xFF & b));
        }
        return sb.toString();
    }
}
