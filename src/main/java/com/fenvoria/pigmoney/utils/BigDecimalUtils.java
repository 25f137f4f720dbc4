package com.fenvoria.pigmoney.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class BigDecimalUtils {

    /**
     * 计算百分比
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 百分比字符串
     */
    public static String get(int dividend, int divisor) {
        // A zero divisor throws instead of returning a value.
        if (divisor == 0) {
            throw new RuntimeException("Divisor cannot be zero");
        }

        String format = "#%";
        // The quotient is cut to two decimals before "#%" scales it by 100 with no fraction
        // digits. For example, get(1, 3) gives 0.333…, then 0.33, then "33%", and get(2, 3) gives
        // "67%".
        double result = new BigDecimal(dividend).divide(new BigDecimal(divisor), 2, BigDecimal.ROUND_HALF_UP).doubleValue();

        return new DecimalFormat(format).format(result);
    }

    /**
     * 提供（相对精确）的加法运算，结果保留两位小数，五舍六入。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */
    public static String add(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // ROUND_HALF_DOWN rounds an exact tie toward zero, so "1.005" becomes "1.00" and "1.006"
        // becomes "1.01". Inputs must be numeric strings, or the BigDecimal constructor throws.
        return b1.add(b2).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    /**
     * 提供（相对精确）的减法运算，结果保留两位小数，五舍六入。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static String sub(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    /**
     * 提供（相对精确）的乘法运算，结果保留两位小数，五舍六入。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */
    public static String mul(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    /**
     * 提供（相对精确）的除法运算，结果保留两位小数，以后的数字五舍六入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */

    public static String div(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // A zero divisor throws ArithmeticException. div("10", "3") gives "3.33".
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    /**
     * 提供（相对精确）的舍入操作，保留两位小数，五舍六入。
     *
     * @param v1 需要舍入的数字
     * @return 舍入后的结果
     */
    public static double round(double v1) {
        // Going through Double.toString keeps the short decimal form. 0.1 stays 0.1 instead of its
        // long binary expansion.
        BigDecimal b = new BigDecimal(Double.toString(v1));
        return b.setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
    }

    /**
     * 保留小数，五舍六入
     *
     * @param number 需要保留计算的数字
     * @param scale  代表需要保留的小数点位数，不能为负数
     * @return 保留后的结果
     */
    public static String round(String number, int scale) {
        // A scale of 0 is accepted despite the message text.
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal bigDecimal = new BigDecimal(number);
        return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    /**
     * 取余数
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 保留的小数位数
     * @return 余数
     */
    public static String remainder(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The sign of the remainder follows the dividend. remainder("-7", "3", 2) gives "-1.00".
        return b1.remainder(b2).setScale(scale, BigDecimal.ROUND_HALF_DOWN).toString();
    }

    /**
     * 比较大小
     *
     * @param v1 被比较者
     * @param v2 比较者
     * @return 如果v1 大于v2 则 返回true 否则false
     */
    public static boolean compare(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Equal values return false. compareTo ignores scale, so "1.0" and "1.00" count as equal.
        return b1.compareTo(b2) > 0;
    }

}
